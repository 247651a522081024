/*
 * Single-choice grade list for a recycler view that reuses the city item layout and its view ids.
 * Each row shows the grade name with a check icon and a highlight color when the grade bean is
 * flagged selected. setGrades records any preselected grade, each bind of a selected row updates
 * that record, and a tap reselects by name, notifies the listener and refreshes every row.
 * setGrades must come before layout, because the count reads the list without a null check.
 */
package com.garsalix.main.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.home.GradesBean;
import com.garsalix.common.util.StringUtils;

import java.util.List;

public class GradesAdapter extends RecyclerView.Adapter<GradesAdapter.GradeViewHolder> {
    Context context;
    List<GradesBean.ValueBean> grades;
    /**
     * Becomes true when setGrades finds a preselected grade, a selected row is bound or a row is
     * tapped; nothing here resets it.
     */
    private boolean hasSelection = false;

    public GradesAdapter(Context context) {
        this.context = context;
    }
    private GradesBean.ValueBean selectedGrade;

    private OnGradeSelectListener listener;

    public interface OnGradeSelectListener{
        void onSelected(boolean hasSelected);
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }

    public boolean isHasSelection() {
        return hasSelection;
    }

    @Override
    public GradeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city, viewGroup, false);
        return new GradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GradeViewHolder gradeViewHolder, final int position) {
        // An empty name leaves the text untouched, so a recycled row can keep an earlier grade's
        // name.
        if (!StringUtils.isEmpty(grades.get(position).getGradeName())) {
            gradeViewHolder.nameText.setText(grades.get(position).getGradeName());
        }
        if (grades.get(position).isSelected()) {
            hasSelection = true;
            selectedGrade = grades.get(position);
            // Only selected rows set the icon drawable; unselected rows just hide the icon.
            gradeViewHolder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_selection));
            gradeViewHolder.checkIcon.setVisibility(View.VISIBLE);
            gradeViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.cl_ff0082f5));
        } else {
            gradeViewHolder.checkIcon.setVisibility(View.GONE);
            gradeViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.cl_ff333333));
        }

        gradeViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(grades.contains(grades.get(position))){
                    hasSelection = true;
                    selectGrade(grades.get(position));
                    // The listener is called without a null check, so setOnSelectListener must run
                    // before the first tap.
                    listener.onSelected(hasSelection);
                    // Redrawing every row is needed because the tap changed flags on other beans
                    // too.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A null grade clears every flag, and a grade not in the list changes nothing. Matching is by
     * grade name with equals, so every grade sharing the name is flagged. A null name on the
     * chosen grade throws.
     */
    private void selectGrade(GradesBean.ValueBean grade) {
        if(grade==null) {
            for (GradesBean.ValueBean gradeItem : grades) {
                gradeItem.setSelected(false);
            }
        }else{
            if(grades.contains(grade)){
                selectedGrade = grade;
                for (GradesBean.ValueBean gradeItem : grades) {
                    if(grade.getGradeName().equals(gradeItem.getGradeName())){
                        gradeItem.setSelected(true);
                    }else{
                        gradeItem.setSelected(false);
                    }
                }
            }
        }
    }

    public GradesBean.ValueBean getSelectedGrade() {
        return selectedGrade;
    }

    public void setOnSelectListener(OnGradeSelectListener l) {
        this.listener = l;
    }

    public void setGrades(List<GradesBean.ValueBean> grades) {
        this.grades = grades;
        // If several grades arrive flagged, the last in list order wins; flags on items 1 and 4
        // leave item 4 as selectedGrade. A null list is stored, but the count would then throw.
        if (grades != null) {
            for (GradesBean.ValueBean gradeItem : grades) {
                if (gradeItem.isSelected()) {
                    hasSelection = true;
                    selectedGrade = gradeItem;
                }
            }
        }
    }

    class GradeViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView checkIcon;
        ConstraintLayout container;

        GradeViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.cityTV);
            checkIcon = view.findViewById(R.id.cityIV);
            container = view.findViewById(R.id.cityCL);
        }
    }
}
