/*
 * Posts a PlainEvent on the default EventBus when a broadcast arrives and no network is connected.
 */
package com.garsalix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garsalix.event.PlainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 检测网络
 */
public class NetworkConnectionReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkConnectionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Network info is read from the system service on each broadcast rather than from the
        // intent.
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // When mobile info is present, both mobile and Wi-Fi must be down; when the device reports
        // no mobile network, only Wi-Fi is checked.
        if (mobNetInfo != null) {
            if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                EventBus.getDefault().post(PlainEvent.build());
            }
        } else {
            if (!wifiNetInfo.isConnected()) {
                EventBus.getDefault().post(PlainEvent.build());
            }
        }
    }
}
