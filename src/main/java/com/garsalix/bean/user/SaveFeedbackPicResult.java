/*
 * A list of ValueBean, each holding one picture address, read-only with no setters.
 */
package com.garsalix.bean.user;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Addresses of the uploaded feedback pictures, in upload order.
 */
public class SaveFeedbackPicResult extends BaseData {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        /**
         * This is null unless it is filled from outside the class.
         */
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
