package com.bratelin.bratelin.app.fragment.detailuser;

/**
 * One row of a user's sent or received points: the other user's name, avatar and id, the points,
 * the note, and type "1" for sent or "2" for received.
 */
public class ListPointModel {
    String name;
    String avatar;
    String point;
    String content;
    String id;
    String type;

    public ListPointModel(String name, String avatar, String point, String content, String id, String type) {
        this.name = name;
        this.avatar = avatar;
        this.point = point;
        this.content = content;
        this.id = id;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPoint() {
        return point;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
