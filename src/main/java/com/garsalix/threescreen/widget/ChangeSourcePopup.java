/*
 * A dropdown PopupWindow that lists pull-source configurations and shows the selected one in the
 * highlight colour. Tapping an unselected row clears the selected flag on every entry, marks the
 * tapped one, redraws the list and reports it to the listener; any tap then dismisses the popup.
 * The popup, list and adapter are built once in the constructor, so the caller's list is changed
 * in place and the popup height is fixed by its size at that moment.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.threescreen.LiveRoomPullConf;
import com.garsalix.common.util.DisplayUtils;

import java.util.List;

public class ChangeSourcePopup implements AdapterView.OnItemClickListener {

  private List<LiveRoomPullConf> confs;

  private BaseAdapter adapter;

  private PopupWindow popupWindow;

  private Context context;

  private OnSourceSelectedListener listener;

  private int rowHeight;

  public ChangeSourcePopup(Context context, List<LiveRoomPullConf> confs) {
    this.confs = confs;
    this.context = context;

    initPopupWindow();
  }

  /**
   * Tapping the entry that is already selected only dismisses; no flag changes and no callback.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    LiveRoomPullConf conf = confs.get(position);

    if (!conf.isSelected()) {
      // Clearing every flag first means that after a tap only the tapped entry is selected.
      for (LiveRoomPullConf c : confs) {
        if (c.isSelected()) {
          c.setSelected(false);
        }
      }

      conf.setSelected(true);

      adapter.notifyDataSetChanged();

      if (listener != null) {
        listener.onSourceSelected(conf);
      }
    }

    popupWindow.dismiss();
  }

  private void initPopupWindow() {
    // The same 37dp row height sizes both the popup and each row's layout params, so the computed
    // height matches the rows.
    rowHeight = DisplayUtils.dpToPx(context, 37);
    View contentView = View.inflate(context, R.layout.view_live_change_source_pop, null);
    ListView listView = contentView.findViewById(R.id.lv_change_source_pop);

    listView.setOnItemClickListener(this);

    // at most three rows are visible
    int height = 0;
    // Height is capped at three rows; for example, 5 entries with 111px rows and 2px dividers give
    // 333 + 2 * 4 = 341, while 2 entries give 222 + 2 * 1 = 224.
    if (confs.size() >= 3) {
      height = rowHeight * 3 + listView.getDividerHeight() * (confs.size() - 1);
    } else {
      height = rowHeight * confs.size() + listView.getDividerHeight() * (confs.size() - 1);
    }

    popupWindow = new PopupWindow(contentView, DisplayUtils.dpToPx(context, 106), height);

    // A non-null background together with focusable lets a touch outside the popup or the back key
    // dismiss it.
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setFocusable(true);

    adapter = new SourceAdapter();
    listView.setAdapter(adapter);
  }

  public void showBelowAnchor(View anchor) {
    // Centres the popup under the anchor: a 300px popup over a 100px anchor gives an offset of
    // -100.
    int xOffset = -(popupWindow.getWidth() - anchor.getWidth()) / 2;
    popupWindow.showAsDropDown(anchor, xOffset, 0);
  }

  public boolean isPopupShowing() {
    return popupWindow.isShowing();
  }

  public void dismissPopup() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  public void setOnSourceSelectedListener(OnSourceSelectedListener listener) {
    this.listener = listener;
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
    popupWindow.setOnDismissListener(dismissListener);
  }

  private class SourceAdapter extends BaseAdapter {
    @Override public int getCount() {
      return confs.size();
    }

    @Override public Object getItem(int position) {
      return confs.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    /**
     * Rows are plain TextViews created in code and reused through the ViewHolder stored in the
     * tag.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;

      if (convertView == null) {
        holder = new ViewHolder();

        TextView label = new TextView(context);
        AbsListView.LayoutParams layoutParams =
            new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        label.setBackgroundResource(R.color.transparent);
        label.setLayoutParams(layoutParams);
        label.setSingleLine();
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        holder.label = label;

        convertView = label;
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      LiveRoomPullConf conf = confs.get(position);
      holder.label.setText(conf.getName());
      // The colour is set on every bind because a reused row keeps the colour from its previous
      // position.
      if (conf.isSelected()) {
        holder.label.setTextColor(context.getResources().getColor(R.color.cl_0099ff));
      } else {
        holder.label.setTextColor(context.getResources().getColor(R.color.white));
      }

      return convertView;
    }

    class ViewHolder {
      TextView label;
    }
  }

  public interface OnSourceSelectedListener {
    void onSourceSelected(LiveRoomPullConf newConf);
  }
}
