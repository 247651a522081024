/*
 * Holds two lists of subject entries, defaultList and subjectList, and both use the same
 * SubjectListBean shape. Each SubjectListBean holds a name, an icon URL, a jump URL and an orderBy
 * number. Nothing here sorts the lists, so any ordering by orderBy is left to the caller.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class FastBean extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        /**
         * Both lists share one element type, so code that renders one can render the other, and
         * either may be null until set.
         */
        private List<SubjectListBean> defaultList;
        private List<SubjectListBean> subjectList;

        public List<SubjectListBean> getDefaultList() {
            return defaultList;
        }

        public void setDefaultList(List<SubjectListBean> defaultList) {
            this.defaultList = defaultList;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectListBean> subjectList) {
            this.subjectList = subjectList;
        }

        /**
         * Static nested class, so instances need no enclosing ValueBean.
         */
        public static class SubjectListBean {

            private String jumpUrl;
            /**
             * Only stored, and no method here sorts by it, so list order is whatever was set or
             * deserialized.
             */
            private int orderBy;
            private String subjectIconUrl;
            private String subjectName;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public int getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(int orderBy) {
                this.orderBy = orderBy;
            }

            public String getSubjectIconUrl() {
                return subjectIconUrl;
            }

            public void setSubjectIconUrl(String subjectIconUrl) {
                this.subjectIconUrl = subjectIconUrl;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
