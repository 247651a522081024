/*
 * Bottom dialog where the user picks one student from a list and confirms the choice.
 * ChooseStudentAdapter reports each selection through onStudentSelected, which enables the submit
 * button only for a positive id. show also disables the button when the adapter's selected id is
 * zero or less. Submit passes the adapter's selected id to the OnStudentSelectListener without
 * dismissing the dialog. Tapping the gap-line view dismisses it.
 */
package com.garsalix.better.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.lexuecloud.R;
import com.garsalix.bean.my.StudentProfileBean;

import java.util.List;

/**
 * Student select dialog
 *
 */
public class StudentSelectDialog extends Dialog implements View.OnClickListener, ChooseStudentAdapter.OnStudentSelectedListener {

    /**
     * Called with the adapter's current selected id when submit is pressed; the dialog stays open
     * afterwards.
     */
    public interface OnStudentSelectListener {
        void onSubmit(long studentId);
    }

    private OnStudentSelectListener listener;

    private View rootView;
    private RecyclerView recyclerView;

    private ChooseStudentAdapter adapter;

    private Button submitButton;

    public StudentSelectDialog(@NonNull Context context) {
        super(context, R.style.ClassChooseStudentDialogStyle);

        setContentView(R.layout.dialog_class_choose_student);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        initViews();
    }

    private void initViews() {
        // bind views
        rootView = findViewById(R.id.ll_root_view);
        recyclerView = findViewById(R.id.rv_class_choose_student);

        // setup views
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, rows the adapter updates redraw at once, with no change
        // animation.
        recyclerView.setItemAnimator(null);

        adapter = new ChooseStudentAdapter();
        adapter.setOnStudentSelectedListener(this);
        recyclerView.setAdapter(adapter);

        submitButton = findViewById(R.id.btn_class_choose_submit);

        submitButton.setOnClickListener(this);
        findViewById(R.id.view_gap_line).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_class_choose_submit) {
            if (listener != null) {
                // The id is not checked here; the button states set in show and onStudentSelected
                // keep submit disabled while the id is zero or less.
                listener.onSubmit(adapter.getSelectedStudentId());
            }
        } else if (v.getId() == R.id.view_gap_line) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();

        // This only disables the button, so a positive id already selected leaves the enabled
        // state from onStudentSelected unchanged.
        if (adapter.getSelectedStudentId() <= 0) {
            submitButton.setEnabled(false);
        }
    }

    /**
     * The list goes straight to the adapter, and the submit button state is not recomputed here.
     */
    public void setStudents(List<StudentProfileBean> students) {
        adapter.setStudents(students);
    }

    public void setOnSubmitListener(OnStudentSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStudentSelected(long studentId) {
        // For example, an id of 0 or -1 disables submit, and 42 enables it.
        if (studentId > 0L) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
}
