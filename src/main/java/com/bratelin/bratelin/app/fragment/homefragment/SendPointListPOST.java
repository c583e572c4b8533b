/*
 * Request body that Gson turns into a JSON object with a method name and a params object carrying
 * user id, language id, page size and current page.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

public class SendPointListPOST {
    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public SendPointListPOST (String method,Params params){
        this.method = method;
        this.params = params;
    }

    /**
     * Page size and current page are Strings, so they are written as JSON strings rather than as
     * numbers.
     */
    public static class Params{
        @SerializedName("user_id")
        String user_id;

        @SerializedName("lang_id")
        String lang_id;

        @SerializedName("size_page")
        String size_page;

        @SerializedName("current_page")
        String current_page;

        public Params (String user_id,String lang_id,String size_page,String current_page){
            this.user_id = user_id;
            this.lang_id = lang_id;
            this.size_page = size_page;
            this.current_page = current_page;
        }
    }
}
