/*
 * Holds one member row: the nick name, avatar, staff group name and user id passed to the
 * constructor, plus a check flag that starts false and changes only through setCheck.
 * ListUser_fragment_item builds one per entry of the server's data array.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

public class ListUser_Model {
    String nick_name;
    String avatar_user;
    String staff_group_name;
    String user_id;
    /**
     * This is a boxed Boolean, so setCheck(null) is accepted and getCheck then returns null, and
     * unboxing that null in a condition would throw.
     */
    Boolean check = false;

    public ListUser_Model(String nick_name, String avatar_user, String staff_group_name, String user_id) {
        this.nick_name = nick_name;
        this.avatar_user = avatar_user;
        this.staff_group_name = staff_group_name;
        this.user_id = user_id;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar_user() {
        return avatar_user;
    }

    public void setAvatar_user(String avatar_user) {
        this.avatar_user = avatar_user;
    }

    public String getStaff_group_name() {
        return staff_group_name;
    }

    public void setStaff_group_name(String staff_group_name) {
        this.staff_group_name = staff_group_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
