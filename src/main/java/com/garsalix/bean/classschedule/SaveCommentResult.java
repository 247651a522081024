/*
 * Exposes value only through getValue; with no setter, it stays 0 unless it is filled from outside
 * the class.
 */
package com.garsalix.bean.classschedule;

import com.garsalix.common.base.BaseData;

/**
 * Comment save response; value is the number of gold coins awarded for it.
 */
public class SaveCommentResult extends BaseData {

    private int value;

    public int getValue() {
        return value;
    }
}
