package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes this as a method name plus params holding user_id and lang_id. HomeFragment sends it
 * as "get_detail_user".
 */
public class DetailUserPOST {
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

    public DetailUserPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }
}
