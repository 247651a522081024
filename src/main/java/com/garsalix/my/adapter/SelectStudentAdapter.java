/*
 * Lists students as rows with an avatar, a name and a check box, and allows at most one student to
 * be selected at a time. Each row is bound from its bean's selected flag. A tap rewrites the flags
 * of every bean in the data list, redraws the list, and tells the SelectionChangedListener whether
 * any student is still selected.
 */
package com.garsalix.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.selectclass.Students;
import com.garsalix.common.adapter.BaseRecyclerAdapter;
import image.loader.core.ImageLoader;

public class SelectStudentAdapter extends BaseRecyclerAdapter<Students.ValueBean> {

  private SelectionChangedListener listener;

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_check_student, parent, false);

    return new ItemHolder(view);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position,
      final Students.ValueBean bean) {
    if (holder instanceof ItemHolder) {
      final ItemHolder itemHolder = (ItemHolder)holder;
      itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // This is single choice: the tapped row flips its flag and every other row is cleared,
          // so tapping the selected student again leaves nobody selected. Example: with rows A
          // (selected) and B, tapping B gives A false and B true; tapping B again gives both
          // false.
          for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
              getData().get(i).setSelected(!bean.isSelected());
            } else {
              getData().get(i).setSelected(false);
            }
          }
          // Redraws every row so each check box is set again from its bean's flag.
          notifyDataSetChanged();

          if (null != listener) {
            listener.onSelectionChanged(hasAnySelected());
          }

        }
      });

      ImageLoader.with(TrainApplication.getAppContext())
          .load(bean.getHeadPic())
          .backgroundColor(0)
          .placeholder(R.drawable.picture_defaultface, true)
          .errorImage(R.drawable.picture_defaultface)
          .into(itemHolder.mStudentAvatar);

      itemHolder.mStudentName.setText(bean.getStudentName());

      // The box is set from the bean on each bind, so its state follows the flags written by the
      // click handler.
      itemHolder.mCheckBox.setChecked(bean.isSelected());
    }
  }

  public void setSelectionChangedListener(SelectionChangedListener listener) {
    this.listener = listener;
  }

  /**
   * Linear scan that stops at the first selected bean; an empty list gives false.
   */
  private boolean hasAnySelected() {
    for (Students.ValueBean bean : getData()) {
      if (bean.isSelected()) {
        return true;
      }
    }

    return false;
  }

  class ItemHolder extends BaseRecyclerAdapter<Students.ValueBean>.BaseViewHolder {

    @BindView(R.id.student_avatar)
    ImageView mStudentAvatar;
    @BindView(R.id.student_name)
    TextView mStudentName;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    public ItemHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface SelectionChangedListener {

    void onSelectionChanged(boolean hasSelection);
  }
}
