package com.garsalix.common.base.adapter;

import android.support.v4.util.SparseArrayCompat;

import java.util.List;

/**
 * Holds delegates keyed by view type; a later delegate with the same type replaces an earlier one.
 */
public class DelegateManager<Entity> {

	private SparseArrayCompat<ItemDelegate<Entity>> delegates = new SparseArrayCompat<>();

	public void addDelegate(ItemDelegate<Entity> delegate) {
		if (delegate != null) {
			delegates.put(delegate.getItemViewType(), delegate);
		}
	}

	public void addDelegates(List<ItemDelegate<Entity>> delegates) {
		if (delegates != null && delegates.size() > 0) {
			for (ItemDelegate<Entity> delegate : delegates) {
				this.delegates.put(delegate.getItemViewType(), delegate);
			}
		}
	}

	public ItemDelegate getDelegate(int type) {
		// A lone delegate serves every row, whatever type it declares.
		return delegates.size() == 1 ? delegates.valueAt(0) : delegates.get(type);
	}

	public int getItemViewType(Entity data, int position) {
		// Delegates are checked from the lowest key up, the same order convert uses, so when two
		// delegates both accept an item, the type chosen and the binding used come from the same
		// delegate.
		for (int i = 0; i < delegates.size(); i++) {
			ItemDelegate<Entity> delegate = delegates.valueAt(i);
			if (delegate.isForViewType(data, position)) {
				return delegate.getItemViewType();
			}
		}
		// An item that no delegate accepts fails here at runtime.
		throw new RuntimeException("");
	}

	public boolean hasMultipleDelegates() {
		return delegates.size() > 1;
	}

	public void convert(AdapterViewHolder holder, Entity data, int position) {
		for (int i = 0; i < delegates.size(); i++) {
			ItemDelegate<Entity> delegate = delegates.valueAt(i);
			// Items no delegate accepts are left unbound.
			if (delegate != null && delegate.isForViewType(data, position)) {
				delegate.convert(holder, data, position);
				return;
			}
		}
	}
}
