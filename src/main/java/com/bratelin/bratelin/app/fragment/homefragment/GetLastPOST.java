package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

/**
 * This body has the same method-plus-params shape as the other POST classes. The JSON keys come
 * from SerializedName, so renaming a field leaves them unchanged.
 */
public class GetLastPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public static class Params{
        @SerializedName("user_id")
        String user_id;
        @SerializedName("lang_id")
        String lang_id;

        public Params(String user_id, String lang_id) {
            this.user_id = user_id;
            this.lang_id = lang_id;
        }
    }

    public GetLastPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }
}
