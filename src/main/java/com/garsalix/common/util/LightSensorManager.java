/*
 * Process-wide wrapper around the light sensor that forwards each reading, together with a fixed
 * threshold of 40, to one registered callback. init must run first to obtain the SensorManager and
 * to record whether any light sensor exists; until then registerSensor and unRegisterSensor do
 * nothing. Readings arrive through onSensorChanged only while the manager is registered, and they
 * are dropped when no callback is set. The callback decides what to do with the value and the
 * threshold.
 */
package com.garsalix.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class LightSensorManager implements SensorEventListener {
    private static LightSensorManager instance;
    private static final Object mLock = new Object();
    private static Context mContext;
    private SensorManager mSensorManager;
    private List<Sensor> mList;
    private boolean mIsContains = false;
    private OnSensorEventListener onSensorEventListener;
    // 关于光线的临界值
    private final Float criticalValue = 40F;
    private boolean isBright;

    public static LightSensorManager getInstance() {
        // Lazily creates the instance, checking again inside mLock.
        if (instance == null) {
            synchronized (mLock) {
                if (instance == null) {
                    instance = new LightSensorManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        // The context is stored statically for the singleton's lifetime; here it is used only to
        // look up the sensor service.
        LightSensorManager.mContext = context;
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mList = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        // 判断是否包含了光线传感器
        for (Sensor sensor : mList) {
            if (Sensor.TYPE_LIGHT == sensor.getType()) {
                mIsContains = true;
                //找到该传感器后退出循环
                break;
            }
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            if (onSensorEventListener != null) {
                // values[0] is the ambient light level in lux; criticalValue is only passed along
                // and is not compared here.
                onSensorEventListener.onSensorChanged(event.values[0], criticalValue);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 注册传感器
     */
    public void registerSensor() {
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensor != null && mIsContains) {
                // SENSOR_DELAY_FASTEST delivers events as quickly as the hardware allows, so the
                // callback runs very often.
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
    }

    /**
     * 设置传感器返回的监听
     */
    public void setOnSensorEventListener(OnSensorEventListener onSensorEventListener) {
        this.onSensorEventListener = onSensorEventListener;
    }

    /**
     * 注销传感器
     */
    public void unRegisterSensor() {
        if (mSensorManager != null) {
            // Removes this listener from every sensor it was registered on.
            mSensorManager.unregisterListener(this);
        }
    }

    /**
     * 回调接口
     */
    public interface OnSensorEventListener {
        void onSensorChanged(float value, float critical);
    }
}
