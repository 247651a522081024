/*
 * Draws the image through a mask, keeping only the pixels where a subclass-built mask bitmap is
 * opaque. onDraw paints the drawable into an offscreen layer, then draws the mask over it with
 * DST_IN, which keeps the image's pixels scaled by the mask's alpha. The mask is built lazily by
 * createMask and cached until setType clears it or it is recycled.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 蒙板图像
 */
public abstract class MaskedImage extends SimpleDraweeView {

    private Bitmap maskBitmap;
    private Paint maskPaint;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND_RECT = 2;

    /**
     * Starts as TYPE_CIRCLE; subclasses read it through getType when building the mask.
     */
    private int type = TYPE_CIRCLE;

    private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public MaskedImage(Context context) {
        super(context);
    }

    int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(dstInXfermode);
            }
            // The separate layer confines the DST_IN step to this view's own pixels, so whatever
            // is already drawn beneath stays untouched.
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            int width = getWidth();
            int height = getHeight();

            // This save and the matching restore undo the image matrix before the mask is drawn,
            // so the mask sits unscaled at the view's top-left corner.
            int sc = canvas.save();

            if (getImageMatrix() != null) {
                canvas.concat(getImageMatrix());
            } else {
                drawable.setBounds(0, 0, width, height);
            }
            drawable.draw(canvas);
            canvas.restoreToCount(sc);

            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = createMask();
            }
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            canvas.restoreToCount(saved);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned bitmap's alpha decides how much of the image survives at each pixel; it is
     * drawn at its own size from the top-left corner.
     */
    public abstract Bitmap createMask();

    public void setType(int type) {
        this.type = type;
        // Clearing the cache makes the next draw call createMask again; no redraw is requested
        // here.
        maskBitmap = null;
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
