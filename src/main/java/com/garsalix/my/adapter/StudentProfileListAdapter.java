/*
 * Lists the user's student profiles followed by one extra row for adding a profile. Rows at
 * positions below the profile count show a profile's avatar, name, school and grade, and open the
 * add-or-edit screen for that profile. The final row, at the position equal to the count, shows
 * only the add icon and text and opens the same screen without a profile. Every row uses one
 * layout, and updateItemVisibility switches between the two looks.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.common.util.ViewUtility;
import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StudentProfileListAdapter extends RecyclerView.Adapter<StudentProfileListAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter owns this copy of the caller's list; setProfiles replaces its contents rather
     * than the reference.
     */
    private List<StudentProfileBean> profiles = new ArrayList<>();

    public StudentProfileListAdapter(Context context) {
        this.context = context;
    }

    private void updateItemVisibility(ViewHolder holder, int position) {
        // Each view's visibility is set in both branches because holders are recycled between
        // profile rows and the add row; leaving one out would keep the state from the holder's
        // previous use.
        if (position == profiles.size()) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.addText.setVisibility(View.VISIBLE);

            holder.userName.setVisibility(View.GONE);
            holder.userSchoolAndGrade.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            holder.splitLine.setVisibility(View.GONE);
            holder.userIcon.setVisibility(View.GONE);
        } else {
            holder.addText.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.GONE);

            holder.userName.setVisibility(View.VISIBLE);
            holder.userSchoolAndGrade.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
            holder.splitLine.setVisibility(View.VISIBLE);
            holder.userIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the add row, so an empty profile list still shows one row.
        return profiles.size() + 1;
    }

    public void setProfiles(List<StudentProfileBean> profiles) {
        this.profiles.clear();
        // Because the list is copied, later changes to the caller's list do not show until
        // setProfiles is called again.
        this.profiles.addAll(profiles);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_student_profile, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        updateItemVisibility(holder, position);

        // The position equal to profiles.size() falls to the else branch, which is the add row.
        if (position < profiles.size()) {

            final StudentProfileBean profile = profiles.get(position);

            holder.userName.setText(profile.getUserName());
            holder.userSchoolAndGrade.setText(profile.getSchoolAndGrade());
            ImageLoader.with(context)
                    .placeholder(R.drawable.picture_defaultface, false)
                    .errorImage(R.drawable.picture_defaultface)
                    .failureImage(R.drawable.picture_defaultface)
                    .backgroundColor(0)
                    .load(profile.getHeadPic())
                    .into(holder.userIcon);

            // A new listener is set on every bind, so a recycled row never keeps the click target
            // of the profile it showed before.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtility.skipToAddOrEditStudentProfile(context, profile);
                }
            });
        } else {

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtility.skipToAddOrEditStudentProfile(context ,false);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_school_and_grade)
        TextView userSchoolAndGrade;
        @BindView(R.id.edit_button)
        TextView editButton;
        @BindView(R.id.add_icon)
        ImageView addIcon;
        @BindView(R.id.add_text)
        TextView addText;
        @BindView(R.id.split_line)
        View splitLine;

        /**
         * The item view itself, so the whole row is the click target.
         */
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            ButterKnife.bind(this, itemView);
        }
    }
}
