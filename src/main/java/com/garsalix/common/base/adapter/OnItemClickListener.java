/*
 * Callback for a row click, given the entity and adapter position.
 */
package com.garsalix.common.base.adapter;

public interface OnItemClickListener<Entity> {
	void onItemClick(Entity data, int position);
}
