/*
 * Shows a list of students in a RecyclerView with cancel and confirm buttons, and reports the
 * choice through OnChooseListener. Every constructor ends in the three-argument one, which
 * inflates the layout and builds the adapter, so setDatas works on any constructed view. The
 * adapter's selection callback makes the confirm button clickable or not and changes its text
 * color to match. Confirming walks the adapter's data and reports each selected student.
 */
package com.garsalix.my.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lexuecloud.R;
import com.garsalix.bean.selectclass.Students;
import com.garsalix.my.adapter.SelectStudentAdapter;

import java.util.List;

/**
 * @ Description: 自定义选择学生的view
 */
public class SelectStudentView extends FrameLayout {
    private RecyclerView recyclerView;
    private SelectStudentAdapter adapter;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * This may be null. Both buttons check it at click time, so it can be set after construction.
     */
    public OnChooseListener listener;
    public interface OnChooseListener {

        void onStudentSelected(Students.ValueBean select);
        void cancel();

    }
    public void setDatas(List<Students.ValueBean> datas) {
        adapter.setData(datas);
    }
    public SelectStudentView(Context context) {
        this(context, null);
    }

    public void setOnChooseListener(OnChooseListener listener){
        this.listener=listener;
    }
    public SelectStudentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Inflating with attachToRoot true adds the layout under this view, and the ids are then
     * looked up inside it.
     */
    private void initViews(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_select_student, this, true);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        cancelButton = inflate.findViewById(R.id.cancel);
        confirmButton = inflate.findViewById(R.id.enter);
        // Confirm stays unclickable until the adapter reports a selection change.
        confirmButton.setClickable(false);
        cancelButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
               if (listener!=null){
                   listener.cancel();
               }

            }
        });
        confirmButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // One onStudentSelected call is made for each selected item, so a listener may
                    // get several calls, or none if nothing is selected.
                    for (Students.ValueBean data : adapter.getData()) {
                        if (data.isSelected()){
                            listener.onStudentSelected(data);
                        }
                    }
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new SelectStudentAdapter();
        adapter.setItemClickEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setSelectionChangedListener(new SelectStudentAdapter.SelectionChangedListener() {
            @Override
            public void onSelectionChanged(boolean clickable) {
                confirmButton.setClickable(clickable);
                confirmButton.setTextColor(getContext().getResources().getColor(clickable?R.color.cl_007aff:R.color.cl_cccccc));
            }
        });
    }

    public SelectStudentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
