/*
 * Draws a rain of tilted red packets, frame by frame, while in the play state. Each onDraw may
 * spawn one packet above the top edge, draws and moves every packet down and left along a 30
 * degree slant, requests the next frame and drops the oldest packet once it has passed the bottom.
 * A down touch is hit-tested against the packets.
 */
package com.garsalix.threescreen.widget.award;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lexuecloud.R;
import com.garsalix.bean.threescreen.RedPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @文件描述：红包雨控件
 */

public class RedPacketRainView extends View {

    //宽高
    private int viewWidth, viewHeight;
    //点击红包的回调
    private OnRedPacketTouchListener clickListener;
    //红包数据的集合
    private List<RedPacket> packets = new ArrayList<>();
    //红包雨的状态
    private RainState state = RainState.STATE_IDLE;

    enum RainState {
        STATE_IDLE, STATE_PLAY
    }

    private Paint paint;
    private Random random = new Random();
    private float fallSpeed;

    public interface OnRedPacketTouchListener {
        void onRedPacketTouched(RedPacket packet);
    }

    public RedPacketRainView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketRainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketRainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取下落速度的自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RedPacketRainView);
        // The fall speed, in pixels per frame, comes from the first styleable attribute and
        // defaults to 9.
        fallSpeed = ta.getFloat(0, 9f);
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public void stopRain() {
        // Only the state changes: the next onDraw draws nothing and requests no further frame. The
        // packets list is kept, so a later startRain continues with the packets left in it.
        state = RainState.STATE_IDLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == RainState.STATE_PLAY) {
            //红包发生的随机高度
            double y = Math.random() * 300 + -600;
            //红包雨随机发生处的x坐标
            double x = viewWidth * Math.random() - Math.tan(30 * Math.PI / 180) * y;
            // The random start sits 300 to 600 px above the top and is shifted right by tan 30°
            // times that height, so, sliding along the slant, the packet crosses the top edge at
            // viewWidth times the random fraction.
            if (packets.size() == 0) {
                addPacket(x, y);
            } else {
                RedPacket lastPacket = packets.get(packets.size() - 1);
                // A candidate is kept only if its x is more than 250 px from the newest packet's x
                // and that packet lies more than 100 px below it. For example, a newest packet at
                // (400, -200) rejects x 500 but accepts x 700 with y -350.
                if (!(x >= lastPacket.getX() - 250 && x <= lastPacket.getX() + 250)) {
                    if (lastPacket.getY() - y > 100) {
                        addPacket(x, y);
                    }
                }
            }
            for (RedPacket packet : packets) {
                Bitmap packetPic = packet.getBitmap();
                if (packetPic != null) {
                    drawPacket(canvas, packet, packetPic);
                } else {
                    // The bitmap is decoded from packet.getRes() on the first draw and cached in
                    // the packet for later frames and for hit tests.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), packet.getRes());
                    drawPacket(canvas, packet, bitmap);
                    packet.setBitmap(bitmap);
                }
                double y1 = packet.getY();
                y1 += fallSpeed;
                // Each frame moves the packet down by fallSpeed and left by fallSpeed times tan
                // 30°, about 5.2 px at the default 9, which matches the drawn 30 degree tilt.
                double x1 = packet.getX() - fallSpeed * Math.tan(30 * Math.PI / 180);
                packet.setX(x1);
                packet.setY(y1);
                invalidate();
            }
            if (packets.size() > 0) {
                RedPacket head = packets.get(0);
                // Only the head is checked, so at most one packet is removed per frame; packets
                // are appended in order, so the head is the oldest.
                if (head.getY() > viewHeight) {
                    packets.remove(0);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    //处理点击事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RedPacket packet = findPacketAt((int) event.getX(), (int) event.getY());
            //成功找到了点击的红包
            if (packet != null && clickListener != null) {
                stopRain();
                setVisibility(GONE);
                clickListener.onRedPacketTouched(packet);
            }
        }
        return super.onTouchEvent(event);
    }

    //设置点击红包的回调
    public void setOnRedPacketClickListener(RedPacketRainView.OnRedPacketTouchListener listener) {
        this.clickListener = listener;
    }

    //添加随机生成的红包
    private void addPacket(double x, double y) {
        RedPacket packet = new RedPacket();
        packet.setX(x);
        packet.setY(y);
        packet.setGoldCoinCount(random.nextInt(10));
        packets.add(packet);
    }

    //绘制单个红包
    private void drawPacket(Canvas canvas, RedPacket packet, Bitmap packetPic) {
        // Rotates the bitmap 30 degrees about its centre: the centre is moved to the origin, the
        // bitmap is rotated, then it is shifted so the unrotated top-left lands at the packet's x
        // and y.
        Matrix matrix = getMatrix();
        int width = packetPic.getWidth() / 2;
        int height = packetPic.getHeight() / 2;
        //取中心点为图片旋转的中点
        matrix.postTranslate(-width, -height);
        matrix.postRotate(30);
        matrix.postTranslate((int) (packet.getX()) + width, (int) packet.getY() + height);
        canvas.drawBitmap(packetPic, matrix, paint);
    }

    //开始生成红包雨
    public void startRain() {
        setVisibility(VISIBLE);
        state = RainState.STATE_PLAY;
        invalidate();
    }

    //寻找点击坐标处的红包
    private RedPacket findPacketAt(int x, int y) {
        for (RedPacket packet : packets) {
            Bitmap redPacketBitmap = packet.getBitmap();
            int width = redPacketBitmap.getWidth();
            int height = redPacketBitmap.getHeight();
            // The hit box is the unrotated bitmap's bounds widened by 100 px on every side. A 120
            // by 150 bitmap at (200, 50) accepts x in (100, 420) and y in (-50, 300), and the
            // oldest matching packet wins.
            int left = (int) packet.getX() - 100, right = (int) packet.getX() + width + 100;
            int top = (int) packet.getY() - 100, bottom = (int) packet.getY() + height + 100;
            if (left < x && x < right && top < y && y < bottom) {
                return packet;
            }
        }
        return null;
    }

}
