/*
 * Holder extending BaseData in which the same six values (action, intRes, shotIds, topicId,
 * topicIds, boolRes) can arrive both at the top level and inside the rpbd object. The top-level
 * fields bind to keys by their own names. RpbdBean gives its fields an X suffix and uses
 * SerializedName to bind them to those same keys. A reader therefore has to choose which copy to
 * use.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class ScreenDelBean extends BaseData {

    /**
     * Null when the data has no rpbd object. The top-level copies are stored separately and are
     * never filled from it.
     */
    private RpbdBean rpbd;
    private String action;
    private int intRes;
    private List<String> shotIds;
    private List<String> topicIds;
    private String topicId;
    /**
     * Primitive fields default to 0 or false when absent, so a missing boolRes or intRes cannot be
     * told apart from a real false or zero.
     */
    private boolean boolRes;

    public String getAction() {
        return action;
    }

    public int getIntRes() {
        return intRes;
    }

    public RpbdBean getRpbd() {
        return rpbd;
    }

    public List<String> getShotIds() {
        return shotIds;
    }

    public String getTopicId() {
        return topicId;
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

    public void setIntRes(int intRes) {
        this.intRes = intRes;
    }

    public void setRpbd(RpbdBean rpbd) {
        this.rpbd = rpbd;
    }

    public void setShotIds(List<String> shotIds) {
        this.shotIds = shotIds;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }

    public static class RpbdBean {
        /**
         * Each annotation fixes the key the field binds to. If one is dropped, Gson looks for the
         * suffixed Java name, such as actionX, and leaves the field at its default.
         */
        @SerializedName("action")
        private String actionX;
        @SerializedName("intRes")
        private int intResX;
        @SerializedName("shotIds")
        private List<String> shotIdsX;
        @SerializedName("topicId")
        private String topicIdX;
        @SerializedName("topicIds")
        private List<String> topicIdsX;
        @SerializedName("boolRes")
        private boolean boolResX;

        public String getActionX() {
            return actionX;
        }

        public int getIntResX() {
            return intResX;
        }

        public List<String> getShotIdsX() {
            return shotIdsX;
        }

        public String getTopicIdX() {
            return topicIdX;
        }

        public List<String> getTopicIdsX() {
            return topicIdsX;
        }

        public boolean isBoolResX() {
            return boolResX;
        }

        public void setActionX(String actionX) {
            this.actionX = actionX;
        }

        public void setBoolResX(boolean boolResX) {
            this.boolResX = boolResX;
        }

        public void setIntResX(int intResX) {
            this.intResX = intResX;
        }

        public void setShotIdsX(List<String> shotIdsX) {
            this.shotIdsX = shotIdsX;
        }

        public void setTopicIdX(String topicIdX) {
            this.topicIdX = topicIdX;
        }

        public void setTopicIdsX(List<String> topicIdsX) {
            this.topicIdsX = topicIdsX;
        }
    }
}
