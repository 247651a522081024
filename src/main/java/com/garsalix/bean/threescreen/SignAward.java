/*
 * The count arrives in a field named data and has no setter.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

/**
 * Gold coins awarded for signing in to a lesson.
 */
public class SignAward extends BaseData {

    private int data;

    public int getData() {
        return data;
    }
}
