/*
 * Holds three public strings, a link, a page-type key and an image address, with no logic.
 */
package com.garsalix.bean.jpush;

public class ExtraBean {

	/** 跳转App内网页需要传递的链接地址 */
	public String url;  //链接地址

	/** 服务端约定的跳转app内指定页面的标识符 */
	public String pushMessageType;

	/** 服务端约定的推送消息图片地址 */
	public String pushLogo;

}
