/*
 * Makes a PopupWindow reach from the bottom edge of its anchor to the bottom of the screen. The
 * height comes from DisplayUtils: the real display height on notched screens, minus the navigation
 * bar when ToggleState reports flag C, otherwise the plain display height. On Android N and later
 * the window is sized and pinned to the screen bottom, while older releases fall back to the
 * framework's anchored behaviour. The height logic needs an Activity, which only the Context
 * constructor records.
 */
package com.garsalix.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.garsalix.common.util.DisplayUtils;
import com.garsalix.constant.ToggleState;

public class CustomPopupWindow extends PopupWindow {

    /**
     * Set only when the Context constructor receives an Activity; every override below throws
     * NullPointerException while it is null.
     */
    private Activity activity;

    public CustomPopupWindow(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * This and the next constructor leave activity null, so showAsDropDown and the update
     * overloads here throw for such popups.
     */
    public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public CustomPopupWindow(int width, int height) {
        super(width, height);
    }

    /**
     * The passed height is ignored and replaced by the space below the anchor.
     */
    @Override
    public void update(View anchor, int width, int height) {
        if (activity == null) {
            throw new NullPointerException("context is not instanceof activity");
        }

        int heighPixels;
        Rect frame = new Rect();
        anchor.getGlobalVisibleRect(frame);
        if (DisplayUtils.hasNotchScreen(activity)) {
            if (ToggleState.getInstance().isFlagC()) {
                // For example, a real height of 2340 px, a 130 px navigation bar and an anchor
                // ending at 400 px give 2340 - 130 - 400 = 1810 px; without the flag the result is
                // 1940 px.
                heighPixels = DisplayUtils.getDisplayRealPixelHeight(activity) - DisplayUtils.getNavigationHeight(activity) - frame.bottom;
            } else {
                heighPixels = DisplayUtils.getDisplayRealPixelHeight(activity) - frame.bottom;
            }
        } else {
            heighPixels = DisplayUtils.getDisplayPixelHeight(activity) - frame.bottom;
        }
        // From N the size update is not tied to the anchor, so the popup keeps its current
        // position.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            super.update(width, heighPixels);
        }else {
            super.update(anchor, width, heighPixels);
        }
    }

    public void update(View anchor) {
        if (activity == null) {
            throw new NullPointerException("context is not instanceof activity");
        }


        int heighPixels;
        Rect frame = new Rect();
        anchor.getGlobalVisibleRect(frame);
        if (DisplayUtils.hasNotchScreen(activity)) {
            if (ToggleState.getInstance().isFlagC()) {
                heighPixels = DisplayUtils.getDisplayRealPixelHeight(activity) - DisplayUtils.getNavigationHeight(activity) - frame.bottom;
            } else {
                heighPixels = DisplayUtils.getDisplayRealPixelHeight(activity) - frame.bottom;
            }
        } else {
            heighPixels = DisplayUtils.getDisplayPixelHeight(activity) - frame.bottom;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A width of -1 tells PopupWindow to keep the current width, so only the height
            // changes.
            super.update(-1,  heighPixels);
        } else {
            super.update(anchor, -1, heighPixels);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }

        // From N the popup gets an explicit height and is pinned to the screen bottom;
        // showAtLocation uses the anchor only for its window token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int heighPixels;
            Rect frame = new Rect();
            anchor.getGlobalVisibleRect(frame);
            if (DisplayUtils.hasNotchScreen(activity)) {
                if (ToggleState.getInstance().isFlagC()) {
                    heighPixels = DisplayUtils.getDisplayRealPixelHeight(activity) - DisplayUtils.getNavigationHeight(activity) - frame.bottom;
                } else {
                    heighPixels = DisplayUtils.getDisplayRealPixelHeight(activity) - frame.bottom;
                }
            } else {
                heighPixels = DisplayUtils.getDisplayPixelHeight(activity) - frame.bottom;
            }
            setHeight(heighPixels);
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            // Before N the framework drop-down is used as is, with whatever height was set
            // earlier.
            super.showAsDropDown(anchor);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (activity == null) {
            throw new NullPointerException("context is not instanceof activity");
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            int heighPixels;
            Rect frame = new Rect();
            anchor.getGlobalVisibleRect(frame);
            if (DisplayUtils.hasNotchScreen(activity)) {
                if (ToggleState.getInstance().isFlagC()) {
                    heighPixels = DisplayUtils.getDisplayRealPixelHeight(activity) - DisplayUtils.getNavigationHeight(activity) - frame.bottom;
                } else {
                    heighPixels = DisplayUtils.getDisplayRealPixelHeight(activity) - frame.bottom;
                }
            } else {
                heighPixels = DisplayUtils.getDisplayPixelHeight(activity) - frame.bottom;
            }
            setHeight(heighPixels);
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }else {
            // The offsets apply only here; the N-and-later branch above ignores xoff and yoff.
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
