/*
 * Keeps the current user's details in memory for the app, through a lazily created singleton. On
 * creation the details load from shared preferences under "user_login_data", and isLogin reads the
 * stored object's login flag. The saves write to preferences and read back, so memory holds the
 * stored copy, and they also copy the city into CommonPrefs. clearUserInfo removes both copies.
 */
package com.garsalix.common.util;

import android.content.Context;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.live.api.EmotionCache;

/**
 * 维护用户个人信息
 */
public class Session {


    private static Session mInstance;
    private static Context mContext;

    /**
     * The field is static, so every reference to the singleton sees the same user object.
     */
    private static UserInfoDetail userInfoDetail;

    private Session(Context context) {
        synchronized (this) {
            this.mContext = context;
            userInfoDetail = (UserInfoDetail) SharedPrefsUtil.getValue(mContext, "user_login_data", UserInfoDetail.class);
        }
    }

    /**
     * The first call builds the instance with the application context, and later calls reuse it.
     */
    public static Session initInstance() {
        if (mInstance == null) {
            mInstance = new Session(TrainApplication.getAppContext());
        }
        return mInstance;
    }

    public void clearUserInfo() {
        SharedPrefsUtil.removeAll(mContext, "user_login_data");
        // After this, isLogin returns false until the next save.
        userInfoDetail = null;
    }

    public UserInfoDetail getUserInfo() {
        return userInfoDetail;
    }

    /**
     * With no stored user the answer is false, not an exception.
     */
    public boolean isLogin() {
        if (userInfoDetail != null) {
            return userInfoDetail.getLoginState();
        } else {
            return false;
        }
    }

    public void saveCity(UserInfoDetail userInfoDetail) {
        // userInfoDetail must be non-null, because its cityId and cityName are read directly.
        CommonPrefs.getInstance(mContext).setCityId(userInfoDetail.cityId);
        CommonPrefs.getInstance(mContext).setCityName(userInfoDetail.cityName);
    }

    public void saveUserInfo(final UserInfoDetail userInfoDetail) {
        synchronized (Session.class) {
            SharedPrefsUtil.putValue(mContext, "user_login_data", userInfoDetail);
            // Reading back means the session holds the deserialized copy, not the caller's object.
            Session.userInfoDetail = (UserInfoDetail) SharedPrefsUtil.getValue(mContext, "user_login_data", UserInfoDetail.class);
            saveCity(userInfoDetail);
        }
    }

    public void saveUserInfo(UserInfoDetail userInfoDetail, String token, boolean isCache) {
        synchronized (Session.class) {
            // The token is written into the caller's object before any storing.
            userInfoDetail.token = token;
            if (isCache) {
                SharedPrefsUtil.putValue(mContext, "user_login_data", userInfoDetail);
                this.userInfoDetail = (UserInfoDetail) SharedPrefsUtil.getValue(mContext, "user_login_data", UserInfoDetail.class);
            } else {
                // Without caching, the object lives only in memory, so a Session created later
                // would load whatever was last written to preferences.
                this.userInfoDetail = userInfoDetail;
            }
            saveCity(userInfoDetail);
            // Each save of this kind also triggers an emotion cache fetch.
            EmotionCache.getInstance().fetchAndCacheEmotion();
        }
    }

}
