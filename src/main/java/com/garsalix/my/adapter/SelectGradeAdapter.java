/*
 * Shows a list of grades as RecyclerView rows, each with the grade name, a tick on the row whose
 * keyName matches the current selection, and a divider on every row but the last. Tapping a row
 * records that grade as selected, redraws all rows so the tick moves, and then reports the grade
 * to the GradeSelectListener. With no listener set, taps change nothing.
 */
package com.garsalix.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.bean.my.GradeBean;

import java.util.List;

public class SelectGradeAdapter extends RecyclerView.Adapter<SelectGradeAdapter.ViewHolder> {

    private Context context;
    /**
     * Compared by keyName, not by identity, so a selection object built separately still ticks the
     * matching row. It must be non-null before any row is bound.
     */
    private GradeBean selectedGrade;
    private List<GradeBean> grades;
    private GradeSelectListener listener;

    public SelectGradeAdapter(Context context, GradeBean selectedGrade, List<GradeBean> grades) {
        this.context = context;
        this.selectedGrade = selectedGrade;
        this.grades = grades;
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_select_grade, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GradeBean grade = grades.get(position);

        updateItemState(holder, position, grade);

        holder.gradeTv.setText(grade.keyName);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    selectedGrade = grade;
                    // The whole list is redrawn because the row that held the old tick is not
                    // tracked.
                    notifyDataSetChanged();
                    listener.onGradeSelected(grade);
                }
            }
        });
    }

    private void updateItemState(ViewHolder holder, int position, GradeBean grade) {
        if (TextUtils.equals(selectedGrade.keyName, grade.keyName)) {
            holder.isGradeSelected.setVisibility(View.VISIBLE);
        } else {
            holder.isGradeSelected.setVisibility(View.GONE);
        }

        // Example: with 4 grades, position 3 hides its divider and positions 0 to 2 show theirs.
        if (position == (grades.size() - 1)) {//最后一行
            holder.splitLine.setVisibility(View.GONE);
        } else {
            holder.splitLine.setVisibility(View.VISIBLE);
        }
    }

    public void setGradeSelectListener(GradeSelectListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.grade_tv)
        TextView gradeTv;
        @BindView(R.id.is_grade_selected)
        ImageView isGradeSelected;
        @BindView(R.id.split_line)
        View splitLine;

        /**
         * Kept so the click handler covers the whole row rather than a single child view.
         */
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GradeSelectListener {

        void onGradeSelected(GradeBean gradeBean);
    }
}
