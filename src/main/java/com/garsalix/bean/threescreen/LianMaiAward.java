/*
 * Reads the awarded count from a field named data, not value, and offers no setter.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

/**
 * Gold coins awarded for a finished connection (lian mai) with the teacher.
 */
public class LianMaiAward extends BaseData {

    private int data;

    public int getData() {
        return data;
    }
}
