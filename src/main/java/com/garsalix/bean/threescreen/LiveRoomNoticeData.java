/*
 * Wraps the notice configuration under the JSON key app; getApp returns null when that key is
 * absent.
 */
package com.garsalix.bean.threescreen;

import com.google.gson.annotations.SerializedName;

public class LiveRoomNoticeData {

    @SerializedName("app")
    private LiveRoomNoticeConf app;

    public LiveRoomNoticeConf getApp() {
        return app;
    }

    public void setApp(LiveRoomNoticeConf app) {
        this.app = app;
    }
}
