/*
 * Builds the JSON body for a password change. Gson writes a "method" string and a nested "params"
 * object holding the user id, the old and new passwords as typed, and a language id. The account
 * dialog builds it with method "change_password" and the language from resoveTrans.
 */
package com.bratelin.bratelin.app.fragment.detailuser.dialog;

import com.google.gson.annotations.SerializedName;

public class ChangePassPOST {
    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public ChangePassPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }


    public static class Params{
        @SerializedName("user_id")
        String user_id;

        @SerializedName("pass_old")
        String pass_old;

        @SerializedName("pass_new")
        String pass_new;

        @SerializedName("lang_id")
        String lang_id;

        public Params(String user_id, String pass_old, String pass_new, String lang_id) {
            this.user_id = user_id;
            this.pass_old = pass_old;
            this.pass_new = pass_new;
            this.lang_id = lang_id;
        }
    }

}
