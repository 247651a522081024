/*
 * Runs one Agora RTM session for a classroom view. The constructor registers a client listener on
 * the shared RtmManager. subscribe logs in and then joins the channel on the main thread, and
 * onComplete leaves the channel, unregisters the listener and logs out. The handle* methods wrap a
 * copied student profile in an RtmMessageResponseData JSON command and send it either to the fixed
 * peerId or to the whole channel. Incoming peer and channel messages are parsed on the main
 * handler and dispatched by type to the view. Dispatch updates the flags remoteAgreed and
 * singleActive and the current videoType; the flags gate later channel messages, and videoType is
 * stamped on every outgoing command.
 */
package com.garsalix.realtime;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.garsalix.TrainApplication;
import com.garsalix.bean.rtm.RtmMessageCommonResult;
import com.garsalix.bean.rtm.RtmMessageResponseData;
import com.garsalix.bean.rtm.RtmMessageType;
import com.garsalix.bean.rtm.RtmResponseMessageBean;
import com.garsalix.bean.rtm.RtmStudentInfo;
import com.garsalix.common.util.MyLogger;
import com.garsalix.eventbus.chat.RtmOfflineByOtherClientEvent;
import com.garsalix.threescreen.contract.RtmContract;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * RTM Presenter
 */
public class RtmSessionController implements RtmContract.RtmPresenter {

    private Context context;
    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private RtmManager rtmManager;
    private RtmClientListener clientListener;

    private RtmContract.RtmView view;

    private String channelId;
    private String unifiedId;

    private String rtmToken;
    private String loginUserId;
    private String peerId;

    /**
     * Set to true before the login call returns, so a second subscribe returns at once while a
     * login is pending. A failed login clears it, and onComplete clears it only when a channel is
     * held. Most handlers send nothing while it is false.
     */
    private boolean loggedIn = false;
    /**
     * Set to true by the peer messages agree, end, single-agree and single-cancel. Only a channel
     * end-all sets it back to false. While it is true, channel agree, single-agree and
     * single-cancel messages are ignored.
     */
    public boolean remoteAgreed = false;
    /**
     * Set to true by a peer single-agree or a channel start, and cleared by end-all on either
     * path. A channel MICROPHONE_END is acted on only while this is true.
     */
    private boolean singleActive = false;
    /**
     * Holds the inverted level from setSignal and is copied into every profile that
     * buildResponseBean creates.
     */
    private int signal = 0;// 信号强度
    /**
     * Overwritten by each handled message that carries a videoType, and echoed in every outgoing
     * command.
     */
    private int videoType = 0;// 视频类型

    /**
     * Holds the last message parsed as RtmMessageCommonResult by either listener, even one whose
     * type matches no case. getInteractionId needs it set, with data present, before it is called.
     */
    private RtmMessageCommonResult commonResult;


    /**
     * initRtm runs here, so the client listener is registered as soon as the object exists, before
     * subscribe. The peerId stored here is the one target of every peer message.
     */
    public RtmSessionController(Context context,
                                RtmContract.RtmView view,
                                String unifiedId,
                                String channelId,
                                String rtmToken,
                                String loginUserId,
                                String peerId) {
        this.context = context;
        this.view = view;
        this.unifiedId = unifiedId;
        this.channelId = channelId;
        this.rtmToken = rtmToken;
        this.loginUserId = loginUserId;
        this.peerId = peerId;
        initRtm();
    }

    /**
     * The same ClientListener instance is kept in a field because onComplete must pass it to
     * removeListener. Without that, the shared manager would keep calling this controller.
     */
    private void initRtm() {
        // 初始化rtm manager
        rtmManager = TrainApplication.getRtcHelper();
        rtmClient = rtmManager.getClient();

        clientListener = new ClientListener();
        rtmManager.addListener(clientListener);
    }

    @Override
    public void subscribe() {
        if (loggedIn) {
            return;
        }
        loggedIn = true;
        // The result arrives through a callback. Only success leads on to joinChannel, so no
        // channel exists and channel sends are dropped until login succeeds.
        rtmClient.login(rtmToken, loginUserId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // joinChannel is posted to the main handler, so channel creation and
                // ChannelListener setup happen on the main thread.
                TrainApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MyLogger.e("onSuccess", "登录成功");
                        joinChannel();
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // Clearing the flag lets a later subscribe try again. No channel is created on
                // this path.
                loggedIn = false;
                MyLogger.e("onSuccess", "登录失败" + errorInfo.toString());
            }
        });
    }

    @Override
    public void handleAnswer(RtmStudentInfo item) {
        // Each peer-sending handler builds the same shape: a type string from
        // getCurrentMessageType, the current videoType and a fresh profile. The enum constant is
        // also passed so that sendPeerMessage's success callback can choose a view update.
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.MICROPHONE_APP_REJECT);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            sendPeerMessage(RtmMessageType.MICROPHONE_APP_REJECT, new Gson().toJson(command), peerId, item);
        }
    }

    @Override
    public void handleCamera(RtmStudentInfo item) {
        // Sends MICROPHONE_CHANGE to the whole channel, not to peerId. An incoming
        // MICROPHONE_CHANGE in ChannelListener takes the response-data branch, which acts only on
        // MICROPHONE_APP_AGREE.
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.MICROPHONE_CHANGE);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            sendChannelMessage(new Gson().toJson(command));
            MyLogger.e("onSuccess", "MICROPHONE_CHANGE");
        }
    }

    /**
     * This handler has no loggedIn check, so it sends whenever rtmClient exists, even before login
     * or after onComplete.
     */
    @Override
    public void handleAward(RtmStudentInfo item) {
        RtmMessageResponseData command = new RtmMessageResponseData();
        command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.PERMISSION_REJECT);
        command.videoType = videoType;
        command.data = buildResponseBean(item);
        sendPeerMessage(RtmMessageType.PERMISSION_REJECT, new Gson().toJson(command), peerId, item);
    }

    @Override
    public void handleKick(RtmStudentInfo item) {
        // Sends MICROPHONE_HANGUP to the peer. Its success callback reaches the view only if that
        // constant's ordinal appears in sendPeerMessage's switch.
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.MICROPHONE_HANGUP);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            sendPeerMessage(RtmMessageType.MICROPHONE_HANGUP, new Gson().toJson(command), peerId, item);
        }
    }

    @Override
    public void handleRaiseHand(RtmStudentInfo item) {
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            // Sends the small-class hand-up type to the peer, with the same guard and command
            // shape as the other peer handlers.
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.SMALL_CLASS_MICROPHONE_HANDUP);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            sendPeerMessage(RtmMessageType.SMALL_CLASS_MICROPHONE_HANDUP, new Gson().toJson(command), peerId, item);
        }
    }

    @Override
    public void handleSpeak(RtmStudentInfo item) {
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.MICROPHONE_APP_AGREE);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            // The same message type goes to the channel here, and to the peer in
            // handleStatus.
            sendChannelMessage(new Gson().toJson(command));
        }
    }

    @Override
    public void handleLeave(RtmStudentInfo item) {
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            // Sends MICROPHONE_CANCEL_HANDUP to the peer. When ChannelListener receives this type,
            // it parses it as response data and has no case for it.
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.MICROPHONE_CANCEL_HANDUP);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            sendPeerMessage(RtmMessageType.MICROPHONE_CANCEL_HANDUP, new Gson().toJson(command), peerId, item);
        }
    }

    @Override
    public void handleJoin(RtmStudentInfo item) {
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            // Sends the small-class cancel-hand-up type to the peer, not MICROPHONE_CANCEL_HANDUP.
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.SMALL_CLASS_MICROPHONE_CANCEL_HANDUP);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            sendPeerMessage(RtmMessageType.SMALL_CLASS_MICROPHONE_CANCEL_HANDUP, new Gson().toJson(command), peerId, item);
        }
    }

    @Override
    public void handleStatus(RtmStudentInfo item) {
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.MICROPHONE_APP_AGREE);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            sendPeerMessage(RtmMessageType.MICROPHONE_APP_AGREE, new Gson().toJson(command), peerId, item);
        }
    }

    @Override
    public void handleMute(RtmStudentInfo item) {
        if (loggedIn) {
            RtmMessageResponseData command = new RtmMessageResponseData();
            // Sends MICROPHONE_HANDUP to the peer, not a mute type.
            command.type = RtmMessageType.getCurrentMessageType(RtmMessageType.MICROPHONE_HANDUP);
            command.videoType = videoType;
            command.data = buildResponseBean(item);
            sendPeerMessage(RtmMessageType.MICROPHONE_HANDUP, new Gson().toJson(command), peerId, item);
        }
    }

    /**
     * Builds a new RtmStudentInfo instead of sending item. le_id, avatar and name come from item,
     * while unifiedId and signal come from this session.
     */
    private RtmResponseMessageBean buildResponseBean(RtmStudentInfo item) {
        RtmResponseMessageBean data = new RtmResponseMessageBean();
        RtmStudentInfo studentInfo = new RtmStudentInfo();
        studentInfo.le_id = item.le_id;
        studentInfo.avatar = item.avatar;
        studentInfo.unifiedId = unifiedId;
        studentInfo.name = item.name;
        studentInfo.deviceType = item.deviceType;
        studentInfo.le_id = item.le_id;
        // The deviceType copied from item two lines earlier is overwritten here, so every outgoing
        // profile carries 2.
        studentInfo.deviceType = 2;
        studentInfo.signal = signal;
        data.userprofile = studentInfo;
        return data;
    }

    /**
     * createChannel can return null, in which case rtmChannel stays null and every channel send
     * returns early. Both join callbacks are empty, so a failed join is not reported and
     * rtmChannel stays set.
     */
    private void joinChannel() {
        rtmChannel = rtmClient.createChannel(channelId, new ChannelListener());
        if (rtmChannel == null) {
            return;
        }

        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 获取当前视频类型
     */
    public int getVideoType() {
        return videoType;
    }

    /**
     * 获取当前互动id
     */
    public String getInteractionId() {
        // Reads through commonResult and its data without checks, so it depends on a message
        // having been parsed with data present.
        return commonResult.data.interactionId;
    }

    @Override
    public void onComplete() {
        // The channel is left before logout. loggedIn is reset only in this branch, so if no
        // channel was ever created it stays true after onComplete.
        if (null != rtmChannel) {
            // 离开频道
            leaveChannel();
            loggedIn = false;
        }
        if (rtmManager != null) {
            // Removing the listener stops the shared manager from delivering connection and peer
            // events to this controller.
            rtmManager.removeListener(clientListener);
        }
        if (rtmClient != null) {
            // Logout runs last, with no callback, so its result is not observed.
            rtmClient.logout(null);
            MyLogger.e("onSuccess", "学生退出成功");
        }
    }

    /**
     * leave, then release, then clear the field. After this, sendChannelMessage returns early and
     * a second call does nothing.
     */
    private void leaveChannel() {
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
            rtmChannel = null;
        }
    }

    /**
     * Returns silently when there is no client or channel, for example before login succeeds or
     * after onComplete.
     */
    private void sendChannelMessage(final String text) {
        if (rtmClient == null || rtmChannel == null) {
            return;
        }
        RtmMessage message = rtmClient.createMessage();
        message.setText(text);
        rtmChannel.sendMessage(message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Both callbacks only log. A failed channel send changes no state and reaches no
                // view.
                MyLogger.e("onSuccess", "发送频道消息成功" + text);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                errorInfo.getErrorCode();
                MyLogger.e("onSuccess", "发送频道失败" + errorInfo.toString());
            }
        });
    }

    /**
     * The peerId parameter shadows the field, and every caller passes the field. Concatenating
     * with "" turns a null id into the text "null".
     */
    private void sendPeerMessage(final RtmMessageType type, String content, String peerId, final RtmStudentInfo info) {
        if (rtmClient == null) {
            return;
        }
        RtmMessage message = rtmClient.createMessage();
        message.setText(content);
        // Send options come from the shared RtmManager, so every peer send uses the same settings.
        rtmClient.sendMessageToPeer("" + peerId, message, rtmManager.getSendOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The view update runs on the main handler and only after the send succeeds.
                // onFailure reads the error code and does nothing else.
                TrainApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 按 RtmMessageType 的序号分派
                        switch (type.ordinal()) {
                            // These numbers are positions of constants in RtmMessageType's
                            // declaration. Inserting or reordering constants there changes which
                            // sent type leads to removeStudent, clearStudents or clearAll. Any
                            // other ordinal falls through to default and leaves the view
                            // unchanged.
                            case 11:
                                if (view != null) {
                                    view.removeStudent(info);
                                }
                                break;
                            case 8:
                            case 21:
                                if (view != null) {
                                    view.clearStudents();
                                }
                                break;
                            case 14:
                            case 22:
                                if (view != null) {
                                    view.clearAll();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                errorInfo.getErrorCode();
            }
        });
    }

    /**
     * Receives client-level events from the shared manager. Only connection changes and peer
     * messages are handled; token expiry and online-status callbacks are empty.
     */
    class ClientListener implements RtmClientListener {

        @Override
        public void onConnectionStateChanged(final int state, final int reason) {
            TrainApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Only this exact state and reason pair posts RtmOfflineByOtherClientEvent on
                    // the EventBus. Every other transition is ignored.
                    if (state == 5 && reason == 8) {
                        EventBus.getDefault().post(new RtmOfflineByOtherClientEvent());
                    }
                }
            });
        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }

        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, String peerId) {
            TrainApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    String content = rtmMessage.getText();
                    try {
                        // Parsing overwrites commonResult before the type is checked. Any
                        // exception inside this try, from bad JSON or a missing data field, is
                        // caught and logged.
                        commonResult = new Gson().fromJson(content, RtmMessageCommonResult.class);
                        if (commonResult != null && commonResult.type != null && view != null) {
                            switch (RtmMessageType.parse(commonResult.type)) {
                                case SETTING_VIDEO_SWITCH:
                                    view.showCommonMessage(commonResult);
                                    MyLogger.e("onSuccess", "Client:    SETTING_VIDEO_SWITCH");
                                    break;
                                case MIC_MUTE:
                                    view.showCommonResult(commonResult, true);
                                    MyLogger.e("onSuccess", "Client:    MIC_MUTE");
                                    break;
                                case MICROPHONE_END_ALL:
                                case SMALL_CLASS_MICROPHONE_END_ALL:
                                    // The peer end-all clears singleActive but leaves remoteAgreed
                                    // as it is. The third argument is true on this peer path and
                                    // false on the channel path.
                                    singleActive = false;
                                    videoType = commonResult.videoType;
                                    if (commonResult != null && commonResult.data != null && commonResult.data.selectedUser != null) {
                                        view.showStudentState(commonResult.data.selectedUser, commonResult.videoType, true);
                                    } else {
                                        view.showStudentState(null, commonResult.videoType, true);
                                    }
                                    MyLogger.e("onSuccess", "Client:    MICROPHONE_END_ALL:   " + commonResult.toString());
                                    break;
                                case MICROPHONE_AGREE:
                                case SMALL_CLASS_MICROPHONE_AGREE:
                                    // Flags and videoType change before data is read. If data is
                                    // null, the exception is caught with remoteAgreed already
                                    // true, and channel agree messages stay suppressed.
                                    remoteAgreed = true;
                                    videoType = commonResult.videoType;
                                    view.showMute(commonResult.data.selectedUser, commonResult.videoType);
                                    MyLogger.e("onSuccess", "Client:    MICROPHONE_AGREE:   " + "selectedUser:   " + commonResult.toString());
                                    break;
                                case MICROPHONE_END:
                                case SMALL_CLASS_MICROPHONE_END:
                                    // A peer end also sets remoteAgreed to true, so channel agree,
                                    // single-agree and single-cancel are ignored afterwards.
                                    remoteAgreed = true;
                                    videoType = commonResult.videoType;
                                    view.updateStudentState(commonResult.data.selectedUser, commonResult.videoType, true);
                                    MyLogger.e("onSuccess", "Client:    MICROPHONE_END:    " + commonResult.toString());
                                    break;
                                case MICROPHONE_SINGLE_AGREE:
                                    // Setting singleActive here lets a later channel
                                    // MICROPHONE_END update the view.
                                    singleActive = true;
                                    remoteAgreed = true;
                                    videoType = commonResult.videoType;
                                    view.showStudentAt(commonResult.data.timeout, commonResult.data.selectedUser, commonResult.videoType);
                                    MyLogger.e("onSuccess", "Client:    MICROPHONE_SINGLE_AGREE");
                                    break;
                                case MICROPHONE_SINGLE_CANCEL:
                                    remoteAgreed = true;
                                    videoType = commonResult.videoType;
                                    view.showHandUp(commonResult.data.selectedUser, commonResult.videoType);
                                    MyLogger.e("onSuccess", "Client:    MICROPHONE_SINGLE_CANCEL");
                                    break;
                                case SMALL_CLASS_CALL:
                                    // When data or selectedUser is missing, the view call is
                                    // skipped but the message is still logged. The cases without
                                    // this check throw instead and end in the catch.
                                    if (commonResult != null && commonResult.data != null && commonResult.data.selectedUser != null) {
                                        view.setStudentFlag(true, commonResult.data.selectedUser);
                                    }
                                    MyLogger.e("onSuccess", "Client:    SMALL_CLASS_CALL:   " + commonResult.toString());
                                    break;
                                case SMALL_CLASS_CALL_OFF:
                                    if (commonResult != null && commonResult.data != null && commonResult.data.selectedUser != null) {
                                        view.clearStudentFlag(true, commonResult.data.selectedUser);
                                    }
                                    MyLogger.e("onSuccess", "Client:    SMALL_CLASS_CALL_OFF:   " + commonResult.toString());
                                    break;
                                case SMALL_CLASS_CALL_OFF_ALL:
                                    view.resetView();
                                    MyLogger.e("onSuccess", "Client:    SMALL_CLASS_CALL_OFF_ALL:   " + commonResult.toString());
                                    break;
                                case SMALL_CLASS_CHANGE_ROLE:
                                    if (commonResult != null && commonResult.data != null && commonResult.data.selectedUser != null) {
                                        view.showStudentInfo(commonResult.data.selectedUser);
                                    }
                                    MyLogger.e("onSuccess", "Client:    SMALL_CLASS_CHANGE_ROLE:   " + commonResult.toString());
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        MyLogger.e("onSuccess", "Client:    error:    " + e.getMessage());
                    }

                }
            });

        }

    }

    /**
     * Handles channel-wide messages on the main handler. Member and attribute callbacks are empty.
     */
    class ChannelListener implements RtmChannelListener {
        @Override
        public void onMemberCountUpdated(int i) {

        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {

            TrainApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    String content = rtmMessage.getText();
                    try {
                        MyLogger.e("onSuccess", "Channel:    content:    " + content);

                        // The type field is read first to choose a parser. A non-object body or a
                        // missing type throws and is logged.
                        String type = new JsonParser().parse(content).getAsJsonObject().get("type").getAsString();
                        if (type.equals("MICROPHONE_APP_REJECT") ||
                                type.equals("MICROPHONE_APP_AGREE") ||
                                type.equals("MICROPHONE_HANGUP") ||
                                type.equals("MICROPHONE_CHANGE") ||
                                type.equals("MICROPHONE_CANCEL_HANDUP")) {

                            // These five types share the RtmMessageResponseData format that the
                            // handlers send. Of the five, only MICROPHONE_APP_AGREE reaches the
                            // view.
                            RtmMessageResponseData responseData = new Gson().fromJson(content, RtmMessageResponseData.class);
                            if (responseData != null && responseData.type != null && view != null) {
                                switch (RtmMessageType.parse(responseData.type)) {
                                    case MICROPHONE_APP_AGREE:
                                        view.showSpeak(responseData.data.userprofile, responseData.videoType);
                                        MyLogger.e("onSuccess", "Channel:    MICROPHONE_APP_AGREE");
                                        break;
                                }
                            }

                        } else {
                            // This overwrites commonResult as the peer path does, so
                            // getInteractionId reflects whichever listener parsed last.
                            commonResult = new Gson().fromJson(content, RtmMessageCommonResult.class);
                            if (commonResult != null && commonResult.type != null && view != null) {
                                switch (RtmMessageType.parse(commonResult.type)) {
                                    case MIC_MUTE:
                                        view.showCommonResult(commonResult, false);
                                        MyLogger.e("onSuccess", "Channel:    MIC_MUTE");
                                        break;
                                    case PROBLEM_START:
                                        view.showMessageData(commonResult.data);
                                        MyLogger.e("onSuccess", "Channel:    PROBLEM_START");
                                        break;
                                    case PROBLEM_END:
                                        view.refreshStudents();
                                        MyLogger.e("onSuccess", "Channel:    PROBLEM_END");
                                        break;
                                    case MICROPHONE_AGREE:
                                    case SMALL_CLASS_MICROPHONE_AGREE:
                                        // Skipped while remoteAgreed is set. Example: after a peer
                                        // MICROPHONE_AGREE, a channel MICROPHONE_AGREE is ignored
                                        // until a channel end-all clears the flag.
                                        if (!remoteAgreed) {
                                            videoType = commonResult.videoType;
                                            view.showMute(commonResult.data.selectedUser, commonResult.videoType);
                                            MyLogger.e("onSuccess", "Channel:    MICROPHONE_AGREE:    " + "selectedUser" + commonResult.toString());
                                        }
                                        break;
                                    case MICROPHONE_END:
                                    case SMALL_CLASS_MICROPHONE_END:
                                        // Acted on only while singleActive is set. Example: after
                                        // a channel MICROPHONE_START a channel end updates state
                                        // with false, but after an end-all it is ignored.
                                        if (singleActive) {
                                            videoType = commonResult.videoType;
                                            view.updateStudentState(commonResult.data.selectedUser, commonResult.videoType, false);
                                            MyLogger.e("onSuccess", "Channel:    MICROPHONE_END");
                                        }
                                        break;
                                    case MICROPHONE_SINGLE_AGREE:
                                        if (!remoteAgreed) {
                                            videoType = commonResult.videoType;
                                            view.showStudentAt(commonResult.data.timeout, commonResult.data.selectedUser, commonResult.videoType);
                                            MyLogger.e("onSuccess", "Channel:    MICROPHONE_SINGLE_AGREE");
                                        }
                                        break;
                                    case MICROPHONE_SINGLE_CANCEL:
                                        if (!remoteAgreed) {
                                            videoType = commonResult.videoType;
                                            view.showHandUp(commonResult.data.selectedUser, commonResult.videoType);
                                            MyLogger.e("onSuccess", "Channel:    MICROPHONE_SINGLE_CANCEL");
                                        }
                                        break;
                                    case MICROPHONE_END_ALL:
                                    case SMALL_CLASS_MICROPHONE_END_ALL:
                                        // The only place remoteAgreed returns to false, which lets
                                        // channel agree, single-agree and single-cancel act again.
                                        remoteAgreed = false;
                                        singleActive = false;
                                        videoType = commonResult.videoType;
                                        if (commonResult != null && commonResult.data != null && commonResult.data.selectedUser != null) {
                                            view.showStudentState(commonResult.data.selectedUser, commonResult.videoType, false);
                                        } else {
                                            view.showStudentState(null, commonResult.videoType, false);
                                        }
                                        MyLogger.e("onSuccess", "Channel:    MICROPHONE_END_ALL");
                                        break;
                                    case MICROPHONE_START:
                                    case SMALL_CLASS_MICROPHONE_START:
                                        // Sets singleActive so later channel end messages apply,
                                        // and passes the timeout to showCount.
                                        singleActive = true;
                                        videoType = commonResult.videoType;
                                        view.showCount(commonResult.data.timeout, commonResult.videoType);
                                        MyLogger.e("onSuccess", "Channel:    MICROPHONE_START");
                                        break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        MyLogger.e("onSuccess", "Channel:    error:    " + e.toString());
                    }

                }
            });
        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {

        }
    }

    // 将信号等级 1-5 反向映射为 5-1，其余为 0
    public void setSignal(int signal) {
        // The stored value is read only by buildResponseBean, so it affects commands built after
        // this call. For example, 2 is stored as 4, and 0 or 6 is stored as 0.
        switch (signal) {
            case 1:
                this.signal = 5;
                break;
            case 2:
                this.signal = 4;
                break;
            case 3:
                this.signal = 3;
                break;
            case 4:
                this.signal = 2;
                break;
            case 5:
                this.signal = 1;
                break;
            default:
                this.signal = 0;
                break;
        }

    }
}
