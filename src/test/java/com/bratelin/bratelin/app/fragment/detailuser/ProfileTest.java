/*
 * Exercises a logged-in user's profile screen against seeded data: the user's fields and monthly
 * totals, the sent and received point lists with paging on scroll, and the month picker. It also
 * covers opening another user from a row, the edit dialog with its field and password checks,
 * behaviour with the network down, and the paged member list. Each test logs in through loginAs
 * and opens a profile first. Requests and their params are read back from stub.requests.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import stub.ApiStub;

public class ProfileTest extends AppTest {
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The list under the profile that holds the sent or received point rows.
     */
    private RecyclerView points() {
        return view(R.id.reclycerviewlistitemload);
    }

    /**
     * Waits until the row is laid out, since the list fills in from answers that arrive later.
     */
    private View point(int position) {
        waitFor("point row " + position, () -> points().findViewHolderForAdapterPosition(position) != null);
        return points().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts both list requests together, so a test can tell whether any list was fetched again.
     */
    private long listRequests() {
        return stub.requests.stream().filter(r -> r.get("method").getAsString().matches("user_(sent|receive)_point")).count();
    }

    /**
     * Needs the nick name and a non-empty sent total, so both the profile and its totals have
     * arrived.
     */
    private void openOwnProfile(String email, String password, String nickName) {
        loginAs(email, password);
        view(R.id.gotodetailuser).performClick();
        waitFor("profile", () -> fragment("detailUser") != null && fragment("detailUser").isVisible()
                && text(R.id.nickname).equals(nickName) && text(R.id.pointsend).length() > 0);
    }

    private Dialog openEditor() {
        view(R.id.dialogOpenEditInformation).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only this one field is set before confirm, so values typed earlier in the same dialog stay
     * as they were.
     */
    private void confirm(Dialog dialog, int field, String value) {
        ((EditText) dialog.findViewById(field)).setText(value);
        dialog.findViewById(R.id.confim).performClick();
    }

    @Test
    public void theProfileShowsTheUserAndThisMonthsPointsBothWays() {
        openOwnProfile("an@example.com", "secret1", "An");
        assertEquals("Engineering", text(R.id.positionjob));
        assertEquals("an@example.com", text(R.id.email));
        assertEquals("0901000001", text(R.id.phonenumber));
        // This month's seeded points: An sent 20 to Chi and received 10 from Binh.
        assertEquals("20 point", text(R.id.pointsend));
        assertEquals("10 point", text(R.id.pointreceive));
        View sent = point(0);
        assertEquals("Chi", text(sent, R.id.name));
        assertEquals("20", text(sent, R.id.point));
        assertEquals("Great code review", text(sent, R.id.content));

        view(R.id.clicklistreceivepoint).performClick();
        // The wait needs one row and the name Binh, so it cannot pass while the sent list still
        // shows Chi.
        waitFor("received", () -> points().getAdapter().getItemCount() == 1 && text(point(0), R.id.name).equals("Binh"));
        assertEquals("Thanks for the release", text(point(0), R.id.content));
        assertEquals(1, points().getAdapter().getItemCount());
    }

    @Test
    public void scrollingLoadsTheNextPage() {
        // Twelve more points to user 2, plus the seeded row to Chi, make 13 sent rows: the first
        // page holds 10, and scrolling adds the last 3.
        for (int i = 0; i < 12; i++) sendPoints("1", "2", 1, "note " + i);
        openOwnProfile("an@example.com", "secret1", "An");
        waitFor("page 1", () -> points().getAdapter().getItemCount() == 10);
        ((NestedScrollView) view(R.id.nested)).scrollTo(0, 300);
        waitFor("page 2", () -> points().getAdapter().getItemCount() == 13);

        // Eleven to Chi, user 3, plus An's seeded row make 12 received rows for Chi: 10 at first,
        // then 2 more after the scroll. Chi has sent nothing, so the sent list is empty.
        for (int i = 0; i < 11; i++) sendPoints("1", "3", 1, "more " + i);
        openOwnProfile("chi@example.com", "secret3", "Chi");
        assertEquals(0, points().getAdapter().getItemCount());
        view(R.id.clicklistreceivepoint).performClick();
        waitFor("received page 1", () -> points().getAdapter().getItemCount() == 10);
        ((NestedScrollView) view(R.id.nested)).scrollTo(0, 300);
        waitFor("received page 2", () -> points().getAdapter().getItemCount() == 12);
    }

    @Test
    public void theMonthPickerReloadsForTheChosenMonthAndCancelChangesNothing() {
        openOwnProfile("chi@example.com", "secret3", "Chi");
        assertEquals("0 point", text(R.id.pointsend));
        long before = listRequests();
        view(R.id.editDate).performClick();
        // Cancelling the picker sends no list request, as the unchanged count shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        pass(10);
        assertEquals(before, listRequests());

        // Forty days back always lands in an earlier month, since no month is that long.
        // Calendar.MONTH counts from 0, hence the plus one in the label, which reads month, a
        // dash, then the year.
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DAY_OF_MONTH, -40);
        String month = (then.get(Calendar.MONTH) + 1) + "-" + then.get(Calendar.YEAR);
        view(R.id.editDate).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.yearpicker)).setValue(then.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewById(R.id.monthpicker)).setValue(then.get(Calendar.MONTH) + 1);
        picker.findViewById(R.id.choose).performClick();
        assertEquals("in " + month, text(R.id.sentDate));
        // For that month the seed has Chi sending 5 points in all, with Binh in the first row.
        waitFor("that month", () -> text(R.id.pointsend).equals("5 point"));
        assertEquals("Binh", text(point(0), R.id.name));
    }

    @Test
    public void aRowsAvatarOpensThatUsersDetail() {
        openOwnProfile("an@example.com", "secret1", "An");
        point(0).findViewById(R.id.avatar).performClick();
        waitFor("Chi", () -> fragment("detailUser").isVisible() && text(R.id.nickname).equals("Chi"));
        // The detail is opened with the row user's id, 3 for Chi, under the argument useritem.
        assertEquals("3", fragment("detailUser").getArguments().getString("useritem"));
    }

    @Test
    public void editingTheProfileRefusesEmptyFieldsAndShowsTheNewValues() {
        openOwnProfile("an@example.com", "secret1", "An");
        Dialog editor = openEditor();
        // Empty fields are refused one at a time in the order nick name, email, phone, each with
        // its own toast, and the editor stays open.
        confirm(editor, R.id.nickname, "");
        assertEquals("Please do not leave the nick name empty", toast());
        ((EditText) editor.findViewById(R.id.nickname)).setText("Anh");
        confirm(editor, R.id.email, "");
        assertEquals("Please do not leave the email empty", toast());
        ((EditText) editor.findViewById(R.id.email)).setText("anh@example.com");
        confirm(editor, R.id.phone, "");
        assertEquals("Please do not leave the phone number empty", toast());
        assertTrue(editor.isShowing());

        confirm(editor, R.id.phone, "0909999999");
        waitFor("closed", () -> !editor.isShowing());
        waitFor("new values", () -> text(R.id.nickname).equals("Anh"));
        assertEquals("anh@example.com", text(R.id.email));
        assertEquals("0909999999", text(R.id.phonenumber));
    }

    @Test
    public void changingThePasswordChecksBothThenLogsOutToTheNewOne() {
        openOwnProfile("an@example.com", "secret1", "An");
        Dialog editor = openEditor();
        // clickright moves the editor to the password fields.
        editor.findViewById(R.id.clickright).performClick();
        String oldRule = "Old password must not be empty or contain spaces";
        String newRule = "New password must not be empty or contain spaces";
        ((EditText) editor.findViewById(R.id.newpass)).setText("fresh1");
        // The old password is checked before the new one, and each is refused when empty or when
        // it holds a space.
        confirm(editor, R.id.oldpass, "");
        assertEquals(oldRule, toast());
        confirm(editor, R.id.oldpass, "sec ret1");
        assertEquals(oldRule, toast());
        ((EditText) editor.findViewById(R.id.newpass)).setText("");
        confirm(editor, R.id.oldpass, "secret1");
        assertEquals(newRule, toast());
        confirm(editor, R.id.newpass, "fre sh1");
        assertEquals(newRule, toast());
        ((EditText) editor.findViewById(R.id.oldpass)).setText("wrong1");
        confirm(editor, R.id.newpass, "fresh1");
        waitFor("refusal", () -> "The old password is wrong".equals(toast()));
        assertTrue(editor.isShowing());

        // The right old password changes it and logs out to the login form; from then on only the
        // new password logs in.
        confirm(editor, R.id.oldpass, "secret1");
        waitFor("login form", () -> !editor.isShowing() && fragment("login") != null && fragment("login").isVisible());
        pass(3000);
        assertEquals(View.VISIBLE, view(R.id.top).getVisibility());
        logIn("an@example.com", "secret1");
        waitFor("refusal", () -> "Wrong email or password".equals(toast()));
        pass(10);
        assertTrue(fragment("login").isVisible());
        logIn("an@example.com", "fresh1");
        waitFor("home", () -> fragment("home") != null && fragment("home").isVisible());
    }

    @Test
    public void withNoNetworkTheWaitsEndAndAProfileNeverLoadedIsNotSent() {
        openOwnProfile("an@example.com", "secret1", "An");
        Dialog editor = openEditor();
        // The next CallBackRetrofit.apiService() call sees the changed URL and builds a service
        // aimed at a closed port.
        offline();
        editor.findViewById(R.id.confim).performClick();
        // The latest dialog after confirm is the waiting dialog, and it must close once the call
        // fails.
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor("the failed edit", () -> !saving.isShowing());
        editor.findViewById(R.id.clickright).performClick();
        ((EditText) editor.findViewById(R.id.newpass)).setText("fresh1");
        confirm(editor, R.id.oldpass, "secret1");
        // The same waiting dialog shows again for the password change; after that fails too, the
        // editor is still open.
        assertTrue(saving.isShowing());
        waitFor("the failed change", () -> !saving.isShowing());
        assertTrue(editor.isShowing());
        editor.findViewById(R.id.cancel).performClick();

        view(R.id.back).performClick();
        waitFor("home", () -> fragment("home").isVisible());
        view(R.id.gotodetailuser).performClick();
        waitFor("profile", () -> fragment("detailUser") != null && fragment("detailUser").isVisible());
        // The profile is reopened offline, and its loading dialog closes when the load fails.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the failed load", () -> !loading.isShowing());
        online();
        // Back online, the editor of a profile that never loaded refuses to save and sends no
        // edit_profile request.
        Dialog blank = openEditor();
        ((EditText) blank.findViewById(R.id.nickname)).setText("Anh");
        ((EditText) blank.findViewById(R.id.email)).setText("anh@example.com");
        confirm(blank, R.id.phone, "0909999999");
        assertEquals("The profile has not loaded yet, please try again", toast());
        assertTrue(stub.requests.stream().noneMatch(r -> r.get("method").getAsString().equals("edit_profile")));
    }

    @Test
    public void theMemberListLoadsPageByPageAndOpensAMembersDetail() throws Exception {
        // Seven copies of the seed's fifth user, ids 6 to 12, make 12 members: a first page of 10
        // and a second of 2.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray users = seed.getAsJsonArray("users");
        for (int id = 6; id <= 12; id++) {
            JsonObject user = users.get(4).getAsJsonObject().deepCopy();
            user.addProperty("user_id", String.valueOf(id));
            user.addProperty("email", "user" + id + "@example.com");
            user.addProperty("nick_name", "Member " + id);
            users.add(user);
        }
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The stub is restarted on the new seed, and the URL property moves to its port.
        stub.stop();
        stub = new ApiStub(file.getPath());
        System.setProperty("bratelin.api.url", "http://127.0.0.1:" + stub.start(0) + "/");

        openOwnProfile("an@example.com", "secret1", "An");
        view(R.id.listuser).performClick();
        waitFor("page 1", () -> rows() == 10);
        assertEquals("Binh", text(row(1), R.id.name));
        // A page that fails is asked for again by the next scroll to the end.
        offline();
        ((RecyclerView) view(R.id.recylcerview)).scrollBy(0, 2000);
        // The scroll to the end above asked for page 2 while offline; 4500 ms lets that call fail.
        letAnswersArrive(4500);
        online();
        ((RecyclerView) view(R.id.recylcerview)).scrollBy(0, -100);
        ((RecyclerView) view(R.id.recylcerview)).scrollBy(0, 2000);
        waitFor("page 2", () -> rows() == 12);
        ((RecyclerView) view(R.id.recylcerview)).scrollToPosition(11);
        row(11).performClick();
        waitFor("member", () -> fragment("detailUser").isVisible() && text(R.id.nickname).equals("Member 12"));
        assertEquals("12", fragment("detailUser").getArguments().getString("useritem"));
    }
}
