/*
 * Keeps the keyboard emotion data per user in shared preferences. fetchAndCacheEmotion downloads
 * it and stores the JSON under a key built from the logged-in user id, and the two load methods
 * read that entry back and parse it with Gson, so loads return only what an earlier fetch saved
 * for the current user.
 */
package com.garsalix.live.api;

import com.google.gson.Gson;
import com.garsalix.TrainApplication;
import com.garsalix.bean.emoji.EmotionResponse;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.common.util.Session;
import com.garsalix.constant.ApiUrls;
import com.garsalix.constant.SharedPrefsUtil;

/**
 * 键盘表情图片数据的获取
 */

public class EmotionCache {
    private EmotionCache() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialization guarantees a single instance.
     */
    private static class InstanceHolder {
        private static final EmotionCache instance = new EmotionCache();
    }

    public static EmotionCache getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Reads the current user's cached JSON; any exception while parsing is swallowed and null is
     * returned.
     */
    public EmotionResponse loadCachedEmotion() {
        long userId = Session.initInstance().getUserInfo().userId;
        String result = (String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(),
                "keyboard_emotion_" + userId, "");
        EmotionResponse response = null;
        try {
            response = new Gson().fromJson(result, EmotionResponse.class);
        } catch (Exception e) {
        }
        return response;
    }

    /** 获取直播间勋章情况 */
    public EmotionResponse.MedalInfo loadCachedMedalInfo() {
        long userId = Session.initInstance().getUserInfo().userId;
        String result = (String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(),
                "keyboard_emotion_" + userId, "");
        try {
            EmotionResponse response = new Gson().fromJson(result, EmotionResponse.class);
            // Each level down to value.medalInfo is checked, so a partial cache returns null
            // rather than throwing.
            if (response != null && response.value != null &&response.value.medalInfo != null) {
                return response.value.medalInfo;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** 拉取并缓存相关数据 */
    public void fetchAndCacheEmotion() {
        // No handle is kept and no tag set, so this request cannot be cancelled through this
        // class.
        new SignedGetRequest<>(ApiUrls.GOODS_ITEM_LIST_BY_USER_URL,
                EmotionResponse.class).execute(
                new AuthResponseCallback<EmotionResponse>() {
                    @Override
                    public void onSuccess(final EmotionResponse response) {
                        if (response != null) {
                            String result = new Gson().toJson(response);
                            // The result is stored only while a user is logged in, since the key
                            // needs the user id.
                            if (Session.initInstance().isLogin()) {
                                long userId = Session.initInstance().getUserInfo().userId;
                                SharedPrefsUtil.putValue(TrainApplication.getAppContext(),
                                        "keyboard_emotion_" + userId, result);
                            }
                        }
                    }

                    // Error responses leave any earlier cached entry untouched.
                    @Override
                    public void handleResponseCode(EmotionResponse response) {
                    }
                });
    }
}
