/*
 * Request body for the password-reset call, which Gson writes as a method name plus a nested
 * params object holding email and lang_id.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public ForgetPasswordPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    /**
     * Nested so that its two fields serialize under the params key.
     */
    public static class Params {
        @SerializedName("email")
        String email;
        @SerializedName("lang_id")
        String lang_id;

        public Params(String email, String lang_id) {
            this.email = email;
            this.lang_id = lang_id;
        }
    }
}
