/*
 * Bridges the IM callbacks onto the default EventBus. One eagerly created shared instance receives
 * connection changes and incoming messages and republishes them as events, so subscribers never
 * register with the IM layer directly.
 */
package com.garsalix.chat;

import android.support.annotation.Nullable;

import com.lorrorex.im.msg.Msg;
import com.lorrorex.im.msg.MsgBoxMsg;
import com.garsalix.eventbus.chat.ChatMessageEvent;
import com.garsalix.eventbus.chat.LorrorexImConnectChangeEvent;

import app.im.callback.ChatConnectionListener;
import app.im.callback.ReceiveMessageListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天事件发布者
 */

public class ChatEventPublisher implements ChatConnectionListener, ReceiveMessageListener {
    private static final ChatEventPublisher instance = new ChatEventPublisher();

    private ChatEventPublisher() {
    }

    public static ChatEventPublisher getInstance() {
        return instance;
    }

    /**
     * Only errorCode goes into the event; info is dropped.
     */
    @Override
    public void onConnectChanged(int errorCode, String info) {
        //连接状态改变
        EventBus.getDefault().post((LorrorexImConnectChangeEvent.build(errorCode)));
    }


    /**
     * Returns true only when an event was posted; null messages and MsgBoxMsg instances are
     * dropped and report false.
     */
    @Override
    public boolean onReceived(@Nullable Msg groupMsg, int status, boolean isSendOffline) {
        if (groupMsg == null) {
            return false;
        }
        if (groupMsg instanceof MsgBoxMsg) {
            // 过滤掉MsgBoxMsg类型的消息
            return false;
        }
        EventBus.getDefault().post(ChatMessageEvent.build(groupMsg, isSendOffline));
        return true;
    }

}
