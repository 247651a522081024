/*
 * Purchase prompt with a tips text and two buy buttons. Clicks on either button go to onClick,
 * which maps the button id to one of the listener's mode constants and forwards it to the
 * registered OnBtnClickListener.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lexuecloud.R;

public class TrySeeOverView extends LinearLayout implements View.OnClickListener {
    private TextView tipsView;
    private Button buyOneButton;
    private Button yearCardButton;
    /**
     * May be null; button clicks are then ignored.
     */
    private OnBtnClickListener listener;

    public TrySeeOverView(Context context) {
        super(context);
    }

    public TrySeeOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_try_see_over, this, true);
        tipsView = view.findViewById(R.id.tv_buy_tips);
        buyOneButton = view.findViewById(R.id.btn_video_buy_one);
        yearCardButton = view.findViewById(R.id.btn_video_buy_year_card);
        buyOneButton.setOnClickListener(this);
        yearCardButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id; any other id falls through to the default case and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_video_buy_one:
                if (listener != null) {
                    listener.onBuyChosen(OnBtnClickListener.BUY_ONE);
                }
                break;
            case R.id.btn_video_buy_year_card:
                if (listener != null) {
                    listener.onBuyChosen(OnBtnClickListener.BUY_YEAR_CARD);
                }
                break;
            default:
                break;
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the purchase choice; onBuyChosen receives BUY_ONE (1) or BUY_YEAR_CARD (2), the
     * only values this view passes.
     */
    public interface OnBtnClickListener {
        int BUY_ONE = 1;
        int BUY_YEAR_CARD = 2;

        void onBuyChosen(int mode);
    }
}
