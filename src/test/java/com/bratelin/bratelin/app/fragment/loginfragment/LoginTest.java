/*
 * Drives the login screen: the intro and its done button, automatic login from a saved pair, field
 * validation, the forgot-password dialog, the service link, back navigation and keyboard hiding.
 * Each flow is then checked against what SaveLogin holds, whether the pair was stored or cleared.
 * The request bodies in stub.requests are filtered by their "method" value to count server calls
 * such as is_login.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.ini.SaveLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

    /** A later run, after the intro, whose saved pair was cleared: the form shows. */
    private void showForm() {
        // pass(3000) outlasts the splash, so done is tapped on the intro; afterwards the form view
        // top shows and the intro view center is gone.
        launch();
        pass(3000);
        view(R.id.done).performClick();
    }

    @Test
    public void savedCredentialsLogInByThemselvesAfterTheSplash() {
        loginAs("an@example.com", "secret1");
        assertEquals("1", fragment("home").getArguments().getString("userid"));
    }

    @Test
    public void doneHidesTheIntroForGood() {
        showForm();
        assertEquals(View.VISIBLE, view(R.id.top).getVisibility());
        assertEquals(View.GONE, view(R.id.center).getVisibility());
        // The activity is torn down and launched anew, and the intro stays hidden, so the done
        // choice outlives the activity.
        controller.pause().stop().destroy();
        launch();
        pass(3000);
        assertEquals(View.VISIBLE, view(R.id.top).getVisibility());
        assertEquals(View.GONE, view(R.id.center).getVisibility());
    }

    @Test
    public void aRotationDuringTheSplashLogsInOnce() {
        remember("an@example.com", "secret1");
        launch();
        pass(1000);
        // The rotation falls inside the splash wait; exactly one is_login request is expected, so
        // the recreated activity must not start a second login.
        rotate();
        pass(3000);
        waitFor("home", () -> fragment("home") != null && fragment("home").isVisible());
        pass(1000);
        assertEquals(1, stub.requests.stream().filter(r -> r.get("method").getAsString().equals("is_login")).count());
    }

    @Test
    public void withNoNetworkTheFormComesBackAndSaysWhy() {
        showForm();
        offline();
        logIn("binh@example.com", "secret2");
        // The progress dialog is captured right after the attempt so the wait can see it close
        // once the request fails.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the failure", () -> !progress.isShowing());
        assertTrue(toast(), toast().contains("127.0.0.1:1"));
        assertEquals(View.VISIBLE, view(R.id.top).getVisibility());
    }

    @Test
    public void aGoodPairOpensHomeAndIsSaved() {
        showForm();
        logIn("binh@example.com", "secret2");
        waitFor("home", () -> fragment("home") != null);
        // binh maps to userid "2", and SaveLogin then holds exactly the typed pair.
        assertEquals("2", fragment("home").getArguments().getString("userid"));
        SaveLogin saved = new SaveLogin(activity);
        assertEquals("binh@example.com", saved.email());
        assertEquals("secret2", saved.password());
    }

    @Test
    public void aWrongPairShowsTheServersMessageAndClearsTheSavedPair() {
        showForm();
        logIn("binh@example.com", "wrong");
        waitFor("the answer", () -> "Wrong email or password".equals(toast()));
        // The short pass gives a late switch to home a chance to appear before the test asserts
        // that none happened.
        pass(10);
        assertNull(fragment("home"));
        assertEquals(View.VISIBLE, view(R.id.top).getVisibility());
        // SaveLogin returns empty strings once the pair is cleared.
        assertEquals("", new SaveLogin(activity).email());
        assertEquals("", new SaveLogin(activity).password());
    }

    @Test
    public void badFieldsAreFlaggedAndNotSent() {
        showForm();
        // Errors appear while typing, not only on submit: a malformed address, a password with a
        // space and an empty password each set one.
        type(R.id.email, "not-an-address");
        type(R.id.password, "has space");
        EditText email = view(R.id.email);
        EditText password = view(R.id.password);
        assertNotNull(email.getError());
        assertNotNull(password.getError());
        type(R.id.password, "");
        assertNotNull(password.getError());
        // With bad fields the login click stores nothing, as the still-empty saved email shows;
        // valid values afterwards clear both errors.
        view(R.id.login).performClick();
        assertEquals("", new SaveLogin(activity).email());
        type(R.id.email, "an@example.com");
        type(R.id.password, "secret1");
        assertNull(email.getError());
        assertNull(password.getError());
    }

    @Test
    public void forgotPasswordChecksTheAddressThenAsksTheServer() {
        showForm();
        view(R.id.forget).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.email);
        View confirm = dialog.findViewById(R.id.confim);

        // The dialog checks locally in order, first empty, then malformed, each with a toast; an
        // unregistered address keeps it open, and a registered one closes it with the reset
        // message.
        confirm.performClick();
        assertEquals("Email must not be empty", toast());
        email.setText("nobody");
        confirm.performClick();
        assertEquals("Email is not valid", toast());
        email.setText("nobody@example.com");
        confirm.performClick();
        waitFor("refusal", () -> "This email is not registered".equals(toast()));
        assertTrue(dialog.isShowing());

        email.setText("chi@example.com");
        confirm.performClick();
        waitFor("reset", () -> !dialog.isShowing());
        assertEquals("Reset password ok please check your email", toast());
    }

    @Test
    public void theServiceLinkOpensABrowser() {
        showForm();
        view(R.id.service).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://app.example/service", intent.getDataString());
    }

    @Test
    public void backFromAUsersDetailReturnsHome() {
        loginAs("an@example.com", "secret1");
        view(R.id.gotodetailuser).performClick();
        waitFor("detail", () -> fragment("detailUser") != null && fragment("detailUser").isVisible());
        activity.onBackPressed();
        // pass(10) lets the back navigation settle before home's visibility is checked.
        pass(10);
        assertTrue(fragment("home").isVisible());
    }

    @Test
    public void aTouchOutsideAFieldHidesTheKeyboard() {
        showForm();
        EditText email = view(R.id.email);
        // Focus is set and the keyboard shown first, so that a down-touch at (1, 1) on the
        // container, away from the field, can be seen to hide it.
        shadowOf(activity).setCurrentFocus(email);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(email, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        long now = SystemClock.uptimeMillis();
        view(R.id.container).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
