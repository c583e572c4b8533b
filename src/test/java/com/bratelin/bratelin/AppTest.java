package com.bratelin.bratelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bratelin.bratelin.app.main.MainContainerActivity;
import com.bratelin.bratelin.ini.TinyDB;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.ApiStub;

/**
 * Runs the app's MainContainerActivity under Robolectric against the API stand-in, started fresh
 * on a free loopback port for each test. Given -Dbratelin.api.url, the app goes there instead.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiStub stub;
    protected ActivityController<MainContainerActivity> controller;
    protected MainContainerActivity activity;
    static final String GIVEN_URL = System.getProperty("bratelin.api.url");

    @Before
    public void startStub() throws Exception {
        if (GIVEN_URL == null) {
            stub = new ApiStub("stubs/seed.json");
            System.setProperty("bratelin.api.url", "http://127.0.0.1:" + stub.start(0) + "/");
        }
    }

    @After
    public void stopStub() {
        if (stub != null) stub.stop();
        if (liveUrl != null) online();
    }

    String liveUrl;

    /** Points the app at a closed port on this machine, so its calls fail as with no network. */
    protected void offline() {
        liveUrl = System.getProperty("bratelin.api.url");
        System.setProperty("bratelin.api.url", "http://127.0.0.1:1/");
    }

    protected void online() {
        System.setProperty("bratelin.api.url", liveUrl);
    }

    protected void launch() {
        controller = Robolectric.buildActivity(MainContainerActivity.class).setup();
        activity = controller.get();
    }

    /** Lets time pass on the main looper (the splash, the feed's paging timer). */
    protected void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds, as answers come in from the stand-in. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A later run: the intro was seen and the pair was saved, so the app logs in by itself. */
    protected void loginAs(String email, String password) {
        remember(email, password);
        launch();
        pass(3000);
        waitFor("home", () -> fragment("home") != null && fragment("home").isVisible());
    }

    protected void remember(String email, String password) {
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putString("save", "0");
        tinyDB.putString("email", email);
        tinyDB.putString("password", password);
    }

    /** Rotates the phone: the activity is built again from its saved state. */
    protected void rotate() {
        controller.recreate();
        activity = controller.get();
    }

    /** Runs the main looper for this long of real time, so answers held back or on their way arrive. */
    protected void letAnswersArrive(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor("answers", () -> System.currentTimeMillis() > until);
    }

    protected Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Points sent straight through the stand-in, as another user's phone would. */
    protected void sendPoints(String from, String to, int point, String notes) {
        JsonObject params = new JsonObject();
        params.addProperty("user_id", from);
        params.addProperty("sent_for_user", to);
        params.addProperty("point", String.valueOf(point));
        params.addProperty("notes", notes);
        assertEquals(1, stub.handle("do_sent_point", params).get("is_success"));
    }

    /** The row at this position of the list on screen, once it is laid out. */
    protected View row(int position) {
        RecyclerView list = view(R.id.recylcerview);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected int rows() {
        RecyclerView list = view(R.id.recylcerview);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The colour at the middle of an image. */
    protected static int color(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Fills in the login form and taps log in. */
    protected void logIn(String email, String password) {
        type(R.id.email, email);
        type(R.id.password, password);
        view(R.id.login).performClick();
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
