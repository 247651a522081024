/*
 * Holds one chat member's id and name, filled from the JSON keys "userid" and "userName" by Gson
 * or through the setters.
 */
package com.lorrorex.im.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

//聊天成员实体类，包含用户id和用户名
public class ChatMember {
    //用户id
    @SerializedName("userid")
    private String userId;
    //用户名
    @SerializedName("userName")
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @NonNull
    @Override
    public String toString() {
        // Produces "(id, name)", e.g. "(7, guest)"; a missing field prints as null rather than
        // failing.
        return "(" + userId + ", " + userName + ")";
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
