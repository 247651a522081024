/*
 * Wires the views of one NotificationMessageAdapter row into its holder's fields and clears them
 * again on unbind. The constructor looks up each view by id in the given source view and stores it
 * on the target holder. unbind releases the holder and sets every field to null so the views can
 * be garbage-collected.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.my.widget.FoldingTextView;

public class NotificationMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
	private NotificationMessageAdapter.ViewHolder target;

	@UiThread
	public NotificationMessageAdapter$ViewHolder_ViewBinding(NotificationMessageAdapter.ViewHolder target, View source) {
		this.target = target;

		// findRequiredView throws IllegalStateException when the id is missing from the layout,
		// and the quoted text names the field in that message. The AsType variants also check the
		// view's class.
		target.mSplitTop = butterknife.internal.Utils.findRequiredView(source, R.id.split_top, "field 'mSplitTop'");
		target.mSplitBottom = butterknife.internal.Utils.findRequiredView(source, R.id.split_bottom, "field 'mSplitBottom'");
		target.notificationIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_icon, "field 'notificationIcon'", SimpleDraweeView.class);
		target.notificationTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
		target.notificationTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'notificationTime'", TextView.class);
		target.splitClickMore = butterknife.internal.Utils.findRequiredView(source, R.id.split_click_more, "field 'splitClickMore'");
		target.splitClickLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.split_click_layout, "field 'splitClickLayout'", LinearLayout.class);
		target.tvTail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTail, "field 'tvTail'", TextView.class);
		target.foldingTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.folding_text_view, "field 'foldingTextView'", FoldingTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NotificationMessageAdapter.ViewHolder target = this.target;
		// Unbinding works only once: target is cleared first, so a second call throws instead of
		// clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSplitTop = null;
		target.mSplitBottom = null;
		target.notificationIcon = null;
		target.notificationTitle = null;
		target.notificationTime = null;
		target.splitClickMore = null;
		target.splitClickLayout = null;
		target.tvTail = null;
		target.foldingTextView = null;
	}
}
