/*
 * Stores and reads the login email and password in TinyDB under the keys "email" and "password";
 * CallBackLogin reads them back to log in again.
 */
package com.bratelin.bratelin.ini;

import android.app.Activity;

public class SaveLogin {
    TinyDB tinyDB;
    Activity activity;

    public SaveLogin(Activity a) {
        this.activity = a;
        tinyDB = new TinyDB(a);
    }

    public void saveEmail(String message) {
        tinyDB.putString("email", message);
    }

    public void savePassword(String message) {
        tinyDB.putString("password", message);
    }

    public String email() {
        return tinyDB.getString("email");
    }

    public String password() {
        return tinyDB.getString("password");
    }
}
