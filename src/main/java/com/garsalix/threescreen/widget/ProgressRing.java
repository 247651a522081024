/*
 * Draws a circular progress ring as a row of one-degree arcs: a colored track behind a gradient
 * progress arc. The constructor reads colors, stroke width, start angle, segment count and the
 * animate flag from XML attributes, then sets up two stroke paints. onMeasure fixes the arc
 * rectangle. onDraw first settles the displayed percentage, then paints the track and the progress
 * arc from it. setProgress stores the target and invalidates; with animation on, onDraw climbs
 * toward the target one percent per frame.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.view.View;

public class ProgressRing extends View {
    
    /**
     * These are the two ends of the progress gradient; the end color defaults to the start color,
     * which gives a solid arc.
     */
    private int startColor, endColor;

  private  int trackColor;
  private  int trackStartColor;
  private  int trackEndColor;
  private  int progress;
  private  float strokeWidth;
 private   int startAngle;
  private  int segments;
  private  boolean animate;

  private Paint trackPaint;
  private Paint progressPaint;

  private int measuredWidth, measuredHeight;

  private RectF arcBounds;
  /**
   * This is the number of segments, each one degree, per percent. With the default 300 segments it
   * is 3.0, so 50 percent covers 150 degrees.
   */
  private float segmentsPerPercent;

  /**
   * This is the percentage actually drawn; it lags behind progress while animating.
   */
  private int animatedProgress = 0;

  public ProgressRing(Context context, AttributeSet attrs) {
    super(context, attrs);

    trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    TypedArray attributes = context.obtainStyledAttributes(attrs, com.lexuecloud.R.styleable.ProgressRing);

    // Attributes are read by index into the styleable array, so each index must match that
    // attribute's position in the array.
    startColor = attributes.getColor(5, Color.YELLOW);
    endColor = attributes.getColor(4, startColor);

    trackColor = attributes.getColor(2, Color.LTGRAY);
    trackStartColor = attributes.getColor(1, trackColor);
    trackEndColor = attributes.getColor(0, trackColor);

    progress = attributes.getInt(3, 0);
    // The default of 8 is in pixels, since getDimension returns pixels.
    strokeWidth = attributes.getDimension(6, 8f);
    // The start angle is in degrees, measured clockwise from the 3 o'clock position as drawArc
    // expects.
    startAngle = attributes.getInt(8, 10);
    segments = attributes.getInt(9, 300);
    animate = attributes.getBoolean(7, false);

    attributes.recycle();

    // Dividing in double keeps the fraction for segment counts not divisible by 100; 250 gives
    // 2.5.
    segmentsPerPercent = (float) (segments / 100.0);

    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeCap(Paint.Cap.ROUND);
    trackPaint.setStrokeWidth(strokeWidth);

    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setStrokeWidth(strokeWidth);
  }

  private void drawTrack(Canvas canvas) {
    // segments / 2 is integer division done before the widening to float, so 300 gives 150.
    float halfSegments = segments / 2;
    int segsUntilEndColor = (int) (animatedProgress * segmentsPerPercent);

    // The loop walks from the far end back to just past the progress arc. With 300 segments, i =
    // 300 gets trackEndColor and values just above 150 are near trackStartColor. Below the
    // midpoint the color runs from trackStartColor at 150 to trackColor at 0.
    for (int i = segments; i > segsUntilEndColor; i--) {
      float val = i - halfSegments;
      if (val > 0) {
        trackPaint.setColor(blendColor(val / halfSegments, trackStartColor, trackEndColor));
      } else {
        trackPaint.setColor(blendColor((halfSegments - i) / halfSegments, trackStartColor, trackColor));
      }
      // Each segment sweeps one degree at startAngle + i, and round caps make neighbours overlap
      // into a continuous band.
      canvas.drawArc(arcBounds, startAngle + i, 1.0f, false, trackPaint);
    }
  }

  private void drawProgress(Canvas canvas) {
    int segsUntilEndColor = (int) (animatedProgress * segmentsPerPercent);

    // The inclusive bound lets the last segment reach a ratio of exactly 1, which is endColor.
    for (int i = 0; i <= segsUntilEndColor; i++) {
      progressPaint.setColor(blendColor((float) i / segsUntilEndColor, startColor, endColor));
      canvas.drawArc(arcBounds, startAngle + i, 1.0f, false, progressPaint);
    }
  }

  public int getProgress() {
    // This returns the target value, not the percentage currently drawn.
    return this.progress;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Without animation, or when progress drops below it, the drawn value jumps straight to progress.
    // With it, each frame adds one percent and posts another frame until it catches up. It only ever
    // counts upward.
    if (!animate || animatedProgress > progress) {
      animatedProgress = progress;
    }

    drawTrack(canvas);
    drawProgress(canvas);

    // The increment comes after drawing, so the posted frame shows one percent more.
    if (animatedProgress < progress) {
      animatedProgress++;
      postInvalidate();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    measuredWidth = getMeasuredWidth();
    measuredHeight = getMeasuredHeight();

    // The bounds are built only on the first measure pass, and later passes keep them. They are
    // inset by half the stroke so the stroke stays inside the padding: a 100 px view with an 8 px
    // stroke and no padding gives 4 to 96.
    if (arcBounds == null) {
      float halfStrokeWidth = strokeWidth / 2;
      arcBounds = new RectF(getPaddingLeft() + halfStrokeWidth, getPaddingTop() + halfStrokeWidth,
          measuredWidth - halfStrokeWidth - getPaddingRight(), measuredHeight - halfStrokeWidth - getPaddingBottom());
    }
  }

  /**
   * IntRange is only a lint check; nothing here clamps the value.
   */
  public void setProgress(@IntRange(from = 0, to = 100) int progress) {
    this.progress = progress;
    invalidate();
  }

  public int blendColor(float ratio, int startValue, int endValue) {
    // Only ratios above 1 are clamped.
    if (ratio > 1f){
      ratio = 1f;
    }
    int aS = (startValue >> 24) & 0xff;
    int rS = (startValue >> 16) & 0xff;
    int gS = (startValue >> 8) & 0xff;
    int bS = startValue & 0xff;

    int aE = (endValue >> 24) & 0xff;
    int rE = (endValue >> 16) & 0xff;
    int gE = (endValue >> 8) & 0xff;
    int bE = endValue & 0xff;

    // Each channel is interpolated linearly and truncated; halfway between 0 and 255 gives 127.
    int a = (int) ((aS + ((aE - aS) * ratio)));
    int r = (int) ((rS + ((rE - rS) * ratio)));
    int g = (int) ((gS + ((gE - gS) * ratio)));
    int b = (int) ((bS + ((bE - bS) * ratio)));

    return Color.argb(a, r, g, b);
  }
}
