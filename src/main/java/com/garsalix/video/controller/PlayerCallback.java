/*
 * A callback with one no-argument method for player events.
 */
package com.garsalix.video.controller;

/**
 * 方法描述：播放器回调
 * 类名：PlayerCallback.java
 */
public interface PlayerCallback {

	void onPlayerEvent();
}
