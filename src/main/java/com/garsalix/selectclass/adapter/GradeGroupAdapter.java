/*
 * Lists course stages as a selectable column, one row per FirstLevelCondition.ValueBean, each
 * showing the section name. A selected row is marked by a visible line and one background color,
 * and other rows by a hidden line and a second color. Both are reapplied on every bind so that
 * recycled rows carry no old state.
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
import com.garsalix.TrainApplication;
import com.garsalix.bean.selectclass.FirstLevelCondition;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

/**
 * @业务逻辑描述:选课阶段
 */
public class GradeGroupAdapter extends BaseRecyclerAdapter<FirstLevelCondition.ValueBean> {


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_group, parent, false);
        return new ItemHolder(mView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder mBaseViewHolder, int position, FirstLevelCondition.ValueBean mData) {
        if (mBaseViewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) mBaseViewHolder;
            itemHolder.mGradeGroup.setText(mData.section);
            itemHolder.mLine.setVisibility(mData.isSelected?View.VISIBLE:View.GONE);
            // Colors are resolved through the application context, so the result does not depend
            // on the list's own context. getColor takes a resource id and returns the color value
            // itself.
            itemHolder.mGradeGroup.setBackgroundColor(TrainApplication.getAppContext().getResources().getColor(mData.isSelected?R.color.cl_ffffff:R.color.color_F7F7F7));
        }
    }


    class ItemHolder extends BaseRecyclerAdapter<FirstLevelCondition.ValueBean>.BaseViewHolder{

        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.grade_group)
        TextView  mGradeGroup;

        public ItemHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
        }
    }

}
