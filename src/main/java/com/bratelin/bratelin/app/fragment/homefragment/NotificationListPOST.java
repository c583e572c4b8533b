/*
 * Request body for the paged notification list call. Gson writes method and params under the
 * annotated keys, and the user, language, page size and current page are all sent as strings.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

public class NotificationListPOST {
    @SerializedName("method")
     String method;
    @SerializedName("params")
    Params params;

    public NotificationListPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    /**
     * Static, so callers can build the params without an outer request instance and then pass them
     * to its constructor.
     */
    public static class Params {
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
