/*
 * Wrapper extending BaseData whose payload sits under data as a DataBean. That DataBean holds an
 * award amount, the lesson, live room, red packet and student ids, and a style code.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

public class RedPacketAward extends BaseData {

    /**
     * Stays null until setData is called, and getData() returns it as is, so callers must handle
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int amount;
        /**
         * lessonId and studentId are int here, whereas RedPacketParam holds lessonId as long and
         * studentId as String. Values moving between the two types need converting, for example
         * Integer.toString for the student id.
         */
        private int lessonId;
        private String liveRoomId;
        private String redPacketId;
        private int studentId;
        private int style;

        public int getAmount() {
            return amount;
        }

        public int getLessonId() {
            return lessonId;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        public int getStudentId() {
            return studentId;
        }

        public int getStyle() {
            return style;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public void setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setStyle(int style) {
            this.style = style;
        }
    }
}
