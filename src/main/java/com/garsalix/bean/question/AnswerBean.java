/*
 * Answer submission for one problem in a live room. Each field is pinned to a JSON key through
 * @SerializedName and exposed through plain getters and setters.
 */
package com.garsalix.bean.question;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

public class AnswerBean extends BaseData {

    /**
     * The annotation fixes the JSON key, so renaming the Java field does not change the wire name.
     */
    @SerializedName("answerScene")
    private int answerScene;
    @SerializedName("bstp")
    private int bstp;
    @SerializedName("duration")
    private int duration;
    @SerializedName("liveRoomId")
    private String liveRoomId;
    @SerializedName("problemId")
    private String problemId;
    @SerializedName("select")
    private String select;
    /**
     * A boxed Long, so an absent studentId stays null, while the int fields default to 0.
     */
    @SerializedName("studentId")
    private Long studentId;

    public int getAnswerScene() {
        return answerScene;
    }

    public int getBstp() {
        return bstp;
    }

    public int getDuration() {
        return duration;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getProblemId() {
        return problemId;
    }

    public String getSelect() {
        return select;
    }

    /**
     * May return null; unboxing the result into a long then throws NullPointerException.
     */
    public Long getStudentId() {
        return studentId;
    }

    public void setAnswerScene(int answerScene) {
        this.answerScene = answerScene;
    }

    public void setBstp(int bstp) {
        this.bstp = bstp;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }
}
