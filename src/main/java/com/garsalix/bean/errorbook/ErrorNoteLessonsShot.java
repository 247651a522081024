/*
 * Holds one lesson's id, title and topic count from JSON keys of the same names, and serves as the
 * element type of the paged list in ErrorNoteLessonsShotResponse through LoadMoreCotBeanResponse.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.SerializedName;

/**
 * 类说明：课程下错题bean
 */

public class ErrorNoteLessonsShot {

    /**
     * lessonId is a long and topicNum an int; both read as 0 when their key is missing.
     */
    @SerializedName("lessonId")
    private long lessonId;
    @SerializedName("lessonTitle")
    private String lessonTitle;
    @SerializedName("topicNum")
    private int topicNum;

    public long getLessonId() {
        return lessonId;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }
}
