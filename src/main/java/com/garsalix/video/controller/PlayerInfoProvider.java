package com.garsalix.video.controller;

/**
 * 方法描述：播放器控件提供数据接口
 */

public interface PlayerInfoProvider {

	/**
	 * 方法描述：获取标题
	 */
	String getTitle();
}
