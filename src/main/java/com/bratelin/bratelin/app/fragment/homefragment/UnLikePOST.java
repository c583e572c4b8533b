/*
 * Request body that Gson turns into a JSON object with a method name and params holding user id,
 * the transfer's id_give_receive and language id, all as strings.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

public class UnLikePOST {
    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public UnLikePOST (String method,Params params){
        this.method = method;
        this.params = params;
    }

    /**
     * By default Gson leaves a null field out of the JSON.
     */
    public static class Params{
        @SerializedName("user_id")
        String user_id;

        @SerializedName("id_give_receive")
        String id_give_receive;

        @SerializedName("lang_id")
        String lang_id;

        public Params (String user_id,String id_give_receive,String lang_id){
            this.user_id = user_id;
            this.id_give_receive = id_give_receive;
            this.lang_id = lang_id;
        }
    }
}
