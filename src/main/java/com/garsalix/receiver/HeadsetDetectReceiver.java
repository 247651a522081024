/*
 * Turns wired and Bluetooth headset broadcasts into BoolStateEvent posts on the default EventBus,
 * with true for connected and false for disconnected.
 */
package com.garsalix.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsalix.common.util.MyLogger;
import com.garsalix.event.BoolStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：监听耳机插拔的广播
 */
public class HeadsetDetectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {//有线耳机
            // Only state values 1 (plugged in) and 0 (unplugged) post an event; a missing extra or
            // any other value is ignored.
            if (intent.hasExtra("state")){
                int state = intent.getIntExtra("state", 0);
                if (state == 1){
                    MyLogger.e("广播","插入耳机!!!!!!!!!");
                    EventBus.getDefault().post(BoolStateEvent.create(true));
                }else if (state == 0){
                    MyLogger.e("广播","拔出耳机---------");
                    EventBus.getDefault().post(BoolStateEvent.create(false));
                }
            }
        }else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)){//蓝牙耳机
            // Instead of reading the broadcast's extras, this asks the adapter for the current
            // state of the headset profile.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            int a2dp = defaultAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
            // Only STATE_DISCONNECTED posts false; connecting, connected and disconnecting all
            // post true.
            if(a2dp == BluetoothHeadset.STATE_DISCONNECTED) {
                EventBus.getDefault().post(BoolStateEvent.create(false));
                MyLogger.e("广播","蓝牙耳机断开连接了!!!!!!!!!");
            } else {
                MyLogger.e("广播","蓝牙耳机连接上了!!!!!!!!!");
                EventBus.getDefault().post(BoolStateEvent.create(true));
            }
        }
    }
}
