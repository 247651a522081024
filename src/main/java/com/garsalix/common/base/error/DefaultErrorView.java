/*
 * Draws the page state as a white, centered column of progress bar, image and text that covers the
 * content below. setErrorType picks which parts show and what the text says. A tap on the view
 * asks the listener to reload, but only while the last state set was Error or NetworkNotAvailable.
 */
package com.garsalix.common.base.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lexuecloud.R;

/**
 * 默认的错误视图: 加载中显示进度, 出错和无网络时点击重新加载, 空数据显示图片和文字
 */
public class DefaultErrorView extends BaseErrorView {

    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    /**
     * Null until setErrorType is first called, so taps before then do nothing.
     */
    private ErrorState errorState;

    /**
     * 代码创建时先隐藏, 由页面显示某个状态时再显示
     */
    public DefaultErrorView(Context context) {
        super(context);
        init(context);
        setVisibility(GONE);
    }

    /**
     * Unlike the code constructor, this one leaves visibility to the layout.
     */
    public DefaultErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        content.addView(progressBar);
        content.addView(imageView);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.color.cl_ffffff);
        // Being clickable lets the covering view take taps rather than letting them reach the
        // views underneath.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((errorState == ErrorState.Error || errorState == ErrorState.NetworkNotAvailable)
                        && errorListener != null) {
                    errorListener.OnErrorRefresh();
                }
            }
        });
    }

    @Override
    public void setErrorType(ErrorState errorState) {
        this.errorState = errorState;
        // The progress bar and image are both reset first, so nothing from the previous state
        // remains; only the cases that call showImage bring the image back.
        progressBar.setVisibility(errorState == ErrorState.Loading ? VISIBLE : GONE);
        imageView.setVisibility(GONE);
        switch (errorState) {
            case Loading:
                textView.setText("加载中...");
                break;
            case Error:
                textView.setText("加载失败，点击重新加载");
                break;
            case NetworkNotAvailable:
                showImage(R.drawable.vertical_network_anomaly);
                textView.setText(R.string.no_internet_available);
                break;
            case OffShelves:
                textView.setText("课程已下架");
                break;
            case NoData:
            case NoOrder:
                // A resource id of 0 means the page set no custom empty image or text, so the
                // defaults are used; NoData and NoOrder look the same.
                showImage(emptyDataImageResId != 0 ? emptyDataImageResId : R.drawable.emptypage_no_found);
                if (emptyDataResId != 0) {
                    textView.setText(emptyDataResId);
                } else {
                    textView.setText("暂无数据");
                }
                break;
        }
    }

    private void showImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }
}
