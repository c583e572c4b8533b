/*
 * Builds the JSON body for a profile edit. Gson writes a "method" string and a nested "params"
 * object whose nine fields go out under the keys named in their annotations. The account dialog
 * fills it with its user id, the edited nickname, email and phone, and five values copied from the
 * loaded profile.
 */
package com.bratelin.bratelin.app.fragment.detailuser.dialog;

import com.google.gson.annotations.SerializedName;

public class EditInformationPOST {
    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public EditInformationPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }


    public static class Params{
        @SerializedName("user_id")
        String user_id;

        @SerializedName("nick_name")
        String nick_name;

        @SerializedName("full_name")
        String full_name;


        @SerializedName("birthday")
        String birthday;

        @SerializedName("staff_group_id")
        String staff_group_id;

        @SerializedName("email")
        String email;

        @SerializedName("user_phone")
        String user_phone;

        @SerializedName("user_address")
        String user_address;

        @SerializedName("user_description")
        String user_description;


        /**
         * All nine arguments are Strings bound by position. Swapping two of them, e.g. email and
         * user_phone, compiles but sends each value under the other's key.
         */
        public Params(String user_id, String nick_name, String full_name, String birthday, String staff_group_id, String email, String user_phone, String user_address, String user_description) {
            this.user_id = user_id;
            this.nick_name = nick_name;
            this.full_name = full_name;
            this.birthday = birthday;
            this.staff_group_id = staff_group_id;
            this.email = email;
            this.user_phone = user_phone;
            this.user_address = user_address;
            this.user_description = user_description;
        }
    }

}
