/*
 * Request body for the send call. Params carries the sender id, language id, recipients, amount
 * and note, all as strings under the keys shown.
 */
package com.bratelin.bratelin.app.fragment.sendpoint;

import com.google.gson.annotations.SerializedName;

public class SendPointPOST {

    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public SendPointPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }


    public static class Params{
        @SerializedName("user_id")
        String user_id;
        @SerializedName("lang_id")
        String lang_id;
        /**
         * Recipient ids joined by commas, e.g. "4,9". The amount in point applies to each
         * recipient.
         */
        @SerializedName("sent_for_user")
        String sent_for_user;
        @SerializedName("point")
        String point;
        @SerializedName("notes")
        String notes;

        public Params(String user_id, String lang_id, String sent_for_user, String point, String notes) {
            this.user_id = user_id;
            this.lang_id = lang_id;
            this.sent_for_user = sent_for_user;
            this.point = point;
            this.notes = notes;
        }
    }


}
