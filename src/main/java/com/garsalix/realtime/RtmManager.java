/*
 * Creates the Agora RTM client and passes its callbacks on to the registered listeners. Connection
 * state changes go to every listener. Incoming peer messages also go to every listener, but while
 * none is registered they are kept in a message cache, which callers read with getMessages and
 * empty with clearMessages. login must run before the send-option methods, because sendOptions is
 * created only at its end. Token-expiry and peer online-status callbacks are received and ignored.
 */
package com.garsalix.realtime;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.constant.EnvConfig;
import com.garsalix.constant.SharedPrefsUtil;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实时通讯 管理
 */
public class RtmManager {

    private final static String TAG = "a";

    private RtmClient client;
    /**
     * Listeners are called in the order they were added; a listener added twice receives each
     * event twice.
     */
    private List<RtmClientListener> listeners = new ArrayList<>();
    private RtmMessageCache messageCache = new RtmMessageCache();
    private SendMessageOptions sendOptions;

    private Context context;
    public RtmManager(Context context) {
        this.context = context;
    }

    /**
     * Picks the app id. Unless ENV_MODE is 1 or 3, the resource string is always used. In modes 1
     * and 3 the value saved in shared preferences under "agoraAppId" is used, and the resource
     * string only when that saved value is empty.
     */
    public void login() {
        try {
            String agoraAppId = (String)SharedPrefsUtil.getValue(TrainApplication.getAppContext(), "agoraAppId","");
            if(EnvConfig.ENV_MODE != 1 && EnvConfig.ENV_MODE != 3){
                agoraAppId = context.getString(R.string.agora_appId);
            }else {
                if (TextUtils.isEmpty(agoraAppId)){
                    agoraAppId  = context.getString(R.string.agora_appId);
                }else {
                    //在此不做处理，直接使用老的
                }
            }
            client = RtmClient.createInstance(context,agoraAppId,new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    for (RtmClientListener l : listeners) {
                        l.onConnectionStateChanged(state, reason);
                    }
                }

                @Override
                public void onTokenExpired() {
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
                }

                @Override
                public void onMessageReceived(final RtmMessage message, final String peerId) {
                    // Messages are cached only while no listener is registered; adding a listener
                    // later does not replay them, and they stay cached until read or cleared.
                    if (listeners.isEmpty()) {
                        messageCache.addMessage(message, peerId);
                    } else {
                        for (RtmClientListener l : listeners) {
                            l.onMessageReceived(message, peerId);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // Any failure while creating the client is logged and rethrown unchecked, so the
            // caller stops there instead of carrying on without a client.
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        sendOptions = new SendMessageOptions();
    }

    /**
     * Reading this before login fails with a NullPointerException, since sendOptions is still
     * null.
     */
    public boolean isOfflineMessagingEnabled() {
        return sendOptions.enableOfflineMessaging;
    }

    public RtmClient getClient() {
        return client;
    }

    public void removeListener(RtmClientListener listener) {
        listeners.remove(listener);
    }

    public void addListener(RtmClientListener listener) {
        listeners.add(listener);
    }

    public SendMessageOptions getSendOptions() {
        return sendOptions;
    }

    public void setOfflineMessaging(boolean enabled) {
        sendOptions.enableOfflineMessaging = enabled;
    }

    public void clearMessages(String account) {
        messageCache.removeMessages(account);
    }

    public List<RtmMessage> getMessages(String account) {
        return messageCache.getMessages(account);
    }
}
