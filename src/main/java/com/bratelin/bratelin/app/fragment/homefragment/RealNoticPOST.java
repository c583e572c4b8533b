/*
 * Request body made of a method name and params that carry only user_id and lang_id, written by
 * Gson under the annotated keys.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

public class RealNoticPOST {
    @SerializedName("method")
     String method;
    @SerializedName("params")
    Params params;

    public RealNoticPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    /**
     * Same shape as the paged request's params, without the page size and current page.
     */
    public static class Params {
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
