/*
 * Holds a list of per-subject entries read from the key rpbd, next to the BaseData fields. Each
 * entry has a count, an icon URL, a subject id and a subject name. No field has @SerializedName,
 * so with Gson default naming each JSON key must match its field name exactly.
 */
package com.garsalix.bean.errorbook;

import com.garsalix.common.base.BaseData;

import java.util.List;

/*
    错题入口
  */
public class ErrorNoteEnterBean extends BaseData {


    private List<RpbdBean> rpbd;

    public List<RpbdBean> getRpbd() {
        return rpbd;
    }

    public void setRpbd(List<RpbdBean> rpbd) {
        this.rpbd = rpbd;
    }


    /**
     * Holds one entry per subject. count is an int that reads as 0 when its key is missing, while
     * the String fields stay null.
     */
    public static class RpbdBean {
        /**
         * 科目下错题数量
         */

        private int count;
        /**
         * 科目对应图标URL
         */
        private String iconUrl;
        /**
         * 科目编号
         */

        private String subjectId;
        /**
         * 科目名称
         */

        private String subjectName;

        public int getCount() {
            return count;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
