/*
 * Displays a lecture speaker's avatar, name and introduction. initView looks up the three child
 * views once, and bind fills them from a LectureDetail value.
 */
package com.garsalix.better.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.better.LectureDetail;

import image.loader.core.ImageLoader;

public class SpeakerView extends LinearLayout {

  private SimpleDraweeView avatar;
  private TextView nameText;
  private TextView infoText;

  public SpeakerView(Context context) {
    this(context, null);
  }

  public SpeakerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SpeakerView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_speakeer, this, true);
    avatar = this.findViewById(R.id.speaker_avatar);
    nameText = this.findViewById(R.id.speaker_name);
    infoText = this.findViewById(R.id.speaker_info);
  }

  public void bind(Context context, final LectureDetail.ValueBean value) {
    // The avatar loads from the header URL, with a colour resource as placeholder until the image
    // arrives.
    ImageLoader imageRequestBuilder = ImageLoader.with(context).placeholder(R.color.cl_f8f8f8, false).scaleType(2).url(value.headerUrl);
    // getDimension returns pixels, truncated here to int. The value is passed as the first and
    // fourth corner arguments, with a transparent colour.
    int borderWidth = (int) context.getResources().getDimension(R.dimen.x30);
    imageRequestBuilder.roundCorners(borderWidth, 0, 0, borderWidth, context.getResources().getColor(R.color.transparent));
    imageRequestBuilder.into(avatar);
    // Name and introduction are set directly, so null fields show as empty text.
    nameText.setText(value.teacherName);
    infoText.setText(value.teacherIntroduction);
  }
}
