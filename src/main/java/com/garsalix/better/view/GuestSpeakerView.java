/*
 * A LinearLayout that shows a guest speaker's avatar, name and introduction, with an arrow to
 * expand or collapse a long introduction. The line count is measured once, after the first layout.
 * Text over three lines starts collapsed to three lines with an ellipsis and shows the arrow;
 * shorter text hides the arrow. Each arrow click switches between full length and three lines, and
 * bindSpeaker fills the views from a lecture detail bean.
 */
package com.garsalix.better.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.better.LectureDetail;

import image.loader.core.ImageLoader;

public class GuestSpeakerView extends LinearLayout {
    private TextView nameView, infoView;
    private SimpleDraweeView avatarView;
    private ImageButton arrowButton;
    /**
     * Introduction line count from the first layout; it is 0 until the layout listener runs.
     */
    private int lineCount;
    /**
     * Tracks which way the next arrow click goes; CLOSE means the next click expands.
     */
    private ExpandState state = ExpandState.CLOSE;

    public GuestSpeakerView(Context context) {
        this(context, null);
    }

    public GuestSpeakerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestSpeakerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with attachToRoot true, so the child views are added to this layout and root is
        // this view.
        View root = LayoutInflater.from(context).inflate(R.layout.view_guest_speakeer, this, true);
        avatarView = root.findViewById(R.id.speaker_avatar);
        nameView = root.findViewById(R.id.speaker_name);
        arrowButton = root.findViewById(R.id.arrow);
        infoView = root.findViewById(R.id.speaker_info);
        // collapse long introductions to three lines once the text has been laid out
        infoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lineCount = infoView.getLineCount();
                // The listener removes itself, so later layouts such as expanding do not
                // re-measure or re-collapse the text; text set by bindSpeaker after the first
                // layout is not measured again.
                infoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (lineCount > 3) {
                    infoView.setLines(3);
                    infoView.setEllipsize(TextUtils.TruncateAt.END);
                    arrowButton.setImageResource(R.drawable.arrow_down);
                    arrowButton.setVisibility(VISIBLE);
                    state = ExpandState.CLOSE;
                } else {
                    arrowButton.setVisibility(GONE);
                }
            }
        });
        arrowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
    }

    /**
     * Expanding sets the line count measured at first layout; collapsing caps it at three. For
     * example, 5 measured lines expand to 5 and collapse to 3.
     */
    private void toggleExpand() {
        if (state == ExpandState.CLOSE) {
            infoView.setLines(lineCount);
            infoView.setEllipsize(null);
            arrowButton.setImageResource(R.drawable.arrow_up);
            state = ExpandState.OPEN;
        } else {
            infoView.setLines(lineCount > 3 ? 3 : lineCount);
            infoView.setEllipsize(TextUtils.TruncateAt.END);
            arrowButton.setImageResource(R.drawable.arrow_down);
            state = ExpandState.CLOSE;
        }
    }

    public void bindSpeaker(Context context, LectureDetail.ValueBean speaker) {
        // The avatar loads over a transparent background, and the grey logo serves as both
        // placeholder and error image.
        ImageLoader.with(context).backgroundColor(context.getResources().getColor(R.color.transparent)).load(speaker.headerUrl).placeholder(R.drawable.logo_lorrorex_grey, false).error(R.drawable.logo_lorrorex_grey).into(avatarView);
        nameView.setText(speaker.teacherName);
        infoView.setText(speaker.teacherIntroduction);
    }

    static enum ExpandState {
        OPEN, CLOSE;
    }
}
