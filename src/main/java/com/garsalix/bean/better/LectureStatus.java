/*
 * Response wrapper whose value holds only a lecture's open state and whether the user has
 * registered.
 */
package com.garsalix.bean.better;

import com.garsalix.common.base.BaseData;

public class LectureStatus extends BaseData {
    public ValueBean value;

    public static class ValueBean {
        public int courseStatus;
        public boolean registrationStatus;
    }
}
