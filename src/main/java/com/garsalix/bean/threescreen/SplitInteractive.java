/*
 * Carries the data for a small-class interactive session. The shared lesson, student and room
 * fields go to BaseJumpParam, and this class adds the student room configuration, the chat room
 * and notice configurations, the current class status and a video flag. The constructor is
 * private, so the nested Builder is the only way to create one. Callers set values on the Builder,
 * and build() forwards all of them in a single constructor call. After construction the added
 * fields are only read through getters, since there are no setters.
 */
package com.garsalix.bean.threescreen;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * 小班课传输数据
 */
public class SplitInteractive extends BaseJumpParam {

    /**
     * Fixed serialization id; under Java serialization, changing it stops data written with the
     * old value from reading back. Java serialization also needs each non-transient field's object
     * to be serializable. SmallClassInfo meets this by implementing Serializable.
     */
    private static final long serialVersionUID = 1971972071224571706L;
    /**
     * 小班课配置信息
     */
    private LiveRoomConfStudent liveRoomStudent;

    /**
     * 聊天室配置信息
     */
    private LiveRoomChatRoomConf chatRoom;

    /**
     * 公告配置
     */
    private LiveRoomNoticeConf noticeConf;

    /**
     * 当前班级的信息
     */
    private SmallClassInfo smallClassInfo;


    /**
     * False unless the builder's setmSmallClassOpenVideo(true) was called before build().
     */
    private boolean smallClassOpenVideo;


    public LiveRoomChatRoomConf getChatRoom() {
        return chatRoom;
    }

    public LiveRoomConfStudent getLiveRoomStudent() {
        return liveRoomStudent;
    }

    public LiveRoomNoticeConf getNoticeConf() {
        return noticeConf;
    }

    public SmallClassInfo getSmallClassInfo() {
        return smallClassInfo;
    }


    public boolean isSmallClassOpenVideo() {
        return smallClassOpenVideo;
    }

    /**
     * Order must match build() exactly. The int pair defaultTheme and scanFlag sits between
     * noticeConf and smallClassInfo here, but goes to the superclass after liveStartTime. That
     * pair, classId and lessonId, userBan and liveRoomIsBan, and the runs of Strings each share a
     * type, so a swap compiles and silently misplaces values.
     */
    private SplitInteractive(long productId, String productName, String subjectId, String subjectName,
                             long classId, long lessonId, String lessonName, String rsturd, String studentId, String studentName,
                             String studentAvatar, boolean userBan, boolean liveRoomIsBan, String userJoinLiveRoomId,
                             @Nullable List<Teacher> teacherList, long liveStartTime, LiveRoomConfStudent liveRoomStudent,
                             LiveRoomChatRoomConf chatRoom, LiveRoomNoticeConf noticeConf, int defaultTheme, int scanFlag, SmallClassInfo smallClassInfo,
                             boolean smallClassOpenVideo) {
        super(productId, productName, subjectId, subjectName, classId, lessonId, lessonName, rsturd, studentId, studentName, studentAvatar, userBan,
                liveRoomIsBan, userJoinLiveRoomId, teacherList, liveStartTime, defaultTheme, scanFlag);
        this.liveRoomStudent = liveRoomStudent;
        this.chatRoom = chatRoom;
        this.noticeConf = noticeConf;
        this.smallClassInfo = smallClassInfo;
        this.smallClassOpenVideo = smallClassOpenVideo;
    }

    /**
     * Mutable collector whose class-specific fields use an m prefix; any field never set reaches
     * the constructor as 0, false or null. Every setter here, setClassId included, returns the
     * builder, so calls can be chained.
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

        /**
         * These three go to the constructor in this order and end up in liveRoomStudent, chatRoom
         * and noticeConf.
         */
        private LiveRoomConfStudent mLiveRoomStudent;
        private LiveRoomChatRoomConf mChatRoom;
        private LiveRoomNoticeConf mNoticeConf;
        private int defaultTheme;
        private int scanFlag;

        private SmallClassInfo mSmallClassInfo;

        private boolean mSmallClassOpenVideo;

        /**
         * Each call makes a new SplitInteractive from the current values, so a builder can be
         * reused. Referenced objects such as teacherList and the configs are passed as is and stay
         * shared with any earlier result.
         */
        public SplitInteractive build() {
            return new SplitInteractive(productId, productName, subjectId, subjectName, classId, lessonId, lessonName, rsturd,
                    studentId, studentName, studentAvatar, userBan, liveRoomIsBan, userJoinLiveRoomId, teacherList,
                    liveStartTime, mLiveRoomStudent, mChatRoom, mNoticeConf, defaultTheme, scanFlag, mSmallClassInfo, mSmallClassOpenVideo);

        }

        public Builder setChatRoom(LiveRoomChatRoomConf chatRoom) {
            mChatRoom = chatRoom;
            return this;
        }

        public Builder setClassId(long classId) {
            this.classId = classId;
            return this;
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

        public Builder setLiveRoomStudent(LiveRoomConfStudent liveRoomStudent) {
            mLiveRoomStudent = liveRoomStudent;
            return this;
        }

        public Builder setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
            return this;
        }

        public Builder setNoticeConf(LiveRoomNoticeConf noticeConf) {
            mNoticeConf = noticeConf;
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

        /**
         * Unlike the other setters, this name keeps the m prefix of the field it writes, so a
         * search for setSmallClassInfo finds nothing.
         */
        public Builder setmSmallClassInfo(SmallClassInfo smallClassInfo) {
            mSmallClassInfo = smallClassInfo;
            return this;
        }

        public Builder setmSmallClassOpenVideo(boolean smallClassOpenVideo) {
            mSmallClassOpenVideo = smallClassOpenVideo;
            return this;
        }
    }
}
