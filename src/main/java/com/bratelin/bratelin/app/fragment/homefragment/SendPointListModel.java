/*
 * Holds one point transfer as a row of SendPointListAdapter shows it: points, note, send date,
 * sender and receiver ids, names and avatars, like count, the current user's like status and the
 * transfer id. Every field except the two Boolean flags is a String, including the numbers and the
 * date, which the adapter parses when it binds. The constructor sets the twelve string fields,
 * while check and checktranslate start as false.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

public class SendPointListModel {
    /**
     * The adapter's liked flag; it is rewritten from status_user_like on each bind, so setting it
     * alone does not survive a rebind.
     */
    Boolean check = false;
    Boolean checktranslate = false;
    String point_value;
    String notes;
    /**
     * Expected in "yyyy-MM-dd HH:mm:ss" form; if it does not parse, the adapter leaves the date
     * view unset.
     */
    String date_add;
    String from_user;
    String nick_name;
    String avatar_user;
    String to_user;
    String avatar_user_receive;
    String nick_name_user_receive;
    /**
     * Kept as a decimal string; the adapter parses it to add or subtract one, so "7" becomes "8"
     * on a like.
     */
    String count_like_point;
    /**
     * "1" means the current user has liked this transfer; the adapter writes "0" on unlike and
     * treats anything other than "1" as not liked.
     */
    String status_user_like;
    /**
     * Compared as an integer with the adapter's last_read_id to choose the row background, so it
     * must be a decimal integer string.
     */
    String id_give_receive;
    /**
     * status_user_like and id_give_receive must not be null, because the adapter calls equals on
     * the first and parses the second.
     */
    public SendPointListModel(String point_value, String notes, String date_add, String from_user, String nick_name, String avatar_user, String to_user, String avatar_user_receive, String nick_name_user_receive,String count_like_point,String status_user_like,String id_give_receive) {
        this.point_value = point_value;
        this.notes = notes;
        this.date_add = date_add;
        this.from_user = from_user;
        this.nick_name = nick_name;
        this.avatar_user = avatar_user;
        this.to_user = to_user;
        this.avatar_user_receive = avatar_user_receive;
        this.nick_name_user_receive = nick_name_user_receive;
        this.count_like_point = count_like_point;
        this.status_user_like = status_user_like;
        this.id_give_receive = id_give_receive;
    }

    public Boolean getChecktranslate() {
        return checktranslate;
    }

    public void setChecktranslate(Boolean checktranslate) {
        this.checktranslate = checktranslate;
    }

    public String getId_give_receive() {
        return id_give_receive;
    }

    public void setId_give_receive(String id_give_receive) {
        this.id_give_receive = id_give_receive;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public String getCount_like_point() {
        return count_like_point;
    }

    public void setCount_like_point(String count_like_point) {
        this.count_like_point = count_like_point;
    }

    public String getStatus_user_like() {
        return status_user_like;
    }

    public void setStatus_user_like(String status_user_like) {
        this.status_user_like = status_user_like;
    }

    public String getPoint_value() {
        return point_value;
    }

    public void setPoint_value(String point_value) {
        this.point_value = point_value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDate_add() {
        return date_add;
    }

    public void setDate_add(String date_add) {
        this.date_add = date_add;
    }

    public String getFrom_user() {
        return from_user;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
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

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getAvatar_user_receive() {
        return avatar_user_receive;
    }

    public void setAvatar_user_receive(String avatar_user_receive) {
        this.avatar_user_receive = avatar_user_receive;
    }

    public String getNick_name_user_receive() {
        return nick_name_user_receive;
    }

    public void setNick_name_user_receive(String nick_name_user_receive) {
        this.nick_name_user_receive = nick_name_user_receive;
    }

}
