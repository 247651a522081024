/*
 * Shows a checkable list of classes. Each row has a course count, short name, fee and a checkbox
 * that mirrors the bean's checked flag. Tapping a row changes that flag in the backing data,
 * redraws all rows, and tells the optional CheckedChangeListener whether any row is now checked.
 * The first row behaves differently: a tap can check it but never uncheck it.
 */
package com.garsalix.better.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.better.BindingClasses;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

public class SelectClassAdapter extends
        BaseRecyclerAdapter<BindingClasses.ValueBean> {

    /**
     * Optional; when null, check changes are applied without notification.
     */
    private CheckedChangeListener checkedChangeListener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_check_classes, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position,
                                     final BindingClasses.ValueBean entity) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // The checkbox's own state is never read. The tap edits the bean and the redraw copies
            // the flag back into the checkbox. Tapping row 0 twice leaves it checked, while
            // tapping row 2 twice returns it to its original state.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (position == 0) {
                        if (!getData().get(position).checked) {
                            getData().get(position).checked = true;
                        }
                    } else {
                        getData().get(position).checked = !getData().get(position).checked;
                    }
                    // Every row is redrawn, not just the tapped one, and the listener is called
                    // after the flags are updated.
                    notifyDataSetChanged();
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(hasCheckedItem());
                    }
                }
            });

            // The text is always set, but with a count of 0 or less the view becomes INVISIBLE, so
            // the row keeps its height.
            itemHolder.tvDesc.setText("共" + entity.courseNum + "次课");
            if (entity.courseNum > 0) {
                itemHolder.tvDesc.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvDesc.setVisibility(View.INVISIBLE);
            }
            itemHolder.class_name.setText(entity.classShortName);
            // stripTrailingZeros followed by toPlainString turns 120.50 into "¥120.5" and 100.00
            // into "¥100", not "¥1E+2". classFee must be non-null.
            itemHolder.tvClassFee.setText("¥" + entity.classFee.stripTrailingZeros().toPlainString());
            itemHolder.mCheckBox.setChecked(entity.checked);
        }
    }

    class ItemHolder extends BaseRecyclerAdapter<BindingClasses.ValueBean>.BaseViewHolder {

        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.class_name)
        TextView class_name;
        @BindView(R.id.tvClassFee)
        TextView tvClassFee;
        @BindView(R.id.checkbox)
        CheckBox mCheckBox;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns true at the first checked bean and false for an empty list.
     */
    private boolean hasCheckedItem() {
        boolean hasChecked = false;

        for (BindingClasses.ValueBean classViewBean : getData()) {
            if (classViewBean.checked) {
                return true;
            }
        }
        return hasChecked;
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Called after each row tap with true when at least one row is checked.
     */
    public interface CheckedChangeListener {

        void onCheckedChanged(boolean isChecked);
    }

}
