/*
 * Carries the data for a normal live session. The shared lesson, student and room fields are
 * passed up to BaseJumpParam through the constructor, and this class keeps only the chat room
 * configuration and the list of pull configurations. An object is made either by calling the
 * public constructor directly or by filling a Builder and calling build(), which passes every
 * stored value into that constructor in one call. Both added fields are set once at construction
 * and are only read afterwards, through their getters.
 */
package com.garsalix.bean.threescreen;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * 普通直播传输数据
 */
public class NormalLive extends BaseJumpParam {

    /**
     * Fixed serialization id. Under Java serialization, changing it makes data written with the
     * old value fail to read back into this class.
     */
    private static final long serialVersionUID = 2516493205679878083L;
    /**
     * 聊天室配置信息
     */
    private LiveRoomChatRoomConf chatRoom;
    /**
     * PULL列表
     */
    private List<LiveRoomPullConf> liveRoomPullList;

    /**
     * Parameter order must match exactly what build() passes. Several neighbours share a type:
     * classId and lessonId are both long, userBan and liveRoomIsBan are both boolean, defaultTheme
     * and scanFlag are both int, and there are runs of Strings. A swap among them still compiles
     * and silently stores values in the wrong fields.
     */
    public NormalLive(long productId, String productName, String subjectId, String subjectName,
                       long classId, long lessonId, String lessonName, String rsturd, String studentId, String studentName,
                       String studentAvatar, boolean userBan, boolean liveRoomIsBan, String userJoinLiveRoomId, @Nullable List<Teacher> teacherList,
                       long liveStartTime, List<LiveRoomPullConf> liveRoomPullList, LiveRoomChatRoomConf chatRoom, int defaultTheme, int scanFlag) {
        // Everything except liveRoomPullList and chatRoom goes to the superclass. Here
        // defaultTheme and scanFlag are listed right after liveStartTime, although they come last
        // in this constructor's own parameter list.
        super(productId, productName, subjectId, subjectName, classId, lessonId, lessonName, rsturd, studentId, studentName, studentAvatar, userBan, liveRoomIsBan, userJoinLiveRoomId, teacherList, liveStartTime,
                defaultTheme, scanFlag);
        // The list reference is kept as given, not copied, so later changes to the caller's list
        // show through getLiveRoomPullList(). A null argument stays null.
        this.liveRoomPullList = liveRoomPullList;
        this.chatRoom = chatRoom;
    }

    public LiveRoomChatRoomConf getChatRoom() {
        return chatRoom;
    }

    public List<LiveRoomPullConf> getLiveRoomPullList() {
        return liveRoomPullList;
    }

    /**
     * Mutable collector for the constructor arguments. Any field left unset reaches the
     * constructor with its Java default: 0 for numbers, false for booleans, and null for strings,
     * lists and configs.
     */
    public static class Builder {
        private long productId;
        private String productName;
        private String subjectId;
        private String subjectName;
        private long classId;
        private long lessonId;
        private String lessonName;
        private String rsturd;
        private String studentId;
        private String studentName;
        private String studentAvatar;
        private boolean userBan;
        private boolean liveRoomIsBan;
        private String userJoinLiveRoomId;
        private List<Teacher> teacherList;
        private long liveStartTime;
        private List<LiveRoomPullConf> liveRoomPullList;
        private LiveRoomChatRoomConf chatRoom;
        private int defaultTheme;
        private int scanFlag;

        /**
         * Each call makes a new NormalLive from the builder's current values, so one builder can
         * be adjusted and built again. Lists are handed over by reference and stay shared with any
         * object built earlier.
         */
        public NormalLive build() {
            return new NormalLive(productId, productName, subjectId, subjectName, classId, lessonId, lessonName, rsturd,
                    studentId, studentName, studentAvatar, userBan, liveRoomIsBan, userJoinLiveRoomId, teacherList, liveStartTime, liveRoomPullList, chatRoom, defaultTheme, scanFlag);
        }

        public Builder setChatRoom(LiveRoomChatRoomConf chatRoom) {
            this.chatRoom = chatRoom;
            return this;
        }

        /**
         * Unlike the other setters, this one returns void. It cannot sit in a chain and must be
         * called as its own statement before build().
         */
        public void setClassId(long classId) {
            this.classId = classId;
        }

        public Builder setDefaultTheme(int defaultTheme) {
            this.defaultTheme = defaultTheme;
            return this;
        }

        public Builder setLessonId(long lessonId) {
            this.lessonId = lessonId;
            return this;
        }

        public Builder setLessonName(String lessonName) {
            this.lessonName = lessonName;
            return this;
        }

        public Builder setLiveRoomIsBan(boolean liveRoomIsBan) {
            this.liveRoomIsBan = liveRoomIsBan;
            return this;
        }

        public Builder setLiveRoomPullList(List<LiveRoomPullConf> liveRoomPullList) {
            this.liveRoomPullList = liveRoomPullList;
            return this;
        }

        public Builder setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
            return this;
        }

        public Builder setProductId(long productId) {
            this.productId = productId;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setRsturd(String rsturd) {
            this.rsturd = rsturd;
            return this;
        }

        public Builder setScanFlag(int scanFlag) {
            this.scanFlag = scanFlag;
            return this;
        }

        public Builder setStudentAvatar(String studentAvatar) {
            this.studentAvatar = studentAvatar;
            return this;
        }

        public Builder setStudentId(String studentId) {
            this.studentId = studentId;
            return this;
        }

        public Builder setStudentName(String studentName) {
            this.studentName = studentName;
            return this;
        }

        public Builder setSubjectId(String subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public Builder setSubjectName(String subjectName) {
            this.subjectName = subjectName;
            return this;
        }

        public Builder setTeacherList(List<Teacher> teacherList) {
            this.teacherList = teacherList;
            return this;
        }

        public Builder setUserBan(boolean userBan) {
            this.userBan = userBan;
            return this;
        }

        public Builder setUserJoinLiveRoomId(String userJoinLiveRoomId) {
            this.userJoinLiveRoomId = userJoinLiveRoomId;
            return this;
        }


    }

}
