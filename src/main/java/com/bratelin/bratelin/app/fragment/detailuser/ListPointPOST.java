/*
 * Holds a request as a method name plus parameters, which Gson writes as a JSON object with a
 * "method" string and a nested "params" object whose keys come from the @SerializedName names.
 * Every parameter is sent as the string passed to the Params constructor: user id, language id,
 * page size, current page, and the year and month values.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import com.google.gson.annotations.SerializedName;

public class ListPointPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public ListPointPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }
    public static class Params {
        @SerializedName("user_id")
        String user_id;
        @SerializedName("lang_id")
        String lang_id;
        @SerializedName("size_page")
        String size_page;
        @SerializedName("current_page")
        String current_page;
        @SerializedName("time_year_get")
        String time_year_get;
        @SerializedName("time_month_get")
        String time_month_get;

        public Params(String user_id, String lang_id, String size_page, String current_page, String time_year_get, String time_month_get) {
            this.user_id = user_id;
            this.lang_id = lang_id;
            this.size_page = size_page;
            this.current_page = current_page;
            this.time_year_get = time_year_get;
            this.time_month_get = time_month_get;
        }
    }
}
