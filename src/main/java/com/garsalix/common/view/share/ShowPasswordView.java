/*
 * Shows a text message inside a dialog with two actions. setData stores the text and a forward
 * target and displays the text. Tapping the outer container or the cancel image dismisses the
 * parent dialog and reports CANCEL. Tapping the show area opens the forward target through
 * SchemeFactory, dismisses the dialog and reports SURE. The dialog and the listener are both
 * optional.
 */
package com.garsalix.common.view.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.common.util.SchemeFactory;
import com.umeng.socialize.media.UMImage;

/**
 * Description:分享的内容展示
 */
public class ShowPasswordView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Set only when the view's context is an Activity; otherwise it stays null when passed to
	 * SchemeFactory.
	 */
	private Activity activity;

	private UMImage mediaObject;

	/**
	 * content is shown in tvContent, and url becomes the forward target when the show area is
	 * tapped.
	 */
	private String content, url;

	TextView tvContent;

	LinearLayout llShow;

	ImageView imgCancel;

	private Dialog parentDialog;

	private OnViewClickListener onViewClickListener;

	public ShowPasswordView(Context context) {
		super(context);
		init();
	}

	public ShowPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShowPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_custom_show_password_view, this);

		if (getContext() instanceof Activity) {
			activity = (Activity) getContext();
		}

		tvContent = findViewById(R.id.tvContent);
		llShow = findViewById(R.id.llShow);
		imgCancel = findViewById(R.id.imgCancel);

		// Taps on the container itself count as cancel, the same as the cancel image.
		findViewById(R.id.view_custom_shared_container).setOnClickListener(this);

		imgCancel.setOnClickListener(this);
		llShow.setOnClickListener(this);

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_custom_shared_container:
		case R.id.imgCancel:
			// Dismisses only a dialog that is currently showing, and the listener is notified
			// afterwards either way.
			if (null != parentDialog && parentDialog.isShowing()) {
				parentDialog.dismiss();
			}

			if (null != onViewClickListener) {
				onViewClickListener.onViewClick(ClickType.CANCEL);
			}

			break;
		case R.id.llShow:
			// Wraps the url stored by setData as the entry's forward value, so setData must run
			// before this tap for it to lead anywhere.
			EntryItem item = new EntryItem();
			item.setForward(url);
			SchemeFactory.startByForward(activity, item);

			if (null != parentDialog && parentDialog.isShowing()) {
				parentDialog.dismiss();
			}
			if (null != onViewClickListener) {
				onViewClickListener.onViewClick(ClickType.SURE);
			}

			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * 设定数据源
	 */
	public void setData(String content, String url) {

		// Both values are replaced together, and the text is refreshed right away.
		this.content = content;
		this.url = url;

		updateView();
	}

	/**
	 * Only the text is refreshed here; the url is read later, when the show area is tapped.
	 */
	public void updateView() {

		// 文本
		tvContent.setText(this.content);

	}

	public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
		this.onViewClickListener = onViewClickListener;
	}

	public void setParentDialog(Dialog parentDialog) {
		this.parentDialog = parentDialog;
	}

	public enum ClickType {
		CANCEL, SURE
	}

	public interface OnViewClickListener {
		void onViewClick(ClickType clickType);
	}
}
