/*
 * Models a help-center response. The inherited base data wraps a ValueBean, which holds two lists:
 * help categories and quick-answer tools. Each category carries its id, name, sort value, status
 * and its own list of problem entries, with JSON keys mapped by Gson annotations. Values are
 * filled by deserialization or by the setters. The plain getters hand back the stored list
 * references, so every reader shares those lists.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.io.Serializable;
import java.util.List;

public class OnLineHelpResult extends BaseData {

    /**
     * Null until it is set or deserialized, so callers should check it before reaching the lists.
     */
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * This is a non-static inner class, so code that builds one with new needs an enclosing
     * OnLineHelpResult instance.
     */
    public class ValueBean {

        /**
         * 在线帮助信息
         */
        private List<OnlineHelpCategoryListBean> onlineHelpCategoryList;
        /**
         * 快速解答工具列表信息
         */
        private List<OnLineHelpFastBean> onlineHelpToolList;


        /**
         * Either list stays null when the response leaves out its key, because Gson only assigns
         * fields whose keys are present.
         */
        public List<OnlineHelpCategoryListBean> getOnlineHelpCategoryList() {
            return onlineHelpCategoryList;
        }


        public List<OnLineHelpFastBean> getOnlineHelpToolList() {
            return onlineHelpToolList;
        }

        public void setOnlineHelpCategoryList(List<OnlineHelpCategoryListBean> onlineHelpCategoryList) {
            this.onlineHelpCategoryList = onlineHelpCategoryList;
        }

        public void setOnlineHelpToolList(List<OnLineHelpFastBean> onlineHelpToolList) {
            this.onlineHelpToolList = onlineHelpToolList;
        }

        /**
         * The sample above shows one category holding two problem entries. Each entry has its own
         * categoryId back-reference, title, content, status, sort and updateTime.
         */
        public class OnlineHelpCategoryListBean implements Serializable {
            /**
             * categoryId : 1
             * categoryName : 系统问题
             * onlineHelpProblemList : [{"content":"调戏手机调戏手机调戏手机","categoryId":1,"problemId":2,"status":1,"title":"调戏手机","updateTime":"2016-12-18 00:00:00.0","sort":1},{"content":"账户被盗账户被盗账户被盗账户被盗","categoryId":1,"problemId":1,"status":1,"title":"账户被盗","updateTime":"2016-12-18 00:00:00.0","sort":2}]
             * sort : 1
             * status : 1
             */

            @SerializedName("categoryId")
            private int categoryId;
            @SerializedName("categoryName")
            private String categoryName;
            @SerializedName("onlineHelpProblemList")
            private List<OnLineHelpProblemBean> onlineHelpProblemList;
            @SerializedName("sort")
            private int sort;
            @SerializedName("status")
            private int status;


            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            /**
             * Returns the stored list itself, so changes a caller makes are seen by every other
             * reader of this bean.
             */
            public List<OnLineHelpProblemBean> getOnlineHelpProblemList() {
                return onlineHelpProblemList;
            }


            public int getSort() {
                return sort;
            }


            public int getStatus() {
                return status;
            }


            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setOnlineHelpProblemList(List<OnLineHelpProblemBean> onlineHelpProblemList) {
                this.onlineHelpProblemList = onlineHelpProblemList;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }
    }
}
