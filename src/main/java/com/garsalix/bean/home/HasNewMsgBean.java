/*
 * Holds an unread flag and a message count.
 */
package com.garsalix.bean.home;

import com.garsalix.common.base.BaseData;

public class HasNewMsgBean extends BaseData {

    public Value value;

    public class Value{
        public boolean unread;
        public int messageCount;

    }

}
