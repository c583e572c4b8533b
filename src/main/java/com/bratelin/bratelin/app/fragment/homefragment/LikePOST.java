package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

/**
 * Besides user_id and lang_id, this body carries id_give_receive. Gson takes the keys from
 * SerializedName, so renaming a field does not change the request.
 */
public class LikePOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public static class Params{
        @SerializedName("user_id")
        String user_id;
        @SerializedName("id_give_receive")
        String id_give_receive;
        @SerializedName("lang_id")
        String lang_id;

        public Params(String user_id, String id_give_receive, String lang_id) {
            this.user_id = user_id;
            this.id_give_receive = id_give_receive;
            this.lang_id = lang_id;
        }
    }

    public LikePOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }
}
