/*
 * Response to leaving a live room, where rpbd is bound as a plain string and exposed unparsed
 * through its getter and setter.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

public class LiveRoomLeaveResponse extends BaseData {

    @SerializedName("rpbd")
    private String rpbd;

    public String getRpbd() {
        return rpbd;
    }

    public void setRpbd(String rpbd) {
        this.rpbd = rpbd;
    }
}
