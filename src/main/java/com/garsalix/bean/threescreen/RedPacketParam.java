/*
 * Mutable holder for lesson, live room, red packet and student identifiers plus a style code.
 * These are the same fields RedPacketAward.DataBean carries, except for amount. Accessors read and
 * write the fields without checks.
 */
package com.garsalix.bean.threescreen;

public class RedPacketParam {

    /**
     * Declared long here, so an int lessonId copied in widens without loss.
     */
    private long lessonId;
    private String liveRoomId;
    private String redPacketId;
    private String studentId;
    private int style;

    public long getLessonId() {
        return lessonId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getStyle() {
        return style;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
