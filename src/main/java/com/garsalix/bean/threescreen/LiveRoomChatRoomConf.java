/*
 * Chat room connection settings (token, userId, chatRoomId) that Gson can read and that can also
 * be passed between Android components as a Parcelable or a Serializable. The CREATOR rebuilds an
 * instance through the Parcel constructor. writeToParcel writes the three strings in the order
 * that constructor reads them.
 */
package com.garsalix.bean.threescreen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveRoomChatRoomConf implements Parcelable, Serializable {

    private static final long serialVersionUID = -5597798471052454296L;

    @SerializedName("token")
    private String token;

    @SerializedName("userId")
    private String userId;

    @SerializedName("chatRoomId")
    private String chatRoomId;

    /**
     * Reads token, userId and chatRoomId in that order. Any change here must be mirrored in
     * writeToParcel, or fields are swapped when the object is unparcelled.
     */
    protected LiveRoomChatRoomConf(Parcel in) {
        token = in.readString();
        userId = in.readString();
        chatRoomId = in.readString();
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static final Creator<LiveRoomChatRoomConf> CREATOR = new Creator<LiveRoomChatRoomConf>() {
        @Override
        public LiveRoomChatRoomConf createFromParcel(Parcel in) {
            return new LiveRoomChatRoomConf(in);
        }

        @Override
        public LiveRoomChatRoomConf[] newArray(int size) {
            return new LiveRoomChatRoomConf[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(userId);
        dest.writeString(chatRoomId);
    }
}
