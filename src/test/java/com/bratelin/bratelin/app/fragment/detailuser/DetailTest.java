/*
 * Drives the user detail screen. It is opened from home for the logged-in user or from a feed row
 * for someone else, and the tests check which controls each shows, the two-step logout, the
 * permission check before a picture, and a camera or gallery picture going up to the server and
 * coming back. Late answers are covered too: after opening or uploading and then leaving, home
 * must stay on screen.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;
import com.bratelin.bratelin.ini.SaveLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class DetailTest extends AppTest {
    /**
     * Same order as OpenService asks for them, since assertArrayEquals compares position by
     * position.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Also waits for the nick name An, so the details have arrived before a test goes on.
     */
    private void openOwnDetail() {
        loginAs("an@example.com", "secret1");
        view(R.id.gotodetailuser).performClick();
        waitFor("detail", () -> fragment("detailUser") != null && fragment("detailUser").isVisible()
                && ((TextView) view(R.id.nickname)).getText().toString().equals("An"));
    }

    /**
     * In the picture dialog, item 0 is the camera and item 1 the gallery, as the tests below show.
     * The 10 ms pass lets the choice run.
     */
    private void chooseImageOption(int item) {
        view(R.id.camera).performClick();
        android.support.v7.app.AlertDialog options = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, item, item);
        pass(10);
    }

    /**
     * A 16 by 16 PNG of a single colour, enough for the app to load and resize.
     */
    private static void writeImage(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Bitmap avatar() {
        ImageView avatar = view(R.id.avatar);
        return avatar.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) avatar.getDrawable()).getBitmap() : null;
    }

    /** A new picture, fitted to the avatar, takes the place of what it showed. */
    private void waitForNewPicture() {
        Bitmap before = avatar();
        // before is compared by identity, so any new bitmap counts, but only one 96 pixels wide
        // passes; the avatar started at 64.
        waitFor("avatar", () -> avatar() != before && avatar() != null && avatar().getWidth() == 96);
    }

    @Test
    public void ownDetailShowsCameraAndTabsAnotherUsersHidesThemAndBackGoesHome() {
        openOwnDetail();
        assertEquals(View.VISIBLE, view(R.id.camera).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.userviewbar).getVisibility());
        view(R.id.back).performClick();
        waitFor("home", () -> fragment("home").isVisible() && rows() > 0);

        // The first feed row's receiver avatar opens that user, Chi, with the own-profile controls
        // hidden.
        row(0).findViewById(R.id.avatarreceive).performClick();
        waitFor("Chi", () -> fragment("detailUser") != null && fragment("detailUser").isVisible()
                && ((TextView) view(R.id.nickname)).getText().toString().equals("Chi"));
        assertEquals(View.GONE, view(R.id.camera).getVisibility());
        assertEquals(View.GONE, view(R.id.userviewbar).getVisibility());
        assertEquals(View.GONE, view(R.id.dialogOpenEditInformation).getVisibility());

        // Leaving before the details arrive: their answer finds no screen to fill.
        view(R.id.back).performClick();
        waitFor("home", () -> fragment("home").isVisible());
        // The detail is opened and left, each with its fragment transactions run at once, inside a
        // block holding stub's monitor. This way the screen is already gone before the looper runs
        // again.
        synchronized (stub) {
            view(R.id.gotodetailuser).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            activity.onBackPressed();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        // One second of real looper time lets the late answer in; home must still be showing.
        letAnswersArrive(1000);
        assertTrue(fragment("home").isVisible());
    }

    @Test
    public void logoutAsksFirstThenClearsThePairAndShowsTheLoginForm() {
        openOwnDetail();
        view(R.id.logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button keeps the user logged in: the detail stays and the saved email is
        // unchanged.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(10);
        assertTrue(fragment("detailUser").isVisible());
        assertEquals("an@example.com", new SaveLogin(activity).email());

        view(R.id.logout).performClick();
        // The negative button logs out, and afterwards both the saved email and the saved password
        // read empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pass(10);
        pass(3000);
        assertTrue(fragment("login").isVisible());
        assertEquals(View.VISIBLE, view(R.id.top).getVisibility());
        assertEquals("", new SaveLogin(activity).email());
        assertEquals("", new SaveLogin(activity).password());
    }

    @Test
    public void withoutPermissionsTheAvatarOptionOnlyAsksForThem() {
        openOwnDetail();
        chooseImageOption(0);
        // None of the three is granted here, so all three are asked for in one request.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with this action;
        // nothing started after it means no camera opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTakenOrPickedPictureIsShownUploadedAndGivenBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        openOwnDetail();

        // With no room for the picture's file, the camera is not opened.
        File folder = new File(Environment.getExternalStorageDirectory(), ".bratelin");
        // A plain file sitting where the .bratelin folder goes keeps the picture's file from being
        // created.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        chooseImageOption(0);
        assertEquals("Can't create file to take picture!", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(folder.delete());

        chooseImageOption(0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera, writing a red image at the path the app handed it.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(output.getPath()), Color.RED);
        assertEquals(64, avatar().getWidth());
        // Counted now, so the wait below can see exactly two new toasts, one per upload.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitForNewPicture();

        chooseImageOption(1);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writeImage(picked, Color.BLUE);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForNewPicture();
        waitFor("both uploads", () -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Avatar updated", toast());

        view(R.id.back).performClick();
        waitFor("home", () -> fragment("home").isVisible());
        view(R.id.gotodetailuser).performClick();
        // A fresh load of the detail shows the 96-pixel picture again.
        waitFor("the uploaded picture", () -> fragment("detailUser").isVisible() && avatar() != null && avatar().getWidth() == 96);

        // An upload answered after the user has left shows nothing.
        chooseImageOption(1);
        gallery = shadowOf(activity).getNextStartedActivity();
        // The gallery result is delivered and the screen left inside one block holding stub's
        // monitor, so the upload's answer comes after the user has gone.
        synchronized (stub) {
            shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            view(R.id.back).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        letAnswersArrive(1000);
        assertTrue(fragment("home").isVisible());
    }
}
