/*
 * Builds a toolbar-style header by inflating a shared layout into this RelativeLayout and
 * configuring it from XML attributes: the title, the left and right button types and texts, the
 * right text color and the background color. setLeftButtonType and setRightButtonType choose which
 * icon or text shows in each side container. The stored type then decides, at click time, which
 * ClickType goes to the single OnHeadBarClickListener. The left container, the right container and
 * the title each get one private click listener in init. With no listener set, a back-type left
 * button finishes the host Activity.
 */
package com.garsalix.common.view.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义ToolBar
 * 
 */
public class CommonHeadBar extends RelativeLayout {

    /**
     * 左边按钮类型 无、返回按钮、菜单按钮、文本
     */
    public static final int LEFT_BUTTON_NONE = 0;
    /**
     * These values are what array.getInt(3) reads from XML, and both setLeftButtonType and
     * onLeftBtnClickListener compare leftButtonType against them.
     */
    public static final int LEFT_BUTTON_BACK = 1;
    public static final int LEFT_BUTTON_MENU = 2;
    public static final int LEFT_BUTTON_TEXT = 3;
    public static final int LEFT_BUTTON_CLOSE = 4;

    /**
     * 右边按钮类型 无、搜索按钮、设置按钮和分享按钮、文本
     */
    public static final int RIGHT_BUTTON_NONE = 0;
    /**
     * rightButtonType holds one of these; setRightButtonType picks the icon from it and
     * onRightBtnClickListener picks the ClickType, so a new value needs a branch in both places.
     */
    public static final int RIGHT_BUTTON_SEARCH = 1;
    public static final int RIGHT_BUTTON_SETTING = 2;
    public static final int RIGHT_BUTTON_SHARE = 3;
    public static final int RIGHT_BUTTON_TEXT = 4;
    public static final int RIGHT_BUTTON_CANCEL = 5;
    public static final int RIGHT_BUTTON_CUSTOMER_SERVICE = 6;
    public static final int RIGHT_BUTTON_CUSTOMER_PHONE = 7;  // 电话按钮
    public static final int RIGHT_BUTTON_CUSTOMER_ADJUST = 8;

    /**
     * 背景颜色
     */
    private int defaultColor;

    /**
     * Kept after setup because the click listeners read it when a tap happens, so calling
     * setLeftButtonType later also changes which ClickType is reported.
     */
    private int leftButtonType;

    private int rightButtonType;

    /**
     * Color for the right text only, from the XML attribute, defaulting to #0099ff.
     */
    private int rightButtonColor;

    private String title;
    private String leftButtonText;
    private String rightButtonText;

    private TextView titleTextView;
    private View rightBtnContainer;
    private View leftBtnContainer;
    /**
     * headBarRightBtn2 is a second icon in the right container, shown only through setRightButton2
     * and independent of rightButtonType.
     */
    private ImageView rightBtn, headBarRightBtn2;
    private ImageView leftBtn;
    private TextView leftTextView;
    private TextView rightTextView;
    private RelativeLayout headerContainer;
    /**
     * May stay null; each click listener checks it first, and only the left back button has
     * fallback behavior.
     */
    private OnHeadBarClickListener listener;

    /**
     * The values passed to OnHeadBarClickListener; each side's type is translated to one of these
     * in the click listeners below.
     */
    public enum ClickType {
        Menu, Back, Search, Setting, Share, Left, Right, Cancel, Close, TITLE, CustomerService
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RightBtnType {

    }

    public CommonHeadBar(Context context) {
        super(context);
        // Always throws, so the bar can only be built from layout XML through the two-argument
        // constructor, which supplies the attributes init reads.
        throw new RuntimeException("Not support yet.");
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    public CommonHeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    private void init(Context context, AttributeSet attrs) {
        // The styleable is read by position, so these indices must match the attribute order in
        // R.styleable.CommonHeadBar. Without the attribute, the left button defaults
        // to back and the right button to none.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonHeadBar);
        // 获取左右按钮类型属性
        leftButtonType = array.getInt(3, LEFT_BUTTON_BACK);
        // A missing right type means RIGHT_BUTTON_NONE, which hides the whole right container.
        rightButtonType = array.getInt(5, RIGHT_BUTTON_NONE);

        // 获取标题
        title = array.getString(1);
        // getString returns null when the attribute is absent, leaving the text views without
        // text.
        leftButtonText = array.getString(4);
        rightButtonText = array.getString(7);

        rightButtonColor = array.getColor(6,
            Color.parseColor("#0099ff"));

        defaultColor = array.getColor(0,
            Color.parseColor("#ffffff"));
        // Must come after the last read, since a recycled TypedArray cannot be used again.
        array.recycle();

        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_shared_headbar, this, true);

        // 加载标题view
        titleTextView = findViewById(R.id.headbar_title);
        // 右按钮
        rightBtnContainer = findViewById(R.id.headbar_right_btn_container);
        leftBtnContainer = findViewById(R.id.headbar_left_btn_container);
        rightBtn = findViewById(R.id.headbar_right_btn);
        leftBtn = findViewById(R.id.headbar_left_btn);

        // 加载左右按钮文本view
        leftTextView = findViewById(R.id.headbar_left_text);
        rightTextView = findViewById(R.id.headbar_right_text);

        // 加载container
        headerContainer = findViewById(R.id.header_container);

        headBarRightBtn2 = findViewById(R.id.headbar_right_btn2);
        titleTextView.setText(title);

        leftTextView.setText(leftButtonText);

        rightTextView.setText(rightButtonText);
        rightTextView.setTextColor(rightButtonColor);

        // Runs after the left text is set, so a back type replaces that text with back_text and
        // hides it.
        setLeftButtonType(leftButtonType);
        // Likewise, a cancel type replaces the XML right text with cancel_text.
        setRightButtonType(rightButtonType);

        // Title and left text take a fixed color resource in code, while the right text keeps the
        // attribute color set above.
        titleTextView.setTextColor(getResources().getColor(R.color.cl_131313));

        leftTextView.setTextColor(getResources().getColor(R.color.cl_131313));
        headerContainer.setBackgroundColor(defaultColor);

        // Listeners go on the containers, so a tap anywhere in a side container counts as that
        // button's click.
        leftBtnContainer.setOnClickListener(onLeftBtnClickListener);
        rightBtnContainer.setOnClickListener(onRightBtnClickListener);
        titleTextView.setOnClickListener(onTitleViewClickListener);

    }

    public ImageView getHeadBarRightBtn2() {
        return headBarRightBtn2;
    }

    public View getRightBtnContainer() {
        return rightBtnContainer;
    }

    public ImageView getRightButton() {
        return rightBtn;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.leftBtn.setOnClickListener(null);
        this.rightBtn.setOnClickListener(null);
        this.leftTextView.setOnClickListener(null);
        this.rightTextView.setOnClickListener(null);
        this.titleTextView.setOnClickListener(null);
        super.onDetachedFromWindow();
    }

    public void setContainerBackground(Drawable id) {
        // setBackground exists from API 16; SDK_INT > 15 selects it and older versions use the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > 15) {
            headerContainer.setBackground(id);
        } else {
            headerContainer.setBackgroundDrawable(id);
        }
    }

    public void setContainerBackgroundColor(int color) {
        headerContainer.setBackgroundColor(color);
    }

    public void setLeftButtonType(int leftButtonType) {
        this.leftButtonType = leftButtonType;

        if (this.leftButtonType == LEFT_BUTTON_NONE) {
            leftBtnContainer.setVisibility(View.GONE);
        } else if (this.leftButtonType == LEFT_BUTTON_TEXT) {
            // Text type swaps the icon for leftTextView inside the container.
            leftBtn.setVisibility(View.GONE);
            leftTextView.setVisibility(View.VISIBLE);
        } else if (this.leftButtonType == LEFT_BUTTON_CLOSE) {
            leftBtnContainer.setVisibility(View.VISIBLE);
            leftTextView.setVisibility(View.GONE);
            leftBtn.setImageResource(R.drawable.nav_closed_white_selector);
        } else {
            // MENU and any unlisted value only show the container and keep whatever icon it
            // already has.
            leftBtnContainer.setVisibility(View.VISIBLE);
            if (this.leftButtonType == LEFT_BUTTON_BACK) {
                leftTextView.setText(R.string.back_text);
                leftTextView.setVisibility(View.GONE);
                leftBtn.setImageResource(R.drawable.nav_back_blue_selector);
            }
        }
    }

    /**
     * 设置头部栏监听器
     * 
     * @param listener
     */
    public void setOnHeadBarClickListener(OnHeadBarClickListener listener) {
        this.listener = listener;
    }

    public void setRightButton2(int resId) {
        // Shows the right container even when the right type is NONE, so the second icon can
        // appear on its own.
        rightBtnContainer.setVisibility(View.VISIBLE);
        headBarRightBtn2.setVisibility(View.VISIBLE);
        headBarRightBtn2.setImageResource(resId);
    }

    public void setRightButtonEnable(boolean enabled) {
        // A disabled container delivers no clicks; the child views are disabled too, so their
        // drawables and text can show the disabled state.
        rightBtnContainer.setEnabled(enabled);
        rightTextView.setEnabled(enabled);
        rightBtn.setEnabled(enabled);
    }

    public void setRightButtonType(int rightButtonType) {
        this.rightButtonType = rightButtonType;
        if (this.rightButtonType == RIGHT_BUTTON_NONE) {
            rightBtnContainer.setVisibility(View.GONE);
            rightTextView.setVisibility(View.GONE);
        } else if (this.rightButtonType == RIGHT_BUTTON_TEXT) {
            rightBtnContainer.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rightBtnContainer.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.GONE);
            // Each icon type swaps the image inside the same rightBtn; SETTING has no branch here
            // and keeps the current image.
            if (this.rightButtonType == RIGHT_BUTTON_SEARCH) {
                rightBtn.setImageResource(R.drawable.nav_search_btn_selector);
            } else if (this.rightButtonType == RIGHT_BUTTON_SHARE) {
                rightBtn.setImageResource(R.drawable.header_share_btn_selector);
            } else if (this.rightButtonType == RIGHT_BUTTON_CUSTOMER_SERVICE){
                rightBtn.setImageResource(R.drawable.header_customer_service_btn_selector);
            } else if (this.rightButtonType == RIGHT_BUTTON_CUSTOMER_PHONE){
                rightBtn.setImageResource(R.drawable.icon_help_phone);
            } else if (this.rightButtonType == RIGHT_BUTTON_CUSTOMER_ADJUST){
                rightBtn.setImageResource(R.drawable.icon_adjus_or_change_course);
            } else if (this.rightButtonType == RIGHT_BUTTON_CANCEL) {
                // Cancel is shown as text, not an icon: rightBtn is hidden and the fixed cancel
                // string is shown.
                rightBtn.setVisibility(GONE);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(R.string.cancel_text);
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        titleTextView.setText(this.title);
    }

    /**
     * With no listener, a back-type left button finishes the host when the context is an Activity;
     * for example, a bar left as LEFT_BUTTON_BACK in an Activity closes it on tap. With a
     * listener, the type is mapped to Back, Menu, Left or Close instead, and finish is not called.
     */
    private OnClickListener onLeftBtnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener == null) {
                if (leftButtonType == LEFT_BUTTON_BACK && getContext() instanceof Activity) {
                    ((Activity)getContext()).finish();
                }
                return;
            }
            if (leftButtonType == LEFT_BUTTON_BACK) {
                listener.onHeadBarClick(ClickType.Back);
            } else if (leftButtonType == LEFT_BUTTON_MENU) {
                listener.onHeadBarClick(ClickType.Menu);
            } else if (leftButtonType == LEFT_BUTTON_TEXT) {
                listener.onHeadBarClick(ClickType.Left);
            } else if (leftButtonType == LEFT_BUTTON_CLOSE) {
                listener.onHeadBarClick(ClickType.Close);
            }
        }
    };

    /**
     * Maps the current rightButtonType to a ClickType; a type with no branch here reports nothing.
     */
    private OnClickListener onRightBtnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            if (rightButtonType == RIGHT_BUTTON_SEARCH) {
                listener.onHeadBarClick(ClickType.Search);
            } else if (rightButtonType == RIGHT_BUTTON_SETTING) {
                listener.onHeadBarClick(ClickType.Setting);
            } else if (rightButtonType == RIGHT_BUTTON_SHARE) {
                listener.onHeadBarClick(ClickType.Share);
            } else if (rightButtonType == RIGHT_BUTTON_TEXT) {
                listener.onHeadBarClick(ClickType.Right);
            } else if (rightButtonType == RIGHT_BUTTON_CANCEL) {
                listener.onHeadBarClick(ClickType.Cancel);
            } else if (rightButtonType == RIGHT_BUTTON_CUSTOMER_SERVICE) {
                listener.onHeadBarClick(ClickType.CustomerService);
            }
        }
    };

    /**
     * The title reports TITLE when a listener is set; otherwise a tap does nothing.
     */
    private OnClickListener onTitleViewClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            listener.onHeadBarClick(ClickType.TITLE);
        }
    };

    public interface OnHeadBarClickListener {

        /**
         * 头部栏按钮点击事件
         * 
         * @param clickType
         */
        void onHeadBarClick(ClickType clickType);
    }

}
