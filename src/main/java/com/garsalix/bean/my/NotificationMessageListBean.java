/*
 * Wraps the list of NotificationMessageBean items returned by a notification request.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 通知消息list列表实体bean
 */

public class NotificationMessageListBean extends BaseData {

    public Value value;

    /**
     * A non-static inner class, so each Value holds a reference to its enclosing list bean.
     */
    public class Value{
        public List<NotificationMessageBean> list;
    }

}
