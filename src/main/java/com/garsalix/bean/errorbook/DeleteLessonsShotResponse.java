/*
 * Maps a delete reply whose rpbd object carries a boolRes result and the lessonId it applies to.
 * Gson fills both through the SerializedName keys.
 */
package com.garsalix.bean.errorbook;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

public class DeleteLessonsShotResponse extends BaseData {

    @SerializedName("rpbd")
    private RpbdBean rpbd;

    /**
     * Returns null when the reply has no rpbd key, so check for null before reading boolRes.
     */
    public RpbdBean getRpbd() {
        return rpbd;
    }

    public void setRpbd(RpbdBean rpbd) {
        this.rpbd = rpbd;
    }

    public static class RpbdBean {

        @SerializedName("boolRes")
        private boolean boolRes;
        @SerializedName("lessonId")
        private String lessonId;

        public String getLessonId() {
            return lessonId;
        }

        /**
         * Reads false both when the reply says false and when boolRes is absent, because a
         * primitive boolean defaults to false.
         */
        public boolean isBoolRes() {
            return boolRes;
        }

        public void setBoolRes(boolean boolRes) {
            this.boolRes = boolRes;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }
    }
}
