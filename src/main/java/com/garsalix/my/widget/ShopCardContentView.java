/*
 * Shows a title and a description in two text fields that are inflated from a layout into this
 * RelativeLayout. Every constructor passes its arguments to the matching RelativeLayout
 * constructor and then inflates, so setContent can be called on any constructed instance.
 */
package com.garsalix.my.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;

public class ShopCardContentView extends RelativeLayout {
	private TextView titleText;
	private TextView describeText;
	public ShopCardContentView(Context context) {
		super(context);
		initViews();
	}
	/**
	 * The layout is inflated into this view, and only the two text fields are looked up from it.
	 */
	private void initViews() {
		View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_card_title_view, this);
		titleText = inflate.findViewById(R.id.tv_activity_title);
		describeText = inflate.findViewById(R.id.tv_activity_describe);
	}

	public ShopCardContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Null or empty strings, as TextUtils.isEmpty tests them, clear the field instead of leaving
	 * its previous text, so a reused view shows no stale content.
	 */
	public void setContent(String title, String describe){


		if (!TextUtils.isEmpty(title)){
			titleText.setText(title);
		}else {
			titleText.setText("");
		}

		if (!TextUtils.isEmpty(describe)){
			describeText.setText(describe);
		}else {
			describeText.setText("");
		}

	}


	public ShopCardContentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * This constructor can only be used from API level 21, where the four-argument RelativeLayout
	 * constructor exists.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public ShopCardContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

}
