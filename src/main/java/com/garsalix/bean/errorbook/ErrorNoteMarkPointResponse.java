/*
 * Reads the result of marking topics as key points from rpbd: an action string, a boolean boolRes
 * and a list of topic id strings. Each field is mapped by @SerializedName to the key of the same
 * name.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 类说明：标记重点 BEAN
 */

public class ErrorNoteMarkPointResponse extends BaseData {


    @SerializedName("rpbd")
    private RpbdBean rpbd;

    public RpbdBean getRpbd() {
        return rpbd;
    }

    public void setRpbd(RpbdBean rpbd) {
        this.rpbd = rpbd;
    }

    public static class RpbdBean {

        @SerializedName("action")
        private String action;
        /**
         * boolRes is primitive, so a missing key reads as false; topicIds stays null when absent
         * and is returned by reference.
         */
        @SerializedName("boolRes")
        private boolean boolRes;
        @SerializedName("topicIds")
        private List<String> topicIds;

        public String getAction() {
            return action;
        }

        public List<String> getTopicIds() {
            return topicIds;
        }

        public boolean isBoolRes() {
            return boolRes;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setBoolRes(boolean boolRes) {
            this.boolRes = boolRes;
        }

        public void setTopicIds(List<String> topicIds) {
            this.topicIds = topicIds;
        }
    }
}
