/*
 * One notification message with its ids, type, text, link, icon and push source; the times are
 * longs and the read state is an int.
 */
package com.garsalix.bean.my;

/**
 * 通知消息实体bean
 */
public class NotificationMessageBean {
    public long id;
    public long messageModelId;
    public long userId;
    public String messageType;
    public String messageInfo;
    public String messageLinkUrl;
    public String messageIcon;
    public long createTime;
    public long updateTime;
    public int isRead;
    public int pushId;
    public String pushAppName;
    public String pushLogo;
}
