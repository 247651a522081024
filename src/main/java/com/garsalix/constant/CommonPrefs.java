/*
 * Wraps one private SharedPreferences file as a process-wide singleton and offers typed getters
 * and setters for app flags: first launch, measured character widths, current city, the grade kept
 * after logout, the advert popup, storage location and stored danmaku text. getInstance must run
 * before any accessor; it opens the file once with the first Context it receives, and every caller
 * after that shares the instance. Each accessor checks preferences for null and returns a fixed
 * default in that case, and each setter writes one key through an Editor, some with commit and
 * some with apply.
 */
package com.garsalix.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference管理类
 */

public class CommonPrefs {
    //本地文件名
    private static final String COURSE_PREFS_NAME = "courser_common";
    /**
     * Kept from the first getInstance call and held for as long as the singleton lives.
     */
    private Context context;

    private SharedPreferences preferences;
    private static CommonPrefs instance;

    private CommonPrefs(Context context) {
        this.context = context;
        // The literal equals COURSE_PREFS_NAME, but the constant is not read, so renaming one
        // leaves the other unchanged.
        preferences = this.context.getSharedPreferences("courser_common", Context.MODE_PRIVATE);
    }

    /**
     * synchronized lets only one thread create the instance when first calls overlap; any Context
     * passed after that is ignored.
     */
    public static synchronized CommonPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new CommonPrefs(context);
        }
        return instance;
    }

    /**
     * 根据Key读取Int值
     *
     * @param key 参数的名字
     * @return int value/0
     */
    public int getIntByKey(String key) {
        // A key with no entry and a key stored as 0 both return 0; if the key holds a non-int
        // value, SharedPreferences throws ClassCastException.
        if (preferences != null) {
            return preferences.getInt(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * 是否首次启用的开关 true 首次启用 false 不是首次启用
     */
    public boolean isFirst() {
        if (preferences != null) {
            return preferences.getBoolean("isFirst", true);
        } else {
            return true;
        }
    }

    /**
     * 设置是否首次启用的标准位
     */
    public void setFirstLaunch(boolean isFirst) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putBoolean("isFirst", isFirst);
            // commit writes synchronously and returns a success flag, which is dropped here; the
            // city and grade setters use apply, which updates memory at once and writes to disk in
            // the background.
            ed.commit();
        }
    }


    private static final String HANZI_WIDTH_KEY = "hanziWidth";

    /**
     * 是否已经存储了hanzi的宽度
     */
    public boolean hasHanziWidth() {
        if (preferences == null)
            return false;

        // -1 is the sentinel for not stored, so setHanziWidth(-1) makes this return false, while
        // any other width, including 0, returns true.
        return preferences.getInt("hanziWidth", -1) != -1;
    }

    /**
     * 存储中文的长度
     */
    public void setHanziWidth(int width) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putInt("hanziWidth", width);
            ed.commit();
        }
    }

    private static final String NUMBER_WIDTH_KEY = "numberWidth";

    /**
     * 是否已经存储了数字的宽度
     */
    public boolean hasNumberWidth() {
        if (preferences == null)
            return false;

        // Same -1 sentinel as hasHanziWidth, kept under a separate key.
        return preferences.getInt("numberWidth", -1) != -1;
    }

    /**
     * 存储数字的宽度
     */
    public void setNumberWidth(int width) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putInt("numberWidth", width);
            ed.commit();
        }
    }

    //城市ID KEY
    private static final String CITY_ID_KEY = "cityId";

    //设置城市ID
    public void setCityId(long cityId) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putLong("cityId", cityId);
            // apply returns before the disk write, but a getCityId call that follows still sees
            // the new value.
            ed.apply();
        }
    }

    //拿到城市ID
    public long getCityId() {
        if (preferences != null) {
            // 0 stands for no city stored yet, since the default given to getLong is 0L.
            return preferences.getLong("cityId", 0L);
        }
        return 0L;
    }

    private static final String CITY_NAME_KEY = "cityName";

    //设置城市名
    public void setCityName(String cityName) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putString("cityName", cityName);
            ed.apply();
        }
    }

    //拿到城市名
    public String getCityName() {
        if (preferences != null) {
            return preferences.getString("cityName", "");
        }
        return "";
    }


    /**
     * 用于本地年级显示
     */
    private static final String GRADE_NAME_KEY = "gradeName";


    /**
     * 退出登陆后储存上次的年级
     */
    private static final String SELECT_GRADE_NAME_OUT_LOGIN_KEY = "select_grade_name_out_login";
    /**
     * 是否只使用融云会话
     */
    private static final String RONGYUN_ONLY_KEY = "rongyun_only";

    /**
     * 是否只使用融云会话
     */
    public boolean isRongyunOnly() {
        if (preferences != null) {
            return preferences.getBoolean("rongyun_only", false);
        }
        return false;
    }

    /**
     * 直播的弹幕 key:值
     *
     * @param key 弹幕ID
     * @param data 弹幕的内容
     */
    public void putDanmaku(String key, String data) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            // Each entry is stored under a prefixed key: putDanmaku("42", text) writes
            // "danmaku42", and a null key becomes "danmakunull" by string concatenation.
            ed.putString("danmaku" + key, data);
            ed.commit();
        }
    }

    public String getDanmaku(String key) {
        if (preferences != null) {
            return preferences.getString("danmaku" + key, "");
        }
        return "";
    }


    public void setNeedShowAdvertisePop(boolean isNeedShowAdvertisePop) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            // The key string equals PrefKeys.IS_NEED_SHOW_ADVERTISE_POP, so this setter and any
            // code using that constant on this file share one entry.
            ed.putBoolean("is_need_show_advertise_pop", isNeedShowAdvertisePop);
            ed.apply();
        }
    }

    public boolean isNeedShowAdvertisePop() {
        if (preferences != null) {
            // Defaults to true, so the popup is flagged as needed until false is stored.
            return preferences.getBoolean("is_need_show_advertise_pop", true);
        }
        return true;
    }

    /**
     * 退出登陆后储存上次的年级
     */
    public void setSelectGradeNameOutLogin(String grade) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putString("select_grade_name_out_login", grade);
            ed.apply();
        }
    }

    /**
     * 退出登陆后储存上次的年级
     */
    public String getSelectGradeNameOutLogin() {
        if (preferences != null) {
            return preferences.getString("select_grade_name_out_login", "");
        }
        return "";
    }

    /**
     * 是不是需要使用SD卡保存数据数据库等文件
     *
     * @return true 需要使用SD卡 false 不需要使用SD卡
     */
    public boolean isExtSdcard() {
        if (preferences != null) {
            // A missing key reads as false, while a null preferences object yields true.
            return preferences.getBoolean("isextsdcard", false);
        }
        return true;
    }

    /**
     * 设置是否使用SD卡 true 需要SD卡
     */
    public void setExtSdcard(boolean isNeed) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putBoolean("isextsdcard", isNeed);
            ed.commit();
        }
    }

    /**
     * 设置是否是第一次启动APP
     */
    public void setFirstDownload(boolean isfirstdownload) {
        if (preferences != null) {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putBoolean("isfirstdownload", isfirstdownload);
            ed.commit();
        }
    }

    /**
     * 是否是第一次启动APP
     *
     * @return true 首次启动，false 不是首次启动
     */
    public boolean isFirstDownload() {
        if (preferences != null) {
            // Uses isfirstdownload, a separate key from the isFirst flag, so each flag is set and
            // cleared on its own.
            return preferences.getBoolean("isfirstdownload", true);
        }
        return true;
    }

}
