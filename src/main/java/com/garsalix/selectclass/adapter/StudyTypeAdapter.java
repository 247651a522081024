/*
 * Lists course-series choices, one text row per CourseSeriesNameBean, and marks selection only
 * through the text view's selected state. Creating a holder inflates the row layout and binds its
 * single view. Each bind writes the series name and the selected flag.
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

public class StudyTypeAdapter extends BaseRecyclerAdapter<ScreenMapBean.CourseSeriesNameBean> {


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_school_tiem, parent, false);
        return new ItemHolder(mView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder mBaseViewHolder, int position, ScreenMapBean.CourseSeriesNameBean mData) {
        // Other holder types are ignored.
        if (mBaseViewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) mBaseViewHolder;
            itemHolder.mSchoolTime.setText(mData.courseSeriesName);
            // Set on every bind, true or false, so that a reused row never shows the previous item
            // as selected.
            itemHolder.mSchoolTime.setSelected(mData.isSelected);
        }
    }


    class ItemHolder extends BaseRecyclerAdapter<ScreenMapBean.CourseSeriesNameBean>.BaseViewHolder{
        @BindView(R.id.school_time)
        TextView mSchoolTime;

        public ItemHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
        }
    }

}
