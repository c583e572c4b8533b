/*
 * Request body for the member list call. Gson writes it as JSON with a "method" string and a
 * nested "params" object.
 */
package com.bratelin.bratelin.app.fragment.sendpoint;

import com.google.gson.annotations.SerializedName;

public class List_member_for_send_point {


    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public List_member_for_send_point(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    /**
     * Serialized under "params" as the keys "user_id" and "lang_id". The fragment fills them with
     * the sender's id and the current language id.
     */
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
}
