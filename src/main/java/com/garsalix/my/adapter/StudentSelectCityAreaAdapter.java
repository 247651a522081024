/*
 * Shows city area names in a list built on BaseRecyclerAdapter, with one text view per row. Each
 * holder inflates the area item layout, and binding sets the row's text from the bean's
 * cityAreaName.
 */
package com.garsalix.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileAreaBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

public class StudentSelectCityAreaAdapter extends BaseRecyclerAdapter<StudentProfileAreaBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_student_profile_city_area_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, StudentProfileAreaBean bean) {

        // The cast is guarded, so any holder that is not an ItemHolder is skipped and left
        // unchanged.
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;

            itemHolder.tvAreaName.setText(bean.cityAreaName);
        }
    }

    class ItemHolder extends BaseViewHolder {

        @BindView(R.id.tv_area_name)
        TextView tvAreaName;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
