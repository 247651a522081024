/*
 * Holds an activity and opens the regular login screen from it with an open animation; instances
 * come only from newInstance.
 */
package com.garsalix.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lexuecloud.R;
import com.garsalix.user.view.UserLoginActivity;

public class OneKeyLogin {


    private Activity context;


    public static String APPID = "YOUR_APP_ID";

    private String mToken;
    private String mCarrier;


    private OneKeyLogin(Activity context) {
        this.context = context;
    }

    public static OneKeyLogin newInstance(Activity context) {
        return new OneKeyLogin(context);
    }

    /**
     * 跳转到普通登录页面
     */
    private void skipToCommonLoginActivity(Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        // NEW_TASK is required when starting an activity from a non-activity context; with an
        // activity it is left off and the transition animation is applied instead.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        }
    }

    /**
     * 跳转到登录界面
     */
    public void skipToLogin() {
        skipToCommonLoginActivity(context);
    }
}
