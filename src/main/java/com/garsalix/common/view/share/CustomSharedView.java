/*
 * Builds a grid of share targets and performs the chosen share through the Umeng share API. The
 * host calls isImageShare to choose which targets are offered, then startShared to store the
 * title, content, link, thumbnail, password and type. startShared rebuilds the grid through
 * configPlatforms and SharedAdapter. A tap in onItemClick shares an image, shares a web page built
 * by addWXPlatform, opens the password dialog or copies the link, then dismisses the parent
 * dialog. snsPostListener reports each outcome with a toast, an EventBus ShareEvent and the
 * optional ShareCallback.
 */
package com.garsalix.common.view.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.garsalix.TrainApplication;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.share.SharedPlatInfo;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.eventbus.share.ShareEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.agora.rtc.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomSharedView extends RelativeLayout implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = CustomSharedView.class.getSimpleName();
    /**
     * Created in init from the Activity context; it answers the isInstall checks that enable or
     * disable grid items.
     */
    UMShareAPI umShareAPI;
    private Activity activity;
    private GridView sharedGirdView;
    /**
     * Rebuilt on each web share by addWXPlatform or getShareMessage, so it always reflects the
     * latest startShared values.
     */
    UMWeb web;
    private String title;
    private String content = "";
    private String targetUrl;
    /**
     * Set to "weixin" or "weixin_circle" only after a web share has been started from onItemClick.
     */
    private String platform = "";
    private Dialog parentDialog;
    private boolean isImageShare;
    /**
     * Public and read by isImageShare before startShared overwrites it, so its value at that
     * moment decides whether the password target is offered.
     */
    public String password;

    /**
     * One entry per visible grid cell, built by configPlatforms from listMedia; a password entry
     * is skipped when there is no password.
     */
    private List<SharedPlatInfo> platInfoList;
    /**
     * The targets chosen by isImageShare; configPlatforms reads it, and onItemClick indexes it
     * with the grid position.
     */
    private List<CustomShareMedia> listMedia;


    private UMImage mediaObject;

    /**
     * Flipped once by postShareSuccessRunnable and never reset, so the runnable's body runs at
     * most once per view.
     */
    private boolean isAlreadyPost = false;

    /**
     * Umeng calls these methods with the result of each ShareAction started in onItemClick.
     * Success, error and cancel each close the parent dialog and then forward the platform name to
     * mShareResultCallback if one is set. Error and cancel both post the same "shareFailed" event.
     */
    public UMShareListener snsPostListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("dayin", "start" + share_media.getName());

            if (mShareResultCallback != null) {
                mShareResultCallback.onStart(share_media.toString());
            }

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            //1 显示出分享成功的视图
            ToastManager.getInstance().showToastCenter(activity, "分享成功", ToastManager.TOAST_TYPE.DONE);

            //2 发送分享成功的EventBus对象
            EventBus.getDefault().post(ShareEvent.build("share", "shareSuccess"));

            // Runs the once-only runnable on the main thread through the application's main
            // handler.
            TrainApplication.getMainHandler().post(postShareSuccessRunnable);

            MyLogger.d(TAG,"分享结果["+"分享成功"+"] "+"分享成功");
            if (parentDialog != null && parentDialog.isShowing()) {
                parentDialog.dismiss();
            }
            if (mShareResultCallback != null) {
                mShareResultCallback.onResult(share_media.toString());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            // The failure toast appends the throwable's message to the text shown.
            ToastManager.getInstance().showToastCenter(activity, "分享失败"+ throwable.getMessage(), ToastManager.TOAST_TYPE.ERROR);
            EventBus.getDefault().post(ShareEvent.build("share", "shareFailed"));
            MyLogger.d(TAG,"分享结果["+"分享失败"+"] "+"分享失败");
            if (parentDialog != null && parentDialog.isShowing()) {
                parentDialog.dismiss();
            }
            if (mShareResultCallback != null) {
                mShareResultCallback.onError(share_media.toString(), throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastManager.getInstance().showToastCenter(activity, "取消分享", ToastManager.TOAST_TYPE.ERROR);
            EventBus.getDefault().post(ShareEvent.build("share", "shareFailed"));
            MyLogger.d(TAG,"分享结果["+"取消分享"+"] "+"取消分享");
            if (parentDialog != null && parentDialog.isShowing()) {
                parentDialog.dismiss();
            }
            if (mShareResultCallback != null) {
                mShareResultCallback.onCancel(share_media.toString());
            }
        }
    };
    private CustomSharedType sharedType;
    /**
     * Optional listener set through setShareResultCallback; every forwarding call first checks it
     * for null.
     */
    private ShareCallback mShareResultCallback;


    /**
     * Only flips isAlreadyPost the first time it runs; later runs return at once.
     */
    private Runnable postShareSuccessRunnable = new Runnable() {

        @Override
        public void run() {
            if (isAlreadyPost) {
                return;
            }
            isAlreadyPost = true;
        }
    };


    /**
     * Target kinds that isImageShare can place in listMedia; configPlatforms maps each one to a
     * grid cell.
     */
    public enum CustomShareMedia {
        weixin,//微信
        weixin_circle,//微信朋友圈
        password,//密码口令
        url,//复制链接
    }

    /**
     * Chooses the description text: product in addWXPlatform, wap in getShareMessage, anything
     * else the default format.
     */
    public enum CustomSharedType {
        wap, product, post;
    }



    /**
     * Receives the platform as SHARE_MEDIA's toString, after the view's own toast and event
     * handling.
     */
    public interface ShareCallback {
        void onStart(String platform);

        void onResult(String platform);

        void onError(String platform, Throwable throwable);

        void onCancel(String platform);
    }

    public CustomSharedView(Context context) {
        super(context);
        init();
    }


    public CustomSharedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSharedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Feeds platInfoList to the grid. It reuses convertView as a SharedItemView when Android
     * passes one back, and creates a new one otherwise.
     */
    private class SharedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return platInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the SharedPlatInfo; callers look entries up
            // in platInfoList by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SharedPlatInfo sharedPlatInfo = platInfoList.get(position);
            SharedItemView itemView;

            if (convertView == null) {
                itemView = new SharedItemView(getContext());
            } else {
                itemView = (SharedItemView) convertView;
            }
            itemView.setData(sharedPlatInfo);
            return itemView;

        }
    }


    /**
     * Shared by all constructors; umShareAPI is obtained with activity, which is null when the
     * context is not an Activity.
     */
    private void init() {
        LayoutInflater.from(getContext())
                .inflate(com.lexuecloud.R.layout.view_custom_sharedview, this);
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }

        umShareAPI = UMShareAPI.get(activity);
        sharedGirdView = findViewById(com.lexuecloud.R.id.view_custom_shared_gridview);
        sharedGirdView.setOnItemClickListener(this);
        findViewById(com.lexuecloud.R.id.view_custom_shared_container).setOnClickListener(this);
        findViewById(com.lexuecloud.R.id.view_custom_shared_cancle_text).setOnClickListener(this);

    }

    /**
     * Must run before startShared, because configPlatforms builds nothing while listMedia is null.
     * Image shares offer WeChat and Moments only. Page shares add url and, when password is
     * non-empty at this moment, password. For example, with password null the list is weixin,
     * weixin_circle, url.
     */
    public void isImageShare(boolean isImageShare){
        this.isImageShare = isImageShare;
        if(isImageShare){
            listMedia = new ArrayList<>();
            listMedia.add(CustomShareMedia.weixin);
            listMedia.add(CustomShareMedia.weixin_circle);
        }else{
            listMedia = new ArrayList<>();
            listMedia.add(CustomShareMedia.weixin);
            listMedia.add(CustomShareMedia.weixin_circle);
            if (!TextUtils.isEmpty(password)) listMedia.add(CustomShareMedia.password);
            listMedia.add(CustomShareMedia.url);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Both the background container and the cancel text only close the parent dialog; grid taps go
     * to onItemClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.lexuecloud.R.id.view_custom_shared_container:
            case com.lexuecloud.R.id.view_custom_shared_cancle_text:
                if (parentDialog != null && parentDialog.isShowing()) {
                    parentDialog.dismiss();
                }
                break;
        }

    }

    /**
     * Starts platInfoList over on every call, so repeated startShared calls do not stack items.
     * Each cell is enabled by an install check, except url, which is always enabled. When
     * isImageShare is set and listMedia has items, the first loop sets the adapter and returns. It
     * has no url case, so url entries get no cell there.
     */
    private void configPlatforms() {
        platInfoList = new ArrayList<SharedPlatInfo>();
        if (isImageShare) {
            if (listMedia != null && listMedia.size() > 0) {
                for (CustomShareMedia media : listMedia) {
                    SharedPlatInfo sharedPlatInfo = new SharedPlatInfo();
                    sharedPlatInfo.enable = true;
                    switch (media) {
                        case weixin:
                            sharedPlatInfo.sharedTitle = "微信";
                            sharedPlatInfo.sharedImage = com.lexuecloud.R.drawable.shared_btn_weixin_selector;
                            sharedPlatInfo.disenableImage = com.lexuecloud.R.drawable.icon_share_wechat_n;
                            sharedPlatInfo.enable = umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN);
                            platInfoList.add(sharedPlatInfo);
                            break;
                        case weixin_circle:
                            sharedPlatInfo.sharedTitle = "朋友圈";
                            sharedPlatInfo.sharedImage = com.lexuecloud.R.drawable.shared_btn_pengyouquan_selector;
                            sharedPlatInfo.disenableImage = com.lexuecloud.R.drawable.icon_share_circle_of_friends_n;
                            sharedPlatInfo.enable = umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                            platInfoList.add(sharedPlatInfo);
                            break;
                        case password:
                            sharedPlatInfo.sharedTitle = "口令";
                            sharedPlatInfo.sharedImage = com.lexuecloud.R.drawable.shared_btn_password_selector;
                            sharedPlatInfo.disenableImage = com.lexuecloud.R.drawable.icon_share_password_p;
                            sharedPlatInfo.enable = umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN);
                            // Even when WeChat is installed, the password cell appears only if a
                            // password was passed to startShared.
                            if (!TextUtils.isEmpty(password)) platInfoList.add(sharedPlatInfo);
                            break;
                    }
                }
                sharedGirdView.setAdapter(new SharedAdapter());
                return;
            }
        }

        // Reached for page shares, or for an image share whose listMedia is null or empty; in that
        // last case nothing is added and no adapter is set.
        if (listMedia != null && listMedia.size() > 0) {
            for (CustomShareMedia media : listMedia) {
                SharedPlatInfo sharedPlatInfo = new SharedPlatInfo();
                sharedPlatInfo.enable = true;
                switch (media) {
                    case weixin:
                        sharedPlatInfo.sharedTitle = "微信";
                        sharedPlatInfo.sharedImage = com.lexuecloud.R.drawable.shared_btn_weixin_selector;
                        sharedPlatInfo.disenableImage = com.lexuecloud.R.drawable.icon_share_wechat_n;
                        sharedPlatInfo.enable = umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN);
                        platInfoList.add(sharedPlatInfo);
                        break;
                    case weixin_circle:
                        sharedPlatInfo.sharedTitle = "朋友圈";
                        sharedPlatInfo.sharedImage = com.lexuecloud.R.drawable.shared_btn_pengyouquan_selector;
                        sharedPlatInfo.disenableImage = com.lexuecloud.R.drawable.icon_share_circle_of_friends_n;
                        sharedPlatInfo.enable = umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                        platInfoList.add(sharedPlatInfo);
                        break;
                    case password:
                        sharedPlatInfo.sharedTitle = "口令";
                        sharedPlatInfo.sharedImage = com.lexuecloud.R.drawable.shared_btn_password_selector;
                        sharedPlatInfo.disenableImage = com.lexuecloud.R.drawable.icon_share_password_p;
                        /**
                         * 口令的条件是已安装微信，并且有口令
                         */
                        sharedPlatInfo.enable = umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN);
                        if (!TextUtils.isEmpty(password)) platInfoList.add(sharedPlatInfo);
                        break;
                    // Copying to the clipboard needs no installed app, so this cell is always
                    // enabled.
                    case url:
                        sharedPlatInfo.sharedTitle = "复制链接";
                        sharedPlatInfo.sharedImage = com.lexuecloud.R.drawable.shared_btn_qq_selector;
                        sharedPlatInfo.disenableImage = com.lexuecloud.R.drawable.icon_share_link_n;
                        sharedPlatInfo.enable = true;
                        platInfoList.add(sharedPlatInfo);
                        break;
                }
            }
            sharedGirdView.setAdapter(new SharedAdapter());
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Builds the web object for a WeChat share. An empty title falls back to the app name, and a
     * null content becomes "" so that the description does not contain "null". For a product share
     * with content "Java 101", the description is "<app name> - Java 101". With the default path
     * and empty content, the description is the title.
     */
    private void addWXPlatform() {
        web = new UMWeb(targetUrl);
        if (TextUtils.isEmpty(title)) {
            title = activity.getResources().getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        web.setTitle(title);//标题
        if (mediaObject != null) {//缩略图
            web.setThumb(mediaObject);
        }
        // sharedType may be null; that case uses the default description
        switch (sharedType != null ? sharedType : CustomSharedType.post) {
            case product:
                web.setDescription(getContext().getResources()
                        .getString(R.string.app_name) + " - " + content
                );
                break;

            default:
                web.setDescription(TextUtils.isEmpty(content) ? title : content);
                break;
        }

    }

    /**
     * Unlike addWXPlatform, this switches on sharedType without a null fallback, so sharedType
     * must be set before calling. The wap case fills the wap_share_weibo format with title,
     * content and link. Other types concatenate title, "-", content and the link with no space
     * before the link.
     */
    private void getShareMessage() {
        web = new UMWeb(targetUrl);
        if (TextUtils.isEmpty(title)) {
            title = activity.getResources().getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        web.setTitle(title);
        switch (sharedType) {
            case wap:
                web.setDescription(String.format(getContext().getString(com.lexuecloud.R.string.wap_share_weibo),
                        title, content, targetUrl));
                break;

            default:
                web.setDescription(title + "-" + content + targetUrl);
                break;
        }
        if (mediaObject != null) {
            web.setThumb(mediaObject);
        }
    }

    /**
     * Estimates memory as width × height × 4 bytes in whole megabytes and shrinks only above 2.
     * For example, 1080 × 1920 gives 8294400 bytes, which is 7 MB after two integer divisions, so
     * it is cut to 750 × 350. For 800 × 600, 1920000 bytes truncates to 1 MB, so the original is
     * returned. Any exception also returns the original.
     */
    private Bitmap checkImageSize(Bitmap thumb) {

        Bitmap thumb_bmp = null;
        try {
            int size = thumb.getWidth() * thumb.getHeight() * 4 / 1024 / 1024;
            if (size > 2) {
                thumb_bmp = ThumbnailUtils.extractThumbnail(thumb, 750, 350);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumb_bmp != null? thumb_bmp : thumb;
    }


    /**
     * Ignores taps on disabled cells and every tap while targetUrl is empty, including image
     * shares, which do not use the link.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!platInfoList.get(position).enable || TextUtils.isEmpty(targetUrl)) {
            return;
        }
        // Takes the target from listMedia at the same index as the tapped cell in platInfoList.
        CustomShareMedia media = listMedia.get(position);
        // Image shares send mediaObject directly to WeChat or Moments, with results reported
        // through snsPostListener. The dialog is closed right away, and the method returns before
        // the web-share path.
        if (isImageShare && listMedia != null && listMedia.size() > 0) {
            switch (media) {
                case weixin:
                    ShareAction shareAction =
                            new ShareAction(activity)
                                    .withMedia(mediaObject)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(snsPostListener);
                    shareAction.share();
                    break;
                case weixin_circle:
                    shareAction =
                            new ShareAction(activity)
                                    .withMedia(mediaObject)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(snsPostListener);
                    shareAction.share();
                    break;
                case password:
                    AnalyticsLogger.logError("passwordShare");
                    DialogUtils.copyPasswordDialog(activity, password).show();
                    break;
                case url:
                    ClipboardManager clipboard = (ClipboardManager) activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(targetUrl);
                    ToastManager.getInstance().showToastCenter(activity, "复制成功", ToastManager.TOAST_TYPE.DONE);
                    break;
            }
            if (parentDialog != null && parentDialog.isShowing()) {
                parentDialog.dismiss();
            }
            return;
        }


        // Page shares build the web object first, so title, content and thumbnail from startShared
        // are current when the share starts.
        switch (media) {
            case weixin:

                addWXPlatform();
                new ShareAction(activity)
                        .withText(title )
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(snsPostListener)
                        .share();

                platform = "weixin";
                break;
            case weixin_circle:
                addWXPlatform();
                new ShareAction(activity)
                        .withText(title )
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(snsPostListener)
                        .share();
                platform = "weixin_circle";
                break;
            // The password is handed to a separate copy-password dialog; this panel's dialog is
            // still dismissed below.
            case password:
                DialogUtils.copyPasswordDialog(activity, password).show();
                AnalyticsLogger.logError("passwordShare");
                break;
            case url:
                ClipboardManager clipboard = (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(targetUrl);
                ToastManager.getInstance().showToastCenter(activity, "复制成功", ToastManager.TOAST_TYPE.DONE);
                break;
        }
        // Also runs after a web share has started, so the panel closes before snsPostListener
        // reports the result.
        if (parentDialog != null && parentDialog.isShowing()) {
            parentDialog.dismiss();
        }
    }


    /**
     * 分享
     *
     * @param title          分享的标题
     * @param content        分析的具体内容
     * @param targetUrl      分享的目标网页连接
     * @param mediaObject    分享的缩略图
     * @param password       分享的口令
     * @param sharedType     分享的类型
     */
    public void startShared(
            String title, String content, String targetUrl,
            UMImage mediaObject, String password,
            @Nullable CustomSharedType sharedType
    ) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.password = password;
        this.mediaObject = mediaObject;
        this.sharedType = sharedType;

        // Rebuilds the grid from listMedia, so isImageShare must already have been called.
        configPlatforms();
    }

    /**
     * Every share, cancel and result path closes this dialog if it is showing.
     */
    public void setParentDialog(Dialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    public void setShareResultCallback(ShareCallback callback) {
        this.mShareResultCallback = callback;
    }
}
