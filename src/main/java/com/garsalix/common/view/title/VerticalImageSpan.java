/*
 * Draws an inline drawable span centred vertically against the surrounding text, not sitting on
 * the baseline. getSize reserves the line height for it, and draw positions it inside the line box
 * it is given.
 */
package com.garsalix.common.view.title;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.garsalix.TrainApplication;
import com.garsalix.common.util.DisplayUtils;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticalImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // With a drawable 40 px high and a font 20 px high, ascent becomes -25 and descent 15.
            // The line is therefore 40 px tall and raised by a quarter of the font height.
            fm.ascent = -drHeight / 2 - fontHeight / 4;
            fm.descent = drHeight / 2 - fontHeight / 4;

            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the bounds' right edge, which matches the drawable width only when its left
        // bound is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        int addHeight = 0;
        // shift the drawable up when the line is not the canvas's last line
        if (canvas.getHeight() != bottom) {
            addHeight = DisplayUtils.dpToPx(TrainApplication
                    .getAppContext(), 4);
        }
        canvas.save();

        // Centres the drawable in the line box. For top 0, bottom 60, a drawable bottom of 40 and
        // no offset, the result is (60 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - drawable.getBounds().bottom - addHeight) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
