/*
 * Base fragment with the same view contract as the activity base: toasts, a loading dialog built
 * once and reused, and an in-page error view with a refresh hook. The host activity is cached in
 * onAttach and cleared in onDetach. Permission requests, keyboard hiding and the settings launch
 * all go through it, so they must run while the fragment is attached. The error view comes from
 * the overridable createErrorView. It is placed either with caller-given layout params or by
 * container type, using the overridable getErrorTopMargin.
 */
package com.garsalix.common.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.base.error.DefaultErrorView;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.customedialog.DialogUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * IBasePresenter here is a type variable passed on to BaseView; no member of this class uses it.
 */
public class BaseFragment<IBasePresenter> extends Fragment
    implements BaseView<IBasePresenter> {

  /**
   * 页面错误提示
   */
  protected BaseErrorView errorView;
  //错误状态 Error Type
  protected BaseErrorView.ErrorState errorType;

  private Dialog loadingDialog;

  /**
   * Request codes handed to EasyPermissions, so the result callbacks can tell a microphone request
   * from a camera request.
   */
  public static final int REQUEST_CODE_RECORD_AUDIO = 22;
  public static final int REQUEST_CODE_CAMERA = 23;

  //麦克风权限
  private final static String[] MICROPHONE_PERMISSIONS = {
      Manifest.permission.RECORD_AUDIO
  };
  //照相机权限
  private final static String[] CAMERA_PERMISSIONS = {
      Manifest.permission.CAMERA
  };

  /**
   * Set in onAttach and nulled in onDetach, so it is null outside that span.
   */
  protected Activity activity;

  /**
   * 判断是否有所请求的权限
   */
  public boolean hasPermission(String perm) {
    // Fails when called while detached, because getHostActivity then returns null.
    return ContextCompat.checkSelfPermission(getHostActivity(),perm) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * 请求麦克风的权限，在onPermissionsGranted方法进行后续操作
   */
  public void requestMicrophonePermission() {
    // Requested on the host activity, so the system delivers the result to that activity's
    // onRequestPermissionsResult rather than this fragment's. The string is the rationale
    // EasyPermissions shows when needed.
    EasyPermissions.requestPermissions(getHostActivity(), getHostActivity()
        .getString(R.string.three_screen_microphone_app_audio_permission_remind),
        REQUEST_CODE_RECORD_AUDIO, MICROPHONE_PERMISSIONS);
  }

  /**
   * 请求照相机的权限，在onPermissionsGranted方法进行后续操作
   */
  public void requestCameraPermission() {
    EasyPermissions.requestPermissions(getHostActivity(), getHostActivity()
        .getString(R.string.three_screen_microphone_app_camera_permission_remind),
        REQUEST_CODE_CAMERA, CAMERA_PERMISSIONS);
  }

  /**
   * Has effect only after setupErrorView has created the view; before that the call is silently
   * ignored.
   */
  public void setErrorLayoutParams(ViewGroup.LayoutParams params){
    if(errorView != null){
      errorView.setLayoutParams(params);
    }
  }

  /**
   * 创建页面错误提示视图
   *
   * Override方法即可还原创建错误提示视图
   */
  protected void createErrorView(Context context) {
    // setupErrorView calls this before using errorView, so an override must assign it.
    errorView = new DefaultErrorView(context);
  }

  protected Activity getHostActivity() {
    return activity;
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so the fragment does not keep a reference to an activity it is no longer attached
    // to.
    activity = null;
  }

  protected void hideSoftInput() {
    // Uses the cached activity, so this throws NullPointerException when the fragment is detached.
    View focusView = getHostActivity().getWindow().peekDecorView();
    if (null != focusView) {
      InputMethodManager inputmanger = (InputMethodManager) getHostActivity()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      inputmanger.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }
  }

  /*
   * for super lazy load
   */
  public boolean isLazyLoadEnabled() {
    // Hook that defaults to false; nothing in this class reads it.
    return false;
  }

  @Override
  public void showToast(String message, ToastManager.TOAST_TYPE type) {
    // getContext() returns null once the fragment is detached, so call this only while attached.
    ToastManager.getInstance().showToastCenter(getContext(), message, type);
  }

  @Override
  public void showToast(int msgTextID, ToastManager.TOAST_TYPE type) {
    ToastManager.getInstance().showToastCenter(getContext(), msgTextID, type);
  }


  @Override
  public void showDialogLoading() {

    // Built once on first use, then reused for later calls.
    if (loadingDialog == null) {
      loadingDialog = DialogUtils.dialogProgress(getContext(), "加载中...", false, false);
    }

    if (loadingDialog != null) {
      loadingDialog.show();
    }
  }

  @Override
  public void hideDialogLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }


  /**
   * 设置页面基础错误视图
   */
  public void setupErrorView(ViewGroup container) {

    // Null params selects placement by container type.
    setupErrorView(container, null);
  }

  /**
   * 显示错误提示
   */
  @Override
  public void showPageError(BaseErrorView.ErrorState errorType) {
    if (null != errorView) {
      showErrorView(errorType);
    }
  }

  /**
   * 显示Loading提示
   */
  @Override
  public void showPageLoading() {
    // 显示Loading View
    if (null != errorView) {
      showErrorView(BaseErrorView.ErrorState.Loading);
    }
  }

  /**
   * 隐藏错误提示
   */
  @Override
  public void hidePageStateView() {
    if (null != errorView) {
      hideErrorView();
    }
  }

  /**
   * Overridable; the default is the x0 dimension in pixels.
   */
  protected int getErrorTopMargin() {
    return getResources().getDimensionPixelSize(R.dimen.x0);
  }

  /**
   * 添加
   * 中上
   *
   * @param container Container where to addTopic error view
   */
  protected void setupErrorView(ViewGroup container, ViewGroup.LayoutParams params) {
    // createErrorView
    createErrorView(container.getContext());

    // Retry shows Loading first, then calls the onRefreshData hook.
    errorView.setErrorListener(new BaseErrorView.ErrorListener() {
      @Override
      public void OnErrorRefresh() {
        // 刷新
        showErrorView(BaseErrorView.ErrorState.Loading);
        onRefreshData();
      }
    });

    // When params is null, any container type other than the three below gets no error view
    // attached.
    if (params == null) {
      if (container instanceof LinearLayout) {
        LinearLayout.LayoutParams oParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        oParams.gravity = Gravity.CENTER;
        oParams.topMargin = getErrorTopMargin();
        // Index 1 requires at least one existing child in the LinearLayout; otherwise addView
        // throws IndexOutOfBoundsException.
        container.addView(errorView, 1, oParams);
      } else if (container instanceof RelativeLayout) {
        RelativeLayout.LayoutParams oParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        oParams.topMargin = getErrorTopMargin();
        container.addView(errorView, oParams);
      } else if (container instanceof FrameLayout) {
        FrameLayout.LayoutParams oParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        oParams.topMargin = getErrorTopMargin();
        container.addView(errorView, oParams);
      }
    } else {
      // Caller params skip the type checks and the top margin entirely.
      container.addView(errorView, params);
    }

  }


  /**
   * Null-safe, unlike the activity's setupErrorView(ErrorState). The state is recorded in
   * errorType before it is applied.
   */
  public void showErrorView(BaseErrorView.ErrorState errorType) {

    if (null != errorView) {
      this.errorType = errorType;
      errorView.setVisibility(View.VISIBLE);
      errorView.setErrorType(this.errorType);
    }
  }

  public void showErrorViewWithEmptyIds(BaseErrorView.ErrorState errorType, int imgResID,
      int txtResId) {
    // Empty-data resources are set before the state, so an empty state shows them at once.
    setEmptyDataIds(imgResID, txtResId);

    if (null != errorView) {
      this.errorType = errorType;
      errorView.setVisibility(View.VISIBLE);
      errorView.setErrorType(this.errorType);
    }
  }

  protected void setEmptyDataIds(int imgResId, int txtResId) {
    // 有些页面会存在两个页面错误视图, 空数据写在主界面错误视图上, 避免使用该视图添加空数据时, 空数据视图没显示. 补充空数据的展示
    if (null != errorView) {
      BaseErrorView baseErrorView = errorView;
      baseErrorView.setEmptyDataImageResId(imgResId);
      baseErrorView.setEmptyDataResId(txtResId);
    }
  }

  public void hideErrorView() {
    if (null != errorView) {
      errorView.setVisibility(View.GONE);
    }
  }

  /**
   * 刷新
   */
  protected void onRefreshData() {
  }

  /**
   * 到应用设置界面
   */
  public void openAppSettings() {
    // On API 9 and above, opens this app's system details page as a new task. The else branch
    // targets the older settings component. Fails when detached, since getHostActivity then
    // returns null.
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (Build.VERSION.SDK_INT >= 9) {
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.fromParts("package", getHostActivity().getPackageName(), null));
    } else if (Build.VERSION.SDK_INT <= 8) {
      intent.setAction(Intent.ACTION_VIEW);
      intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
      intent.putExtra("com.android.settings.ApplicationPkgName",
          getHostActivity().getPackageName());
    }
    getHostActivity().startActivity(intent);
  }
}
