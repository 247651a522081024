/*
 * Student camera tile whose size comes from the screen: it shows an avatar, a name strip, a mic
 * icon and a MultiLiveContainer for the video surfaces. The constructors inflate and bind the
 * layout, then resize the root layout from the screen height and aspect ratio. Callers store the
 * student with bindStudent and call updateView to set the avatar and name. updateView never
 * changes visibility or video; callers drive those through showVideo, hideVideo, setSurfaceView
 * and setStreamEnabled.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.graphics.Color;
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

public class StudentCameraView extends RelativeLayout {

    private Context context;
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

    public String userId;

    /**
     * Read inside inflateView. Only the (Context, boolean) constructor sets it before inflating;
     * the XML constructors leave it false.
     */
    private boolean fixedLayout;

    public StudentCameraView(Context context, boolean fixedLayout) {
        super(context);
        this.fixedLayout = fixedLayout;
        this.context = context;
        inflateView();
    }

    /**
     * Returns the display size in pixels; from API 17 getRealSize includes system decoration
     * areas, and below it getSize reports only the area available to the app.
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

        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_sutdent_camera, this, true);
        ButterKnife.bind(rootView);

        // The root's existing LayoutParams object is resized in place, and the cast requires the
        // layout to give it RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlStudentRoot.getLayoutParams();
        Point screenSize = getScreenSize(getContext());
        // The y value is cast to double so the ratio keeps its fraction, e.g. 1280×800 gives 1.6
        // rather than 1.
        double screenRatio = screenSize.x / (double) screenSize.y;
        // fixedLayout skips the ratio test: height is a quarter and width a third of the screen
        // height, e.g. height 1080 gives 270 by 360.
        if (fixedLayout) {
            layoutParams.height = screenSize.y / 4;
            layoutParams.width = screenSize.y / 3;
        } else if (screenRatio < 16.0 / 9) {
            layoutParams.width = screenSize.y / 4;
            layoutParams.height = layoutParams.width / 4 * 3;
        } else {
            layoutParams.height = screenSize.y / 4;
            layoutParams.width = screenSize.y / 3;
        }
    }

    private void setStatsManager(RtcStats rtcStats) {
        studentScreenContent.setStatsManager(rtcStats);
    }

    public void showVideo() {
        if (studentScreenContent != null) {
            studentScreenContent.showVideo();
        }
    }

    /**
     * The own tile gets a blue strip, white text and the label "我"; other students get a grey
     * strip, dark text and their name or an empty string. String.valueOf turns a null userId into
     * the text "null". The mic icon, visibility and video are left untouched.
     */
    public void updateView() {
        if (this.studentInfo != null) {
            ImageLoader.with(this.context).placeholder(R.drawable.picture_defaultface, false)
                    .border(2, getResources().getColor(R.color.cl_ffffffff)).error(R.drawable.picture_defaultface)
                    .fallback(R.drawable.picture_defaultface).cornerRadius(0).load(studentInfo.avatar).into(imgStudentHead);

            String leId = String.valueOf(userId);
            if (leId.equals(this.studentInfo.le_id)) {
                llStudentName.setBackgroundResource(R.drawable.bg_blue_radius_top);
                tvStudentName.setTextColor(Color.WHITE);
                tvStudentName.setText("我");

            } else {
                //灰色背景
                llStudentName.setBackgroundResource(R.drawable.bg_grey_radius_top);

                tvStudentName.setTextColor(0xFF131313);

                if (TextUtils.isEmpty(studentInfo.name)) {
                    tvStudentName.setText("");
                } else {
                    tvStudentName.setText(studentInfo.getName());
                }
            }
        } else {
            // With no student, the avatar is requested again with a null source and the name is
            // cleared.
            ImageLoader.with(this.context).placeholder(R.drawable.picture_defaultface, false)
                    .border(2, getResources().getColor(R.color.cl_ffffffff)).error(R.drawable.picture_defaultface)
                    .fallback(R.drawable.picture_defaultface).cornerRadius(0).load(null).into(imgStudentHead);

            tvStudentName.setText("");
        }
    }

    public void setLlStudentAudioIcon(boolean audioOnOff) {
        if (audioOnOff) {
            imgMic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.live_micro_icon));
        } else {
            imgMic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.live_micro_icon_close));
        }
    }

    /**
     * Passes the value straight through, unlike SmallClassStudentCameraView, which always hides
     * the head area.
     */
    public void setLlStudentHeadVisibility(int visibility) {
        llStudentHead.setVisibility(visibility);
    }

    public StudentCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateView();
    }

    /**
     * Only stores the two values; call updateView to show the change.
     */
    public void bindStudent(RtmStudentInfo student, String bindUserId) {
        this.studentInfo = student;
        this.userId = bindUserId;
    }

    public void bindStatsManager(RtcStats rtcStats) {
        setStatsManager(rtcStats);
    }

    public void setSurfaceView(int index, SurfaceView surfaceView, boolean onTop) {
        studentScreenContent.setSurfaceView(index, surfaceView, onTop);
    }

    public StudentCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView();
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
