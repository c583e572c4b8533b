/*
 * Exercises the home screen through the AppTest helpers. Each test logs in a seeded user, waits
 * for a condition on views or on the requests recorded in stub.requests, then asserts texts,
 * colours, toasts or which fragment is visible. The tests cover the points summary, the send
 * button's gating, paging of the feed and notices lists, likes, translation and avatar navigation.
 * Sends and likes change what later logins in the same test read back, so the order of steps
 * inside a test matters.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;

import org.junit.Test;

public class HomeTest extends AppTest {
    /**
     * ARGB values compared with color() of the like icon's drawable; the full alpha byte counts,
     * because the comparison is on the whole int.
     */
    static final int RED = 0xFFE53935, GREY = 0xFFCFCFCF;

    /**
     * Casts the found view to TextView, so an id that names another kind of view throws
     * ClassCastException and fails the test.
     */
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsThisWeeksPointsAndTheUnreadBadge() {
        loginAs("an@example.com", "secret1");
        // The assertions below read both the points and the badge, so the wait requires both to be
        // filled before any of them is checked.
        waitFor("summary", () -> text(R.id.companypoint).length() > 0 && view(R.id.count).getVisibility() == View.VISIBLE);
        assertEquals("10", text(R.id.mypoint));
        assertEquals("20", text(R.id.mypointgive));
        assertEquals("80", text(R.id.companypoint));
        assertEquals("1", text(R.id.count));
    }

    @Test
    public void theSendButtonOpensTheSendScreenOnlyForAUserWithPointsLeft() {
        loginAs("dung@example.com", "secret4");
        waitFor("summary", () -> text(R.id.companypoint).length() > 0);
        // For the new account the center button does not open the send screen; a toast gives the
        // reason instead.
        view(R.id.center).performClick();
        assertEquals("A new account cannot send points", toast());

        // These two sends leave yuki with companypoint "0", which the wait below requires before
        // the button is tapped, so the used-up message is the one expected.
        sendPoints("5", "1,2,3", 30, "all in");
        sendPoints("5", "1", 10, "the rest");
        loginAs("yuki@example.com", "secret5");
        waitFor("summary", () -> text(R.id.companypoint).equals("0"));
        view(R.id.center).performClick();
        assertEquals("Your points for this week are used up. Please come back next week", toast());

        loginAs("an@example.com", "secret1");
        waitFor("summary", () -> text(R.id.companypoint).length() > 0);
        view(R.id.center).performClick();
        waitFor("send screen", () -> fragment("sendPoint") != null && fragment("sendPoint").isVisible());
    }

    @Test
    public void theFeedAndTheNoticesPageUntilAnEmptyPageAgainWhenReopenedAndTheFeedMarksItselfRead() {
        // Twelve notes are seeded so the feed spans pages: 10 rows after page 1 with the newest,
        // "thanks 11", on top, then 15 after page 2.
        for (int i = 0; i < 12; i++) sendPoints("2", "1", 1, "thanks " + i);
        loginAs("an@example.com", "secret1");
        waitFor("page 1", () -> rows() == 10);
        assertEquals("thanks 11", text(row(0), R.id.content));
        pass(2000);
        waitFor("page 2", () -> rows() == 15);
        pass(2000);
        // Page 3 adds no rows, so it is detected from the recorded request bodies instead of from
        // a row count.
        waitFor("page 3", () -> stub.requests.stream().anyMatch(r -> r.toString().contains("\"current_page\":\"3\"")));
        pass(4000);
        assertEquals(15, rows());
        // An empty page ends paging: after pass(4000) the count is still 15 and no request for
        // page 4 was made.
        assertTrue(stub.requests.stream().noneMatch(r -> r.toString().contains("\"current_page\":\"4\"")));
        // The border colour of a row as first shown is kept to compare with the rows after logging
        // in again.
        int unread = color(row(1).findViewById(R.id.border).getBackground());

        view(R.id.right).performClick();
        waitFor("notices page 1", () -> rows() == 10);
        ((RecyclerView) view(R.id.recylcerview)).scrollBy(0, 5000);
        waitFor("notices page 2", () -> rows() == 13);
        ((RecyclerView) view(R.id.recylcerview)).scrollBy(0, 5000);
        waitFor("notices page 3", () -> stub.requests.stream().anyMatch(r -> r.toString().contains("list_notice") && r.toString().contains("\"current_page\":\"3\"")));
        // Switching tabs back and forth checks that each list restarts at page 1 instead of
        // keeping its earlier rows.
        view(R.id.left).performClick();
        waitFor("feed page 1 again", () -> rows() == 10);
        pass(2000);
        waitFor("feed page 2 again", () -> rows() == 15);
        view(R.id.right).performClick();
        waitFor("notices page 1 again", () -> rows() == 10);
        ((RecyclerView) view(R.id.recylcerview)).scrollBy(0, 5000);
        waitFor("notices page 2 again", () -> rows() == 13);

        loginAs("an@example.com", "secret1");
        waitFor("page 1", () -> rows() == 10);
        int newest = color(row(0).findViewById(R.id.border).getBackground());
        int older = color(row(1).findViewById(R.id.border).getBackground());
        // After a fresh login the newest row still matches the first colour while the older one
        // differs, which is how the feed's marking itself read is checked.
        assertEquals(unread, newest);
        assertNotEquals(newest, older);
    }

    @Test
    public void likeAndUnlikeShowAtOnceAndReachTheServer() {
        loginAs("chi@example.com", "secret3");
        View row = row(0);
        ImageView like = row.findViewById(R.id.like);
        waitFor("icon", () -> like.getDrawable() != null);
        assertEquals(GREY, color(like.getDrawable()));
        // The count reads "1" straight after the click with no wait, so the number updates at
        // once, while the red icon is only awaited.
        like.performClick();
        assertEquals("1", text(row, R.id.number));
        waitFor("liked icon", () -> like.getDrawable() != null && color(like.getDrawable()) == RED);

        // Logging in again reloads the feed, so the "1" read there, and the "0" after unliking,
        // show the change reached the server.
        loginAs("chi@example.com", "secret3");
        View again = row(0);
        assertEquals("1", text(again, R.id.number));
        again.findViewById(R.id.like).performClick();
        assertEquals("0", text(again, R.id.number));

        loginAs("chi@example.com", "secret3");
        assertEquals("0", text(row(0), R.id.number));
    }

    @Test
    public void tappingANoteShowsItsTranslationUnderIt() {
        loginAs("an@example.com", "secret1");
        View row = row(0);
        row.findViewById(R.id.content).performClick();
        TextView translation = row(0).findViewById(R.id.contenttranslate);
        waitFor("translation", () -> translation.getVisibility() == View.VISIBLE);
        // The expected value fixes the exact text the translation view shows, prefix included.
        assertEquals("[en] Great code review", translation.getText().toString());
    }

    @Test
    public void tappingAnAvatarOpensThatUsersDetail() {
        loginAs("an@example.com", "secret1");
        row(0).findViewById(R.id.avatarreceive).performClick();
        waitFor("receiver", () -> fragment("detailUser") != null && fragment("detailUser").isVisible());
        // The "useritem" argument carries the tapped user's id: row 0's receiver is user 3 and its
        // sender is user 1.
        assertEquals("3", fragment("detailUser").getArguments().getString("useritem"));
        activity.onBackPressed();
        // Home must be visible with rows again before row(0) can be tapped for the sender avatar.
        waitFor("home", () -> fragment("home").isVisible() && rows() > 0);
        row(0).findViewById(R.id.avatarsend).performClick();
        waitFor("sender", () -> fragment("detailUser") != null && fragment("detailUser").isVisible());
        assertEquals("1", fragment("detailUser").getArguments().getString("useritem"));
    }
}
