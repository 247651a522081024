/*
 * Demo screen for classroom reward widgets. Tapping the random red packet view calls its show
 * method, and the button opens a classroom assessment dialog that logs the labels it submits.
 * onCreate inflates the layout before initView binds views and listeners, and initData is empty.
 * animateFlyIn moves a view along a straight line between two points computed from rootView's
 * size.
 */
package com.garsalix;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import com.lexuecloud.R;
import com.garsalix.bean.threescreen.RedPacket;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.threescreen.widget.ClassroomAssessmentView;
import com.garsalix.threescreen.widget.award.GoldCoinView;
import com.garsalix.threescreen.widget.award.RandomRedPacketView;
import com.garsalix.threescreen.widget.award.RedPacketRainContainView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    private List<RedPacket> redPackets = new ArrayList<>();
    private View rootView;

    /**
     * rootView must already be laid out, since its width and height set both ends of the path. For
     * a 1080×1920 root and a 100×100 view, the start is (540,0) and the end is (980,1820). Integer
     * division means a width of 1081 also gives x=540.
     */
    private void animateFlyIn(final View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        final int startX = location[0];
        final int startY = location[1];

        int endX = rootView.getWidth();
        int endY = rootView.getHeight();

        final PointF startPoint = new PointF(rootView.getWidth() / 2, 0);
        final PointF endPoint = new PointF(endX - view.getWidth(), endY - view.getHeight());

        ValueAnimator va = new ValueAnimator();
        va.setObjectValues(startPoint, endPoint);
        va.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                PointF startPoint = (PointF) startValue;
                PointF endPoint = (PointF) endValue;

                float x = startPoint.x + (endPoint.x - startPoint.x) * fraction;
                float y = startPoint.y + (endPoint.y - startPoint.y) * fraction;

                PointF point = new PointF(x, y);

                // Logs every animation frame at error level, with the fraction, start point and
                // computed point.
                MyLogger.e("TypeEvaluator", "fraction" + fraction + "\n startPoint.x = " + startPoint.x + "startPoint.y = " + startPoint.y + "\nx = " + x + "__y = " + y);
                return point;
            }
        });
        va.setDuration(5000);
        va.start();
        // setX and setY place the view relative to its parent on each frame, using the point the
        // evaluator produced.
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                view.setX(point.x);
                view.setY(point.y);
            }
        });
    }

    private void initView() {
        rootView = findViewById(R.id.rootView);
        RedPacketRainContainView rainView = findViewById(R.id.rainView);
        GoldCoinView goldCoinView = findViewById(R.id.goldCoinView);

        final RandomRedPacketView randomRedPacketView = findViewById(R.id.randomRedPacketView);

        goldCoinView.setOnGoldCoinGoneListener(new GoldCoinView.OnGoldCoinGoneListener() {
            @Override
            public void onGoldCoinGone(View goldCoinView) {

            }
        });
        randomRedPacketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomRedPacketView.show(10 * 1000, 1000);
            }
        });

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new assessment view is built on each tap, so no state carries over from an
                // earlier dialog.
                ClassroomAssessmentView classroomAssessmentView = new ClassroomAssessmentView(TestActivity.this);
                DialogUtils.showCommentDialog(TestActivity.this, classroomAssessmentView, new ClassroomAssessmentView.CommentSubmitListener() {
                    @Override
                    public void onSubmit(int score, String lables, String suggest) {
                        MyLogger.e("demo","lables:   "+lables);
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout before initView, so its findViewById calls find views rather than
        // returning null.
        setContentView(R.layout.activity_test);
        initView();
        initData();
    }

    private void initData() {

    }
}
