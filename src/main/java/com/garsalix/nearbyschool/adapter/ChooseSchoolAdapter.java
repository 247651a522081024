/*
 * RecyclerView adapter listing school choices: setData swaps in the list and refreshes, each row
 * shows the school name with its selected flag, and a click reports the row's position to a
 * listener of SchoolAdapter's OnItemClickListener type. The caller owns the selection, and the
 * adapter only shows it.
 */
package com.garsalix.nearbyschool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.nearbyschool.ChooseSchool;

import java.util.ArrayList;
import java.util.List;

/**
 * School filter list of the nearby campuses screen; the chosen school is shown selected.
 */
public class ChooseSchoolAdapter extends RecyclerView.Adapter<ChooseSchoolAdapter.ChooseViewHolder> {

    /**
     * Starts empty and is never null, so getItemCount works before setData is called.
     */
    private List<ChooseSchool.ValueBean> schools = new ArrayList<>();
    private Context context;
    private SchoolAdapter.OnItemClickListener listener;

    public ChooseSchoolAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChooseSchool.ValueBean> schools) {
        // Keeps the caller's list itself rather than a copy; null becomes an empty list.
        this.schools = schools != null ? schools : new ArrayList<ChooseSchool.ValueBean>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SchoolAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_school, parent, false);
        return new ChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChooseViewHolder holder, int position) {
        ChooseSchool.ValueBean school = schools.get(position);
        holder.schoolName.setText(school.getSchoolName());
        // The selected state lets the row's layout style the chosen school differently.
        holder.schoolName.setSelected(school.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so the position stays right after
                    // rows move; it is NO_POSITION (-1) while the row is being removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {

        private TextView schoolName;

        public ChooseViewHolder(View view) {
            super(view);
            schoolName = view.findViewById(R.id.tv_school_name);
        }
    }
}
