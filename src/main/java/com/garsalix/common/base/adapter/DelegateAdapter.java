/*
 * Drives a RecyclerView whose positions run header views first, then the entity list, then footer
 * views. Header and footer views are supplied ready made and stored under unique int keys that
 * also serve as their view types. Entity rows take their view type, layout and binding from
 * ItemDelegates held in a DelegateManager. getItemViewType, onCreateViewHolder and
 * onBindViewHolder each map a position into one of the three ranges by subtracting the header
 * count, then the item count.
 */
package com.garsalix.common.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.garsalix.common.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter<Entity> extends RecyclerView.Adapter<AdapterViewHolder> {

	/**
	 * Shared by every adapter instance and only ever incremented, so each added header or footer
	 * gets its own view type, even after removals. Delegates must declare types outside these
	 * ranges, since onCreateViewHolder tests header and footer keys first.
	 */
	private static int nextHeaderKey = 10000000;
	private static int nextFooterKey = 20000000;
	/**
	 * SparseArray keeps keys sorted and keys grow with each add, so keyAt(i) returns headers and
	 * footers in the order they were added.
	 */
	private SparseArray<View> headerViews = new SparseArray<>();
	private SparseArray<View> footerViews = new SparseArray<>();

	private List<Entity> items = new ArrayList<>();
	private OnItemClickListener<Entity> itemClickListener;

	private DelegateManager<Entity> delegateManager = new DelegateManager<>();

	public DelegateAdapter(ItemDelegate<Entity> itemViewDelegate) {
		delegateManager.addDelegate(itemViewDelegate);
	}

	public DelegateAdapter(List<ItemDelegate<Entity>> delegates) {
		delegateManager.addDelegates(delegates);
	}

	public void addHeaderView(View view) {
		// indexOfValue compares by reference, so adding the same View object twice is ignored.
		if ((headerViews.indexOfValue(view) < 0)) {
			headerViews.put(nextHeaderKey++, view);
			notifyDataSetChanged();
		}
	}

	public void addFooterView(View view) {
		if ((footerViews.indexOfValue(view) < 0)) {
			footerViews.put(nextFooterKey++, view);
			notifyDataSetChanged();
		}
	}

	public void removeFooterView(View view) {
		int index = footerViews.indexOfValue(view);
		if (index < 0) {
			return;
		}
		footerViews.removeAt(index);
		notifyDataSetChanged();
	}

	public void removeHeaderView(View view) {
		int index = headerViews.indexOfValue(view);
		if (index < 0) {
			return;
		}
		headerViews.removeAt(index);
		notifyDataSetChanged();
	}

	public List<Entity> getItems() {
		return items;
	}

	/**
	 * Copies the elements into the adapter's own list, so later changes to the passed list go
	 * unseen. A null list leaves the current items as they are.
	 */
	public void setItems(List<Entity> moments) {
		if (moments != null) {
			items.clear();
			items.addAll(moments);
			notifyDataSetChanged();
		}
	}

	public void setOnItemClickListener(OnItemClickListener<Entity> l) {
		itemClickListener = l;
	}

	private boolean isHeaderPosition(int position) {
		return position < headerViews.size();
	}

	private boolean isFooterPosition(int position) {
		// With 2 headers, 3 items and 1 footer, positions 0-1 are headers, 2-4 are items and 5 is
		// the footer.
		return position >= headerViews.size() + items.size();
	}

	private boolean isHeaderViewType(int viewType) {
		return headerViews.indexOfKey(viewType) >= 0;
	}

	private boolean isFooterViewType(int viewType) {
		return footerViews.indexOfKey(viewType) >= 0;
	}

	public SparseArray<View> getHeaderViews() {
		return headerViews;
	}

	public SparseArray<View> getFooterViews() {
		return footerViews;
	}

	@NonNull
	@Override
	public AdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		Log.e("TAG", "onCreateViewHolder");
		if (isHeaderViewType(viewType)) {
			return AdapterViewHolder.createFromView(headerViews.get(viewType));
		}
		if (isFooterViewType(viewType)) {
			return AdapterViewHolder.createFromView(footerViews.get(viewType));
		}
		ItemDelegate<Entity> itemViewDelegate = delegateManager.getDelegate(viewType);
		final AdapterViewHolder holder = AdapterViewHolder.createFromLayout(parent.getContext(), parent, itemViewDelegate.getLayoutId());
		holder.setAdapter(this);
		if (itemViewDelegate.isItemClickable()) {
			// getAdapterPosition is read at click time, so the entity matches the row's current
			// place even if rows moved after the holder was made. The listener receives that
			// adapter position, headers included.
			holder.getItemView().setOnClickListener(new ClickUtils.SingleClickListener() {
				@Override protected void onSingleClick(View v) {
					if (itemClickListener != null) {
						// The header count is subtracted from the position to get the index into
						// items.
						itemClickListener.onItemClick(items.get(holder.getAdapterPosition() - headerViews.size()), holder.getAdapterPosition());
					}
				}
			});
		}
		return holder;
	}

	@Override public void onBindViewHolder(@NonNull AdapterViewHolder holder, int position) {
		Log.e("TAG", "onBindViewHolder");
		// Header and footer rows show the view they were created from, so they have nothing to
		// bind.
		if (isHeaderPosition(position)) {
			return;
		}
		if (isFooterPosition(position)) {
			return;
		}
		int realPosition = position - headerViews.size();
		bindItemView(holder, items.get(realPosition), realPosition);
	}

	@Override public int getItemCount() {
		Log.e("TAG", "getItemCount");
		int itemCount;
		if (items == null) {
			itemCount = headerViews.size();
		} else {
			itemCount = items.size() + headerViews.size();
		}
		itemCount += footerViews.size();
		return itemCount;
	}

	private void bindItemView(AdapterViewHolder holder, Entity entity, int position) {
		delegateManager.convert(holder, entity, position);
	}

	@Override
	public int getItemViewType(int position) {
		Log.e("TAG", "getItemViewType");
		if (isHeaderPosition(position)) {
			// The header's key is returned as its view type, and onCreateViewHolder maps it back
			// to the same view.
			return headerViews.keyAt(position);
		}
		if (isFooterPosition(position)) {
			// In the example above, position 5 gives 5 - 2 - 3 = 0, the first footer.
			int realPosition = position - headerViews.size() - items.size();
			return footerViews.keyAt(realPosition);
		}
		// With a single delegate the default type 0 is returned; getDelegate hands that delegate
		// back for any type.
		if (delegateManager.hasMultipleDelegates()) {
			int realPosition = position - headerViews.size();
			return delegateManager.getItemViewType(items.get(realPosition), realPosition);
		}
		return super.getItemViewType(position);
	}

	@Override public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}
}
