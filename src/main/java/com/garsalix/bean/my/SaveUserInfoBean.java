/*
 * Response to saving a user's profile, carrying the resulting StudentProfileBean as its value
 * payload.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

public class SaveUserInfoBean extends BaseData {
    private StudentProfileBean value;

    public StudentProfileBean getValue() {
        return value;
    }

    public void setValue(StudentProfileBean value) {
        this.value = value;
    }
}
