/*
 * Request body that Gson turns into a JSON object with a method name and params holding user id,
 * last point id and language id, all as strings.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

public class SetLastViewPOST {
    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public SetLastViewPOST (String method,Params params){
        this.method = method;
        this.params = params;
    }

    public static class Params{
        @SerializedName("user_id")
        String user_id;

        @SerializedName("lastid_point")
        String lastid_point;

        @SerializedName("lang_id")
        String lang_id;

        /**
         * The arguments go in this order: user id, lastid_point, then language id.
         */
        public Params (String user_id,String lastid_point,String lang_id){
            this.user_id = user_id;
            this.lastid_point = lastid_point;
            this.lang_id = lang_id;
        }
    }
}
