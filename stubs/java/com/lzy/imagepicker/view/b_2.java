// Stand-in for ImagePicker's SystemBarTintManager (obfuscated name): a coloured view behind the translucent status bar.
package com.lzy.imagepicker.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class b_2 {
    private final View statusBarView;

    public b_2(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        statusBarView = new View(activity);
        statusBarView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        statusBarView.setVisibility(View.GONE);
        // Always adds the tint view, unlike SystemBarTintManager, which sets it up only when the
        // window has a translucent status bar.
        decor.addView(statusBarView);
    }

    /** setStatusBarTintEnabled. */
    public void b(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** setStatusBarTintColor. */
    public void c(int color) {
        statusBarView.setBackgroundColor(color);
    }
}
