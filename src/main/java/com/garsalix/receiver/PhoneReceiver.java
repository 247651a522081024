/*
 * Maps call broadcasts to ToggleStateEvent posts on the default EventBus: false for an outgoing
 * call and true otherwise.
 */
package com.garsalix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsalix.common.util.MyLogger;
import com.garsalix.event.ToggleStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 来电去电广播
 */

public class PhoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {//去电
            MyLogger.e("广播", "去电");
            EventBus.getDefault().post(ToggleStateEvent.create(false));
        } else {//来电
            // Any action other than an outgoing call is treated as incoming, so every other
            // broadcast delivered here posts true.
            MyLogger.e("广播", "来电");
            EventBus.getDefault().post(ToggleStateEvent.create(true));
        }
    }
}
