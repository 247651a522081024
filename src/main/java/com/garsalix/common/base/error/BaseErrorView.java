/*
 * Gives page-state views a common base: a page picks one ErrorState and the subclass decides what
 * to draw for it. The listener and the empty-data image and text ids are only stored here for the
 * subclass to use; an id of 0 means not set.
 */
package com.garsalix.common.base.error;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 页面错误/空数据/加载中视图的基类
 */
public abstract class BaseErrorView extends FrameLayout {

    public enum ErrorState {
        NoData, Loading, Error, NetworkNotAvailable, OffShelves, NoOrder
    }

    public interface ErrorListener {
        //点击重新加载
        void OnErrorRefresh();
    }

    protected ErrorListener errorListener;
    //空数据时的图片和文字
    protected int emptyDataImageResId;
    protected int emptyDataResId;

    public BaseErrorView(Context context) {
        super(context);
    }

    public BaseErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setEmptyDataImageResId(int emptyDataImageResId) {
        this.emptyDataImageResId = emptyDataImageResId;
    }

    public void setEmptyDataResId(int emptyDataResId) {
        this.emptyDataResId = emptyDataResId;
    }

    public abstract void setErrorType(ErrorState errorState);
}
