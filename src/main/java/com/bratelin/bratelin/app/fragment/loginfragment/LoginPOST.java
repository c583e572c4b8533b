/*
 * Request body that Gson writes as a method name and a nested params object with email, password,
 * os_login, device_token and lang_id. The JSON keys come from the SerializedName values rather
 * than the field names.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import com.google.gson.annotations.SerializedName;

public class LoginPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public LoginPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {
        @SerializedName("email")
        String email;
        @SerializedName("password")
        String password;
        @SerializedName("os_login")
        String os_login;
        @SerializedName("device_token")
        String device_token;
        @SerializedName("lang_id")
        String lang_id;

        /**
         * All five values are plain strings stored as given, with no checks. Null ones are left
         * out of the JSON under Gson's default settings.
         */
        public Params(String email, String password, String os_login, String device_token, String lang_id) {
            this.email = email;
            this.password = password;
            this.os_login = os_login;
            this.device_token = device_token;
            this.lang_id = lang_id;
        }
    }
}
