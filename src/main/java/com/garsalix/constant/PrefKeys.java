/*
 * Collects the string names under which values are kept in SharedPreferences, so writer and reader
 * use one spelling for each entry. Only names live here; no value is read or stored by this class.
 * Changing a constant's value leaves data saved under the old name unreachable through it.
 */
package com.garsalix.constant;

/**
 * SharedPreferences保存的key值的合集
 */
public class PrefKeys {

    //wifi开关
    public static final String  WIFI_SWITCH                    = "wifi_switch";
    //是否使用手机存储
    public static final String  IS_PHONE_STORAGE               = "is_phone_storage";
    //用户登陆保存信息
    public static final String  USER_LOGIN_DATA                = "user_login_data";
    //用户登陆获取的lgtk的保存信息
    public static final String  USER_LOGIN_LGTK_DATA           = "user_login_lgtk_data";
    //用户登陆存储的手机号
    public static final String  USER_LOGIN_PHONE_NUM           = "user_login_phone_num";
    //用户第一次登陆用来控制是快速登陆还是设置登陆密码
    public static final String  FAST_LOGIN_OR_SETTING_PWD      = "fast_login_or_setting_pwd";
    //用户反馈时间
    public static final String  FEED_BACK_TIME                 = "feed_back_time";
    //是否开启系统提醒
    public static final String  MY_BOX_SYSTEM_INFO             = "my_box_system_info";
    //咖啡馆帖子收到赞提醒
    public static final String  COFFEE_NEWS_PRAISE             = "coffee_news_praise";
    //咖啡馆帖子评论提醒
    public static final String  COFFEE_NEWS_COMMENT            = "coffee_news_comment";
    //是否开启产品评价提醒
    public static final String  MY_BOX_PRODUCT_EVALUATION      = "my_box_product_evaluation";
    //是否开启问题提醒
    public static final String  MY_BOX_QUESTION_COMMUNITY_MSG  = "my_box_question_community_msg";
    //是否开启论坛权限
    public static final String  COMMUNITY_USER_AUTHORITY       = "community_user_authority";
    //是否开启护眼模式
    public static final String  EYE_CARE_SWITCH                = "eye_care_switch";
    //是否已勾选
    public static final String  IS_CHECKED                     = "is_checked";
    //是否隐藏错题本提示
    public static final String  HIDE_WRONG_TOPIC_TIP           = "hideWrongTopicTip";
    //错题本新手UI提示
    public static final String  ERROR_NOTE_SHOW_USER_GUIDE     = "error_note_show_user_guide";
    //唯一标志
    public static final String  DEVICE_ID                      = "device_id";
    /**
     * The same string appears as a literal in CommonPrefs for the advert popup flag, so both name
     * one entry whenever they address the same file.
     */
    public static final String  IS_NEED_SHOW_ADVERTISE_POP     = "is_need_show_advertise_pop";
    public static final String  EMOTIONAL_MANAGER              = "emotional_manager";
    public static final String  EMOTIONAL_DOWNLOAD_ENTRY       = "emotional_download_entry";
    /**
     * Ends in an underscore; appending a suffix yields a separate key for each suffix.
     */
    public static final String  KEYBOARD_EMOTION_PREFIX        = "keyboard_emotion_";
    /**
     * Spaced differently from the keys above, but it holds a plain key name all the same.
     */
    public static final String KEY_ATTENTION_CLASS = "key_attention_class"; //关注的班级
}
