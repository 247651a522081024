/*
 * Callback for a click on a view inside a row.
 */
package com.garsalix.common.base.adapter;

import android.view.View;

public interface OnItemChildClickListener<Entity> {
	void onItemChildClick(View view, Entity data, int position);
}
