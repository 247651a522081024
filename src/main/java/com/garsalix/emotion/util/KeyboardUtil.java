/*
 * Static helpers hide, show or toggle the soft keyboard through InputMethodManager, and a watcher
 * infers keyboard shows and hides from changes in the height of the window's visible frame. The
 * watcher hooks a global layout listener on the activity's decor view and reports the height
 * difference to its listener.
 */
package com.garsalix.emotion.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Android 键盘操作辅助类
 */

public class KeyboardUtil {
  // 隐藏键盘
  public static void hideKeyboard(View view) {
    InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context
            .INPUT_METHOD_SERVICE);
    if (manager != null) {
      manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }


  // 显示键盘
  public static void showKeyboard(View view) {
    InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context
            .INPUT_METHOD_SERVICE);
    if (manager != null) {
      // Focus is taken first so the view is the focused target when the keyboard is requested.
      view.requestFocus();
      manager.showSoftInput(view, 0);
    }
  }

  // 切换键盘显示与否状态
  public static void toggleKeyboard(View view) {
    InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context
            .INPUT_METHOD_SERVICE);
    if (manager != null) {
      // The view only supplies the context here; the toggle acts on the current input method
      // window.
      manager.toggleSoftInput(0, 0);
    }
  }

  /* 键盘的显示隐藏的监听工具类 */
  public static class KeyboardHeightWatcher {


    public interface KeyboardListener {
      //当键盘弹出隐藏的时候会 调用此方法。
      void onKeyboardShown(int height);

      void onKeyboardHidden(int height);
    }


    private View rootView;
    private KeyboardListener listener;

    /**
     * Zero means no baseline yet: the first layout only records the visible height.
     */
    int previousHeight;

    public KeyboardHeightWatcher(Activity activity) {
      rootView = activity.getWindow().getDecorView();
      final ViewTreeObserver vto = rootView.getViewTreeObserver();
      vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
          //获取当前根视图在屏幕上显示的大小
          Rect r = new Rect();
          rootView.getWindowVisibleDisplayFrame(r);
          int height = r.height();
          if (previousHeight != 0) {
            if (previousHeight == height) return;
            //如果两次高度不一致 ，将高度差回调出去。
            if ((previousHeight - height) > 200) {
              if (listener != null) {
                listener.onKeyboardShown((previousHeight - height));
              }
              previousHeight = height;
              return;
            }
            if ((height - previousHeight) > 200) {
              if (listener != null) {
                listener.onKeyboardHidden((height - previousHeight));
              }
              previousHeight = height;
              return;
            }
            return;
          }
          previousHeight = height;
        }
      });
    }

    private void setListener(KeyboardListener listener) {
      this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardListener listener) {
      // No watcher is returned; it stays alive through the layout listener registered on the decor
      // view.
      new KeyboardHeightWatcher(activity).setListener(listener);
    }
  }
}
