/*
 * Holds twenty plain strings that the account dialog treats as the loaded profile, with a getter
 * and setter for each and no checks or conversion. When the dialog opens it seeds its nickname,
 * email and phone boxes from nick_name, user_login_id and user_phone. On an edit confirm it reads
 * full_name, birthday, staff_group_id, user_address and user_description and resends them
 * unchanged.
 */
package com.bratelin.bratelin.app.fragment.detailuser.dialog;

public class InformationModel {
    /**
     * Shown in the dialog's nickname box; the edit request sends the box's edited text, not this
     * stored value.
     */
    String nick_name;
    /**
     * full_name, birthday, staff_group_id, user_address and user_description are never shown in
     * the dialog. Each edit request still resends them, read through their getters at confirm
     * time, so changing one with its setter while the dialog is open changes that request.
     */
    String full_name;
    String birthday;
    String avatar_user;
    String staff_group_id;
    /**
     * Seeds the dialog's email box; the class has no separate email field, and the edited text is
     * sent under the key "email".
     */
    String user_login_id;
    String user_pass;
    String user_status;
    String user_phone;
    String user_address;
    String user_description;
    /**
     * The account dialog reads none of the fields from here down; only nick_name through
     * user_description feed its requests.
     */
    String id_company;
    String os_login;
    String device_token;
    String companyname;
    String logo_company;
    String user_use_point;
    String user_receive_point;
    String point_company_set_this_week;
    String staff_group_name;

    /**
     * Twenty String parameters bound by position, so callers must pass them in exactly this order;
     * a transposed pair compiles without complaint. Any argument may be null, since nothing here
     * rejects it.
     */
    public InformationModel(String nick_name, String full_name, String birthday, String avatar_user, String staff_group_id, String user_login_id, String user_pass, String user_status, String user_phone, String user_address, String user_description, String id_company, String os_login, String device_token, String companyname, String logo_company, String user_use_point, String user_receive_point, String point_company_set_this_week, String staff_group_name) {
        this.nick_name = nick_name;
        this.full_name = full_name;
        this.birthday = birthday;
        this.avatar_user = avatar_user;
        this.staff_group_id = staff_group_id;
        this.user_login_id = user_login_id;
        this.user_pass = user_pass;
        this.user_status = user_status;
        this.user_phone = user_phone;
        this.user_address = user_address;
        this.user_description = user_description;
        this.id_company = id_company;
        this.os_login = os_login;
        this.device_token = device_token;
        this.companyname = companyname;
        this.logo_company = logo_company;
        this.user_use_point = user_use_point;
        this.user_receive_point = user_receive_point;
        this.point_company_set_this_week = point_company_set_this_week;
        this.staff_group_name = staff_group_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar_user() {
        return avatar_user;
    }

    public void setAvatar_user(String avatar_user) {
        this.avatar_user = avatar_user;
    }

    public String getStaff_group_id() {
        return staff_group_id;
    }

    public void setStaff_group_id(String staff_group_id) {
        this.staff_group_id = staff_group_id;
    }

    /**
     * Read when the dialog opens to fill its email box, not the nickname or phone box.
     */
    public String getUser_login_id() {
        return user_login_id;
    }

    public void setUser_login_id(String user_login_id) {
        this.user_login_id = user_login_id;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    /**
     * Fills the dialog's phone box, whose edited text goes out as user_phone rather than this
     * stored value.
     */
    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_description() {
        return user_description;
    }

    public void setUser_description(String user_description) {
        this.user_description = user_description;
    }

    public String getId_company() {
        return id_company;
    }

    public void setId_company(String id_company) {
        this.id_company = id_company;
    }

    public String getOs_login() {
        return os_login;
    }

    public void setOs_login(String os_login) {
        this.os_login = os_login;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getLogo_company() {
        return logo_company;
    }

    public void setLogo_company(String logo_company) {
        this.logo_company = logo_company;
    }

    public String getUser_use_point() {
        return user_use_point;
    }

    public void setUser_use_point(String user_use_point) {
        this.user_use_point = user_use_point;
    }

    public String getUser_receive_point() {
        return user_receive_point;
    }

    public void setUser_receive_point(String user_receive_point) {
        this.user_receive_point = user_receive_point;
    }

    public String getPoint_company_set_this_week() {
        return point_company_set_this_week;
    }

    public void setPoint_company_set_this_week(String point_company_set_this_week) {
        this.point_company_set_this_week = point_company_set_this_week;
    }

    public String getStaff_group_name() {
        return staff_group_name;
    }

    public void setStaff_group_name(String staff_group_name) {
        this.staff_group_name = staff_group_name;
    }
}
