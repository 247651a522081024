package com.garsalix.video.controller;

import com.lorrorex.player.widget.MediaPlayerControl;

/**
 * 方法描述：播放控件
 * 类名：PlayerControl.java
 */
public interface PlayerControl extends MediaPlayerControl {

	/**
	 * 方法描述：结束播放
	 */
	void stopPlayback();
}
