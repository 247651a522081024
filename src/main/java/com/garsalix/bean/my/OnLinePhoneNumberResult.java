/*
 * The number arrives as a String and is returned unchanged; it is null when absent.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

/**
 * Customer service phone number.
 */
public class OnLinePhoneNumberResult extends BaseData {

    private String value;

    public String getValue() {
        return value;
    }
}
