/*
 * Describes an adapter that counts its items, builds a view for a position or for the empty case,
 * and lets observers register for data changes.
 */
package com.garsalix.my.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表适配器兼容接口
 */

public interface ListAdapterCompat {

    int getItemsCount();

    View getEmptyItem(View convertView, ViewGroup parent);

    View getItem(int position, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
