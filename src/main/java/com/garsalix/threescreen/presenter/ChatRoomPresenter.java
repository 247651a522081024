/*
 * Connects one chat room of the IM service to the danmaku view. initChatRoom must run first: it
 * keeps the room config and builds the sender, and without a config joinChatRoom does nothing.
 * joinChatRoom registers for ChatMessageEvent, connects with the room token, and only after that
 * enters the room. The joined flag, set in the join callback, gates sending and leaving. The
 * student's sent messages come back through sendCallback and others' through onEvent; toDanmaku
 * turns both into NewDanmakuBean, and they are kept in danmakuList.
 */
package com.garsalix.threescreen.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.bean.threescreen.LiveRoomChatRoomConf;
import com.garsalix.eventbus.chat.ChatMessageEvent;
import com.garsalix.threescreen.contract.DanmakuContract;
import com.lorrorex.im.model.ChatMember;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.Direction;
import com.lorrorex.im.model.GifInfo;
import com.lorrorex.im.model.LXUserInfo;
import com.lorrorex.im.msg.ChatMsg;
import com.lorrorex.im.msg.ForbiddenAllMsg;
import com.lorrorex.im.msg.ForbiddenUserMsg;
import com.lorrorex.im.msg.GifMsg;
import com.lorrorex.im.msg.JoinChatRoomMsg;
import com.lorrorex.im.msg.LeaveChatRoomMsg;
import com.lorrorex.im.msg.Msg;
import com.lorrorex.im.msg.PraiseMsg;
import com.lorrorex.im.msg.RedEnvelopeMsg;
import com.lorrorex.im.msg.RelieveAllMsg;
import com.lorrorex.im.msg.TextMsg;
import com.lorrorex.im.msg.UserListMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.im.IMManager;
import app.im.callback.OperationCallback;
import app.im.core.client.ChatClient;
import app.im.core.client.MessageSender;

/**
 * The class's chat room on the IM service. initChatRoom takes the student and the room's config,
 * joinChatRoom connects and enters the room, leaveChatRoom leaves it; sendTextDanmaku sends a text
 * and sendEmotionDanmaku an emotion. Messages of the room reach the view as danmaku, the student's own
 * once they are sent.
 */
public class ChatRoomPresenter implements DanmakuContract.DanmakuPresenter {

    private static final int HISTORY_COUNT = 20;

    /**
     * Null after onComplete; every callback checks it because replies can arrive after the view is
     * gone.
     */
    private DanmakuContract.DanmakuView2 view;
    private LXUserInfo sender;
    private LiveRoomChatRoomConf conf;
    /**
     * Set only in the join success callback and cleared by leaveChatRoom. While the connection is
     * still in progress it stays false, so sends then are refused.
     */
    private boolean joined;
    /**
     * Nothing in this class removes entries; it grows with every danmaku sent or received.
     */
    private final List<NewDanmakuBean> danmakuList = new ArrayList<>();

    public ChatRoomPresenter(DanmakuContract.DanmakuView2 view) {
        this.view = view;
    }

    @Override
    public void initChatRoom(String studentId, String studentName, String studentAvatar, String userJoinLiveRoomId,
                             LiveRoomChatRoomConf conf) {
        // No connection is made here. A later call replaces the config and sender, but
        // joinChatRoom returns early once joined is true.
        this.conf = conf;
        sender = new LXUserInfo();
        sender.setLeId(studentId);
        sender.setName(studentName);
        sender.setUserJoinUuid(userJoinLiveRoomId);
        LXUserInfo.Icon icon = new LXUserInfo.Icon();
        icon.setUrl(studentAvatar);
        sender.setIcon(icon);
    }

    /**
     * Connects with the room's token and enters the room.
     */
    @Override
    public void joinChatRoom() {
        if (conf == null || joined) {
            return;
        }
        // The check keeps a rejoin after leaveChatRoom from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        final ChatClient connection = IMManager.getConnection();
        connection.connect(conf.getToken(), new ChatClient.ConnectCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (view != null) {
                    view.onDanmakuError(error, errorMsg);
                }
            }

            @Override
            public void onSuccess(String userId) {
                // Entering the room waits for a successful connect on the same connection.
                connection.joinChatRoom(conf.getChatRoomId(), HISTORY_COUNT, new OperationCallback() {
                    @Override
                    public void onSuccess() {
                        joined = true;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view != null) {
                            view.onDanmakuError(code, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Leaves the room.
     */
    @Override
    public void leaveChatRoom() {
        if (conf == null || !joined) {
            return;
        }
        // The flag is cleared before the quit request, and no callback is passed, so it stays
        // false whatever the quit returns. The EventBus registration lasts until onComplete.
        joined = false;
        IMManager.getConnection().quitChatRoom(conf.getChatRoomId(), null);
    }

    /**
     * Sends a text to the room.
     */
    @Override
    public void sendTextDanmaku(String text) {
        if (!canSend()) {
            return;
        }
        // The reply reaches sendCallback, which turns it into a danmaku for the view.
        IMManager.getChatService().sendChatMessage(new ChatMsg(conf.getChatRoomId(), sender, text, ChatType.CHAT_ROOM),
                sendCallback);
    }

    /**
     * Sends an emotion (its picture and code) to the room.
     */
    @Override
    public void sendEmotionDanmaku(String emotionUrl, @Nullable String emotionCode) {
        if (!canSend()) {
            return;
        }
        // emotionCode may be null, as the parameter allows, and it is passed to GifInfo.of as it
        // is.
        GifMsg gifMsg = new GifMsg.GifMsgBuilder().msgId(conf.getChatRoomId()).sender(sender)
                .gifInfo(GifInfo.of(emotionUrl, emotionCode)).chatType(ChatType.CHAT_ROOM).build();
        IMManager.getChatService().sendGifMessage(gifMsg, sendCallback);
    }

    private boolean canSend() {
        if (!joined) {
            if (view != null) {
                // The view gets -1 with a fixed message. Nothing is queued for later.
                view.onDanmakuSendFailed(-1, "聊天室未连接");
            }
            return false;
        }
        return true;
    }

    /**
     * Shared by text and emotion sends. On success the returned message is converted and kept; on
     * error it is converted too and handed to the view with the error code and text.
     */
    private final MessageSender.SendCallback sendCallback = new MessageSender.SendCallback() {
        @Override
        public void onSuccess(Msg message) {
            NewDanmakuBean danmaku = toDanmaku(message);
            if (danmaku != null) {
                danmakuList.add(danmaku);
            }
            if (view != null) {
                view.updateDanmaku(danmaku);
            }
        }

        @Override
        public void onError(Msg message, int errorCode, String errorMsg) {
            if (view != null) {
                view.showDanmakuWithStatus(toDanmaku(message), errorCode, errorMsg);
            }
        }

        @Override
        public void onAttached(Msg message) {
        }
    };

    /**
     * Messages of this room from others; the student's own arrive through the send callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatMessageEvent event) {
        Msg msg = event.lxMessage;
        // Skipped: no view, no message, messages sent from this device, and messages whose sender
        // id matches the student's, since those already came through sendCallback.
        if (view == null || msg == null || msg.getDirection() == Direction.SEND
                || (msg.getSender() != null && sender != null && TextUtils.equals(msg.getSender().getLeId(), sender.getLeId()))) {
            return;
        }
        // Red envelopes go to the view whole and are not kept in danmakuList.
        if (msg instanceof RedEnvelopeMsg) {
            view.showImMessage((RedEnvelopeMsg) msg);
            return;
        }
        NewDanmakuBean danmaku = toDanmaku(msg);
        if (danmaku != null) {
            danmakuList.add(danmaku);
            view.showDanmaku(danmaku);
        }
    }

    @Override
    public List<NewDanmakuBean> getCachedDanmakus() {
        // This copy doesn't change as messages arrive, unlike getDanmakuList, which hands out the
        // list the callbacks keep adding to.
        return new ArrayList<>(danmakuList);
    }

    @Override
    public List<NewDanmakuBean> getDanmakuList() {
        return danmakuList;
    }

    @Override
    public void onComplete() {
        // Only the bus and the view are dropped; the room is not left here, so leaveChatRoom is a
        // separate call.
        EventBus.getDefault().unregister(this);
        view = null;
    }

    /**
     * Null for a message that is not shown as danmaku.
     */
    @SuppressWarnings("unchecked")
    private static NewDanmakuBean toDanmaku(Msg msg) {
        if (msg == null) {
            return null;
        }
        NewDanmakuBean danmaku = new NewDanmakuBean();
        // Each branch sets the type and casts the content to what that message carries: a String
        // for text, GifInfo for a gif, member lists for praise and bans. Any other type returns
        // null before any sender field is read.
        if (msg instanceof TextMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_TEXT);
            danmaku.setMsg((String) msg.getContent());
        } else if (msg instanceof GifMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_GIF);
            danmaku.setGifData((GifInfo) msg.getContent());
        } else if (msg instanceof PraiseMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_PRAISE);
            danmaku.setPraiseUsers(toUsers((List<ChatMember>) msg.getContent()));
        } else if (msg instanceof ForbiddenAllMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_BAN_ALL);
        } else if (msg instanceof RelieveAllMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_RELIVE_ALL);
        } else if (msg instanceof ForbiddenUserMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_BAN_ONE);
            danmaku.setBanUsers(toUsers((List<ChatMember>) msg.getContent()));
        } else if (msg instanceof UserListMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_RELIVE_ONE);
            danmaku.setBanUsers(toUsers((List<ChatMember>) msg.getContent()));
        } else if (msg instanceof JoinChatRoomMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_JOIN_ROOM);
        } else if (msg instanceof LeaveChatRoomMsg) {
            danmaku.setType(NewDanmakuBean.Type.TYPE_LEAVE_ROOM);
        } else {
            return null;
        }
        // Sender fields are copied only when a sender is present; the timestamp is always set.
        LXUserInfo user = msg.getSender();
        if (user != null) {
            danmaku.setLeId(user.getLeId());
            danmaku.setName(user.getName());
            danmaku.setRole(user.getRole());
            danmaku.setBadge(user.getBadge());
            if (user.getIcon() != null) {
                danmaku.setPortrait(user.getIcon().getUrl());
            }
        }
        danmaku.setSendTime(msg.getTimestamp());
        return danmaku;
    }

    private static List<NewDanmakuBean.UserInfo> toUsers(List<ChatMember> members) {
        List<NewDanmakuBean.UserInfo> users = new ArrayList<>();
        // A null member list yields an empty list, never null.
        if (members != null) {
            for (ChatMember member : members) {
                NewDanmakuBean.UserInfo user = new NewDanmakuBean.UserInfo();
                user.setLeId(member.getUserId());
                user.setName(member.getUserName());
                users.add(user);
            }
        }
        return users;
    }
}
