/*
 * Lists course-type choices, one text row per CourseTypeNamesBean, where selection shows only
 * through the text view's selected state. Holders are made by inflating the row layout and binding
 * its one view. Each bind sets the type name and the selected flag.
 */
package com.garsalix.selectclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.selectclass.ScreenMapBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

public class CourseTypeAdapter extends BaseRecyclerAdapter<ScreenMapBean.CourseTypeNamesBean> {


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_school_tiem, parent, false);
        return new ItemHolder(mView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder mBaseViewHolder, int position, ScreenMapBean.CourseTypeNamesBean mData) {
        // Other holder types pass through untouched.
        if (mBaseViewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) mBaseViewHolder;
            itemHolder.mSchoolTime.setText(mData.courseTypeName);
            // Set on every bind, true or false, so that a recycled row never keeps the previous
            // item's state.
            itemHolder.mSchoolTime.setSelected(mData.isSelected);
        }
    }


    class ItemHolder extends BaseRecyclerAdapter<ScreenMapBean.CourseTypeNamesBean>.BaseViewHolder{
        @BindView(R.id.school_time)
        TextView mSchoolTime;

        public ItemHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
        }
    }

}
