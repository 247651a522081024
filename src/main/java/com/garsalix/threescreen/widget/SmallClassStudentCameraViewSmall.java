/*
 * Lighter participant tile with only a name strip and a mic icon, with no avatar and no video
 * container. The constructors inflate the layout and bind the fields through ButterKnife. Callers
 * store the student with bindStudent and then call refreshView, whose visibility rule is the
 * reverse of SmallClassStudentCameraView's: it shows the tile only outside preview mode.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.rtm.RtmStudentInfo;
import com.garsalix.colors.ResourceUtils;

public class SmallClassStudentCameraViewSmall extends RelativeLayout {


    //定义上下文
    private Context context;
    public RtmStudentInfo studentInfo = null;
    private View rootView;
    @BindView(R.id.rlStudentRoot)
    RelativeLayout rlStudentRoot;
    @BindView(R.id.llStudentName)
    LinearLayout llStudentName;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.imgMic)
    ImageView imgMic;

    public String userId;

    public SmallClassStudentCameraViewSmall(Context context, boolean fixedLayout) {
        super(context);
        this.context = context;
        inflateView();
    }


    private void inflateView() {

        // attachToRoot true makes inflate return this view, so bind fills this object's annotated
        // fields.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_small_class_sutdent_camera_small, this, true);
        ButterKnife.bind(rootView);
    }

    public void setLlStudentAudioIcon(boolean audioOnOff) {
        if (audioOnOff) {
            imgMic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.live_micro_icon));
        } else {
            imgMic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.live_micro_icon_close));
        }
    }




    public void bindStudent(RtmStudentInfo student, String bindUserId) {
        this.studentInfo = student;
        this.userId = bindUserId;
    }

    public SmallClassStudentCameraViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateView();
    }

    /**
     * Every bound student, the local user included, gets white text on the cl_30000000 background;
     * userId is not consulted. The tile is VISIBLE only when openAudio is true and
     * isSmallClassPrevierw is false; each other combination sets GONE.
     */
    public void refreshView(boolean isSmallClassPrevierw) {

        if (this.studentInfo != null) {


            llStudentName.setBackgroundResource(R.color.cl_30000000);

            tvStudentName.setTextColor(Color.WHITE);

            if (TextUtils.isEmpty(studentInfo.name)) {
                tvStudentName.setText("");
            } else {
                tvStudentName.setText(studentInfo.getName());
            }

            if (this.studentInfo.openAudio) {
                if (isSmallClassPrevierw) {//预览模式下不显示
                    setVisibility(GONE);

                } else {//窗口模式下显示
                    setVisibility(VISIBLE);
                }
            } else {
                setVisibility(GONE);
            }
        } else {
            // With no student, only the name is cleared; visibility is left as it was.
            tvStudentName.setText("");
        }
    }


    public SmallClassStudentCameraViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView();
    }
}
