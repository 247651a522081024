/*
 * Holds a single boolean that is false until set, with a setter as well as the getter.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

/**
 * City change response; value tells whether the city was changed.
 */
public class ChangeCityBean extends BaseData {

    private boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
