/*
 * Maps the reply to a screenshot delete. rpbd reports boolRes plus the topicId and the shotIds the
 * result covers, and Gson fills them from the SerializedName keys.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class ErrorNoteDeleteScreenPicBean extends BaseData {

    @SerializedName("rpbd")
    private RpbdBean rpbd;

    public RpbdBean getRpbd() {
        return rpbd;
    }

    public void setRpbd(RpbdBean rpbd) {
        this.rpbd = rpbd;
    }

    public static class RpbdBean {

        @SerializedName("boolRes")
        private boolean boolRes;
        @SerializedName("topicId")
        private String topicId;

        @SerializedName("shotIds")
        private List<String> shotIds;

        /**
         * Returns null, not an empty list, when shotIds is absent from the reply.
         */
        public List<String> getShotIds() {
            return shotIds;
        }

        public String getTopicId() {
            return topicId;
        }

        /**
         * Reads false when boolRes is missing as well as when it is false.
         */
        public boolean isBoolRes() {
            return boolRes;
        }

        public void setBoolRes(boolean boolRes) {
            this.boolRes = boolRes;
        }

        public void setShotIds(List<String> shotIds) {
            this.shotIds = shotIds;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
