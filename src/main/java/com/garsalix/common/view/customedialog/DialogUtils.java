/*
 * Builds the app's dialogs through static factory methods. Each one inflates a layout or takes a
 * view the caller built, wires the buttons to the caller's listener, sets the window's gravity,
 * size and cancel rules, and in most cases shows the dialog before returning it so the caller can
 * dismiss it later. The bottom sheets share one pattern: a wrapper listener forwards each click to
 * the caller and then dismisses. The message boxes hand layout to CustomDialog and return null
 * when the host Activity is finishing. Nothing is shared between calls except values written
 * through SharedPrefsUtil. dialogSignView, dialogEyeCareNoteView, and dialogProgress with isShow
 * false return the dialog unshown, so the caller must call show().
 */
package com.garsalix.common.view.customedialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.home.agreement.NoteDialog;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;
import com.garsalix.bean.home.HomeAdvertiseBean;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.better.view.SelectClassView;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.share.CopyPasswordView;
import com.garsalix.common.view.share.ShowPasswordView;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.dialog.FreePayView;
import com.garsalix.my.view.userinfo.AreaSelectWheelView;
import com.garsalix.my.widget.SelectStudentView;
import com.garsalix.threescreen.widget.ClassroomAssessmentView;
import com.garsalix.threescreen.widget.EyeCareNoteView;
import com.garsalix.threescreen.widget.SignView;

import image.loader.core.ImageLoader;

/**
 * Description: 公共的弹框
 */
public class DialogUtils {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000. The product is computed in int
     * arithmetic and then widened to long, which is fine because it stays well below the int
     * limit.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * Names a picked row of a selection sheet: one of up to four option rows, or the cancel row.
     * OnItemClickListener reports it.
     */
    public enum ItemType {
        FIRST_ITEM, SECOND_ITEM, THIRD_ITEM, FOURTH_ITEM, CANCEL_ITEM;

        /**
         * Maps a zero-based row index to a constant: 0 gives FIRST_ITEM, 1 SECOND_ITEM, 2
         * THIRD_ITEM and 3 FOURTH_ITEM. Any other value, including negatives and 4 or more, gives
         * CANCEL_ITEM, so an out-of-range index never throws. This int overload sits beside the
         * enum's built-in valueOf(String), which still throws for unknown names.
         */
        public static ItemType valueOf(int index) {
            switch (index) {
                case 0:
                    return FIRST_ITEM;
                case 1:
                    return SECOND_ITEM;
                case 2:
                    return THIRD_ITEM;
                case 3:
                    return FOURTH_ITEM;
                default:
                    return CANCEL_ITEM;
            }
        }
    }

    /**
     * Callback that receives the picked row as an ItemType rather than as a view, so a listener
     * does not need to know the layout's view ids.
     */
    public interface OnItemClickListener {

        public void onItemClick(ItemType itemtype);
    }

    /**
     * Dialog选择视图
     *
     * @param activity      activity
     * @param clickListener clickListener
     * @return Dialog
     */
    public static Dialog dialogPublishCustomSelectView(Activity activity, View.OnClickListener clickListener) {
        // Builds a bottom sheet with two choices, capture and picture, plus cancel; the share row
        // and its divider are hidden. Every button, cancel included, goes through the wrapper
        // listener below. The caller's listener therefore sees each click first and must tell the
        // buttons apart by view id, since it receives the view itself.
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mltspecail = (LinearLayout) inflater
                .inflate(R.layout.view_custom_selectview, null);
        View viewContainer = mltspecail.findViewById(R.id.view_custom_selector_container);
        // The minimum width and the window settings below (x 0, y -1000, bottom gravity, width 80)
        // are repeated in every bottom sheet in this class. Change them together so the sheets
        // stay alike.
        mltspecail.setMinimumWidth(10000);
        final Dialog dlg = new Dialog(activity, R.style.DataSheet);
        // The wrapper forwards to the caller first and then dismisses only if the dialog is still
        // showing. A caller that already dismissed the dialog inside its own onClick does not
        // cause a second dismiss.
        final View.OnClickListener click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            }
        };
        Button share = viewContainer.findViewById(R.id.view_custom_selector_share);
        // The share button and its divider are both set to GONE. Hiding only the button would
        // leave a stray line at the top of the sheet.
        share.setVisibility(View.GONE);
        viewContainer.findViewById(R.id.view_custom_selector_share_line).setVisibility(View.GONE);
        // Cancel uses the same wrapper, so the caller hears about cancel clicks too and must
        // ignore them if it only cares about the two choices.
        viewContainer.findViewById(R.id.view_custom_selector_cancle).setOnClickListener(click);
        // 添加内容
        Button firstBtn = viewContainer.findViewById(R.id.view_custom_selector_first);
        firstBtn.setOnClickListener(click);
        firstBtn.setText(R.string.text_capture);
        // The first row takes top_white_selector because, with share hidden, it is now the topmost
        // visible button.
        firstBtn.setBackgroundResource(R.drawable.top_white_selector);

        Button secondBtn = viewContainer.findViewById(R.id.view_custom_selector_second);
        secondBtn.setText(R.string.text_picture);
        secondBtn.setOnClickListener(click);

        // The window attributes are changed on the object returned by getAttributes and pushed
        // back through onWindowAttributesChanged before the content view is set and the dialog
        // shown.
        WindowManager.LayoutParams mlp = dlg.getWindow().getAttributes();
        mlp.x = 0;
        mlp.y = -1000;
        mlp.gravity = Gravity.BOTTOM;
        mlp.width = 80;
        dlg.onWindowAttributesChanged(mlp);
        // An outside tap cancels the dialog without calling clickListener. Only button taps reach
        // the caller.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(mltspecail);
        dlg.show();
        return dlg;
    }

    /**
     * 人脸录像指引弹框
     *
     * @param activity      activity
     * @param clickListener clickListener
     * @return Dialog
     */
    public static Dialog dialogFaceRecordGuide(Activity activity, View.OnClickListener clickListener) {
        // Shows a centered guide that only the close icon or the back key can close, because
        // outside taps are off. The close icon just dismisses; the dismiss listener does the
        // bookkeeping.
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout mltspecail = (RelativeLayout) inflater
                .inflate(R.layout.dialog_face_record_guide, null);
        View viewContainer = mltspecail.findViewById(R.id.rel_face_record_dialog_root);
        final Dialog dlg = new Dialog(activity, R.style.DataSheet);
        final View.OnClickListener click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            }
        };

        // The close icon's listener only dismisses. Everything that must happen on close is placed
        // in the dismiss listener, so it also runs when the back key closes the dialog.
        viewContainer.findViewById(R.id.ivClose).setOnClickListener(click);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Writes false under "FaceRecordedDialog" on every dismissal path, close icon or
                // back key, because it is attached to the dialog rather than to a button.
                SharedPrefsUtil.putValue(activity, "FaceRecordedDialog", false);
            }
        });
        // Outside taps cannot close this dialog; back still can, since setCancelable is left at
        // its default.
        dlg.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams mlp = dlg.getWindow().getAttributes();
        mlp.gravity = Gravity.CENTER;
        mlp.width = 17;
        dlg.onWindowAttributesChanged(mlp);
        dlg.setContentView(mltspecail);
        dlg.show();
        return dlg;
    }

    /**
     * 人脸录像选择打开拍照还是打开相册
     *
     * @param activity      activity
     * @param clickListener clickListener
     * @return Dialog
     */
    public static Dialog dialogFaceRecordSelectView(Activity activity, View.OnClickListener clickListener) {
        // Same bottom sheet as the Activity overload of dialogPublishCustomSelectView, but the
        // capture, album and cancel labels are tinted cl_007aff and the second row shows the
        // open-album text. Each button forwards to clickListener and then dismisses.
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mltspecail = (LinearLayout) inflater
                .inflate(R.layout.view_custom_selectview, null);
        View viewContainer = mltspecail.findViewById(R.id.view_custom_selector_container);
        mltspecail.setMinimumWidth(10000);
        final Dialog dlg = new Dialog(activity, R.style.DataSheet);
        final View.OnClickListener click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            }
        };
        Button share = viewContainer.findViewById(R.id.view_custom_selector_share);
        share.setVisibility(View.GONE);
        viewContainer.findViewById(R.id.view_custom_selector_share_line).setVisibility(View.GONE);
        viewContainer.findViewById(R.id.view_custom_selector_cancle).setOnClickListener(click);
        // 添加内容
        Button firstBtn = viewContainer.findViewById(R.id.view_custom_selector_first);
        firstBtn.setTextColor(activity.getResources().getColor(R.color.cl_007aff));
        firstBtn.setOnClickListener(click);
        firstBtn.setText(R.string.text_capture);
        firstBtn.setBackgroundResource(R.drawable.top_white_selector);
        Button secondBtn = viewContainer.findViewById(R.id.view_custom_selector_second);
        secondBtn.setTextColor(activity.getResources().getColor(R.color.cl_007aff));
        secondBtn.setText(R.string.face_shoot_photo_open_photo_album);
        secondBtn.setOnClickListener(click);
        // tvCancel is looked up only to recolor it. The click handling for cancel stays on
        // view_custom_selector_cancle above.
        TextView tvCancel = viewContainer.findViewById(R.id.tvCancel);
        tvCancel.setTextColor(activity.getResources().getColor(R.color.cl_007aff));
        WindowManager.LayoutParams mlp = dlg.getWindow().getAttributes();
        mlp.x = 0;
        mlp.y = -1000;
        mlp.gravity = Gravity.BOTTOM;
        mlp.width = 80;
        dlg.onWindowAttributesChanged(mlp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(mltspecail);
        dlg.show();
        return dlg;
    }

    /**
     * 底部选择弹框
     *
     * @param activity      activity
     * @param clickListener clickListener
     * @return Dialog
     */
    public static Dialog dialogPublishCustomSelectView(Context activity, String share,
                                                       String cancle, View.OnClickListener clickListener) {

        // Two-row bottom sheet built from the logout layout. The share row is shown with the share
        // text and its divider, and the first row is labelled with the cancle text. The cancel
        // view and the first row forward to clickListener and then dismiss; the caller tells them
        // apart by view id, since the labels are caller text.
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mltspecail = (LinearLayout) inflater
                .inflate(R.layout.view_custom_logout_dialog_selectview, null);
        View viewContainer = mltspecail.findViewById(R.id.view_custom_selector_container);
        mltspecail.setMinimumWidth(10000);
        final Dialog dlg = new Dialog(activity, R.style.DataSheet);
        final View.OnClickListener click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            }
        };
        Button shareBtn = viewContainer.findViewById(R.id.view_custom_selector_share);
        shareBtn.setText(share);
        // The share row and its divider are set VISIBLE explicitly, the reverse of the
        // single-argument sheets that hide them.
        shareBtn.setVisibility(View.VISIBLE);
        viewContainer.findViewById(R.id.view_custom_selector_share_line).setVisibility(View.VISIBLE);
        viewContainer.findViewById(R.id.view_custom_selector_cancle).setOnClickListener(click);
        // 添加内容
        viewContainer.findViewById(R.id.view_custom_selector_first).setOnClickListener(click);
        // shareBtn is reused to hold the first row, so from here on the variable no longer refers
        // to the share button.
        shareBtn = viewContainer.findViewById(R.id.view_custom_selector_first);
        shareBtn.setText(cancle);
        shareBtn.setOnClickListener(click);

        WindowManager.LayoutParams mlp = dlg.getWindow().getAttributes();
        mlp.x = 0;
        mlp.y = -1000;
        mlp.gravity = Gravity.BOTTOM;
        mlp.width = 80;
        dlg.onWindowAttributesChanged(mlp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(mltspecail);
        dlg.show();
        return dlg;
    }

    /**
     * 显示密码对话框
     *
     * @param context  context
     * @param title    title
     * @param password password
     * @return Dialog
     */
    public static Dialog showPasswordDialog(Context context, String title, String password,
                                            final FreePayView cancelListener) {
        // Centered dialog hosting ShowPasswordView. A CANCEL click maps to
        // cancelListener.onStart() and SURE to onLoaded(-1); showHomeAd uses the same FreePayView
        // mapping. Any other click type is ignored, and a null listener is allowed.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mltspecail = (LinearLayout) inflater
                .inflate(R.layout.dialog_show_password_view, null);
        ShowPasswordView shareMenu = (ShowPasswordView) mltspecail
                .findViewById(R.id.dialog_custom_show_password_view);
        shareMenu.setOnViewClickListener(new ShowPasswordView.OnViewClickListener() {

            @Override
            public void onViewClick(ShowPasswordView.ClickType type) {
                if (type == ShowPasswordView.ClickType.CANCEL) {
                    if (cancelListener != null) {
                        cancelListener.onStart();
                    }
                } else if (type == ShowPasswordView.ClickType.SURE) {
                    if (cancelListener != null) {
                        cancelListener.onLoaded(-1);
                    }
                }
            }
        });
        // The title and password are filled in before the view is attached to the dialog window.
        shareMenu.setData(title, password);
        Dialog dlg = new Dialog(context, R.style.DataSheet);
        // An outside tap closes the dialog without calling cancelListener, so onStart only fires
        // from the view's own cancel click.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(mltspecail);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        // The view receives the dialog reference after setContentView. The click mapping above
        // never dismisses, so closing is left to ShowPasswordView, the listener, or an outside
        // tap.
        shareMenu.setParentDialog(dlg);
        // The height is 0.618 of the real screen height, truncated by the int cast. A 1920 px tall
        // screen gives 1186.56, so 1186 px. The width fills the window.
        double height = DeviceUtils.getRealScreenSize(context).y * 0.618;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                (int) height);
        dlg.show();
        return dlg;
    }

    /**
     * 复制分享码对话框
     *
     * @param context context
     * @param title   title
     * @return Dialog
     */
    public static Dialog copyPasswordDialog(Context context, String title) {
        // Uses the same centered, 0.618-height window as showPasswordDialog, hosting
        // CopyPasswordView filled with title. No listener is attached here, so the dialog closes
        // through an outside tap, the back key, or whatever the view does with the parent dialog
        // it is given.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mltspecail = (LinearLayout) inflater
                .inflate(R.layout.dialog_copy_password_view, null);
        CopyPasswordView shareMenu = (CopyPasswordView) mltspecail
                .findViewById(R.id.dialog_custom_copy_password_view);
        shareMenu.setData(title);

        Dialog dlg = new Dialog(context, R.style.DataSheet);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(mltspecail);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        shareMenu.setParentDialog(dlg);
        double height = DeviceUtils.getRealScreenSize(context).y * 0.618;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                (int) height);
        dlg.show();
        return dlg;
    }

    /**
     * 编辑区域选择弹出
     */
    public static Dialog dialogAreaWheelView(Context context, AreaSelectWheelView.AreaWheelListener wheelListener, long timestamp) {
        // Bottom sheet holding AreaSelectWheelView. The wheel is preset from timestamp before it
        // is shown, and the user's selection is reported to wheelListener.
        final Dialog dlg = new Dialog(context, R.style.DataSheet);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout llayout = (LinearLayout) inflater
                .inflate(R.layout.view_dialog_area_wheel_view, null);

        AreaSelectWheelView dateView = (AreaSelectWheelView) llayout
                .findViewById(R.id.dialog_costomer_data_wheel_view);
        // The timestamp is applied before the listener is set, so any callback the preset triggers
        // inside the view happens while no listener is attached yet.
        dateView.setDateByTimestamp(timestamp);
        dateView.setWheelListener(wheelListener);
        llayout.setMinimumWidth(10000);

        WindowManager.LayoutParams mlp = dlg.getWindow().getAttributes();
        mlp.x = 0;
        mlp.y = -1000;
        mlp.gravity = Gravity.BOTTOM;
        mlp.width = 80;
        dlg.onWindowAttributesChanged(mlp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(llayout);
        dlg.show();
        // The parent dialog is handed over after show(). The other factories here hand it over
        // before showing.
        dateView.setParentDialog(dlg);
        return dlg;
    }

    /**
     * 签到对话框
     *
     * @param userFaceSigninBean userFaceSigninBean
     * @param context            context
     * @param listener           listener
     * @return Dialog
     */
    public static Dialog dialogSignView(WrongTopicTagsBean userFaceSigninBean, Context context, SignView.SignListener listener) {
        // Builds the sign-in bottom sheet with the DataSheetLand style and fills SignView with the
        // bean and listener. It returns without calling show(), so the caller decides when to
        // display it.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mltspecail = (LinearLayout) inflater
                .inflate(R.layout.dialog_sign_view, null);
        SignView dializeView = (SignView) mltspecail
                .findViewById(R.id.dialog_sign_view);
        dializeView.setData(userFaceSigninBean, listener);
        mltspecail.setMinimumWidth(10000);
        // DataSheetLand is the one style here that differs from the DataSheet used by the other
        // bottom sheets; only the window settings that follow are shared with them.
        final Dialog dlg = new Dialog(context, R.style.DataSheetLand);
        WindowManager.LayoutParams mlp = dlg.getWindow().getAttributes();
        mlp.x = 0;
        mlp.y = -1000;
        mlp.gravity = Gravity.BOTTOM;
        mlp.width = 80;
        dlg.onWindowAttributesChanged(mlp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(mltspecail);
        dializeView.setParentDialog(dlg);
        return dlg;
    }

    /***
     * 课堂评价
     *
     * @param context
     * @param contentView
     * @param listener
     * @return
     */
    public static Dialog showCommentDialog(Context context, ClassroomAssessmentView contentView, ClassroomAssessmentView.CommentSubmitListener listener) {
        // The caller supplies an already built ClassroomAssessmentView. Because setContentView
        // adds that view to the dialog, it must not already have a parent; reusing it while
        // another dialog still holds it fails in the framework.
        contentView.setOnCommentSubmitListener(listener);
        Dialog dialog = new Dialog(context, R.style.DataSheet);
        // Neither the back key nor an outside tap closes this dialog. It ends only through an
        // explicit dismiss on the returned dialog or from code that holds it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is half the real display width, truncated: a 2560 px wide display gives 1280
        // px. The height fills the window.
        double realWidth = DisplayUtils.getDisplayRealPixelSize(context).x * 0.5;
        window.setLayout((int) realWidth, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        return dialog;
    }

    /**
     * 护眼提示
     *
     * @param context
     * @param listener
     * @return
     */
    public static Dialog dialogEyeCareNoteView(Context context, EyeCareNoteView.EyeCareNoteListener listener) {
        // Centered eye-care note with the same width value as the face-record guide. Outside taps
        // cannot close it, and like dialogSignView it is returned unshown.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mltspecail = (LinearLayout) inflater
                .inflate(R.layout.dialog_eyecare_note_view, null);
        EyeCareNoteView dializeView = (EyeCareNoteView) mltspecail
                .findViewById(R.id.dialog_eyecare_note_view);
        // The listener is set on the view before the dialog exists; the dialog reference follows
        // through setParentDialog at the end.
        dializeView.setListener(listener);
        mltspecail.setMinimumWidth(10000);
        final Dialog dlg = new Dialog(context, R.style.DataSheet);
        WindowManager.LayoutParams mlp = dlg.getWindow().getAttributes();
        mlp.x = 0;
        mlp.y = -1000;
        mlp.gravity = Gravity.CENTER;
        mlp.width = 17;
        dlg.onWindowAttributesChanged(mlp);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(mltspecail);
        dializeView.setParentDialog(dlg);
        return dlg;
    }

    /**
     * 选择地址
     *
     * @param context       上下文
     * @param clickListener 监听
     * @return Dialog
     */
    public static Dialog showMapSelectView(Context context, boolean baiduMapInstalled,
                                           boolean gaodeMapInstalled,
                                           View.OnClickListener clickListener) {
        // Bottom sheet with two map-app buttons and cancel. Each map button is shown only when its
        // installed flag is true, so with both flags false only cancel remains. Every button
        // forwards to clickListener and then dismisses.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mltspecail = (LinearLayout) inflater
                .inflate(R.layout.view_dialog_map_select, null);
        View view = mltspecail.findViewById(R.id.mapLL);
        final Dialog dlg = new Dialog(context, R.style.DataSheet);
        mltspecail.setMinimumWidth(10000);
        final View.OnClickListener click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            }
        };
        Button baiduBT = view.findViewById(R.id.baiduBT);
        Button gaodeBT = view.findViewById(R.id.gaodeBT);
        baiduBT.setOnClickListener(click);
        gaodeBT.setOnClickListener(click);
        // Both map buttons use the top selector background, because either one can end up as the
        // topmost row when the other is hidden.
        baiduBT.setBackgroundResource(R.drawable.top_white_selector);
        gaodeBT.setBackgroundResource(R.drawable.top_white_selector);

        view.findViewById(R.id.cancleBT).setOnClickListener(click);
        // The visibility is set on every call in both branches, so the result does not depend on
        // the layout's default visibility.
        if (baiduMapInstalled) {
            baiduBT.setVisibility(View.VISIBLE);
        } else {
            baiduBT.setVisibility(View.GONE);
        }
        if (gaodeMapInstalled) {
            gaodeBT.setVisibility(View.VISIBLE);
        } else {
            gaodeBT.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams mlp = dlg.getWindow().getAttributes();
        mlp.x = 0;
        mlp.y = -1000;
        mlp.gravity = Gravity.BOTTOM;
        mlp.width = 80;
        dlg.onWindowAttributesChanged(mlp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(mltspecail);
        dlg.show();
        return dlg;
    }

    public static Dialog dialogGetUserMessage(Context context, NoteDialog.DialogCallback dialogCallback) {

        // Agreement prompt built on NoteDialog. The body text carries two tappable, colored
        // document titles. The agree button calls onConfirm and then dismisses. The disagree
        // button only calls onCancel, so the dialog stays open unless the callback closes it.
        // Outside taps are off.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_get_user_message, null, false);
        final NoteDialog dialog = new NoteDialog(context, contentView);
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = contentView.findViewById(R.id.text_content);
        // A transparent highlight color hides the tint that TextView paints behind a ClickableSpan
        // while it is pressed.
        textView.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));

        // The text is assembled from fixed pieces, and the span offsets below are recomputed from
        // copies of the same literal prefixes. Any change to these pieces must be mirrored in
        // those offsets, or the spans land on the wrong characters.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读")
                .append("《用户协议》")
                .append("和")
                .append("《隐私协议》")
                .append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        // The offsets are measured from P, the first appended piece. 《用户协议》 is six chars, so the
        // first title covers [P.length, P.length+6). 和 adds one char, so the second title covers
        // [P.length+7, P.length+13).
        SpannableStringBuilder spannableString = new SpannableStringBuilder(stringBuilder.toString());
        // Opens the user-agreement page in the web view activity. updateDrawState is overridden
        // without calling super, so this span neither underlines nor applies the default link
        // color; the ForegroundColorSpan added below supplies the color.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //跳转协议界面
                ViewUtility.skipToWebViewActivity(context, "用户协议", "https://agreement.example/registration");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge of the title
        // outside the span.
        spannableString.setSpan(clickableSpan1, "您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读".length(), "您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color span uses the same range as the first clickable span, so the tappable and
        // colored regions match exactly.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_ff0099ff));
        spannableString.setSpan(foregroundColorSpan1, "您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读".length(), "您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same as the first span, but it opens the privacy page.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //跳转协议界面
                ViewUtility.skipToWebViewActivity(context, "隐私协议", "https://agreement.example/privacy");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The start skips the one-char 和 that sits between the two titles. The end is the length
        // of the prefix through 《隐私协议》.
        spannableString.setSpan(clickableSpan2, "您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读《用户协议》".length() + "和".length(), "您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读《用户协议》和《隐私协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.cl_ff0099ff));
        spannableString.setSpan(foregroundColorSpan2, "您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读《用户协议》".length() + "和".length(), "您在使用示例教育平台服务之前请认真阅读并充分理解“用户协议”和“隐私协议”各条款（未成年人应在法定监护人陪同下阅读），使用我们的服务时，可能会收集、存储、使用您的相关信息，包括但不限于姓名、电话、地区、出生日期、性别等，您可以阅读《用户协议》和《隐私协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches to the ClickableSpans. Without it the titles would be
        // colored but not tappable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);

        contentView.findViewById(R.id.agreed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs before dismiss, so the callback still sees the dialog as showing.
                dialogCallback.onConfirm();
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.disagreed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is dismissed here. The dialog stays up unless dialogCallback.onCancel
                // closes it or leaves the screen.
                dialogCallback.onCancel();
            }
        });

        dialog.show();
        return dialog;
    }

    public static Dialog showDetailRule(Context context, String url) {
        // Bottom sheet 0.618 of the screen height, holding a WebView that loads url and a close
        // text that dismisses. For a 1920 px screen the height is 1186 px.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout root = (RelativeLayout) inflater
                .inflate(R.layout.detail_rule, null);
        TextView closeBt = root.findViewById(R.id.close);
        WebView mWebView = root.findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on. File access, including from file URLs and universal
        // access from them, is turned off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Loading starts before the dialog is built, so the page may already be loading when the
        // sheet appears.
        mWebView.loadUrl(url);
        // Assembling a dialog object
        final Dialog dlg = new Dialog(context, R.style.DataSheet);
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Back and outside taps also close the sheet, and the WebView goes with it since it is
        // part of the content view.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(root);
        Window window = dlg.getWindow();
        // control the Pop-up window when the position is opened
        window.setGravity(Gravity.BOTTOM);
        double height = DeviceUtils.getRealScreenSize(context).y * 0.618;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                (int) height);
        dlg.show();
        return dlg;
    }

    public static Dialog showClassFinished(Context context, String content) {
        // Centered notice showing content. The cancel text, the back key and an outside tap all
        // close it, and no callback is reported in any of these cases.
        View root = View.inflate(context, R.layout.view_class_finished_promote, null);

        TextView message = root.findViewById(R.id.message);
        message.setText(content);

        TextView cancel = root.findViewById(R.id.cancel);
        // Assembling a dialog object
        final Dialog dlg = new Dialog(context, R.style.DataSheet);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.setContentView(root);
        dlg.getWindow().setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
        return dlg;

    }

    public static Dialog showAttentionClassDialog(final Context context) {
        // Centered notice with a toggle image and a confirm button. It is not cancellable, so
        // confirm is the only way to close it.
        View root = View.inflate(context, R.layout.view_attention_class_dialog, null);
        TextView confirmView = root.findViewById(R.id.tvConfirmBtn);

        final Dialog dlg = new Dialog(context, R.style.DataSheet);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.setContentView(root);
        dlg.getWindow().setGravity(Gravity.CENTER);
        final ImageView ivSelectImg = root.findViewById(R.id.ivSelectImg);
        ivSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's selected state acts as a checkbox; each tap flips it and nothing is
                // saved until confirm.
                ivSelectImg.setSelected(!ivSelectImg.isSelected());

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first. Then, only when the toggle is selected, it saves the current
                // userId as a string under the key userId + "key_attention_class". For example,
                // user 42 stores "42" under "42key_attention_class". An unselected confirm writes
                // nothing.
                dlg.dismiss();
                if (ivSelectImg.isSelected()) {
                    SharedPrefsUtil.putValue(context,
                            Session.initInstance().getUserInfo().userId + "key_attention_class",
                            Session.initInstance().getUserInfo().userId + "");
                }
            }
        });
        dlg.show();
        return dlg;
    }


    /**
     * 显示主页广告
     *
     * @param context
     */
    public static Dialog showHomeAd(Context context, HomeAdvertiseBean homeAdvertiseBean, final FreePayView listener) {
        // Centered image ad. homeAdvertiseBean and its value must be non-null, because value.pic
        // is read here and value.url again when the ad is tapped.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_home_ad, null);
        LinearLayout ad_contain = linearLayout.findViewById(R.id.ad_contain);
        ImageView ad = linearLayout.findViewById(R.id.ad);
        ImageView close = linearLayout.findViewById(R.id.close);
        // The x20 dimension is converted to px and used for all four corner radii; the corner
        // background is the transparent color.
        int px = (int) context.getResources().getDimension(R.dimen.x20);
        ImageLoader.with(context).corners(px, px, px, px, context.getResources().getColor(R.color.transparent)).load(homeAdvertiseBean.value.pic)
                .into(ad);
        final Dialog dialog = new Dialog(context, R.style.DataSheet);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(linearLayout);
        Window window = dialog.getWindow();
        // The window is null-checked before its gravity is set. Width and height are written into
        // the attributes object returned by getAttributes.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // Tapping the ad wraps value.url in an EntryItem forward, routes it through SchemeFactory,
        // dismisses, and then reports onLoaded(-1).
        ad_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EntryItem entryItem = new EntryItem();
                entryItem.setForward(homeAdvertiseBean.value.url);
                SchemeFactory.startByForward(context, entryItem);
                dialog.dismiss();
                if (listener != null) {
                    listener.onLoaded(-1);
                }
            }
        });

        // The close icon dismisses and then reports onStart(). An outside tap closes the ad
        // without calling the listener at all.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 点击选课后选择班级
     */
    public static Dialog showSelectClassesDialog(Context context, SelectClassView selectClassView, SelectClassView.OnChooseListener listener) {

        // Bottom sheet spanning the window width, with its height wrapping SelectClassView. The
        // caller owns the view and its choice callback, and back or an outside tap closes the
        // sheet.
        selectClassView.setOnChooseListener(listener);

        Dialog dialog = new Dialog(context, R.style.ClassChooseStudentDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(selectClassView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        return dialog;
    }

    /**
     * 显示选中学生对话框
     *
     * @param context
     * @param selectStudentView
     * @return
     */
    public static Dialog showSelectedStudentsDialog(Context context, SelectStudentView selectStudentView, SelectStudentView.OnChooseListener listener) {

        // Centered and not cancellable, so the caller or the view must dismiss it. Its height is
        // 0.53 of the real screen height: 1920 px gives 1017.6, cast to 1017.
        selectStudentView.setOnChooseListener(listener);
        Dialog dialog = new Dialog(context, R.style.DataSheet);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(selectStudentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        double height = DeviceUtils.getRealScreenSize(context).y * 0.53;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                (int) height);
        dialog.show();

        return dialog;
    }


    public static Dialog appUpdateDialog(Context context, String info, final boolean cancelable,
                                         final CustomDialog.OnCustomDialogClickListener onClickListener) {

        // Centered update prompt whose cancel rules follow cancelable.
        View root = LayoutInflater.from(context).inflate(R.layout.view_app_update_layout, null, false);

        final Dialog dialog = new Dialog(context, R.style.DataSheet);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(layoutParams);
        // This true is overwritten two lines below by cancelable, which sets both back-key and
        // outside-tap cancelling.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        TextView textInfo = root.findViewById(R.id.tvUpdateContent);
        TextView textBtnUpdate = root.findViewById(R.id.tvBtnUpdate);

        // The update button reports LEFT but does not dismiss. The dialog stays up while the
        // update proceeds unless the listener closes it.
        textBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener != null) {
                    onClickListener.onCustomDialogClick(CustomDialog.CustomDialogClickType.LEFT);
                }
            }
        });

        // Null or empty info clears the text rather than leaving the layout's default content.
        if (!TextUtils.isEmpty(info)) {
            textInfo.setText(info);
        } else {
            textInfo.setText("");
        }

        ImageView closeImage = root.findViewById(R.id.imageClose);

        // The close icon is visible only when cancelable is true, so a non-cancellable prompt
        // offers only the update button.
        if (cancelable) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting RIGHT, so the listener sees a closed dialog.
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onCustomDialogClick(CustomDialog.CustomDialogClickType.RIGHT);
                }
            }
        });

        dialog.show();
        return dialog;
    }

    public static Dialog smallClassLoginDialog(Context context, String info, boolean audioEnabled, boolean cameraEnabled,
                                               final OnSmallClassLoginDialogClickListener onClickListener) {

        // Non-cancellable check before joining a small class. Its rows show the audio and camera
        // state, and the left and right buttons dismiss and then report LEFT or RIGHT.
        View root = LayoutInflater.from(context).inflate(R.layout.view_small_class_login_layout, null, false);

        final Dialog dialog = new Dialog(context, R.style.Custome_Dialog_Style);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        dialog.setCancelable(false);

        TextView leftBtn = root.findViewById(R.id.customer_dialog_bottom_left);
        TextView rightBtn = root.findViewById(R.id.customer_dialog_bottom_right);
        TextView textMessage = root.findViewById(R.id.custom_dialog_message);
        TextView tvAudioStatus = root.findViewById(R.id.tvAudioStatus);
        TextView audioSwitch = root.findViewById(R.id.audio_switch);
        TextView tvCameraStatus = root.findViewById(R.id.tvCameraStatus);
        TextView cameraSwitch = root.findViewById(R.id.camera_switch);

        // When enabled, the status hint is hidden and the switch becomes a disabled label reading
        // 正常, so its click listener cannot fire. When disabled, the hint is shown and the switch
        // reads 前往设置 and stays clickable.
        if (audioEnabled) {
            tvAudioStatus.setVisibility(View.GONE);
            audioSwitch.setEnabled(false);
            audioSwitch.setText("正常");
            audioSwitch.setTextColor(-13125548);
        } else {
            tvAudioStatus.setVisibility(View.VISIBLE);
            audioSwitch.setEnabled(true);
            audioSwitch.setText("前往设置");
            audioSwitch.setTextColor(-1);
        }

        if (cameraEnabled) {
            tvCameraStatus.setVisibility(View.GONE);
            cameraSwitch.setEnabled(false);
            cameraSwitch.setText("正常");
            cameraSwitch.setTextColor(-13125548);
        } else {
            tvCameraStatus.setVisibility(View.VISIBLE);
            cameraSwitch.setEnabled(true);
            cameraSwitch.setText("前往设置");
            cameraSwitch.setTextColor(-1);
        }

        // Switch clicks report AUDIO or CAMERA without dismissing. Nothing here refreshes the rows
        // afterwards, so new states appear only in a newly built dialog.
        audioSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSmallClassLoginDialogClick(OnSmallClassLoginDialogClickListener.SmallClassLoginDialogClickType.AUDIO);
                }
            }
        });

        cameraSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSmallClassLoginDialogClick(OnSmallClassLoginDialogClickListener.SmallClassLoginDialogClickType.CAMERA);
                }
            }
        });

        // Null or empty info clears the message text.
        if (!TextUtils.isEmpty(info)) {
            textMessage.setText(info);
        } else {
            textMessage.setText("");
        }

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bottom buttons dismiss before notifying, and a null listener is allowed.
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onSmallClassLoginDialogClick(OnSmallClassLoginDialogClickListener.SmallClassLoginDialogClickType.LEFT);
                }
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onSmallClassLoginDialogClick(OnSmallClassLoginDialogClickListener.SmallClassLoginDialogClickType.RIGHT);
                }
            }
        });

        dialog.show();
        return dialog;
    }

    public static ProgressDialog dialogProgress(Context context, String title, String message, final boolean hasBtn, boolean isShow) {

        // Returns null when context is an Activity that is finishing, so callers must null-check
        // the result. A Context that is not an Activity skips this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // A spinner-style ProgressDialog. hasBtn decides whether the back key can cancel it. When
        // isShow is false it is returned ready for a later show().
        ProgressDialog pro = new ProgressDialog(context);
        // 设置进场条的风格，此处为环形进度条
        pro.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置标题
        pro.setTitle(title);
        // 设置显示内容
        pro.setMessage(message);
        // 设置是否显示进度
        pro.setIndeterminate(false);
        // 设置是否可以按退回案件取消
        pro.setCancelable(hasBtn);
        // 让ProgressDialog显示
        if (isShow) {
            pro.show();
        }

        return pro;
    }

    public static Dialog dialogProgress(Context context, String message, final boolean hasBtn, boolean isShow) {

        // Custom-layout variant of the method above, with the same null rule for a finishing
        // Activity.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        LinearLayout llayout = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_progress_view, null);
        TextView message_text = (TextView) llayout
                .findViewById(R.id.dialog_progress_textview);

        // The message is set only when it is non-empty; otherwise the text defined in the layout
        // stays.
        if (!TextUtils.isEmpty(message)) {
            message_text.setText(message);
        }

        // Both back-key and outside-tap cancelling follow hasBtn, unlike the ProgressDialog
        // variant, which sets only the back key.
        Dialog dlg = new Dialog(context, R.style.Dialog);
        dlg.setCancelable(hasBtn);
        dlg.setCanceledOnTouchOutside(hasBtn);
        // The content view is added with MATCH_PARENT params so it fills the window of the Dialog
        // style.
        dlg.setContentView(llayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (isShow) {
            dlg.show();
        }
        return dlg;
    }

    /**
     * 地址消息提示框
     *
     * @param context
     * @param message
     * @param leftBtnInfo
     * @param rightBtnInfo
     * @return
     */
    public static CustomDialog dialogAddressMessage(Context context, String message,
                                                    final String leftBtnInfo, final String rightBtnInfo,
                                                    final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Every CustomDialog factory below uses this guard: a finishing Activity yields null and
        // nothing is shown. Each of them shows the dialog before returning it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        // The left color goes through setLeftButtonTextColor and the right through
        // setRightButtonTextColorId, both taking color resource ids, here cl_0082fe and cl_999999.
        customDialog.setLeftButtonTextColor(R.color.cl_0082fe);
        customDialog.setRightButtonText(rightBtnInfo);
        customDialog.setRightButtonTextColorId(R.color.cl_999999);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    /**
     * 请选择单项消息提示框
     *
     * @param context
     * @param title
     * @param message
     * @param leftBtnInfo
     * @return
     */
    public static CustomDialog dialogTitleMessage(Context context,
                                                  String title, String message, final String leftBtnInfo,
                                                  final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Single-button variant with a title: the right button is hidden, so only the left
        // button's label and color matter.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonGone(true);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    public static CustomDialog dialogTitleMessage(Context context,
                                                  String title, String message, final Spannable leftBtnInfo,
                                                  final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Same as the String overload above, but the left label is a Spannable, so styling spans
        // on it are kept.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonGone(true);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    /**
     * 请选择双项消息提示框
     *
     * @param context
     * @param title
     * @param message
     * @param leftBtnInfo
     * @param rightBtnInfo
     * @return
     */
    public static CustomDialog dialogTitleMessage(Context context,
                                                  String title, String message,
                                                  final String leftBtnInfo, final String rightBtnInfo,
                                                  final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Two-button box with a title; the button colors are left at CustomDialog's own defaults.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonText(rightBtnInfo);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    /**
     * 请选择消息提示框
     *
     * @param context
     * @param message
     * @param leftBtnInfo
     * @param rightBtnInfo
     * @return
     */
    public static CustomDialog dialogMessage(Context context, Spannable message,
                                             final String leftBtnInfo, final String rightBtnInfo,
                                             final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Two-button box whose message is a Spannable; no title is set.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);

        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonText(rightBtnInfo);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    /**
     * 富文本消息提示框
     *
     * @param context
     * @param message
     * @param leftBtnInfo
     * @param rightBtnInfo
     * @return
     */
    public static CustomDialog dialogSpannableMessage(Context context, SpannableString message,
                                                      final String leftBtnInfo, final String rightBtnInfo,
                                                      final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Rich-text box. The SpannableString message goes through setSpannableStringMessage after
        // the buttons and listener are set, and no title is set.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);

        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonText(rightBtnInfo);
        customDialog.setClickListener(onClickListener);
        customDialog.setSpannableStringMessage(message);
        customDialog.show();
        return customDialog;
    }

    /**
     * 请选择单项消息提示框
     *
     * @param context
     * @param message
     * @param leftBtnInfo
     * @param hasBtn
     * @return
     */
    public static CustomDialog dialogMessage(Context context, String message,
                                             final String leftBtnInfo, final boolean hasBtn,
                                             final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Single-button box. hasBtn sets both back-key and outside-tap cancelling; with false,
        // neither the back key nor an outside tap closes it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setCancelable(hasBtn);
        customDialog.setCanceledOnTouchOutside(hasBtn);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonGone(true);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    /**
     * 请选择单项消息提示框
     *
     * @param context
     * @param message
     * @param leftBtnInfo
     * @param hasBtn
     * @return
     */
    public static CustomDialog dialogMessage(Context context, String message,
                                             final Spannable leftBtnInfo, final boolean hasBtn,
                                             final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Same as the overload above, but the left label is a Spannable.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setCancelable(hasBtn);
        customDialog.setCanceledOnTouchOutside(hasBtn);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonGone(true);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    /**
     * 展示消息框
     *
     * @param context                     上下文
     * @param message                     标题
     * @param leftBtnInfo                 左侧按钮文案
     * @param rightBtnInfo                右侧按钮文案
     * @param rightBtnTextColor           右侧按钮颜色
     * @param leftBtnTextColor            左侧按钮颜色
     * @param gravity                     显示位置
     * @param customDialogClickListener   按钮的回调
     */
    public static CustomDialog dialogMessage(Context context,
                                             String message,
                                             int gravity,
                                             String leftBtnInfo,
                                             @ColorRes final int leftBtnTextColor,
                                             String rightBtnInfo,
                                             @ColorRes final int rightBtnTextColor,
                                             final CustomDialog.OnCustomDialogClickListener customDialogClickListener) {
        // The message argument is passed to setTitle, not setMessage, and gravity goes to
        // setMessageGravity; no message body is set here. Both colors are color resource ids.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);

        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setLeftButtonTextColor(leftBtnTextColor);
        customDialog.setRightButtonText(rightBtnInfo);
        customDialog.setRightButtonTextColorId(rightBtnTextColor);
        customDialog.setClickListener(customDialogClickListener);
        customDialog.setTitle(message);
        customDialog.setMessageGravity(gravity);
        customDialog.show();
        return customDialog;
    }

    /**
     * 请选择单项消息提示框
     *
     * @param context
     * @param message
     * @param leftBtnInfo
     * @param hasBtn
     * @return
     */
    public static CustomDialog dialogMessage(Context context, String message,
                                             final String leftBtnInfo, int leftLeftColorId,
                                             final boolean hasBtn,
                                             final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Single-button box whose left label color is leftLeftColorId, passed to
        // setLeftButtonTextColor as a color resource id. hasBtn sets both cancel rules.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setCancelable(hasBtn);
        customDialog.setCanceledOnTouchOutside(hasBtn);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setLeftButtonTextColor(leftLeftColorId);
        customDialog.setRightButtonGone(true);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    /**
     * 请选择双项消息提示框
     *
     * @param context
     * @param title
     * @param message
     * @param attachedMsg
     * @param leftBtnInfo
     * @param rightBtnInfo
     * @return
     */
    public static CustomDialog dialogTitleMessage(Context context,
                                                  String title, String message, final String attachedMsg,
                                                  final String leftBtnInfo, final String rightBtnInfo,
                                                  final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Two-button box with a title and message, plus attachedMsg set through setAttachedMsg.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setAttachedMsg(attachedMsg);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonText(rightBtnInfo);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }

    /**
     * 请选择双项消息提示框
     *
     * @param context
     * @param message
     * @param leftBtnInfo
     * @param rightBtnInfo
     * @return
     */
    public static CustomDialog dialogMessage(Context context, String message,
                                             final String leftBtnInfo, final String rightBtnInfo,
                                             final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Two-button box with a plain String message and no title.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setRightButtonText(rightBtnInfo);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }


    /**
     * 请选择双项消息提示框
     *
     * @param context
     * @param title
     * @param message
     * @param leftBtnInfo
     * @param rightBtnInfo
     * @return
     */
    public static CustomDialog dialogTitleMessage(Context context,
                                                  String title, boolean hasBold, int titleSize,
                                                  String message, int messageColor,
                                                  final String leftBtnInfo, int leftColor,
                                                  final String rightBtnInfo, int rightColor,
                                                  final CustomDialog.OnCustomDialogClickListener onClickListener) {
        // Fully styled variant. The title's bold flag and size, the message color and both button
        // colors are all set before show(), and messageColor is applied before the message text is
        // assigned.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        CustomDialog customDialog = new CustomDialog(context,
                R.style.Custome_Dialog_Style);
        customDialog.setTitle(title);
        customDialog.setDialogTitleHasBold(hasBold);
        customDialog.setDialogTitleSize(titleSize);
        customDialog.setDialogMessageTextColor(messageColor);
        customDialog.setMessage(message);
        customDialog.setLeftButtonText(leftBtnInfo);
        customDialog.setLeftButtonTextColor(leftColor);
        customDialog.setRightButtonText(rightBtnInfo);
        customDialog.setRightButtonTextColorId(rightColor);
        customDialog.setClickListener(onClickListener);
        customDialog.show();
        return customDialog;
    }
}
