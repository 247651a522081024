/*
 * Subclasses supply the item count and the texts, and getItem builds one item view from them.
 * AbstractWheel asks for the indices around its current item and gets null for those outside the
 * range. Registered observers hear of data changes only when a subclass calls
 * notifyDataChangedEvent.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text adapter of a wheel: each item is the given item layout with its text set into the text
 * view whose id is given (or into the layout itself when that id is 0).
 */
public abstract class WheelAdapter {

    private Context context;
    private int itemResourceId;
    private int itemTextResourceId;
    private List<DataSetObserver> observers = new ArrayList<>();

    protected WheelAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextViewResourceId(int textViewResourceId) {
        this.itemTextResourceId = textViewResourceId;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indices return null rather than a view, so callers must handle that;
        // AbstractWheel puts blank spacers in their place.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        // With id 0 the item layout's root must itself be a TextView or the cast throws; an id not
        // found in the layout gives null, and the text is then skipped.
        TextView textView = (TextView) (itemTextResourceId == 0 ? convertView : convertView.findViewById(itemTextResourceId));
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text becomes "", so a reused convertView never keeps the previous item's
            // text.
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        // Iterating over a copy lets an observer unregister itself inside onChanged without a
        // ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
