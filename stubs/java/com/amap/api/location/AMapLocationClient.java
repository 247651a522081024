// Stand-in for AMap location AMapLocationClient: reports one location from system properties amap.city/latitude/longitude/errorCode (0 = located; 12, no location permission, where the app lacks it).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /**
     * Ignored here; AMap's client applies these options, such as one-shot or interval locating.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports once per call; AMap's client keeps reporting until stopped unless set to locate
     * once.
     */
    public void startLocation() {
        final AMapLocation location = new AMapLocation(
                Integer.parseInt(System.getProperty("amap.errorCode", context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? "0" : "12")),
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
