/*
 * Response wrapper whose data key carries the LiveRoomJoin payload; getData returns null when data
 * is absent.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

public class LiveRoomJoinResponse extends BaseData {

    @SerializedName("data")
    private LiveRoomJoin data;

    public LiveRoomJoin getData() {
        return data;
    }
}
