/*
 * Bottom sheet dialog that lists course purchase types in a vertical RecyclerView and reports the
 * chosen join type to a listener. setCourseTypes copies the caller's list into a list owned by the
 * dialog and hands that list to the adapter. The confirm button scans the adapter's data for
 * entries marked hasSelect, passes each one's joinType to the listener, and then dismisses. The
 * close icon only dismisses.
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

import com.lexuecloud.R;
import com.garsalix.bean.better.OnlineDetailSelectCourseTypeBean;
import com.garsalix.better.adapter.OnLineDetailShowShopPriceAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineShowShopPriceDialog extends Dialog {
  RecyclerView recyclerView;
  private OnLineDetailShowShopPriceAdapter adapter;
  /**
   * Owned by the dialog; setCourseTypes clears and refills it in place.
   */
  private List<OnlineDetailSelectCourseTypeBean> courseTypes = new ArrayList<>();
  private OnJoinTypeSelectListener listener;


  public OnlineShowShopPriceDialog(@NonNull Context context) {
    super(context, R.style.DataSheet);
    setContentView(R.layout.dialog_online_show_shop_price_dialog_view);
    Window window = getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      // Changing the attributes object directly makes the sheet span the screen width, while its
      // height comes from the layout.
      window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    initViews();
  }

  private void initViews() {
    recyclerView = findViewById(R.id.online_show_price_recycler_view);
    adapter = new OnLineDetailShowShopPriceAdapter();
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(),
        LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(mLinearLayoutManager);
    recyclerView.setAdapter(adapter);
    findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isShowing()) {
          dismiss();
        }
      }
    });
    findViewById(R.id.btn_class_close_all_course).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each selected entry fires the listener once, so two entries marked hasSelect give two
        // calls in list order. With none selected, the listener gets no call and the dialog still
        // closes.
        if (adapter.getData() != null&&adapter.getData().size()>0) {
          for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).hasSelect){
              if (listener != null) {
                listener.onJoinTypeSelected(adapter.getData().get(i).joinType);
              }
            }

          }
        }
        if (isShowing()) {
          dismiss();
        }
      }
    });

  }

  public void setOnJoinTypeSelectListener(OnJoinTypeSelectListener listener) {
    this.listener = listener;
  }


  /**
   * A null list throws from addAll. The adapter is created in the constructor, so it is already
   * set by the time this runs.
   */
  public void setCourseTypes(List<OnlineDetailSelectCourseTypeBean> courseTypes) {
    this.courseTypes.clear();
    this.courseTypes.addAll(courseTypes);
    if (adapter != null) {
      adapter.setData(this.courseTypes);
    }

  }

  /**
   * Receives the joinType of each entry the user has marked as selected when the confirm button is
   * pressed.
   */
  public interface OnJoinTypeSelectListener {

    void onJoinTypeSelected(int joinType);
  }
}
