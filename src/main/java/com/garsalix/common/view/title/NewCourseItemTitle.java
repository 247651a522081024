/*
 * Shows a course title row made of an optional type badge and a title text, both inflated from one
 * layout. One of the two setData overloads fills the row. The String overload reads the
 * class-chair flag from setShowClassChair, so that flag must be set before calling it. The setter
 * only stores the flag and does not redraw. Title colour and size/weight can be changed on their
 * own after the row is filled.
 */
package com.garsalix.common.view.title;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.util.DisplayUtils;

public class NewCourseItemTitle extends ConstraintLayout {
    private TextView tvSubjectType;
    private TextView tvSubjectTitle;
    /**
     * Read only by setData(String, String), where it overrides the given type; the CourseType
     * overload ignores it.
     */
    private boolean isShowClassChair = false;

    public NewCourseItemTitle(Context context) {
        super(context);
        initView(context, null);
    }

    public NewCourseItemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NewCourseItemTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this as the parent attaches the layout's children directly to this
        // ConstraintLayout, so findViewById on the returned view finds them.
        View view = mInflater.inflate(R.layout.view_new_course_common_title, this);

        tvSubjectType = view.findViewById(R.id.tv_subject_type);
        tvSubjectTitle = view.findViewById(R.id.tv_subject_title);
    }

    public void setData(String type, String title) {
        // When the flag is on, the class-chair label and its background always win, even if type
        // is empty or holds other text.
        if (isShowClassChair) {
            tvSubjectType.setVisibility(View.VISIBLE);
            tvSubjectType.setText(getContext().getResources().getString(R.string.class_chair_name));
            tvSubjectType.setBackground(getContext().getResources().getDrawable(R.drawable.bg_student_new_title_class_chair));
        } else {
            // Null or empty type hides the badge with GONE, so it takes no space and the title
            // shifts into its place.
            if (TextUtils.isEmpty(type)) {
                tvSubjectType.setVisibility(GONE);
            } else {
                tvSubjectType.setVisibility(View.VISIBLE);
                tvSubjectType.setText(type);
                tvSubjectType.setBackground(getContext().getResources().getDrawable(R.drawable.bg_student_new_title));
            }
        }
        // Null or empty title hides the title view, so a row with neither type nor title collapses
        // entirely.
        if (TextUtils.isEmpty(title)) {
            tvSubjectTitle.setVisibility(GONE);
        } else {
            tvSubjectTitle.setVisibility(View.VISIBLE);
            tvSubjectTitle.setText(title);
        }
    }

    public void setData(CourseType type, String title) {
        // Switching on a null enum throws NullPointerException, so type must be non-null here.
        switch (type) {
            case ONLINE_COURSE:
                tvSubjectType.setVisibility(View.VISIBLE);
                tvSubjectType.setText(getContext().getResources().getString(R.string.class_online_name));
                tvSubjectType.setBackground(getContext().getResources().getDrawable(R.drawable.bg_student_new_title_online_course));
                break;
            case CHAIR_COURSE:
                tvSubjectType.setVisibility(View.VISIBLE);
                tvSubjectType.setText(getContext().getResources().getString(R.string.class_chair_name));
                tvSubjectType.setBackground(getContext().getResources().getDrawable(R.drawable.bg_student_new_title_class_chair));
                break;
            case NONE:
                tvSubjectType.setVisibility(GONE);
                break;
            // Any constant other than ONLINE_COURSE, CHAIR_COURSE and NONE falls here and shows
            // the class_face_name label with the plain badge background.
            default:
                tvSubjectType.setVisibility(View.VISIBLE);
                tvSubjectType.setText(getContext().getResources().getString(R.string.class_face_name));
                tvSubjectType.setBackground(getContext().getResources().getDrawable(R.drawable.bg_student_new_title));
                break;
        }
        if (TextUtils.isEmpty(title)) {
            tvSubjectTitle.setVisibility(GONE);
        } else {
            tvSubjectTitle.setVisibility(View.VISIBLE);
            tvSubjectTitle.setText(title);
        }
    }

    /**
     * 设置是否显示班主任
     */
    public void setShowClassChair(boolean showClassChair) {
        isShowClassChair = showClassChair;
    }

    /**
     * 设置标题的颜色
     */
    public void setTitleColor(int color) {
        // Zero is treated as "reset" and restores the cl_ff131313 resource colour, so the colour
        // int 0 itself can never be applied through this method.
        if (color != 0) {
            tvSubjectTitle.setTextColor(color);
        } else {
            tvSubjectTitle.setTextColor(getContext().getResources().getColor(R.color.cl_ff131313));
        }
    }

    /**
     * 设置标题的字体样式
     */
    public void setTitleSize(int size, boolean isBold) {
        // A size of zero or less keeps the current text size, but the typeface below is still set.
        // The size is passed through DisplayUtils.dip2px and applied as raw pixels.
        if (size > 0) {
            tvSubjectTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dip2px(getContext(), size));
        }
        if (isBold) {
            tvSubjectTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvSubjectTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
