/*
 * Wraps one RecyclerView row, built by inflating a layout into a parent or from a ready view, and
 * finds its children by id. DelegateAdapter sets itself on holders it creates for entity rows, so
 * binding code can reach the adapter through getAdapter.
 */
package com.garsalix.common.base.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AdapterViewHolder extends RecyclerView.ViewHolder {
	private View itemView;
	private SparseArray<View> views;
	private DelegateAdapter adapter;

	private AdapterViewHolder(View itemView) {
		super(itemView);
		this.itemView = itemView;
		this.views = new SparseArray<>();
	}

	public static AdapterViewHolder createFromLayout(Context context, ViewGroup parent, @LayoutRes int layoutId) {
		// Passing the parent with attachToRoot false gives the row the parent's layout params, but
		// RecyclerView still adds the view itself.
		View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
		AdapterViewHolder holder = new AdapterViewHolder(view);
		return holder;
	}

	public static AdapterViewHolder createFromView(View view) {
		AdapterViewHolder holder = new AdapterViewHolder(view);
		return holder;
	}

	public View getItemView() {
		return itemView;
	}

	/**
	 * Checks views first, then searches the row's view tree. The cast is unchecked, so a wrong V
	 * only fails where the result is used.
	 */
	@SuppressWarnings("unchecked")
	public <V extends View> V findView(@IdRes int id){
		View view = views.get(id);
		if (view == null){
			view = itemView.findViewById(id);
		}
		return (V) view;
	}

	public DelegateAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(DelegateAdapter adapter) {
		this.adapter = adapter;
	}
}
