/*
 * Plain holder of a title string and a content string, both with getters and setters and both null
 * until set.
 */
package com.garsalix.bean.teacher;

/**
 * One titled section of a teacher's home page.
 */
public class TeacherInfo {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
