/*
 * Models a comment-check response as BaseData plus an rpbd object whose JSON keys cta, nst and sta
 * bind to fields through Gson's @SerializedName. Renaming a Java field keeps the mapping, but
 * changing an annotation string breaks it. Three int constants name the comment states 0, 1 and 2.
 */
package com.garsalix.bean.studycenter;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;
import java.util.Map;

public class VideoCommentCheck extends BaseData {

    @SerializedName("rpbd")
    private Rpbd rpbd;

    public Rpbd getRpbd() {
        return rpbd;
    }

    public void setRpbd(Rpbd rpbd) {
        this.rpbd = rpbd;
    }

    /**
     * Non-static inner class, so code that creates one needs an enclosing VideoCommentCheck
     * instance. Gson leaves a field at its default of 0, false or null when its key is missing.
     */
    public class Rpbd {

        @SerializedName("cta")
        private int cta;
        @SerializedName("nst")
        private boolean nst;
        /**
         * Each key maps to a list of strings. getSta returns the stored map itself, so changes
         * made through it show up here.
         */
        @SerializedName("sta")
        private Map<String, List<String>> sta;

        public int getCta() {
            return cta;
        }

        public Map<String, List<String>> getSta() {
            return sta;
        }

        public boolean isNst() {
            return nst;
        }

        public void setCta(int cta) {
            this.cta = cta;
        }

        public void setNst(boolean nst) {
            this.nst = nst;
        }

        public void setSta(Map<String, List<String>> sta) {
            this.sta = sta;
        }
    }

    public static final int CommentState_Close = 0;         //关闭评论
    public static final int CommentState_Open = 1;          //开启评论
    public static final int CommentState_Commented = 2;     //已经评论
}
