/*
 * Card view for one lecture: the layout is inflated once at construction, and bindData fills the
 * cover, title, schedule lines, price and enrolment count from a LectureDetail.ValueBean. All
 * three constructors funnel into the three-argument one, so the child views are looked up before
 * bindData can be called. bindData sets both the shown and the hidden state on every branch, so
 * one instance can be rebound to a different lecture.
 */
package com.garsalix.better.weiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.better.LectureDetail;
import com.garsalix.common.view.custom.CommonCourseLabel;

import image.loader.core.ImageLoader;

import java.math.BigDecimal;

public class LectureInfoView extends LinearLayout {
    private SimpleDraweeView       coverImage;
    private TextView               titleView;
    private TextView               labelView;
    private ClassSummaryLineView   dateLine;
    private ClassSummaryLineView   timeLine;
    private CommonCourseLabel      tagLayout;
    private TextView               priceView;
    private TextView moneyLabelView;
    private TextView               enterCountView;

    public LectureInfoView(Context context) {
        this(context, null);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so its contents become children of this
        // LinearLayout, and the ids below are searched within them.
        View root = inflater.inflate(R.layout.view_lecture_info, this, true);

        coverImage = root.findViewById(R.id.lecture_image);
        titleView = root.findViewById(R.id.lecture_title);
        labelView = root.findViewById(R.id.lecture_label);
        dateLine = root.findViewById(R.id.lecture_date);
        timeLine = root.findViewById(R.id.lecture_time);
        tagLayout = root.findViewById(R.id.tag_layout);
        priceView = root.findViewById(R.id.lecture_price);
        moneyLabelView = root.findViewById(R.id.money_label);
        enterCountView = root.findViewById(R.id.enter_count);
    }

    public LectureInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LectureInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);

    }

    public void bindData(Context context, LectureDetail.ValueBean lecture) {
        // The cover loads with a flat placeholder colour. Two of the four corner radii are set to
        // the x30 dimension and the other two are left at 0.
        ImageLoader builder = ImageLoader.with(context)
                .placeholder(R.color.cl_f8f8f8, false)
                .style(2)
                .load(lecture.coverUrl);
        int radius = (int) context.getResources().getDimension(R.dimen.x30);
        builder.roundCorners(0, 0, radius, radius, context.getResources().getColor(R.color.transparent));
        builder.into(coverImage);

        titleView.setText(lecture.courseName);
        // playType 3 shows a watch icon with fixed always-available text and hides the time line.
        // Any other value shows the date and a time line in the form weekName begin-end, for
        // example a begin of 19:00 and an end of 20:00 give "weekName 19:00-20:00".
        if (lecture.playType == 3) {
            dateLine.setIcon(getResources().getDrawable(R.drawable.ic_look));
            dateLine.setText("可随时观看");
            timeLine.setVisibility(GONE);
        }else {
            dateLine.setIcon(getResources().getDrawable(R.drawable.tag_card_date_big));
            dateLine.setText(lecture.courseDate);
            timeLine.setVisibility(VISIBLE);
            timeLine.setText(lecture.weekName + " " + lecture.courseBeginTime + "-" + lecture.courseEndTime);
        }

        // A null, zero or negative price shows the free text and makes the currency label
        // INVISIBLE, which keeps its space in the layout. A positive price is truncated to whole
        // units, so 99.90 shows as 99.
        if (null != lecture.coursePrice && lecture.coursePrice.compareTo(new BigDecimal(0)) > 0) {
            moneyLabelView.setVisibility(VISIBLE);
            priceView.setText(lecture.coursePrice.setScale(0, BigDecimal.ROUND_DOWN)+"");
        } else {
            moneyLabelView.setVisibility(INVISIBLE);
            priceView.setText("免费");
        }


        // The enrolment count appears only from 100 upward; at 99 the line is removed with GONE.
        if (lecture.registrationNumber >= 100) {
            enterCountView.setVisibility(VISIBLE);
            enterCountView.setText("已报" + lecture.registrationNumber + "人");
        } else {
            enterCountView.setVisibility(GONE);
        }
    }
}
