/*
 * Single-choice list of students. setStudents replaces the data and clears the selection,
 * onBindViewHolder fills each row and wires a radio button whose check updates the shared
 * selectedPosition, and getSelectedStudentId reads the chosen student back. The selection lives
 * only in selectedPosition, and buttons are redrawn from it on each bind. The previously chosen
 * row is refreshed through notifyItemChanged so that its button unchecks. Rows whose status is not
 * 1 are disabled and show a reason text in place of the radio graphic.
 */
package com.garsalix.better.weiget.dialog;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileBean;
import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ChooseStudentAdapter extends RecyclerView.Adapter<ChooseStudentAdapter.ChooseViewHolder> {

    /**
     * The adapter's own list: setStudents copies entries into it instead of keeping the caller's
     * list.
     */
    private List<StudentProfileBean> students = new ArrayList<>();
    /**
     * Adapter position of the checked row, or -1 when none is checked.
     */
    private int                      selectedPosition;
    private OnStudentSelectedListener listener;

    public ChooseStudentAdapter() {
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_class_choose_student_item, parent, false);
        return new ChooseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ChooseViewHolder holder, int position) {
        final StudentProfileBean student = students.get(position);
        // Null entries are skipped without binding the row.
        if (null == student) {
            return;
        }
        // Detach the old listener of a recycled holder before setting the checked state, so it
        // does not run for this bind.
        holder.chooseCb.setOnCheckedChangeListener(null);
        holder.chooseCb.setChecked(selectedPosition == position);
        // Tapping anywhere on the row checks the radio button, which then runs the check listener
        // below. A row disabled by updateItemState gets no click.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.chooseCb.setChecked(true);
            }
        });
        holder.chooseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check acts, not an uncheck. The old position is saved before it is
                // replaced, and its refresh is posted so that notifyItemChanged runs after this
                // callback finishes. For example, moving from row 2 to row 5 saves 2, sets
                // selectedPosition to 5, and later rebinds row 2 with setChecked(false).
                if (isChecked) {
                    final int oldPosition = selectedPosition;
                    selectedPosition = -1;
                    buttonView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(oldPosition);
                        }
                    });
                    // The position is read at click time rather than from the bound position,
                    // because the row may have moved since it was bound.
                    selectedPosition = holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onStudentSelected(student.getStudentId());
                    }
                }
            }
        });

        holder.nameTv.setText(student.studentName);
        holder.avatarIv.setImageResource(R.drawable.picture_defaultface);
        if (! TextUtils.isEmpty(student.headPic)) {
            ImageLoader.with(holder.itemView.getContext())
                    .load(student.headPic)
                    .placeholder(R.drawable.picture_defaultface, true)
                    .priority(0)
                    .into(holder.avatarIv);
        }
        holder.schoolTv.setText(String.format("%s · %s", student.getGradeName(), student.currentSchool));
        // The divider is hidden only under the last row.
        if (position == students.size() - 1) {
            holder.gapLine.setVisibility(View.GONE);
        } else {
            holder.gapLine.setVisibility(View.VISIBLE);
        }


        //1-可用;  2-学科等级不匹配;  3-未进行入学评测;   4-不符合续报规则
        switch (student.getStatus()) {
            case 1:
                updateItemState(holder, true, "");
                break;
            case 2:
                updateItemState(holder, false, "学科等级不匹配");
                break;
            case 3:
                updateItemState(holder, false, "未进行入学评测");
                break;
            case 4:
                updateItemState(holder, false, "不符合续报规则");
                break;
            // An unknown status disables the row with no reason text.
            default:
                updateItemState(holder, false, "");
                break;
        }
    }

    /**
     * Enabled rows show the selector graphic with empty text. Disabled rows drop the graphic and
     * show desc as the button's text, so the reason appears where the radio would be.
     */
    private void updateItemState(ChooseViewHolder holder, boolean state, String desc) {
        if (state) {
            holder.nameTv.setEnabled(true);
            holder.rootView.setEnabled(true);
            holder.chooseCb.setEnabled(true);
            holder.chooseCb.setText("");
            holder.chooseCb.setButtonDrawable(R.drawable.bg_btn_class_choose_checkbox_selector);
        } else {
            holder.nameTv.setEnabled(false);
            holder.rootView.setEnabled(false);
            holder.chooseCb.setEnabled(false);
            holder.chooseCb.setButtonDrawable(null);
            holder.chooseCb.setText(desc);
        }
    }

    /**
     * The selection is reset because old positions would point at different students in the new
     * list. list must not be null, because addAll would throw.
     */
    public void setStudents(List<StudentProfileBean> list) {
        if (students.size() > 0) {
            students.clear();
        }
        selectedPosition = -1;
        students.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when nothing is selected or the stored position is outside the current list.
     */
    public long getSelectedStudentId() {
        if (selectedPosition >= 0 && selectedPosition < students.size()) {
            StudentProfileBean student = students.get(selectedPosition);
            return student.studentId;
        }
        return 0;
    }

    /**
     * The fields are package-visible because ButterKnife.bind in the constructor writes them
     * through the binding class.
     */
    static class ChooseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_class_choose_root_view)
        View rootView;
        @BindView(R.id.iv_class_student_avatar)
        SimpleDraweeView avatarIv;
        @BindView(R.id.tv_class_student_name)
        TextView nameTv;
        @BindView(R.id.tv_class_student_school)
        TextView schoolTv;
        @BindView(R.id.cb_class_student_check)
        RadioButton     chooseCb;
        @BindView(R.id.view_gap_line)
        View            gapLine;

        ChooseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStudentSelectedListener {
        void onStudentSelected(long studentId);
    }
}
