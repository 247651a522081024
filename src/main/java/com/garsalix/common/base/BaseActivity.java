/*
 * Base screen for the app's activities. It implements the shared view contract: toasts, a loading
 * dialog built once and reused, and an in-page error view with a refresh hook. It also implements
 * the view side of the clipboard share-text command. On each resume, non-main pages read the
 * clipboard in a task posted to the decor view and pass matching text through a main-thread
 * Handler to the command presenter. Every path that shows no share dialog ends in the empty
 * getAdvertiseDialog hook. Resume also reapplies the eye-care tint from the stored preference, and
 * helpers expose the application's RTC objects and a storage-permission dialog.
 */
package com.garsalix.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.command.CommandData;
import com.garsalix.command.contract.CommandContract;
import com.garsalix.command.presenter.CommandPresenterImpl;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.base.error.DefaultErrorView;
import com.garsalix.common.util.ClipBoardUtil;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.dialog.FreePayView;
import com.garsalix.threescreen.rtc.RtcConfig;
import com.garsalix.threescreen.rtc.RtcEventListener;
import com.garsalix.threescreen.rtc.RtcStats;
import com.umeng.socialize.UMShareAPI;

import io.agora.rtc.RtcEngine;

public class BaseActivity extends FragmentActivity implements BaseView,
    CommandContract.CommandView {

  /**
   * Created in onCreate with this activity as its view. The Handler passes matching clipboard text
   * to its sharePassword.
   */
  CommandContract.CommandPresenter commandPresenter;
  /**
   * 页面错误提示
   */
  protected BaseErrorView errorView;
  //错误状态 Error Type
  protected BaseErrorView.ErrorState errorType;

  private Dialog mLoadingDialog;
  /**
   * Kept so showSettingStoragePermission can skip building a second dialog while one is showing,
   * and so hideSettingStoragePermission can dismiss it.
   */
  protected CustomDialog customStorageDialog;
  /**
   * Only read here, in onDestroy, which dismisses it if it is still showing.
   */
  protected CustomDialog passWordDialog;

  /**
   * When true, checkShowCommend skips the clipboard check on resume.
   */
  protected boolean isMainPage;

  /**
   * 是否已添加护眼视图
   */
  private boolean isEyesCareAdded;

  /**
   * When true, showCommend does nothing: the clipboard is not read and the advertise hook is not
   * called from that path.
   */
  private boolean hidePassword;
  /**
   * 护眼视图承载容器
   */
  private FrameLayout mAndroidContentFrameLayout;
  /**
   * 护眼视图
   */
  private View mEyesCareView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    commandPresenter = new CommandPresenterImpl(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result to the share SDK so share flows started from this screen receive their
    // outcome.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    // Dismissed before super.onDestroy so a showing dialog does not outlive the window it is
    // attached to.
    if (passWordDialog != null && passWordDialog.isShowing()) {
      passWordDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Hides the soft keyboard whenever the screen leaves the foreground.
    hideMethodPanel();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The clipboard check itself is deferred by a post, so it runs after onResume returns.
    checkShowCommend();

    // The preference is read on every resume, so a change made on another screen takes effect when
    // the user returns here.
    openEyesCare(isShowGlobalEyesCareView());
  }

  /**
   * Sets or clears only the translucent-status bit, ORing it in or masking it out so the window's
   * other flags stay unchanged.
   */
  @TargetApi(19)
  private void setTranslucentStatus(boolean bOn) {
    Window win = getWindow();
    WindowManager.LayoutParams winParams = win.getAttributes();
    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    if (bOn) {
      winParams.flags |= bits;
    } else {
      winParams.flags &= ~bits;
    }
    win.setAttributes(winParams);
  }

  public void setSystemBarColor(int color) {
    // Below API 19 nothing happens. From 19 up, the status bar is made translucent and the color
    // is handed to the b_2 helper.
    if (Build.VERSION.SDK_INT >= 19) {
      setTranslucentStatus(true);
      com.lzy.imagepicker.view.b_2 tintManager = new com.lzy.imagepicker.view.b_2(this);
      tintManager.b(true);
      tintManager.c(color);
    }
  }

  public void setHidePassword(boolean hidePassword) {
    this.hidePassword = hidePassword;
  }


  protected void checkShowCommend() {
    if (!isMainPage) {
      showCommend();
    }
  }

  /**
   * 执行口令检测
   */
  protected void showCommend() {
    if (!hidePassword) {
      // Posted to the decor view so the clipboard read happens on the UI thread after onResume has
      // returned.
      getWindow().getDecorView().post(new Runnable() {
        @Override
        public void run() {
          String text = ClipBoardUtil.paste();
          // Matches when the text contains any one of the fixed marker phrases. Anything else,
          // including an empty clipboard, goes straight to the advertise hook.
          if (!TextUtils.isEmpty(text) &&
              (text.contains("→■複製這段文字")
                  || text.contains("～#複製這段文字")
                  || text.contains("#复制這段文字")
                  || text.contains("～%復制這段文字")
                  || text.contains("%缚淛這段文字"))
              ) {
            // arg1 = 1 marks a share-text message; handleMessage treats any other message as a
            // miss.
            Message message = new Message();
            message.arg1 = 1;
            message.obj = text;
            handler.sendMessage(message);
          } else {
            getAdvertiseDialog();
          }
        }
      });
    }
  }

  /**
   * Empty hook for subclasses. It is called when the share check ends without a share dialog, and
   * again from the share dialog's onStart and onLoaded callbacks.
   */
  protected void getAdvertiseDialog() {
  }

  /**
   * Created with no Looper argument, so it is bound to the thread that builds the activity, the
   * main thread. A message with arg1 1 and a non-null obj sends that text to the presenter;
   * anything else falls through to getAdvertiseDialog.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg != null && msg.arg1 == 1) {
        Object obj = msg.obj;
        if (obj != null) {
          // The cast relies on senders putting a String in obj whenever arg1 is 1.
          commandPresenter.sharePassword((String) obj);
          return;
        }
      }
      getAdvertiseDialog();
    }
  };

  @Override
  public void showCommand(CommandData data) {
    // The dialog shows only for a successful result with a value. The remark is concatenated onto
    // an empty string, so a null remark appears as the text null.
    if (data != null && data.isSuccess() && data.value != null) {
      DialogUtils.showPasswordDialog(this, "" + data.value.sharingRemarks, data.value.jumpUrl,
          new FreePayView() {
            @Override
            public void onStart() {
              getAdvertiseDialog();
            }

            @Override
            public void onLoaded(long totaltime) {
              getAdvertiseDialog();
            }
          });
    }
    // Cleared on every outcome, dialog or not, so the same text is not matched again on the next
    // resume.
    ClipBoardUtil.clear();
  }

  @Override
  public void showError(String exception) {
    // The clipboard is kept when the error text is null or empty, so the same text is tried again
    // on the next resume.
    if (!TextUtils.isEmpty(exception)) {
      ClipBoardUtil.clear();
    }
    getAdvertiseDialog();
  }

  /**
   * 设置页面基础错误视图
   *
   * @param container Container where to addTopic error view
   */
  protected void setupErrorView(ViewGroup container) {
    // The x0 dimension, in pixels, becomes the top margin.
    int topMargin = container.getContext().getResources().getDimensionPixelSize(R.dimen.x0);

    setupErrorView(container, topMargin);
  }

  /**
   * Builds a new DefaultErrorView on each call and adds it to the container. Calling it twice adds
   * a second view and leaves errorView pointing at the newer one.
   */
  protected void setupErrorView(ViewGroup container, int topMargin) {
    // createErrorView
    errorView = new DefaultErrorView(container.getContext());

    // Retry switches the view to Loading first, then calls the onRefreshData hook that subclasses
    // override to reload.
    errorView.setErrorListener(new BaseErrorView.ErrorListener() {
      @Override
      public void OnErrorRefresh() {
        // 刷新
        setupErrorView(BaseErrorView.ErrorState.Loading);
        onRefreshData();
      }
    });

    // Only LinearLayout, RelativeLayout and FrameLayout containers get the view attached. For any
    // other type, errorView is created but never added.
    if (container instanceof LinearLayout) {
      LinearLayout.LayoutParams oParams =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      oParams.gravity = Gravity.CENTER;
      oParams.topMargin = topMargin;
      // Inserted at child index 1, so the LinearLayout must already hold at least one child or
      // addView throws IndexOutOfBoundsException. For example, a title bar at index 0 stays above
      // the error view.
      container.addView(errorView, 1, oParams);
    } else if (container instanceof RelativeLayout) {
      RelativeLayout.LayoutParams oParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      oParams.topMargin = topMargin;
      container.addView(errorView, oParams);
    } else if (container instanceof FrameLayout) {
      FrameLayout.LayoutParams oParams =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      oParams.topMargin = topMargin;
      container.addView(errorView, oParams);
    }
  }


  /**
   * Adds the tinted overlay to the content frame at most once, tracked by isEyesCareAdded, and
   * skips it for excluded screens. Its visibility is then set from the stored preference, not from
   * the caller's flag.
   */
  private void addEyesHealthyView() {
    if (!isEyesCareAdded && !isExcludeEyesCareView()) {
      mEyesCareView = new FrameLayout(this);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT);
      mEyesCareView.setBackgroundResource(R.color.cl_29E7A713);
      mEyesCareView.setLayoutParams(layoutParams);
      // Added as the last child, so it draws above the content already in the frame.
      mAndroidContentFrameLayout.addView(mEyesCareView);
      isEyesCareAdded = true;
    }

    if (mEyesCareView != null) {
      if (isShowGlobalEyesCareView()) {
        mEyesCareView.setVisibility(View.VISIBLE);
      } else {
        mEyesCareView.setVisibility(View.GONE);
      }
    }
  }

  protected void openEyesCare(boolean isOpen) {
    // API 23 and above tint through the decor view's foreground drawable; older versions use a
    // full-size overlay view instead.
    if (Build.VERSION.SDK_INT >= 23) {
      if (isOpen && !isExcludeEyesCareView()) {
        getWindow().getDecorView()
            .setForeground(getResources().getDrawable(R.color.cl_29E7A713));
      } else {
        getWindow().getDecorView()
            .setForeground(null);
      }
    } else {
      if (mEyesCareView != null) {
        if (isOpen && !isExcludeEyesCareView()) {
          mEyesCareView.setVisibility(View.VISIBLE);
        } else {
          mEyesCareView.setVisibility(View.GONE);
        }
      } else {
        // First call on an older API: find the window's content frame and build the overlay.
        // Visibility here follows the preference rather than isOpen.
        mAndroidContentFrameLayout = findViewById(Window.ID_ANDROID_CONTENT);
        addEyesHealthyView();
      }
    }
  }

  /**
   * 刷新
   */
  protected void onRefreshData() {
  }

  /**
   * Reads the eye_care_switch preference, false when unset. The cast assumes the stored value is a
   * Boolean.
   */
  protected boolean isShowGlobalEyesCareView() {
    return (boolean) SharedPrefsUtil.getValue(this, "eye_care_switch", false);
  }

  /**
   * Subclasses return true to keep the tint off on their screen; openEyesCare then clears it even
   * when isOpen is true.
   */
  protected boolean isExcludeEyesCareView() {
    return false;
  }

  protected void openGlobalEyesCare(boolean isOpen) {
    openEyesCare(isOpen);
  }

  /**
   * No null check, so errorView must already exist. showPageError and showPageLoading check for it
   * before calling.
   */
  protected void setupErrorView(BaseErrorView.ErrorState errorType) {

    this.errorType = errorType;

    errorView.setVisibility(View.VISIBLE);
    errorView.setErrorType(this.errorType);
  }

  /**
   * The empty-data image and text are set first so they are in place when the state is applied.
   * Nothing else happens when no error view exists.
   */
  public void setupErrorView(BaseErrorView.ErrorState errorType, int imgResId, int txtResId) {
    setEmptyErrorView(imgResId, txtResId);

    if (errorView != null) {
      this.errorType = errorType;
      errorView.setVisibility(View.VISIBLE);
      errorView.setErrorType(this.errorType);
    }
  }

  protected void setEmptyErrorView(int imgResId, int txtResId) {
    // 有些页面会存在两个页面错误视图, 空数据写在主界面错误视图上, 避免使用该视图添加空数据时, 空数据视图没显示. 补充空数据的展示
    if (errorView != null) {
      BaseErrorView baseErrorView = errorView;
      baseErrorView.setEmptyDataImageResId(imgResId);
      baseErrorView.setEmptyDataResId(txtResId);
    }
  }

  protected void hideMethodPanel() {
    // peekDecorView returns null when the window has no decor yet, and then there is no keyboard
    // to hide.
    View focusView = getWindow().peekDecorView();
    if (focusView != null) {
      InputMethodManager inputmanger =
          (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      inputmanger.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }
  }

  @Override
  public void showToast(String message, ToastManager.TOAST_TYPE type) {
    ToastManager.getInstance().showToastCenter(this, message, type);
  }

  @Override
  public void showToast(int messageID, ToastManager.TOAST_TYPE type) {
    ToastManager.getInstance().showToastCenter(this, messageID, type);
  }


  @Override
  public void showDialogLoading() {
    // Built once on first use and reused, so repeated calls show the same dialog instance.
    if (mLoadingDialog == null) {
      mLoadingDialog = DialogUtils.dialogProgress(this, "加载中...", false, false);
    }

    if (mLoadingDialog != null) {
      mLoadingDialog.show();
    }
  }

  @Override
  public void hideDialogLoading() {
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
  }

  /**
   * 显示错误提示
   */
  @Override
  public void showPageError(BaseErrorView.ErrorState errorType) {
    if (errorView != null) {
      setupErrorView(errorType);
    }
  }

  /**
   * 显示Loading提示
   */
  @Override
  public void showPageLoading() {
    // 显示Loading View
    if (errorView != null) {
      setupErrorView(BaseErrorView.ErrorState.Loading);
    }
  }

  /**
   * 隐藏错误提示
   */
  @Override
  public void hidePageStateView() {
    if (errorView != null) {
      hideErrorView();
    }
  }

  /**
   * No null check; hidePageStateView guards it.
   */
  protected void hideErrorView() {
    errorView.setVisibility(View.GONE);
  }

  /**
   * 得到自定义的application
   */
  protected TrainApplication application() {
    // The cast assumes the running Application is a TrainApplication; any other class throws
    // ClassCastException.
    return (TrainApplication) getApplication();
  }

  /**
   * 获取rtc配置对象
   */
  protected RtcConfig config() {
    // The RTC accessors delegate to the application, so screens use the objects it holds rather
    // than building their own.
    return application().getRtcConfig();
  }

  /**
   * 获取rtc通话状态管理类
   */
  protected RtcStats statsManager() {
    return application().getRtcStats();
  }

  /**
   * 获取rtc对象
   */
  protected RtcEngine rtcEngine() {
    return application().getRtcEngine();
  }


  /**
   * 注销rtc事件处理类
   *
   * @param handler 事件处理类
   */
  protected void removeRtcEventHandler(RtcEventListener handler) {
    application().removeRtcListener(handler);
  }

  /**
   * Returns at once if the dialog is already showing, so repeated denials do not stack dialogs.
   * The left button finishes the given activity only when isCreate is true; the right button opens
   * this app's settings page.
   */
  public void showSettingStoragePermission(boolean isCreate,
      Activity activity, String content) {
    if (customStorageDialog != null && customStorageDialog.isShowing()) {
      return;
    }
    customStorageDialog = DialogUtils.dialogTitleMessage(this,
        getResources().getString(R.string.permission_request_title),
        content,
        getResources().getString(R.string.cancel_text),
        getResources().getString(R.string.permission_setting),
        new CustomDialog.OnCustomDialogClickListener() {
          @Override
          public void onCustomDialogClick(CustomDialog.CustomDialogClickType which) {
            switch (which) {
              case LEFT: {
                if (isCreate) {
                  activity.finish();
                }
              }
              break;
              case RIGHT: {
                openAppSetting();
              }
              break;
            }
          }
        });
    // Non-cancelable, so a back press or outside touch cannot dismiss it and the user must pick a
    // button.
    customStorageDialog.setCancelable(false);
  }

  /**
   * On API 9 and above, opens the system app-details page for this package through a package URI.
   * The else branch targets the older settings component by class name.
   */
  private void openAppSetting() {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (Build.VERSION.SDK_INT >= 9) {
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.fromParts("package", this.getPackageName(), null));
    } else if (Build.VERSION.SDK_INT <= 8) {
      intent.setAction(Intent.ACTION_VIEW);
      intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
      intent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
    }
    startActivity(intent);
  }

  protected void hideSettingStoragePermission() {
    if (customStorageDialog != null && customStorageDialog.isShowing()) {
      customStorageDialog.dismiss();
    }
  }
}
