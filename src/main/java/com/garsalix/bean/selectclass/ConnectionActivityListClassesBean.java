/*
 * value reuses ClassesBean.ValueBean for the page of classes and adds a JoinEnrollBaseResponse
 * from ConnectionActivityListClassesJoinEnroll.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

/**
 * One page of classes of a joint-enrolment activity, with the activity's rules.
 */
public class ConnectionActivityListClassesBean extends BaseData {

    public ValueBean value;

    public class ValueBean {
        public ClassesBean.ValueBean searchPageInfo;
        public ConnectionActivityListClassesJoinEnroll.JoinEnrollBaseResponse joinEnrollBaseResponse;
    }
}
