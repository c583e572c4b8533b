/*
 * Checks that choosing Japanese on the login screen relabels it, is remembered by a new launch,
 * and is sent as lang_id 3 with the login request.
 */
package com.bratelin.bratelin.app;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LanguageTest extends AppTest {
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Taps a flag, presses one button of the dialog it opens, then lets 10 ms of looper time apply
     * the choice.
     */
    private void choose(int flag, int button) {
        view(flag).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        pass(10);
    }

    @Test
    public void japaneseShowsOnTheLoginScreenIsSentAndSurvivesARestart() {
        launch();
        pass(3000);
        // Tapping done moves on from the first screen to the one holding the flags.
        view(R.id.done).performClick();
        // The negative button turns Japanese down, so the label stays in English.
        choose(R.id.japan, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Log in", text(R.id.login));

        choose(R.id.japan, DialogInterface.BUTTON_POSITIVE);
        assertEquals("ログイン", text(R.id.login));
        assertEquals("パスワードをお忘れですか？", text(R.id.forget));
        assertEquals("以下の情報を入力してください", text(R.id.titletop));

        // The activity is torn down fully and a new one launched, so Japanese can only come from
        // what was saved.
        controller.pause().stop().destroy();
        launch();
        pass(3000);
        assertEquals("ログイン", text(R.id.login));
        assertEquals("利用規約", text(R.id.service));
        logIn("an@example.com", "secret1");
        waitFor("home", () -> fragment("home") != null);
        JsonObject login = stub.requests.stream().filter(r -> r.get("method").getAsString().equals("is_login")).findFirst().get();
        assertEquals("3", login.getAsJsonObject("params").get("lang_id").getAsString());
    }
}
