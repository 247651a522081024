/*
 * Broadcast receiver that, on each connectivity broadcast, classifies the current network as
 * Wi-Fi, none, or anything else, then posts a NetWorkChangeEvent on the default EventBus. A static
 * last-type string, shared by every instance, filters repeats: the state code becomes wifi,
 * nosignal or 4g only when the type differs from the last one seen.
 */
package com.garsalix.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garsalix.common.util.NetworkUtils;
import com.garsalix.eventbus.base.NetWorkChangeEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态监听的广播
 *
 */

public class NetWorkChangeReceiver extends BroadcastReceiver {
    /**
     * Starts as the no-network label, so a first broadcast that also reports no network counts as
     * unchanged.
     */
    private static String lastNetworkType = "无";



    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Stays null when the type has not changed, and the concatenation below then posts the
            // string "null".
            String netWorkStateCode = null;
            try {
                String currentNetworkType = NetworkUtils.getCurrentNetworkType(context);
                if ("Wi-Fi".equals(currentNetworkType)) {// WIFI连接
                    if (!lastNetworkType.equals(currentNetworkType)) {// 切换到WIFI
                        lastNetworkType = currentNetworkType;
                        netWorkStateCode = URLEncoder.encode("wifi", "UTF-8");
                    }

                } else if ("无".equals(currentNetworkType)) {// 网络断开
                    if (!lastNetworkType.equals(currentNetworkType)) {// 刚刚断开网络
                        lastNetworkType = currentNetworkType;
                        netWorkStateCode = URLEncoder.encode("nosignal", "UTF-8");
                    }

                } else {// 移动网络
                    // Any label other than Wi-Fi or none is reported as 4g, and moving between two
                    // different such labels also counts as a change.
                    if (!lastNetworkType.equals(currentNetworkType)) {// 切换到移动网络
                        lastNetworkType = currentNetworkType;
                        netWorkStateCode = URLEncoder.encode("4g", "UTF-8");
                    }

                }
                // Posts on every connectivity broadcast, whether or not the type changed.
                EventBus.getDefault().post(NetWorkChangeEvent.build("netWork", "" + netWorkStateCode));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }





}
