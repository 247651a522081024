/*
 * Animates rings that spread from the view's centre and fade as they grow. While the state is
 * animating, onDraw adds a ring once the newest has moved interval pixels out. It then draws and
 * grows every ring, drops the oldest at maxRadius and invalidates to get the next frame. start
 * switches animation on and kicks off that loop. stop switches it off and clears the rings, so the
 * next onDraw draws nothing and the loop ends.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lexuecloud.R;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View{

    private Paint paint;
    private RippleState state = RippleState.STATE_IDLE;
    private List<Ripple> ripples = new ArrayList<>();
    private float initRadius;   // 圆的初始半径
    private float maxRadius;    // 最大半径，大于这个值就消失
    private float speed;
    private int interval;   // 环形间距
    /**
     * This is an overall opacity factor from 0 to 1, applied on top of each ring's fade by radius.
     */
    private float alpha;


    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The alpha of this color is replaced for each ring in onDraw.
        paint.setColor(getResources().getColor(R.color.cl_0099ff));
    }

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        // Radii are read as plain floats; their defaults come from dimension resources, in pixels.
        initRadius = typedArray.getFloat(3, getResources().getDimension(R.dimen.x50));
        maxRadius = typedArray.getFloat(4, getResources().getDimension(R.dimen.x74));
        // This is the number of pixels added to each ring's radius per frame.
        speed = typedArray.getFloat(2, 0.5f);
        interval = typedArray.getInteger(1, (int) getResources().getDimension(R.dimen.x20));
        alpha = typedArray.getFloat(0, 0.3f);
        typedArray.recycle();

        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (state == RippleState.STATE_ANIMATING){
            // For example, with speed 0.5 and interval 20 a new ring appears every 40 frames.
            if (ripples.size() == 0 || ripples.get(ripples.size() - 1).getRadius() - initRadius >= interval){
                Ripple ripple = new Ripple();
                ripples.add(ripple);
            }

            for (Ripple ripple : ripples){
                // Opacity falls linearly with radius. At half of maxRadius with alpha 0.3 the
                // value is (255 − 127.5) × 0.3, which truncates to 38.
                paint.setAlpha((int) ((255 - (ripple.getRadius() / maxRadius) * 255) * alpha));
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, ripple.getRadius(), paint);
                ripple.grow();
            }

            // Rings are appended in order and grow at the same speed, so the first one in the list
            // reaches maxRadius first.
            if (ripples.size() > 0 && ripples.get(0).getRadius() >= maxRadius)
                ripples.remove(0);

            // Invalidating from inside onDraw keeps frames coming for as long as the state stays
            // animating.
            invalidate();
        }
    }

    /**
     * 开始动画
     */
    public void start(){
        state = RippleState.STATE_ANIMATING;
        invalidate();
    }

    /**
     * 结束动画
     */
    public void stop(){
        state = RippleState.STATE_STOPPING;
        // Clearing the list means a later start begins with a single fresh ring.
        ripples.clear();
    }

    enum RippleState{
        STATE_IDLE, STATE_ANIMATING, STATE_STOPPING
    }

    public class Ripple{

        /**
         * Each ring captures initRadius when it is created, so setInitRadius affects only rings
         * created afterwards.
         */
        private float radius = initRadius;
        private int id;

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getRadius() {
            return radius;
        }

        public void grow() {
            radius += speed;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public void setInitRadius(float initRadius) {
        this.initRadius = initRadius;
    }
}
