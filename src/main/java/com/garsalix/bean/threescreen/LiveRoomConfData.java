/*
 * Wraps the student section of the live configuration, bound from the JSON key student; getStudent
 * returns null when that key is absent.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

public class LiveRoomConfData {

    @SerializedName("student")
    private LiveRoomConfStudent student;

    public LiveRoomConfStudent getStudent() {
        return student;
    }

    public void setStudent(LiveRoomConfStudent student) {
        this.student = student;
    }
}
