/*
 * Covers notices in four ways: the notices tab with its unread badge, NotificationListAdapter
 * binding driven by hand, pull-to-refresh on home, and push messages through
 * MyFirebaseMessagingService. The UI tests use AppTest's login and wait helpers. The adapter test
 * creates holders on a bare FrameLayout. The push test builds the service alone with Robolectric
 * and inspects what the shadow NotificationManager received.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.app.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class NoticeTest extends AppTest {
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theNoticesTabListsAndReadsThemAndATapMarksTheTransferInTheFeed() {
        loginAs("an@example.com", "secret1");
        waitFor("badge", () -> view(R.id.count).getVisibility() == View.VISIBLE);
        view(R.id.right).performClick();
        View notice = row(0);
        assertEquals("Binh: sent you 10 points", text(notice, R.id.content));
        // A fresh notice's age is relative, so the text is matched against a pattern for seconds
        // or minutes; the actual text is passed as the failure message.
        assertTrue(text(notice, R.id.time), text(notice, R.id.time).matches("\\d+ (second|minute) ago"));

        view(R.id.left).performClick();
        // Coming back to the feed after opening the notices tab hides the badge, so opening the
        // list counts as reading it.
        waitFor("badge cleared", () -> view(R.id.count).getVisibility() == View.GONE);

        view(R.id.right).performClick();
        // Tapping a notice shows the loading view and reloads the feed to 3 rows; afterwards only
        // the transfer's row, row 1, has the listinac border.
        row(0).performClick();
        assertEquals(View.VISIBLE, view(R.id.loading).getVisibility());
        waitFor("feed", () -> rows() == 3);
        pass(2000);
        assertEquals(View.GONE, view(R.id.loading).getVisibility());
        // Expected colours come from the drawable resources, so the assertions follow those
        // drawables rather than fixed values.
        int plain = color(activity.getDrawable(R.drawable.border_shadown_list));
        assertEquals(plain, color(row(0).findViewById(R.id.border).getBackground()));
        assertEquals(color(activity.getDrawable(R.drawable.border_shadown_listinac)), color(row(1).findViewById(R.id.border).getBackground()));
        assertEquals(plain, color(row(2).findViewById(R.id.border).getBackground()));
    }

    @Test
    public void noticeRowsTellReadFromUnreadAndHowLongAgo() {
        launch();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The extra 60000 ms puts each age just past the boundary, 2 h 1 min and 3 d 1 min, so the
        // shown whole units are "2 hour ago" and "3 day ago".
        String twoHoursAgo = format.format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000 - 60000));
        String threeDaysAgo = format.format(new Date(System.currentTimeMillis() - 3 * 86400 * 1000L - 60000));
        // A time in the 12 o'clock hour, a whole number of hours and a half ago
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.MINUTE, -30);
        // Worked case: if 30 minutes ago was 15:xx, (15 + 12) % 24 = 3 hours are taken off, giving
        // 12:xx and 3.5 hours ago, so "3 hour ago". At 12:xx sinceNoon is 0 and only 30 minutes
        // have passed. At 02:xx it is 14, which moves back to 12:xx the day before.
        int sinceNoon = (noon.get(Calendar.HOUR_OF_DAY) + 12) % 24;
        noon.add(Calendar.HOUR_OF_DAY, -sinceNoon);
        // The third argument "1" marks a notice read, as the holder names below show; "<b>hi</b>"
        // is expected as "Binh: hi", with the name prefixed and the tags dropped.
        NotificationListAdapter adapter = new NotificationListAdapter(new ArrayList<>(Arrays.asList(
                new NotificationListModel("<b>hi</b>", "", "1", twoHoursAgo, "Binh", "", "0"),
                new NotificationListModel("yo", "", "0", threeDaysAgo, "Chi", "", "7"),
                new NotificationListModel("at noon", "", "1", format.format(noon.getTime()), "Dung", "", "0"))), activity);
        FrameLayout parent = new FrameLayout(activity);
        // Holders are created and bound directly, so each position's result can be read without a
        // RecyclerView layout pass.
        RecyclerView.ViewHolder read = adapter.onCreateViewHolder(parent, 0);
        RecyclerView.ViewHolder unread = adapter.onCreateViewHolder(parent, 0);
        RecyclerView.ViewHolder atNoon = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(read, 0);
        adapter.onBindViewHolder(unread, 1);
        adapter.onBindViewHolder(atNoon, 2);
        assertEquals("Binh: hi", text(read.itemView, R.id.content));
        assertEquals("2 hour ago", text(read.itemView, R.id.time));
        assertEquals("3 day ago", text(unread.itemView, R.id.time));
        assertEquals(sinceNoon == 0 ? "30 minute ago" : sinceNoon + " hour ago", text(atNoon.itemView, R.id.time));
        View readRow = read.itemView.findViewById(R.id.background);
        View unreadRow = unread.itemView.findViewById(R.id.background);
        assertEquals(activity.getColor(R.color.ttrang), ((ColorDrawable) readRow.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.noread), ((ColorDrawable) unreadRow.getBackground()).getColor());
        // Only the unread row gets a click listener, and rebinding that holder with the read
        // position 0 removes it, so a reused holder does not keep the old listener.
        assertFalse(readRow.hasOnClickListeners());
        assertTrue(unreadRow.hasOnClickListeners());
        adapter.onBindViewHolder(unread, 0);
        assertFalse(unreadRow.hasOnClickListeners());
    }

    @Test
    public void pullToRefreshReloadsHomeForTheSameUser() throws Exception {
        loginAs("an@example.com", "secret1");
        Fragment before = fragment("home");
        // SwipeRefreshLayout keeps its listener in the private field mListener; it is read by
        // reflection and called directly in place of a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(R.id.swipe))).onRefresh();
        // Refresh puts in a new home fragment for the same user, checked by identity and by its
        // "userid" argument "1".
        waitFor("new home", () -> fragment("home") != before && fragment("home").isVisible());
        assertNotSame(before, fragment("home"));
        assertEquals("1", fragment("home").getArguments().getString("userid"));
        waitFor("summary", () -> ((TextView) view(R.id.companypoint)).getText().toString().equals("80"));
    }

    @Test
    public void aPushMessagePostsItsBodyAsANotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle dataOnly = new Bundle();
        dataOnly.putString("points", "10");
        // A message carrying only data has no notification part, so nothing is posted.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, shadowOf(manager).size());

        Bundle data = new Bundle();
        // The gcm.n keys give the RemoteMessage a notification part; its body becomes the text of
        // the notification posted under id 1.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Binh sent you 10 points");
        service.onMessageReceived(new RemoteMessage(data));
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Binh sent you 10 points", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
