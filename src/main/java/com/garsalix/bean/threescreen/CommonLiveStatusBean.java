/*
 * Response wrapper whose only payload is the live room status as an int.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

public class CommonLiveStatusBean extends BaseData {
    /**
     * 当前直播间状态
     */
    public int data;
}
