/*
 * Settings screen that shows cache size, version, policy links and login-dependent entries, and
 * handles cache clearing, eye-care toggling, store rating and logout. onCreate binds the views,
 * starts a background size count of the app cache directory, builds the view state and registers
 * with EventBus. onResume rebuilds that state so the entries follow the current login. Clearing
 * runs in ClearCacheTask, which shows a progress dialog, deletes the cache folders and then
 * recounts the size. Logout clears the session and posts LogoutEvent, which this same activity
 * receives in order to show a toast and finish.
 */
package com.garsalix.my.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.FileUtil;
import com.garsalix.common.util.SDCardUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.EnvConfig;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.contract.BooleanStatusContract;
import com.garsalix.eventbus.base.my.LogoutEvent;
import com.garsalix.presenter.BooleanValuePresenterImpl;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Title: SettingActivity
 * @Package com.garsalix.my.view
 * @描述: 设置
 */
public class SettingActivity extends BaseActivity implements BooleanStatusContract.BooleanStatusView {

    //点击进入开发者模式
    int versionTapCount = 0;
    @BindView(R.id.title_bar)
    CommonHeadBar titleBar;
    @BindView(R.id.eyecare_switch)
    ImageButton mEyeCareSwitch;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    @BindView(R.id.catch_data_tv)
    TextView catchDataTv;
    @BindView(R.id.version_name_tv)
    TextView versionNameTv;
    @BindView(R.id.cancel_user_fl)
    FrameLayout cancelUserFl;
    @BindView(R.id.logout_ll)
    LinearLayout logoutLl;
    //清除缓存
    private ClearCacheTask clearCacheTask;
    //弹窗
    private Dialog loadingDialog;
    //护眼开关
    private boolean eyeCareEnabled;

    //退出登录
    private BooleanValuePresenterImpl logoutPresenter;

    /**
     * 环境切换
     */
    private int envSwitchCount;


    private void initData() {
        EventBus.getDefault().register(this);
        logoutPresenter = new BooleanValuePresenterImpl(this);
    }

    private void initView() {
        // Account-only entries are hidden when nobody is logged in; this runs again from onResume
        // and after logout, so the entries follow the current session.
        if (Session.initInstance().isLogin()) {
            cancelUserFl.setVisibility(View.VISIBLE);
            logoutLl.setVisibility(View.VISIBLE);
        } else {
            cancelUserFl.setVisibility(View.GONE);
            logoutLl.setVisibility(View.GONE);
        }

        //护眼开关初始化状态值
        eyeCareEnabled = (Boolean) SharedPrefsUtil.getValue(SettingActivity.this, "eye_care_switch", false);
        // The saved switch state (default false) is read first so the button drawable matches it.
        updateEyeCareSwitch();

        //隐私政策
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Each label is six characters (two brackets around four characters), so the spans below
        // cover 0–6, 6–12 and 12–18.
        style.append("《用户协议》" + "《隐私协议》" + "《证照信息》");
        ClickableSpan clickUserLicence = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://s.school.example/peiyou/agreement/registration-jiangsu";
                ViewUtility.skipToWebViewActivity(SettingActivity.this, "用户协议", url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links take the paint's link color with no underline; the other two spans repeat
                // this.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickUserPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://s.school.example/peiyou/agreement/privacy-jiangsu";
                ViewUtility.skipToWebViewActivity(SettingActivity.this, "隐私协议", url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickUserAbout = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://s.school.example/peiyou/about_jiangsu";
                ViewUtility.skipToWebViewActivity(SettingActivity.this, "证照信息", url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(clickUserLicence, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickUserPrivacy, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickUserAbout, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A single color span over all 18 characters colors the whole line.
        style.setSpan(new ForegroundColorSpan(0xFF3B8CFE), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicy.setText(style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        versionNameTv.setText("版本" + AppUtils.getVersionName(this));
        versionNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionTapCount++;
                // From the 11th tap on, every tap rewrites the label to three lines: version name,
                // device id and API host.
                if (versionTapCount > 10) {
                    versionNameTv.setText(AppUtils.getVersionName(SettingActivity.this) + "\n" + DeviceUtils.getDeviceId(TrainApplication.getAppContext()) + "\n" + EnvConfig.API_HOST);
                }
            }
        });
        // The size count runs in the background and writes into catchDataTv when done, so it can
        // finish after initView.
        refreshCacheSize();
        initView();
        // Registration here pairs with the unregister in onDestroy; EventBus rejects registering
        // the same subscriber twice, so this must run once per instance.
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (clearCacheTask != null) {
            clearCacheTask = null;
        }

    }

    /**************************************************接口返回**************************************************/
    @Override
    public void showDialogLoading() {
        // The progress dialog is created on first use and reused by later clears.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.dialogProgress(SettingActivity.this, "正在清除缓存", false, false);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Presenter callbacks are not acted on; the logout flow continues in logout() without waiting
     * for them.
     */
    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showSuccess() {
    }


    /**************************************************EB**************************************************/

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // When posted from logout() on the main thread, the default delivery mode runs this inside
        // that post call, so this screen finishes before the login screen is started.
        ToastManager.getInstance().showToastCenter(TrainApplication.getAppContext(), "退出登录成功! ", ToastManager.TOAST_TYPE.DONE);
        initView();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**************************************************Event**************************************************/

    @OnClick({R.id.score_fl,
            R.id.privacy_policy_fl,
            R.id.clear_data_fl,
            R.id.edit_information_fl,
            R.id.version_name_fl,
            R.id.change_password_fl,
            R.id.change_eye_care,
            R.id.cancel_user_fl,
            R.id.address_list_fl,
            R.id.logout_ll
    })
    public void onViewClicked(View view) {
        // The account-cancellation, password, address-list and profile entries check the session
        // and open the login screen instead when nobody is logged in.
        switch (view.getId()) {
            case R.id.cancel_user_fl:
                if (Session.initInstance().isLogin()) {
                    ViewUtility.skipToCancelUserActivity(this);
                } else {
                    ViewUtility.skipToUserLoginActivity(this);
                }
                break;
            case R.id.change_eye_care:
                toggleEyeCare();
                break;
            case R.id.score_fl:
                openAppMarket();
                break;
            case R.id.change_password_fl:
                if (Session.initInstance().isLogin()) {
                    //修改密码
                    ViewUtility.skipToUserRetrievePasswordActivity(2, this);
                } else {
                    ViewUtility.skipToUserLoginActivity(this);
                }
                break;
            case R.id.address_list_fl:
                if (Session.initInstance().isLogin()) {
                    ViewUtility.navigateIntoAddressManage(this, false, 0L);
                } else {
                    ViewUtility.skipToUserLoginActivity(this);
                }
                break;
            case R.id.privacy_policy_fl:
                // This entry only shows a toast; the policy pages open from the spans in tvPolicy.
                showToast("隐私策略", ToastManager.TOAST_TYPE.DONE);
                break;
            case R.id.edit_information_fl:
                if (Session.initInstance().isLogin()) {
                    ViewUtility.skipToUserInformation(this);
                } else {
                    ViewUtility.skipToUserLoginActivity(this);
                }
                break;
            case R.id.logout_ll:
                showLogoutDialog();
                break;

            case R.id.clear_data_fl:
                showClearCacheDialog();
                break;
            case R.id.version_name_fl:
                // Version taps are counted by the listener set in onCreate.
                break;
            default:
        }
    }

    /**************************************************action**************************************************/

    /**
     * 刷新缓存大小
     */
    public void refreshCacheSize() {
        // A pending clear task is cancelled and dropped; an AsyncTask instance can execute only
        // once, so the next clear builds a fresh one.
        if (clearCacheTask != null && !clearCacheTask.isCancelled()) {
            clearCacheTask.cancel(true);
            clearCacheTask = null;
        }
        getPackageName();
        try {
            // Exceptions from starting the count are printed so the screen still opens.
            calculateCacheSize(catchDataTv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存Task
     */
    public final class ClearCacheTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The app cache directory goes through deleteRecursively with deleteSelf true,
                // while the two folders under the first extra storage path are handed to FileUtil
                // with false.
                deleteRecursively(AppUtils.getCacheAbsolutePath(SettingActivity.this), true);
                FileUtil.deleteFolderFile(SDCardUtils.getFirstExtraPath() + "/education/.headimg", false);
                FileUtil.deleteFolderFile(SDCardUtils.getFirstExtraPath() + "/education/.danma/", false);
            } catch (IOException e) {
                // An IOException skips the remaining deletions, but onPostExecute still runs,
                // shows the success toast and recounts.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is visible during
            // deletion.
            showDialogLoading();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismissLoading();
            showToast("清除成功", ToastManager.TOAST_TYPE.SUCCESS);
            // Recounting also nulls clearCacheTask, so the next clear creates a new task.
            refreshCacheSize();
        }
    }

    /**
     * 递归删除路径下的文件；deleteSelf为true时也删除该路径本身（目录仅在为空时删除）
     */
    public void deleteRecursively(String path, boolean deleteSelf) throws IOException {
        // An empty or null path does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Children are handled depth-first, each with deleteSelf true. For cache/a.txt and
        // cache/img/b.png, b.png is deleted, then img once empty, then a.txt, and cache itself
        // only because the top call passes true.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i].getAbsolutePath(), true);
            }
        }
        if (deleteSelf) {
            if (file.isDirectory()) {
                // A directory that still has entries afterwards, for example one whose child could
                // not be deleted, is kept.
                if (file.listFiles().length == 0) {
                    file.delete();
                }
            } else {
                file.delete();
            }
        }

    }

    /**
     * AsyncTask计算缓存大小
     */
    class CacheSizeTask extends AsyncTask<File, Long, Long> {

        private final TextView sizeView;

        public CacheSizeTask(TextView sizeView) {
            this.sizeView = sizeView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Long doInBackground(File... params) {
            try {
                long totalSize = 0;
                for (File file : params) {
                    // Progress reports the running total before each file is added;
                    // onProgressUpdate ignores it.
                    publishProgress(totalSize);
                    totalSize += computeSize(file);
                }
                return totalSize;
            } catch (RuntimeException e) {
                return 0l;
            }
        }

        @Override
        protected void onProgressUpdate(Long... values) {
        }

        @Override
        protected void onPostExecute(Long size) {
            // Runs on the main thread, so it can set the label directly.
            sizeView.setText(FileUtil.formatFileSize(size));
        }

        private long computeSize(File file) {
            if (file == null) {
                return 0;
            } else if (file.isDirectory()) {
                long size = 0;
                // 这里是一个递归，如果图片文件或者文本文件，那么就会进入else语句，返回文件的长度，
                // 如果 进入到一个空文件夹，那么就会返回0，相当于只要进入到了这个函数，
                // 那么必定会返回一个值，从而进行累加
                File[] children = file.listFiles();
                // listFiles returns null when a directory cannot be read; such a directory counts
                // as 0.
                if (children != null) {
                    for (File child : children) {
                        size += computeSize(child);
                    }
                }
                return size;
            } else {
                // For example, a folder holding files of 100 and 250 bytes plus an empty subfolder
                // sums to 350.
                return file.length();
            }
        }

    }

    //计算缓存大小
    private void calculateCacheSize(TextView view) {
        CacheSizeTask task = new CacheSizeTask(view);
        // Only the app cache directory is measured; the extra folders that ClearCacheTask also
        // deletes are not counted.
        task.execute(new File(AppUtils.getCacheAbsolutePath(this)));
    }

    /**
     * 护眼设置
     */
    private void toggleEyeCare() {
        // The eyeCare key is set to true on every toggle, separately from eye_care_switch, which
        // holds the on/off state.
        SharedPrefsUtil.putValue(SettingActivity.this, "eyeCare", true);
        if (eyeCareEnabled) {
            eyeCareEnabled = false;
            mEyeCareSwitch.setBackgroundResource(R.drawable.setting_push_switch_close);
        } else {
            eyeCareEnabled = true;
            mEyeCareSwitch.setBackgroundResource(R.drawable.setting_push_switch_open);
        }
        SharedPrefsUtil.putValue(this, "eye_care_switch", eyeCareEnabled);
        // The new state is saved before openGlobalEyesCare receives it.
        openGlobalEyesCare(eyeCareEnabled);
    }

    /**
     * 动态设置护眼开关基本状态值
     */
    private void updateEyeCareSwitch() {
        if (eyeCareEnabled) {
            mEyeCareSwitch.setBackgroundResource(R.drawable.setting_push_switch_open);
        } else {
            mEyeCareSwitch.setBackgroundResource(R.drawable.setting_push_switch_close);
        }
    }

    /**
     * 打开应用市场评分
     */
    private void openAppMarket() {
        try {
            // If no app handles the market scheme, startActivity throws and the catch shows a
            // toast instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK opens the store in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastManager.getInstance().showToastCenter(SettingActivity.this, R.string.my_setting_no_find_application_market,
                    ToastManager.TOAST_TYPE.ATTENTION);
        }
    }

    /**
     * 注销操作
     */
    private void logout() {
        //清除缓存信息user
        Session.initInstance().clearUserInfo();
        //退出登录
        EventBus.getDefault().post(LogoutEvent.build());
        //回到登录页面
        ViewUtility.skipToUserLoginActivity(TrainApplication.getAppContext());
    }


    /**
     * 清除缓存的对话框
     */
    private void showClearCacheDialog() {
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's first button starts clearing; this listener ignores any other
                // id.
                if (v.getId() == R.id.view_custom_selector_first) {
                    executeClearCache();
                }
            }
        };
        Dialog dialog = DialogUtils.dialogPublishCustomSelectView(SettingActivity.this, getResources().getString(R.string
                .my_setting_clear_cache_msg), getResources().getString(R.string.my_setting_clear_cache_btn), cancelListener);
        dialog.show();
    }

    /**
     * 开始执行清除缓存操作
     */
    private void executeClearCache() {
        if (clearCacheTask == null) {
            clearCacheTask = new ClearCacheTask();
        }
        // A task that is already cancelled is not executed; the screen then reports success and
        // recounts without deleting anything.
        boolean isClearCacheOver = clearCacheTask.isCancelled();
        if (!isClearCacheOver) {
            // A task instance may execute only once; the refreshCacheSize call after completion
            // drops the instance, so a later call here creates a new one.
            clearCacheTask.execute();
        } else {
            showToast("清除成功", ToastManager.TOAST_TYPE.SUCCESS);
            refreshCacheSize();
        }
    }

    /**
     * 退出弹窗
     */
    private void showLogoutDialog() {
        View.OnClickListener logoutListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the presenter request starts and logout() runs right away, without
                // waiting for the request's result.
                if (v.getId() == R.id.view_custom_selector_first) {
                    if (logoutPresenter != null) {
                        //退出登录
                        logoutPresenter.loadStatus();
                    }
                    logout();
                }
            }
        };
        Dialog dialog = DialogUtils.dialogPublishCustomSelectView(SettingActivity.this, getResources()
                .getString(R.string.my_setting_confirm_logout), getResources()
                .getString(R.string.my_setting_confirm_logout_quit), logoutListener);
        dialog.show();
    }

    /**
     * 环境切换开发者选项
     */
    private void switchEnvironment() {
        // envSwitchCount picks a host pair in bands of five (5–9, 10–14, 15–19, 20–24) and writes
        // it under switchENVIRONMENT and switchENVIRONMENTH5; below 5 or from 25 on, nothing is
        // written.
        if (envSwitchCount >= 5 && envSwitchCount < 10) {
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "switchENVIRONMENT", "http://pyapidev.school.example/");
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "switchENVIRONMENTH5", "http://sdev.school.example/");
            // The toast shows only on the first count of a band, for example at 5 but not at 6–9,
            // while later counts in the band rewrite the same values.
            if (envSwitchCount == 5) {
                ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "当前：http://pyapidev.school.example/");
            }
        } else if (envSwitchCount >= 10 && envSwitchCount < 15) {
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "switchENVIRONMENT", "http://pyapitest.school.example/");
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "switchENVIRONMENTH5", "http://stest.school.example/");
            if (envSwitchCount == 10) {
                ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "当前：http://pyapitest.school.example/");
            }
        } else if (envSwitchCount >= 15 && envSwitchCount < 20) {
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "switchENVIRONMENT", "http://pyapitsl.school.example/");
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "switchENVIRONMENTH5",  "http://stsl.school.example/");
            if (envSwitchCount == 15) {
                ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "当前：http://pyapitsl.school.example/");
            }
        } else if (envSwitchCount >= 20 && envSwitchCount < 25) {
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "switchENVIRONMENT", "http://pyapipre.school.example/");
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "switchENVIRONMENTH5", "http://spre.school.example/");
            if (envSwitchCount == 20) {
                ToastManager.getInstance().showToast(TrainApplication.getAppContext(), "当前：http://pyapipre.school.example/");
            }

        }
    }


}
