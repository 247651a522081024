/*
 * Wraps the third-level filter data, whose value holds only a ScreenMapBean.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

public class ThirdLevelCondition extends BaseData {

    public ValueBean value;


    public static class ValueBean {
        public ScreenMapBean screenMap;
    }
}
