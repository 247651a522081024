/*
 * Compact per-student camera tile that shows a name label and a microphone icon. Its views are
 * bound by id after inflation. bindStudent stores the student record and the local user's id, and
 * updateNameView must be called afterwards to render the label from them; setLlStudentAudioIcon
 * swaps the microphone drawable independently.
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

public class StudentCameraViewSmall extends RelativeLayout {
    public RtmStudentInfo studentInfo = null;
    public String userId;
    private View contentView;
    private Context context;
    @BindView(R.id.rlStudentRoot)
    RelativeLayout rlStudentRoot;
    @BindView(R.id.llStudentName)
    LinearLayout llStudentName;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.imgMic)
    ImageView imgMic;

    public StudentCameraViewSmall(Context context, boolean appearLStyle) {
        super(context);
        this.context = context;
        initView();
    }

    public StudentCameraViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
    }

    public StudentCameraViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_sutdent_camera_small, this, true);
        // contentView is this view itself, because inflate with attachToRoot returns the root, so
        // the binding fills this object's annotated fields.
        ButterKnife.bind(this.contentView);
    }

    /**
     * Only stores the data; the label is not refreshed until updateNameView runs.
     */
    public void bindStudent(RtmStudentInfo studentInfo, String myId) {
        this.studentInfo = studentInfo;
        userId = myId;
    }

    public void setLlStudentAudioIcon(boolean open) {
        if (open) {
            imgMic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.live_micro_icon));
        } else {
            imgMic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.live_micro_icon_close));
        }
    }

    public void updateNameView() {
        if (studentInfo != null) {
            // Concatenating with an empty string turns a null userId into text rather than
            // throwing, and a null le_id simply fails the match.
            if (("" + userId).equals(studentInfo.le_id)) {
                llStudentName.setBackgroundResource(R.drawable.bg_blue_radius_6);

                tvStudentName.setTextColor(Color.WHITE);
                // The local user's own tile gets the blue background, white text and a fixed self
                // label instead of the student's name.
                tvStudentName.setText("我");
            } else {
                llStudentName.setBackgroundResource(R.drawable.bg_grey_radius_6);

                tvStudentName.setTextColor(0xff131313);
                // A null or empty name leaves the label blank while keeping the grey background
                // and fixed text colour.
                if (TextUtils.isEmpty(studentInfo.name)) {
                    tvStudentName.setText("");
                } else {
                    tvStudentName.setText(studentInfo.getName());
                }
            }
        } else {
            // With no student bound, only the text is cleared; the background and colour keep
            // whatever was set last.
            tvStudentName.setText("");
        }
    }
}
