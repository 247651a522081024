/*
 * Plain holder pairing a tag id with its name; toString quotes both, so new Tag("3", "math")
 * prints Tag{id='3', tagName='math'}.
 */
package com.garsalix.bean.errorbook;

import android.support.annotation.NonNull;

/**
 * Function: 标签实体类
 */
public class Tag {
    public String id;
    public String tagName;

    public Tag(String id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    @NonNull
    @Override
    public String toString() {
        return "Tag{" +
                "id='" + id + '\'' +
                ", tagName='" + tagName + '\'' +
                '}';
    }
}
