/*
 * Gathers the parameters for playing a taped video into one Serializable object, made only through
 * the nested Builder: callers chain setters, then build() hands all fourteen values to the private
 * constructor. After that, authData and defaultTheme can still change through setAutoData and
 * setDefaultTheme, and barrageFlag is a public field anyone can write. Serialization succeeds only
 * if the TapedVideoAuth and ErrorNoteParam objects held are serializable too; ErrorNoteParam is.
 */
package com.garsalix.bean.studycenter.bean;

import com.garsalix.bean.player.LiveMode;
import com.garsalix.bean.player.TapedVideoAuth;

import java.io.Serializable;

public class TapedVideoParam implements Serializable {

    /**
     * Pinned so that an object serialized by one build still deserializes in another. Changing it
     * makes earlier serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2539139110404509811L;
    // 商品id
    private long productId;
    // 科目id
    private int subjectId;
    // 班级id
    private long classId;
    // 课节id
    private long lessonId;
    //学生id
    private long studentId;
    //答题的业务标识
    private String rsturd;
    // 标题
    private String title;
    // 播放鉴权
    private TapedVideoAuth authData;
    //免费视频播放地址
    private String freeVideoUrl;
    /**
     * 播放模式
     */
    @LiveMode
    private int liveMode;
    //直播视频是否已替换
    private Boolean liveVideoReplaced;
    //错题本跳转到直播回顾需要的参数
    private ErrorNoteParam errorNote;

    private int defaultTheme;
    /**
     * Public as well as exposed through getBarrageFlag, so writes can bypass the Builder at any
     * time.
     */
    public boolean barrageFlag;


    /**
     * 网课视频播放鉴权中authData需要的一些备用参数
     */
    public TapedVideoAuth getAuthData() {
        return authData;
    }

    public boolean getBarrageFlag() {
        return barrageFlag;
    }

    public long getClassId() {
        return classId;
    }

    public int getDefaultTheme() {
        return defaultTheme;
    }

    public ErrorNoteParam getErrorNote() {
        return errorNote;
    }

    public String getFreeVideoUrl() {
        return freeVideoUrl;
    }

    public long getLessonId() {
        return lessonId;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public Boolean getLiveVideoReplaced() {
        return liveVideoReplaced;
    }

    public long getProductId() {
        return productId;
    }

    public String getRsturd() {
        return rsturd;
    }

    public long getStudentId() {
        return studentId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Named setAutoData, unlike Builder.setAuthData. It replaces the auth object on an already
     * built instance and is the only way to do so after build.
     */
    public void setAutoData(TapedVideoAuth authData) {
        this.authData = authData;
    }

    public void setDefaultTheme(int defaultTheme) {
        this.defaultTheme = defaultTheme;
    }

    /**
     * Private, so the Builder is the only way to create an instance. It stores references as
     * given, so the TapedVideoAuth and ErrorNoteParam objects are shared with the Builder that
     * passed them, not copied.
     */
    private TapedVideoParam(long productId, int subjectId, long classId, long lessonId, long studentId,
                    String rsturd, String title, TapedVideoAuth authData, String freeVideoUrl, int liveMode,
                    Boolean liveVideoReplaced, ErrorNoteParam errorNote, int defaultTheme, boolean barrageFlag) {
        super();
        this.productId = productId;
        this.subjectId = subjectId;
        this.classId = classId;
        this.lessonId = lessonId;
        this.studentId = studentId;
        this.rsturd = rsturd;
        this.title = title;
        this.authData = authData;
        this.freeVideoUrl = freeVideoUrl;
        this.liveMode = liveMode;
        this.liveVideoReplaced = liveVideoReplaced;
        this.errorNote = errorNote;
        this.defaultTheme = defaultTheme;
        this.barrageFlag = barrageFlag;
    }

    /**
     * Fields start at 0, null or false and keep those values if their setter is never called. Each
     * setter returns this so calls can be chained, and one Builder can build several instances
     * that share the same reference-type values.
     */
    public static class Builder {
        // 商品id
        private long productId;
        // 科目id
        private int subjectId;
        // 班级id
        private long classId;
        // 课节id
        private long lessonId;
        //学生id
        private long studentId;
        //答题的业务标识
        private String rsturd;
        // 标题
        private String title;
        // 播放鉴权
        private TapedVideoAuth authData;
        //免费视频播放地址
        private String freeVideoUrl;
        /**
         * 播放模式
         */
        @LiveMode
        private int liveMode;
        //直播视频是否已替换
        private Boolean liveVideoReplaced;

        private ErrorNoteParam errorNote;
        private int defaultTheme;
        private boolean barrageFlag;


        /**
         * Performs no checks: if setLiveMode is never called, liveMode is 0, because only the
         * setter applies the fallback to 1.
         */
        public TapedVideoParam build() {
            return new TapedVideoParam(productId, subjectId, classId, lessonId, studentId, rsturd, title, authData,
                            freeVideoUrl, liveMode, liveVideoReplaced, errorNote, defaultTheme, barrageFlag);
        }

        public Builder setAuthData(TapedVideoAuth authData) {
            this.authData = authData;
            return this;
        }

        public Builder setBarrageFlag(boolean barrageFlag) {
            this.barrageFlag = barrageFlag;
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

        public Builder setErrorNote(ErrorNoteParam errorNote) {
            this.errorNote = errorNote;
            return this;
        }

        public Builder setFreeVideoUrl(String freeVideoUrl) {
            this.freeVideoUrl = freeVideoUrl;
            return this;
        }

        public Builder setLessonId(long lessonId) {
            this.lessonId = lessonId;
            return this;
        }

        public Builder setLiveMode(@LiveMode int liveMode) {
            // 非正数时回落到默认模式 1
            if (liveMode <= 0) {
                this.liveMode = 1;
            } else {
                // Positive values pass through, e.g. 2 stays 2 while 0 or -3 become 1. Nothing
                // here checks the value against @LiveMode at runtime.
                this.liveMode = liveMode;
            }
            return this;
        }

        /**
         * Accepts null, which leaves the flag unset in the built object.
         */
        public Builder setLiveVideoReplaced(Boolean liveVideoReplaced) {
            this.liveVideoReplaced = liveVideoReplaced;
            return this;
        }

        public Builder setProductId(long productId) {
            this.productId = productId;
            return this;
        }

        public Builder setRsturd(String rsturd) {
            this.rsturd = rsturd;
            return this;
        }

        public Builder setStudentId(long studentId) {
            this.studentId = studentId;
            return this;
        }

        public Builder setSubjectId(int subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
