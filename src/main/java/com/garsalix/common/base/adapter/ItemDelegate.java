/*
 * One kind of entity row: its layout, which entities it accepts, how it binds them, its type and
 * clickability.
 */
package com.garsalix.common.base.adapter;

import android.support.annotation.LayoutRes;

public interface ItemDelegate<Entity> {
	@LayoutRes
	int getLayoutId();

	boolean isForViewType(Entity item, int position);

	void convert(AdapterViewHolder holder, Entity data, int position);

	int getItemViewType();

	boolean isItemClickable();

	void setItemChildClickListener(OnItemChildClickListener<Entity> listener);
}
