/*
 * Draws a horizontal three-step refund progress indicator. The left icon is always the success
 * bitmap, the middle and right icons are picked by RefundStatus, two lines connect them, a label
 * is centred under each icon, and a translucent rounded background is added. setData stores the
 * status, rebuilds the ProgressStep list and calls invalidate, after which onDraw reads the first
 * three entries by position. Before setData runs the list is empty, so nothing is drawn. All x
 * positions come from contentWidth, which initialize computes once from the display width, not
 * from the measured view size.
 */
package com.garsalix.order.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lexuecloud.R;
import com.garsalix.common.util.DeviceUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class RefundDetailProgress extends View {
    private  float stepScale = 1f; //坐标尺寸倍率
    private Paint paint;
    private float textSize;
    private float sideMargin;
    /**
     * Vertical centre for the icons; the lines sit just above it and the labels are placed
     * relative to it.
     */
    private float baseY;
    private int cornerRadius;
    private  float contentWidth;
    private Bitmap successIcon;
    private Bitmap secondaryIcon;
    private Bitmap proceedIcon;
    private float iconSize;
    /**
     * Already includes baseY, and onDraw adds baseY again, so label baselines sit at twice baseY
     * plus the converted 2.
     */
    private float textY;
    private float lineLength;
    private float lineGap;
    private int lineWidth;
    /**
     * Raw pixel minimums used by measureWidth and measureHeight; unlike the sizes in initialize,
     * they are not passed through dip2px.
     */
    private int minWidth = 600;
    private int minHeight = 200;

    private PaintFlagsDrawFilter drawFilter;

    private RefundStatus status ;
    private List<ProgressStep> steps;
    private Path roundPath;

    public RefundDetailProgress(Context context) {
        super(context);
        initialize();
    }
    public RefundDetailProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }
    public RefundDetailProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 初始化
     */
    private void initialize() {
        paint = new Paint();

        textSize = DeviceUtils.dip2px(getContext(), 12);
        stepScale = 1f;
        status = RefundStatus.PROCESSING_REVIEW;
        sideMargin = DeviceUtils.dip2px(getContext(), 48);
        baseY = DeviceUtils.dip2px(getContext(), 30);
        cornerRadius = DeviceUtils.dip2px(getContext(), 12);
        // Width used for every horizontal position: the display width less a converted 32,
        // independent of the width the parent gives this view.
        contentWidth = DeviceUtils.getDisplayWidth(getContext()) - DeviceUtils.dip2px(getContext(), 32);
        steps = new ArrayList<>();
        textY = baseY + DeviceUtils.dip2px(getContext(), 2);
        iconSize =  DeviceUtils.dip2px(getContext(), 20);
        lineLength =  DeviceUtils.dip2px(getContext(), 76);
        // Four equal gaps remain once both margins, three icons and two lines are taken from
        // contentWidth: one gap on each side of each line. Example with contentWidth 1000,
        // sideMargin 144, iconSize 60 and lineLength 228: (1000 - 288 - 180 - 456) / 4 = 19. On a
        // narrow display the result turns negative, which pulls the lines over the icons.
        lineGap = (contentWidth - (sideMargin * 2) - (iconSize * 3) - (lineLength * 2)) / 4;
        // Raw pixels, unlike the converted sizes above; onDraw also uses it to set how far the
        // lines sit above baseY.
        lineWidth = 2;
        minWidth = 600;
        minHeight = 200;
        // Clears no flags and sets anti-aliasing and bitmap filtering on every paint drawn through
        // a canvas that uses this filter.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Decoded once here because the left icon and every success mark reuse this bitmap; the
        // other icons are decoded in onDraw.
        successIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.refund_detail_operate_success);
        roundPath = new Path();

        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * AT_MOST, typically from wrap_content, ignores the offered size and returns minWidth. EXACTLY
     * returns the larger of the size and minWidth, and UNSPECIFIED passes the size through.
     * Example: an exact 1080 stays 1080, while an exact 400 becomes 600.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            result = minWidth;
        } else if (mode == MeasureSpec.EXACTLY) {
            result = size < minWidth ? minWidth : size;
        } else {
            result = size;
        }
        return result;
    }

    /**
     * Same rules as measureWidth but against minHeight: an exact 150 becomes 200, and any AT_MOST
     * bound yields 200.
     */
    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            result = minHeight;
        } else if (mode == MeasureSpec.EXACTLY) {
            result = size < minHeight ? minHeight : size;
        } else {
            result = size;
        }
        return result;
    }

    /**
     * The annotation silences lint about allocations in onDraw, where the middle and right bitmaps
     * and the background RectF are created on each draw.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns before any drawing until setData has filled the list, because the label code
        // below reads entries 0 to 2.
        if(steps.size() == 0)
            return;
        // Reset so that the colour and text size left by the previous draw do not carry over to
        // the icons.
        paint.reset();
        canvas.setDrawFilter(drawFilter);
        // Bitmaps draw at their own pixel size, so these positions assume each icon is iconSize
        // square; placing the top edge at baseY minus half iconSize centres the icon on baseY.
        canvas.drawBitmap(successIcon, sideMargin, baseY - (iconSize/2), paint);
        switch (status) {
            case PROCESSING_REVIEW:
                proceedIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.refund_detail_operate_proceed);
                // Centring at contentWidth/2 matches the line layout. The middle icon's left edge,
                // sideMargin + iconSize + 2*lineGap + lineLength, equals contentWidth/2 -
                // iconSize/2 because the lineGap formula splits contentWidth symmetrically.
                canvas.drawBitmap(proceedIcon, (contentWidth/2) - (iconSize/2), baseY - (iconSize/2), paint);
                secondaryIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.refund_detail_unoperate);
                canvas.drawBitmap(secondaryIcon, contentWidth - iconSize - sideMargin, baseY - (iconSize/2), paint);
                break;
            case PROCESSING_REVIEW_SUCCESS:
                canvas.drawBitmap(successIcon, (contentWidth/2) - (iconSize/2), baseY - (iconSize/2), paint);
                secondaryIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.refund_detail_operate_proceed);
                canvas.drawBitmap(secondaryIcon, contentWidth - iconSize - sideMargin, baseY - (iconSize/2), paint);
                break;
            case REFUND_SUCCESS:
                canvas.drawBitmap(successIcon, (contentWidth/2) - (iconSize/2), baseY - (iconSize/2), paint);
                canvas.drawBitmap(successIcon, contentWidth - iconSize - sideMargin, baseY - (iconSize/2), paint);
                break;
            case REFUND_CANCEL:
                secondaryIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.refund_detail_operate_fail);
                canvas.drawBitmap(secondaryIcon, (contentWidth/2) - (iconSize/2), baseY - (iconSize/2), paint);
                canvas.drawBitmap(secondaryIcon, contentWidth - iconSize - sideMargin, baseY - (iconSize/2), paint);
                break;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(Color.parseColor(TextColorEnum.VIEW_LINE_COLOR));
        // The first line starts one gap after the left icon. The second starts after that line
        // plus a gap, the middle icon and another gap. Both lie lineWidth*2, that is 4 pixels,
        // above baseY.
        canvas.drawLine(sideMargin + iconSize + lineGap, baseY - lineWidth * 2,
                sideMargin + iconSize + lineGap + lineLength, baseY -lineWidth * 2, paint);
        canvas.drawLine(sideMargin + (iconSize * 2) + (lineGap * 3) + lineLength, baseY - lineWidth * 2,
                sideMargin + (iconSize * 2) + (lineGap * 3) + (lineLength * 2), baseY -lineWidth * 2, paint);

        // Reset clears the stroke width and line colour, so anti-aliasing must be turned back on
        // for the text.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor(steps.get(0).color));
        canvas.drawText(steps.get(0).label,
                sideMargin + (iconSize/2) - (steps.get(0).label.length()*textSize/2), baseY + textY, paint);
        paint.setColor(Color.parseColor(steps.get(1).color));
        canvas.drawText(steps.get(1).label,
                (contentWidth/2) - (steps.get(1).label.length()*textSize/2), baseY + textY, paint);
        paint.setColor(Color.parseColor(steps.get(2).color));
        canvas.drawText(steps.get(2).label,
                contentWidth - sideMargin - (iconSize/2) - (steps.get(2).label.length()*textSize/2), baseY + textY, paint);

        // Drawn last, so the translucent fill lies over the icons, lines and labels.
        paint.setColor(Color.parseColor(TextColorEnum.VIEW_BG_COLOR));
        // The height is a fixed converted 80, whatever height the view was measured to.
        RectF rectf = new RectF(0, 0, contentWidth, DeviceUtils.dip2px(getContext(), 80));
        roundPath.addRoundRect(rectf, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(roundPath, paint);
    }

    /**
     * 设置数据
     */
    public void setData(RefundStatus refundStatus) {
        // Stored before invalidate because onDraw picks the icons from this status.
        status = refundStatus;
        steps.clear();
        // Every status shares this first entry. The cases then append the middle and right entries
        // in that order, because onDraw reads them by position.
        ProgressStep step = new ProgressStep();
        step.label = "申请退款";
        step.color = TextColorEnum.NORMAL_COLOR;
        steps.add(step);
        switch (status) {
            case PROCESSING_REVIEW:
                for (int i = 1; i < 3; i++) {
                    if (i == 1) {
                        ProgressStep step1 = new ProgressStep();
                        step1.label = "审核中";
                        step1.color = TextColorEnum.PROCEED_COLOR;
                        steps.add(step1);

                    } else {
                        ProgressStep step2 = new ProgressStep();
                        step2.label = "退款结果";
                        step2.color = TextColorEnum.NORMAL_COLOR;
                        steps.add(step2);
                    }
                }
            case PROCESSING_REVIEW_SUCCESS:
                for (int i = 1; i < 3; i++) {
                    if (i == 1) {
                        ProgressStep step3 = new ProgressStep();
                        step3.label = "审核通过";
                        step3.color = TextColorEnum.NORMAL_COLOR;
                        steps.add(step3);
                    } else {
                        ProgressStep step4 = new ProgressStep();
                        step4.label = "退款中";
                        step4.color = TextColorEnum.PROCEED_COLOR;
                        steps.add(step4);
                    }
                }
                break;
            case REFUND_SUCCESS:
                for (int i = 1; i < 3; i++) {
                    if (i == 1) {
                        ProgressStep step5 = new ProgressStep();
                        step5.label = "审核通过";
                        step5.color = TextColorEnum.NORMAL_COLOR;
                        steps.add(step5);
                    } else {
                        ProgressStep step6 = new ProgressStep();
                        step6.label = "退款成功";
                        step6.color = TextColorEnum.NORMAL_COLOR;
                        steps.add(step6);
                    }
                }
                break;
            case REFUND_CANCEL:
                for (int i = 1; i < 3; i++) {
                    if (i == 1) {
                        ProgressStep step7 = new ProgressStep();
                        step7.label = "审核失败";
                        step7.color = TextColorEnum.NORMAL_COLOR;
                        steps.add(step7);
                    } else {
                        ProgressStep step8 = new ProgressStep();
                        step8.label = "取消退款";
                        step8.color = TextColorEnum.NORMAL_COLOR;
                        steps.add(step8);
                    }
                }
                break;
        }


        // Only a redraw is requested; measurement does not read the steps, so the size does not
        // change.
        invalidate();
    }

    /**
     * Label text plus an #AARRGGBB colour string that onDraw passes to Color.parseColor.
     */
    static class ProgressStep implements Serializable {
        String label;
        String color;
    }

    /**
     * Drives both the icon choice in onDraw and the labels built in setData.
     */
    public enum RefundStatus {
        PROCESSING_REVIEW, PROCESSING_REVIEW_SUCCESS,
        REFUND_CANCEL,
        REFUND_SUCCESS,

    }


    /**
     * Serves as a holder for colour constants, whose fields are implicitly public static final.
     * Every value except VIEW_BG_COLOR is opaque white; VIEW_BG_COLOR's alpha of 0x4D is about 30
     * percent.
     */
    @Retention(RetentionPolicy.CLASS)
    public   @interface TextColorEnum {
        String NORMAL_COLOR = "#FFFFFFFF";
        String PROCEED_COLOR = "#FFFFFFFF";
        String FAIL_COLOR = "#FFFFFFFF";
        String VIEW_LINE_COLOR = "#FFFFFFFF";
        String VIEW_BG_COLOR = "#4DFFFFFF";
    }



}
