/*
 * updateData replaces the whole list through BaseRecyclerAdapter.replaceData, and each row is then
 * bound from its bean's schoolName and isSelected. The sticky-header widget calls getHeaderId for
 * each position to decide where letter headers go. It then calls onCreateHeaderViewHolder and
 * onBindHeaderViewHolder to draw them from the same list that getData returns.
 */
package com.garsalix.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileSchoolBean;
import com.garsalix.common.adapter.BaseRecyclerAdapter;

import java.util.List;

import widget.sticky.header.StickyHeadersAdapter;

/**
 * Lists the schools of one area by name under sticky letter headers; the selected school is shown
 * selected.
 */
public class StudentSelectSchoolAdapter extends BaseRecyclerAdapter<StudentProfileSchoolBean> implements StickyHeadersAdapter<RecyclerView.ViewHolder> {

    public void updateData(List<StudentProfileSchoolBean> schools) {
        replaceData(schools);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_student_profile_city_area_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, StudentProfileSchoolBean bean) {
        // Holders of any other type are left unbound.
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.tvAreaName.setText(bean.schoolName);
            itemHolder.tvAreaName.setSelected(bean.isSelected);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first character's code, e.g. nameInitials "B" gives 66; a null or empty
        // value falls back to '#', 35, so all such schools share one id.
        String nameInitials = getData().get(position).nameInitials;
        if (TextUtils.isEmpty(nameInitials)) {
            nameInitials = "#";
        }
        return nameInitials.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_index_city, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass for the header.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root must be a LinearLayout or this cast throws; the text is the
        // row's whole nameInitials string, while getHeaderId uses only its first character.
        TextView textView = ((LinearLayout) holder.itemView).findViewById(R.id.index);
        textView.setText(getData().get(position).nameInitials);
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
