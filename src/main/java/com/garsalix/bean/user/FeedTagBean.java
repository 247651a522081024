/*
 * A list of TagBean, each with an int type id and a type name. With no setters, they keep their
 * defaults of 0 and null unless filled from outside.
 */
package com.garsalix.bean.user;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Feedback types a user can tag a feedback with.
 */
public class FeedTagBean extends BaseData {

    private List<TagBean> value;

    public List<TagBean> getValue() {
        return value;
    }

    public static class TagBean {

        private int typeId;
        private String typeName;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
