/*
 * RecyclerView adapter for nearby campuses: setData replaces the list and refreshes, each row
 * shows campus name, address and a formatted distance, and a row click reports its adapter
 * position through OnItemClickListener. ChooseSchoolAdapter reuses the same listener type.
 */
package com.garsalix.nearbyschool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.nearbyschool.NearbySchool;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近校区列表: name, address and distance of each campus.
 */
public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.SchoolViewHolder> {

    /**
     * Single callback shared with ChooseSchoolAdapter; it gets only the position, so the receiver
     * must look the item up in its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<NearbySchool.ValueBean> schools = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public SchoolAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NearbySchool.ValueBean> schools) {
        // Null becomes an empty list so getItemCount never fails; a non-null list is kept, not
        // copied.
        this.schools = schools != null ? schools : new ArrayList<NearbySchool.ValueBean>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nearby_school, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SchoolViewHolder holder, int position) {
        NearbySchool.ValueBean school = schools.get(position);
        holder.campusName.setText(school.getCampusName());
        holder.address.setText(school.getAddress());
        // Distances under a kilometre are shown in metres, e.g. 850m or 1.2km; none without a location.
        Double distance = school.getDistance();
        // Metres are cut, not rounded, so 999.9 shows 999m; from 1000 on it switches to kilometres
        // with one rounded decimal, so 1000 shows 1.0km and 1250 shows 1.3km.
        holder.distance.setText(distance == null ? "" : distance < 1000 ? distance.intValue() + "m" : String.format("%.1fkm", distance / 1000));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the row is clicked, not when it is bound, and it
                    // may be -1 if the row is being removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    class SchoolViewHolder extends RecyclerView.ViewHolder {

        private TextView campusName;
        private TextView address;
        private TextView distance;

        public SchoolViewHolder(View view) {
            super(view);
            campusName = view.findViewById(R.id.tv_campus_name);
            address = view.findViewById(R.id.tv_campus_address);
            distance = view.findViewById(R.id.tv_campus_distance);
        }
    }
}
