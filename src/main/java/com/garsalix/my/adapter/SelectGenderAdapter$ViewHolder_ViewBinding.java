/*
 * Looks up the label, check mark and divider of one SelectGenderAdapter row, stores them in its
 * holder's fields and clears them to null on unbind. Each lookup throws IllegalStateException if
 * the id is missing or, for the typed lookups, if the view has another class.
 */
package com.garsalix.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lexuecloud.R;

public class SelectGenderAdapter$ViewHolder_ViewBinding implements Unbinder {
	private SelectGenderAdapter.ViewHolder target;

	@UiThread
	public SelectGenderAdapter$ViewHolder_ViewBinding(SelectGenderAdapter.ViewHolder target, View source) {
		this.target = target;

		target.gradeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
		target.isGradeSelected = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.is_grade_selected, "field 'isGradeSelected'", ImageView.class);
		target.splitLine = butterknife.internal.Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectGenderAdapter.ViewHolder target = this.target;
		// A second unbind call throws, since the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.gradeTv = null;
		target.isGradeSelected = null;
		target.splitLine = null;
	}
}
