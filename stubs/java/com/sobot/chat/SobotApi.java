// Stand-in for Sobot SobotApi (support chat): accepts the calls; no chat service runs.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

/**
 * Both methods do nothing here, while the Sobot SDK sets up its client and starts its chat screen.
 */
public class SobotApi {
    public static void initSobotSDK(Context context, String appKey, String partnerId) {
    }

    public static void startSobotChat(Context context, Information info) {
    }
}
