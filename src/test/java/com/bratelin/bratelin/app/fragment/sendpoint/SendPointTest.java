/*
 * Tests the send-points screen opened from home's center button: the member list, search with
 * selections that persist, input checks in a fixed order, a good send, the server's refusal and
 * network failures. openAs logs in and waits for three members and the balance text. send types
 * the amount and the comment, then presses the button, so each test varies only the selections and
 * the input.
 */
package com.bratelin.bratelin.app.fragment.sendpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SendPointTest extends AppTest {
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.name)).getText().toString();
    }

    private boolean selected(int position) {
        // A selected member's row has the vang background colour; the cast expects a plain
        // ColorDrawable background.
        return ((ColorDrawable) row(position).getBackground()).getColor() == activity.getColor(R.color.vang);
    }

    private void openAs(String email, String password) {
        loginAs(email, password);
        open();
        // Tests read both the rows and the balance right after opening, so the wait requires both.
        waitFor("members", () -> rows() == 3 && text(R.id.pointyouhave).length() > 0);
    }

    private void open() {
        waitFor("summary", () -> text(R.id.companypoint).length() > 0);
        view(R.id.center).performClick();
        waitFor("send screen", () -> fragment("sendPoint") != null && fragment("sendPoint").isVisible());
    }

    private void send(String point, String comment) {
        type(R.id.point, point);
        type(R.id.comment, comment);
        view(R.id.button).performClick();
    }

    @Test
    public void theScreenShowsTheLimitsAndTheMembersWhoMayReceive() {
        openAs("an@example.com", "secret1");
        assertEquals("Maximum points you can send :30", text(R.id.sendpointitle));
        assertEquals("Points you have\n 80", text(R.id.pointyouhave));
        assertEquals("Binh", name(0));
        assertEquals("Chi", name(1));
        assertEquals("Yuki", name(2));
    }

    @Test
    public void searchNarrowsTheListAndSelectionsSurviveIt() {
        openAs("an@example.com", "secret1");
        // Search ignores case, since "CH" finds Chi. Picking Chi and Yuki under different filters
        // and then clearing the search leaves rows 1 and 2 selected, so a selection follows the
        // member, not the filtered position.
        type(R.id.editsearch, "CH");
        waitFor("filtered", () -> rows() == 1);
        assertEquals("Chi", name(0));
        row(0).performClick();
        type(R.id.editsearch, "yu");
        waitFor("filtered", () -> rows() == 1 && name(0).equals("Yuki"));
        row(0).performClick();
        type(R.id.editsearch, "");
        waitFor("all", () -> rows() == 3);
        assertTrue(!selected(0) && selected(1) && selected(2));
    }

    @Test
    public void sendRefusesBadInputInOrder() {
        openAs("an@example.com", "secret1");
        // A second tap on the same row clears its selection.
        row(0).performClick();
        assertTrue(selected(0));
        row(0).performClick();
        assertTrue(!selected(0));
        // Refusals come in order: no recipient, empty points, amount, then an empty comment. With
        // two selected, 41 × 2 = 82 exceeds the 80 held while 40 × 2 = 80 passes on to the comment
        // check, so the amount is charged per recipient.
        send("10", "thanks");
        assertEquals("Select at least one person to send points to", toast());
        row(0).performClick();
        row(1).performClick();
        send("", "thanks");
        assertEquals("The points to send cannot be empty: enter a number above zero", toast());
        send("81", "thanks");
        assertEquals("You do not have enough points to send", toast());
        send("41", "thanks");
        assertEquals("You do not have enough points to send", toast());
        send("40", "");
        assertEquals("Please write why you want to send these points", toast());
        // None of the refused attempts produced a do_sent_point request.
        assertTrue(stub.requests.stream().noneMatch(r -> r.get("method").getAsString().equals("do_sent_point")));
    }

    @Test
    public void aGoodSendReachesTheServerAndShowsAtHome() {
        openAs("an@example.com", "secret1");
        row(1).performClick();
        row(2).performClick();
        send("10", "Well done");
        waitFor("home", () -> fragment("home").isVisible());
        assertEquals("Points sent", toast());
        JsonObject sent = stub.requests.stream().filter(r -> r.get("method").getAsString().equals("do_sent_point")).findFirst().get();
        // Chi and Yuki go out as ids "3,5". The balance drops 80 − 10 × 2 = 60, and the new note
        // tops a feed of 5 rows.
        assertEquals("3,5", sent.getAsJsonObject("params").get("sent_for_user").getAsString());
        waitFor("points left", () -> text(R.id.companypoint).equals("60"));
        waitFor("feed", () -> rows() == 5);
        assertEquals("Well done", ((TextView) row(0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void theServersRefusalShowsAndStays() {
        openAs("an@example.com", "secret1");
        row(0).performClick();
        // 31 to one member passes the local check, 31 ≤ 80, so it is the server that refuses it
        // with its 30-point cap, and the screen stays open.
        send("31", "too many");
        waitFor("refusal", () -> "You can send at most 30 points at once".equals(toast()));
        pass(10);
        assertTrue(fragment("sendPoint").isVisible());
    }

    @Test
    public void withNoNetworkTheWaitEndsOnOpeningAndOnSending() {
        loginAs("an@example.com", "secret1");
        // Going offline before opening checks that the loading dialog closes after the failed
        // fetch; the screen is then reopened online to get the members, and the sending dialog
        // must likewise close while the screen stays.
        offline();
        open();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the failed load", () -> !loading.isShowing());
        online();
        view(R.id.back).performClick();
        open();
        waitFor("members", () -> rows() == 3 && text(R.id.pointyouhave).length() > 0);
        row(0).performClick();
        offline();
        send("10", "thanks");
        Dialog sending = ShadowDialog.getLatestDialog();
        waitFor("the failed send", () -> !sending.isShowing());
        assertTrue(fragment("sendPoint").isVisible());
    }

    @Test
    public void backReturnsHome() {
        openAs("an@example.com", "secret1");
        view(R.id.back).performClick();
        waitFor("home", () -> fragment("home").isVisible());
    }
}
