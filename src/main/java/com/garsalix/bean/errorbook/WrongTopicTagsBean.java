/*
 * Response model for the library filter: rpbd holds three tag lists, resources, subjects and
 * types. Source and Types share one shape, a tag id, a name and a key-point flag, while Subject
 * carries an id, a name and a count.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 功能: 资料库筛选bean
 */
public class WrongTopicTagsBean extends BaseData {


    public Rpbd rpbd;

    /**
     * Under Gson, a list whose key is missing from the response stays null, so each list needs a
     * null check before iteration.
     */
    public static class Rpbd {
        /**
         * resources后的数组标签
         */
        public List<Source> resources;
        /**
         * subjects后的数组标签
         */
        public List<Subject> subjects;
        /**
         * types后的数组标签
         */
        public List<Types> types;
    }


    public static class Source {

        /**
         * 标签 ID
         */
        @Expose
        @SerializedName("tagId")
        public String tagId;
        /**
         * 标签 名称
         */
        @Expose
        @SerializedName("tagName")
        public String tagName;
        /**
         * 是否重要
         */
        @Expose
        @SerializedName("keyPoint")
        public boolean keyPoint;
    }


    public static class Subject {
        /**
         * 材料子类型id
         */
        @Expose
        @SerializedName("subjectId")
        public String subjectId;
        /**
         * 材料子类型名称
         */
        @Expose
        @SerializedName("subjectName")
        public String subjectName;
        /**
         * 材料子类型数量
         */
        @Expose
        @SerializedName("count")
        public int count;
    }

    public static class Types {
        /**
         * 标签 ID
         */
        @Expose
        @SerializedName("tagId")
        public String tagId;
        /**
         * 标签 名称
         */
        @Expose
        @SerializedName("tagName")
        public String tagName;
        /**
         * 是否重要
         */
        @Expose
        @SerializedName("keyPoint")
        public boolean keyPoint;
    }
}
