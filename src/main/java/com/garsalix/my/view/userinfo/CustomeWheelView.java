/*
 * Single-wheel chooser with OK and Cancel buttons that hides itself during construction and
 * appears only after show. The caller fills the wheel either with a String list, which is wrapped
 * in a new StringWheelAdapter, or with any WheelAdapter; both paths also move the wheel to a given
 * position. Either button reports a WheelAction to the optional listener, then hides the view and
 * closes the parent dialog if it is showing. The WheelAction enum declared here is also the action
 * type used by the area and date pickers.
 */
package com.garsalix.my.view.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.my.adapter.WheelAdapter;
import com.garsalix.my.view.feedback.WheelVerticalView;

import java.util.List;

public class CustomeWheelView extends RelativeLayout {

	/**
	 * Passed to the listeners of this picker and of the area and date pickers.
	 */
	public static enum WheelAction {
		Cancel,

		Ok
	}

	protected WheelVerticalView wheelView;

	private CustomWheelListener wheelListener;

	private Dialog parentDialog;

	private OnClickListener cancelListener = new OnClickListener() {
		@Override
        public void onClick(View arg0) {
			if (wheelListener != null) {
				wheelListener.onWheelSelected(CustomeWheelView.this, WheelAction.Cancel);
			}
			dismiss();
		}
	};

	private OnClickListener okListener = new OnClickListener() {
		@Override
        public void onClick(View arg0) {
			if (wheelListener != null) {
				wheelListener.onWheelSelected(CustomeWheelView.this, WheelAction.Ok);
			}
			dismiss();
		}
	};

	public CustomeWheelView(Context context) {
		super(context);
		initViews(context);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * Zero-based index into whatever list or adapter was installed last.
	 */
	public int getCurrentItem() {
		return wheelView.getCurrentItem();
	}

	public void setParentDialog(Dialog parentDialog) {
		this.parentDialog = parentDialog;
	}

	public void setStringListAdapter(List<String> list) {
		setStringItems(list, 0);
	}

	public void setViewAdapter(WheelAdapter adapter) {
		setAdapterAt(adapter, 0);
	}

	public void setWheelListener(CustomWheelListener wheelListener) {
		this.wheelListener = wheelListener;
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_custome_wheel_view, this);

		wheelView = findViewById(R.id.customer_wheel);
		// Index 0 is set before any adapter exists; the real items arrive later through
		// setStringItems or setAdapterAt.
		wheelView.setCurrentItem(0);
		// Subclass hook, called after the wheel is found but before the click listeners are
		// attached.
		initViewStub((ViewStub) findViewById(R.id.customer_wheel_viewstub));

		// Starts hidden; parentDialog is still null at this point, so this call only sets the
		// visibility to GONE.
		dismiss();

		findViewById(R.id.customer_wheel_ok_tv).setOnClickListener(okListener);
		findViewById(R.id.customer_wheel_cancel_tv).setOnClickListener(cancelListener);

	}

	public CustomeWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CustomeWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Every call builds a fresh adapter instead of reusing the old one.
	 */
	public void setStringItems(List<String> newMonths, int position) {
		StringWheelAdapter monthAdapter = new StringWheelAdapter(getContext(), newMonths);
		wheelView.setViewAdapter(monthAdapter);
		wheelView.setCurrentItem(position);
	}

	public void setAdapterAt(WheelAdapter adapter, int position) {
		wheelView.setViewAdapter(adapter);
		wheelView.setCurrentItem(position);
	}

	public static interface CustomWheelListener {
		public void onWheelSelected(CustomeWheelView fragment, WheelAction action);
	}

	public void dismiss() {
		this.setVisibility(View.GONE);
		if (parentDialog != null && parentDialog.isShowing()) {
			parentDialog.dismiss();
		}
	}

	/**
	 * Does nothing here; a subclass can override it to inflate or configure the stub.
	 */
	protected void initViewStub(final ViewStub viewStub) {

	}

	// ////////////////////////////////////////////////////////////////
	// //////////////////////Internal
	// Components//////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	protected class StringWheelAdapter extends WheelAdapter {

		private List<String> items;

		protected StringWheelAdapter(Context context, List<String> items) {
			super(context, R.layout.view_wheel_adapter_holo, 0);
			setTextViewResourceId(R.id.wheel_name);
			this.items = items;
		}

		public void setItems(List<String> items) {
			this.items = items;
			notifyDataChangedEvent();
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}

		@Override
		public int getItemsCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items.get(index);
		}
	}
}
