package com.bratelin.bratelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.bratelin.bratelin.app.main.MainContainerActivity;
import com.bratelin.bratelin.ini.TinyDB;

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
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putString("save", "0");
        tinyDB.putString("email", email);
        tinyDB.putString("password", password);
        launch();
        pass(3000);
        waitFor("home", () -> fragment("home") != null && fragment("home").isVisible());
    }

    protected Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
