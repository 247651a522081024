/*
 * Shows one small-class participant tile: an avatar, a name strip, a mic icon and a
 * MultiLiveContainer that holds the video surfaces. Each constructor inflates the layout into this
 * view and binds the child fields through ButterKnife, so the widgets can be used right after
 * construction. Callers store the student record and the local user's id with bindStudent, then
 * call refreshView. refreshView styles the name strip and decides whether the tile is visible and
 * whether video is shown. The mic icon, surfaces, stream switches and stats are pushed to the
 * container through separate setters.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.rtm.RtmStudentInfo;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.threescreen.rtc.RtcStats;
import image.loader.core.ImageLoader;

public class SmallClassStudentCameraView extends RelativeLayout {


    //定义上下文
    private Context context;
    /**
     * Student currently shown; while it is null, refreshView resets the avatar and clears the name
     * instead of styling the tile.
     */
    public RtmStudentInfo studentInfo = null;
    private View rootView;
    @BindView(R.id.rlStudentRoot)
    RelativeLayout rlStudentRoot;
    @BindView(R.id.llStudentHead)
    LinearLayout llStudentHead;
    @BindView(R.id.imgStudentHead)
    SimpleDraweeView imgStudentHead;
    @BindView(R.id.studentScreenContent)
    MultiLiveContainer studentScreenContent;
    @BindView(R.id.llStudentName)
    LinearLayout llStudentName;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.imgMic)
    ImageView imgMic;

    /**
     * Local user's id as given to bindStudent; refreshView compares its String.valueOf form with
     * the student's le_id to find the user's own tile.
     */
    public String userId;

    private boolean fixedLayout;

    public SmallClassStudentCameraView(Context context, boolean fixedLayout) {
        super(context);
        this.fixedLayout = fixedLayout;
        this.context = context;
        inflateView();
    }

    /**
     * Returns the display size in pixels. On API 17 and above getRealSize includes system
     * decoration areas such as the navigation bar; below that getSize reports only the area
     * available to the app.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealSize(screenSize);
        } else {
            windowManager.getDefaultDisplay().getSize(screenSize);
        }
        return screenSize;
    }

    private void inflateView() {

        // With attachToRoot true the layout becomes children of this view and inflate returns this
        // view, so ButterKnife.bind fills the annotated fields on this object; every bound field
        // stays null until this runs.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_small_class_sutdent_camera, this, true);
        ButterKnife.bind(rootView);
    }

    private void setStatsManager(RtcStats rtcStats) {
        studentScreenContent.setStatsManager(rtcStats);
    }

    /**
     * The null check lets this be called before binding has set the container, or after unbind has
     * cleared it.
     */
    public void showVideo() {
        if (studentScreenContent != null) {
            studentScreenContent.showVideo();
        }
    }

    /**
     * true selects the open-microphone drawable and false the closed one; the icon's visibility is
     * not changed here.
     */
    public void setLlStudentAudioIcon(boolean audioOnOff) {
        if (audioOnOff) {
            imgMic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.live_micro_icon));
        } else {
            imgMic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.live_micro_icon_close));
        }
    }

    // 头像区域在此视图中始终隐藏，参数不使用
    public void setLlStudentHeadVisibility(int visibility) {
        llStudentHead.setVisibility(View.GONE);
    }

    public SmallClassStudentCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateView();
    }

    /**
     * Only stores the two values; nothing on screen changes until refreshView is called.
     */
    public void bindStudent(RtmStudentInfo student, String bindUserId) {
        this.studentInfo = student;
        this.userId = bindUserId;
    }

    /**
     * For the local user's own tile the view is always made visible and its video state is left as
     * it was. For other students, isSmallClassPrevierw decides together with openAudio whether the
     * tile and its video appear.
     */
    public void refreshView(boolean isSmallClassPrevierw) {
        if (this.studentInfo != null) {
            ImageLoader.with(this.context).placeholder(R.drawable.picture_defaultface, false)
                    .border(2, getResources().getColor(R.color.cl_ffffffff)).error(R.drawable.picture_defaultface)
                    .fallback(R.drawable.picture_defaultface).cornerRadius(0).load(studentInfo.avatar).into(imgStudentHead);

            // String.valueOf turns a null userId into the text "null", so a missing id matches
            // only a le_id of that same text.
            String leId = String.valueOf(userId);
            if (leId.equals(this.studentInfo.le_id)) {

                llStudentName.setBackgroundResource(R.drawable.bg_grey_radius_top);
                tvStudentName.setTextColor(0xFF131313);
                // The own tile shows the fixed label "我" instead of the student's name, and its
                // mic icon is hidden.
                tvStudentName.setText("我");
                imgMic.setVisibility(View.GONE);
                setVisibility(VISIBLE);

            } else {
                //灰色背景
                llStudentName.setBackgroundResource(R.drawable.bg_grey_radius_top);

                tvStudentName.setTextColor(0xFF131313);

                if (TextUtils.isEmpty(studentInfo.name)) {
                    tvStudentName.setText("");
                } else {
                    tvStudentName.setText(studentInfo.getName());
                }

                // Outcomes for other students: openAudio false gives GONE with video hidden;
                // openAudio true in preview gives VISIBLE with video shown; openAudio true outside
                // preview gives GONE with video hidden.
                if (!this.studentInfo.openAudio) {        //没有开学生音频
                    setVisibility(GONE);
                    hideVideo();
                } else {
                    if (isSmallClassPrevierw) {//预览模式下就显示
                        setVisibility(VISIBLE);
                        showVideo();
                    } else {//窗口模式下就不显示
                        setVisibility(GONE);
                        hideVideo();
                    }
                }
            }

        } else {

            // With no student, the avatar request is repeated with a null source and the name is
            // cleared; visibility and video state stay as they were.
            ImageLoader.with(this.context).placeholder(R.drawable.picture_defaultface, false).border(2, getResources().getColor(R.color.cl_ffffffff))
                    .error(R.drawable.picture_defaultface).fallback(R.drawable.picture_defaultface).cornerRadius(0).load(null).into(imgStudentHead);

            tvStudentName.setText("");
        }
    }


    public SmallClassStudentCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView();
    }

    public void bindStatsManager(RtcStats rtcStats) {
        setStatsManager(rtcStats);
    }

    /**
     * index selects the slot inside MultiLiveContainer, and onTop is handed to it unchanged.
     */
    public void setSurfaceView(int index, SurfaceView surfaceView, boolean onTop) {
        studentScreenContent.setSurfaceView(index, surfaceView, onTop);
    }

    public void setStreamEnabled(int index, boolean enabled) {
        studentScreenContent.setStreamEnabled(index, enabled);
    }

    public void hideVideo() {
        if (studentScreenContent != null) {
            studentScreenContent.hideVideo();
        }
    }

}
