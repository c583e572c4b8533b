/*
 * Holds one notification as plain strings. The constructor fills every field, and the notification
 * adapter reads them through the getters.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

public class NotificationListModel {
    String tieude_msg;
    String noidung_msg;
    /**
     * The adapter treats only the exact string "1" as read and colors every other value as unread.
     */
    String is_read;
    /**
     * The adapter parses this with the pattern "yyyy-MM-dd HH:mm:ss". Other formats leave the
     * row's time text unchanged.
     */
    String date_add;
    String nick_name;
    String avatar_user;
    /**
     * The adapter compares this with "0" to decide whether a row reacts to clicks.
     */
    String option_id;

    /**
     * Stores each argument as given, with no checks. The adapter calls equals on is_read and
     * option_id, so those two must not be null for a row that gets bound.
     */
    public NotificationListModel(String tieude_msg, String noidung_msg, String is_read, String date_add, String nick_name, String avatar_user,String option_id) {
        this.tieude_msg = tieude_msg;
        this.noidung_msg = noidung_msg;
        this.is_read = is_read;
        this.date_add = date_add;
        this.nick_name = nick_name;
        this.avatar_user = avatar_user;
        this.option_id = option_id;
    }

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getTieude_msg() {
        return tieude_msg;
    }

    public void setTieude_msg(String tieude_msg) {
        this.tieude_msg = tieude_msg;
    }

    public String getNoidung_msg() {
        return noidung_msg;
    }

    public void setNoidung_msg(String noidung_msg) {
        this.noidung_msg = noidung_msg;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getDate_add() {
        return date_add;
    }

    public void setDate_add(String date_add) {
        this.date_add = date_add;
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
}
