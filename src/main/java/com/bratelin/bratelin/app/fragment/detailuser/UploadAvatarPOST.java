/*
 * Request object that Gson writes as a JSON "method" string and a nested "params" object holding
 * user_id, avatar and lang_id under those keys. All three are the strings passed to the Params
 * constructor.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import com.google.gson.annotations.SerializedName;

public class UploadAvatarPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public UploadAvatarPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }
    public static class Params{
        @SerializedName("user_id")
        String user_id;
        @SerializedName("avatar")
        String avatar;
        @SerializedName("lang_id")
        String lang_id;

        public Params(String user_id, String avatar, String lang_id) {
            this.user_id = user_id;
            this.avatar = avatar;
            this.lang_id = lang_id;
        }
    }
}
