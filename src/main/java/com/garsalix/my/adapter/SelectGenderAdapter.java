/*
 * Offers exactly two choices, GenderBean.MALE then GenderBean.FEMALE, in a RecyclerView, with a
 * check mark on the selected row and a divider between rows. A row tap records the new selection,
 * redraws both rows and then tells the listener.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.GenderBean;

import java.util.ArrayList;
import java.util.List;

public class SelectGenderAdapter extends RecyclerView.Adapter<SelectGenderAdapter.ViewHolder> {
    private Context context;
    private List<GenderBean> genders;
    /**
     * bindSelection compares this by reference, so a check mark appears only when it is the same
     * object as MALE or FEMALE; null leaves both rows unchecked.
     */
    private GenderBean selectedGender;

    private OnGenderSelectedListener listener;

    public SelectGenderAdapter(Context context, GenderBean selected) {
        this.context = context;
        this.genders = new ArrayList<>();
        this.genders.add(GenderBean.MALE);
        this.genders.add(GenderBean.FEMALE);

        selectedGender = selected;
    }

    @Override
    public int getItemCount() {
        return genders.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_grade, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        GenderBean bean = genders.get(position);

        bindSelection(holder, position, bean);

        holder.gradeTv.setText(bean.genderName);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap changes nothing, not even the check mark.
                if (null != listener) {
                    selectedGender = bean;
                    notifyDataSetChanged();
                    listener.onGenderSelected(bean);
                }
            }
        });
    }

    private void bindSelection(ViewHolder holder, int position, GenderBean bean) {

        if (selectedGender == bean) {
            holder.isGradeSelected.setVisibility(View.VISIBLE);
        } else {
            holder.isGradeSelected.setVisibility(View.GONE);
        }

        // With two rows, only position 1 hides its divider, so no line is drawn under the last
        // row.
        if (position == genders.size() - 1) {
            holder.splitLine.setVisibility(View.GONE);
        } else {
            holder.splitLine.setVisibility(View.VISIBLE);
        }
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the root view because taps are handled on the whole row, not on a bound child.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.grade_tv)
        TextView gradeTv;
        @BindView(R.id.is_grade_selected)
        ImageView isGradeSelected;
        @BindView(R.id.split_line)
        View splitLine;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this, v);
        }
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(GenderBean bean);
    }
}
