/*
 * Attaches live validators to email and password fields: each keystroke rechecks the whole field
 * text and shows or clears an inline EditText error.
 */
package com.bratelin.bratelin.ini;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;

public class CheckTextInput {
    public static void textEmail(final EditText email) {
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!isValidEmail(charSequence) || email.getText().toString().isEmpty() && !email.getText().toString().equals(" ")) {
                    email.setError("email not valid or empty is text");
                } else {
                    email.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public static boolean isValidEmail(CharSequence target) {
        // TextUtils.isEmpty treats null and "" alike, so both return false before the pattern is
        // tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void textPassword(final EditText password) {
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A space anywhere counts, so "ab c" is flagged just like an empty field.
                if (password.getText().toString().isEmpty()|| password.getText().toString().contains(" ")) {
                    password.setError("password empty or have space in text");
                } else {
                    password.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
