/*
 * Shows a list of classes with checkboxes and a confirm button, and reports the checked ones to a
 * listener. Every constructor ends in initView, which inflates the layout, wires the button and
 * creates the adapter, so setDatas and the click handler can rely on the adapter existing. Rows
 * come in through setDatas and go out through OnChooseListener.onChoose when the button is tapped.
 */
package com.garsalix.better.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lexuecloud.R;
import com.garsalix.bean.better.BindingClasses;
import com.garsalix.better.adapter.SelectClassAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectClassView extends FrameLayout {

  private RecyclerView recyclerView;
  private Button enterButton;
  /**
   * This field is public as well as settable. While it is null, taps on the confirm button do
   * nothing.
   */
  public OnChooseListener onChooseListener;
  private SelectClassAdapter adapter;

  public SelectClassView(Context context) {
    this(context, null);
  }

  /**
   * Replaces the adapter's rows, and each row's checked flag is what the confirm button later
   * filters on.
   */
  public void setDatas(List<BindingClasses.ValueBean> list) {
    adapter.setData(list);
  }

  public interface OnChooseListener {

    void onChoose(List<BindingClasses.ValueBean> list);

    void cancel();
  }

  public void setOnChooseListener(OnChooseListener onChooseListener) {
    this.onChooseListener = onChooseListener;
  }

  public SelectClassView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SelectClassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_select_class, this, true);
    recyclerView = view.findViewById(R.id.recyclerView);
    enterButton = view.findViewById(R.id.enter);
    // The handler reads adapter, which is assigned a few lines below. That works because no click
    // can arrive before initView returns.
    enterButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onChooseListener != null) {
          // Hand only the checked classes to the listener
          List<BindingClasses.ValueBean> valueBeans = new ArrayList<>();
          for (BindingClasses.ValueBean bean : adapter.getData()) {
            if (bean.checked) {
              valueBeans.add(bean);
            }
          }
          // If no row is checked, the listener is still called, with an empty list.
          onChooseListener.onChoose(valueBeans);
        }
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new SelectClassAdapter();
    adapter.setItemClickEnabled(false);
    recyclerView.setAdapter(adapter);
    adapter.setCheckedChangeListener(new SelectClassAdapter.CheckedChangeListener() {
      @Override
      public void onCheckedChanged(boolean isEditMode) {
      }
    });
  }
}
