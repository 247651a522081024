/*
 * Overlay panel for choosing a playback speed: a list backed by SpeedAdapter, docked to the right
 * edge on a colored background. init builds the RecyclerView in code and forwards the adapter's
 * speed changes to the one listener set by setSpeedChangedListener. A click that reaches this
 * FrameLayout itself hides the whole overlay.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lexuecloud.R;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.threescreen.adapter.SpeedAdapter;

public class SpeedView extends FrameLayout {
    public SpeedAdapter adapter;

    public SpeedView(@NonNull Context context) {
        super(context);
        init();
    }

    public SpeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        RecyclerView view = new RecyclerView(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Width comes from the x360 dimension and height fills the parent; RIGHT gravity places
        // the list against the right edge and leaves the rest of the frame empty.
        LayoutParams params = new LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.x360), LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        view.setLayoutParams(params);
        view.setLayoutManager(layoutManager);
        adapter = new SpeedAdapter(getContext());
        view.setAdapter(adapter);
        // speedListener is read at each event, so a listener set after init still receives
        // changes; while none is set, changes are dropped.
        adapter.setOnSpeedChangeListener(new SpeedAdapter.SpeedChangeListener() {
            @Override
            public void onSpeedChanged(float st, boolean fromUser) {
                if (speedListener != null) {
                    speedListener.onSpeedChanged(st, fromUser);
                }
            }
        });
        view.setBackgroundColor(ResourceUtils.getColor(R.color.cl_b3000000));

        addView(view);

        // Only hides the view; showing it again is left to callers.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getVisibility() == VISIBLE) {
                    setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Falls back to 1.0f only when the public adapter field has been set to null.
     */
    public float getCurrentSpeed() {
        if (adapter != null) {
            return adapter.getCurrentSpeed();
        }
        return 1.0f;
    }

    /**
     * Ignored while the adapter is null.
     */
    public void setCurrentSpeed(float currentSpeed) {
        if (adapter != null) {
            adapter.setCurrentSpeed(currentSpeed);
        }
    }

    public interface SpeedChangeListener {
        void onSpeedChanged(float speed, boolean fromUser);
    }

    /**
     * Holds one listener: a new setSpeedChangedListener call replaces the old one, and passing
     * null removes it.
     */
    public SpeedChangeListener speedListener;

    public void setSpeedChangedListener(SpeedChangeListener listener) {
        speedListener = listener;
    }
}
