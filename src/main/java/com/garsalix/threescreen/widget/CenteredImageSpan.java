/*
 * An ImageSpan that draws its drawable centred vertically on the text line, with horizontal
 * padding on both sides. getSize reserves the width and, when asked, rewrites the line's font
 * metrics around the drawable's height. draw then moves the canvas so the drawable's centre sits
 * midway between the font's ascent and descent.
 */
package com.garsalix.threescreen.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsalix.TrainApplication;
import com.garsalix.common.util.DisplayUtils;

/**
 * @Description 富文本垂直居中 <br/>
 */
public class CenteredImageSpan extends ImageSpan {
  /**
   * 左右padding
   */
  private int padding = DisplayUtils.dip2px(TrainApplication.getAppContext(), 3.0F);

  private int gap;

  public CenteredImageSpan(Drawable drawable, int gap) {
    super(drawable);
    this.gap = gap;
  }

  @Override public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
      int y, int bottom, @NonNull Paint paint) {
    Drawable b = getDrawable();
    canvas.save();
    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    float transX = x + padding;
    // Centres the drawable on the midpoint of ascent and descent around the baseline: with y=100,
    // ascent=-30 and descent=10 the midpoint is 90, so a drawable with bounds bottom 40 gets
    // transY 70 and spans 70 to 110.
    int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
    canvas.translate(transX, transY);
    b.draw(canvas);
    canvas.restore();
  }

  @Override
  public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
    Drawable d = getDrawable();
    Rect rect = d.getBounds();

    if (fontMetricsInt != null) {
      Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      int fontHeight = fmPaint.bottom - fmPaint.top;
      int drHeight = rect.bottom - rect.top;
      // With a font height of 40 and a drawable height of 30, centerY is 10, top 5 and bottom 25,
      // so ascent and top become -25 and descent and bottom become 5.
      int centerY = fontHeight / 4;
      int top = drHeight / 2 - centerY;
      int bottom = drHeight / 2 + centerY;

      fontMetricsInt.ascent = -bottom;
      fontMetricsInt.top = -bottom;
      fontMetricsInt.bottom = top;
      fontMetricsInt.descent = top;
    }

    // Width is the drawable's right bound plus padding on each side; draw only shifts by the left
    // padding, so the right padding stays as space after the image.
    return rect.right + padding + padding;
  }
}
