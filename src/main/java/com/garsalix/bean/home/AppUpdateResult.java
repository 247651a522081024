/*
 * Response wrapper that adds an update descriptor, held in value, to the fields inherited from
 * BaseData.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

public class AppUpdateResult extends BaseData {
    public AppUpdateBean value;

    /**
     * Non-static inner class, so creating one with new needs an enclosing AppUpdateResult
     * instance.
     */
    public class AppUpdateBean {
        public String versionCode;
        public String miniVersion;
        public String path;
        public String updateLog;
        public int updateType;
        public String pubTime;
        public String updateReason;
        public int auditStatus;
    }

}
