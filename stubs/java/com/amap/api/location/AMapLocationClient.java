// Stand-in for AMap location AMapLocationClient: reports one location from system properties amap.city/latitude/longitude/errorCode (0 = located).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation location = new AMapLocation(
                Integer.parseInt(System.getProperty("amap.errorCode", "0")),
                System.getProperty("amap.city", "南京市"),
                Double.parseDouble(System.getProperty("amap.latitude", "32.0603")),
                Double.parseDouble(System.getProperty("amap.longitude", "118.7969")));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
