/*
 * Response wrapper whose value holds the current UserInfoBean. getUserInfo never returns null:
 * when value or current is missing it returns a new empty UserInfoBean, otherwise the stored
 * instance.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

public class GetUserInfoBean extends BaseData {

    private ValueBean value;


    /**
     * 数据错误时 不需要判断是否为空处理
     */
  public   UserInfoBean getUserInfo(){
        UserInfoBean userInfoBean = new UserInfoBean();

        // Only in this branch do edits to the returned object reach the stored current instance.
        if (value != null && value.current != null){
            userInfoBean = value.current;
        }

        return userInfoBean;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {

        private UserInfoBean current;

        public UserInfoBean getCurrent() {
            return current;
        }

        public void setCurrent(UserInfoBean current) {
            this.current = current;
        }
    }
}
