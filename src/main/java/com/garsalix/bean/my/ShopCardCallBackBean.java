/*
 * Read-only: value stays false unless it is filled from outside, as there is no setter.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

/**
 * Cart change response; value tells whether the change was made.
 */
public class ShopCardCallBackBean extends BaseData {

    private boolean value;

    public boolean isValue() {
        return value;
    }
}
