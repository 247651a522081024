/*
 * Holds an int with no setter; it stays 0 unless it is filled from outside the class.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

/**
 * Number of comments the student has left on a class; 0 means not yet rated.
 */
public class LiveComment extends BaseData {

    private int value;

    public int getValue() {
        return value;
    }
}
