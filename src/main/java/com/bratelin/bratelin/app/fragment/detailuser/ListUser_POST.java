/*
 * Request object with a method name and paging params, which Gson writes as a "method" string and
 * a nested "params" object keyed by the @SerializedName names. ListUser_fragment_item sends it
 * with method "list_member_of_company", the user id from its arguments, the language id, a page
 * size of "10" and the page number as a string.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import com.google.gson.annotations.SerializedName;

public class ListUser_POST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public ListUser_POST(String method, Params params) {
        this.method = method;
        this.params = params;
    }
    public static class Params{
        @SerializedName("user_id")
        String user_id;
        @SerializedName("lang_id")
        String lang_id;
        @SerializedName("size_page")
        String size_page;
        @SerializedName("current_page")
        String current_page;

        public Params(String user_id, String lang_id, String size_page, String current_page) {
            this.user_id = user_id;
            this.lang_id = lang_id;
            this.size_page = size_page;
            this.current_page = current_page;
        }
    }
}
