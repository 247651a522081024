/*
 * Shows a heading made of a one-character subject badge and a class name. Text sizes and the name
 * colour come from the CommonSubjectTitle styleable attributes, read once in the constructor and
 * applied when the layout is inflated. setData then fills both views, hiding the badge when no
 * subject is given.
 */
package com.garsalix.studycenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.common.util.DeviceUtils;

/**
 * 科目专业名称Title
 * 
 */
public class CommonSubjectTitle extends RelativeLayout {

  /**
   * 科目类型
   */
  private TextView tvSubjectType;

  /**
   * 班级名称
   */
  private TextView tvTitle;

  /**
   * Size in pixels from the attributes; 0 means none was given.
   */
  private float subjectSize;

  private float classNameSize;

  /**
   * Name text colour; defaults to #666666 when the attribute is absent.
   */
  private int classNameColor;

  public CommonSubjectTitle(Context context) {
    this(context, null);
  }

  public CommonSubjectTitle(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonSubjectTitle(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Entries are read by their index in the CommonSubjectTitle styleable: 2 for the subject size,
    // 1 for the name size, 0 for the colour.
    TypedArray typedArray =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonSubjectTitle, defStyleAttr,
            0);
    subjectSize = typedArray.getDimension(2, 0f);
    classNameSize = typedArray.getDimension(1, 0f);
    classNameColor = typedArray.getColor(0, Color.parseColor("#666666"));
    // Values must be read before recycle; the array is returned to the pool and must not be used
    // afterwards.
    typedArray.recycle();

    initView();
  }

  private void initView() {
    // Passing this as root attaches the inflated views directly to this layout.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_common_subject_title, this);
    tvSubjectType = view.findViewById(R.id.tvSubjectType);
    // Sizes were read in px. setTextSize takes a scaled unit, so they are converted back before
    // being applied. When a size attribute is absent, the layout's own text size is kept.
    if (subjectSize > 0) {
      tvSubjectType.setTextSize(DeviceUtils.px2dip(getContext(), subjectSize));
    }
    tvTitle = view.findViewById(R.id.tvTitle);
    if (classNameSize > 0) {
      tvTitle.setTextSize(DeviceUtils.px2dip(getContext(), classNameSize));
    }
    tvTitle.setTextColor(classNameColor);
  }

  public void setData(String subjectType, String className) {
    if (TextUtils.isEmpty(subjectType)) {
      tvSubjectType.setVisibility(View.GONE);
    } else {
      tvSubjectType.setVisibility(View.VISIBLE);
      // Only the first character of the subject is shown.
      tvSubjectType.setText(subjectType.substring(0, 1));
    }

    if (TextUtils.isEmpty(subjectType)) {
      // String concatenation turns a null name into "null", in both branches.
      tvTitle.setText(className + "");
    } else {
      // With the badge visible, the name is prefixed with six spaces.
      tvTitle.setText("      " + className);
    }
  }
}
