/*
 * Forwards EventTracker calls to MobclickAgent through one lazily created instance, using the
 * application context that TrainApplication exposes. trackEvent and onEvent each check that
 * context before sending.
 */
package com.garsalix.analytics;

import com.garsalix.TrainApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengEventTracker implements EventTracker {
    private static final String TAG = "c";

    /**
     * Holder idiom: the JVM initializes this nested class, and with it the instance, on the first
     * getInstance call, and class initialization is thread-safe.
     */
    private static class SingletonHolder{
        private final static UmengEventTracker INSTANCE = new UmengEventTracker();
    }

    public static UmengEventTracker getInstance(){
        return UmengEventTracker.SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain a tracker.
     */
    private UmengEventTracker() {}

    @Override
    public void reset(){
    }

    @Override
    public void trackEvent(String eventId, String label) {
        // Drops the event when the application context is not yet available instead of passing
        // null to the SDK.
        if (TrainApplication.getAppContext() != null)
            MobclickAgent.onEvent(TrainApplication.getAppContext(), eventId, label);
    }

    @Override
    public void trackEventWithParams(String eventId, String label, Map<?, ?> paramsMap) {
    }

    @Override
    public void onError(Throwable exception) {
    }

    @Override
    public void onEvent(String eventId) {
        if (TrainApplication.getAppContext() != null)
            MobclickAgent.onEvent(TrainApplication.getAppContext(), eventId);
    }
}
