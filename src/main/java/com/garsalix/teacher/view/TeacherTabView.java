/*
 * Horizontal row of text tabs centred in the layout; setTabs builds one TextView per title, with
 * the first one highlighted. Tapping a tab highlights it, unhighlights the rest and reports its
 * index to the listener. setCurrentTab changes the highlight from outside without calling the
 * listener. Both loops cast every child to TextView, which holds as long as setTabs is the only
 * thing adding children.
 */
package com.garsalix.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lexuecloud.R;

public class TeacherTabView extends LinearLayout {

  /**
   * Layout params of the tab most recently added; a new instance is created for each tab.
   */
  private LayoutParams tabParams;
  private OnTabClickListener clickListener;

  public TeacherTabView(Context context) {
    this(context,null);
  }

  public TeacherTabView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public TeacherTabView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
  }

  public void setTabs(final Context context, String[] titles) {
    // Null or empty titles leave any existing tabs untouched; otherwise the old tabs are removed
    // first, so calling again replaces them.
    if (titles == null || titles.length == 0) {
      return;
    }
    removeAllViews();
    for (int i = 0; i < titles.length; i++) {
      TextView textView = new TextView(context);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.x28));
      textView.setTextColor(context.getResources().getColor(R.color.cl_ffffff));
      textView.setText(titles[i]);
      textView.setPadding((int)context.getResources().getDimension(R.dimen.x64),
          (int)context.getResources().getDimension(R.dimen.y16),(int)context.getResources().getDimension(R.dimen.x64),
          (int)context.getResources().getDimension(R.dimen.y16));
      if (i == 0) {
        textView.setBackgroundResource(R.drawable.shape_bg_tabview_selected);
      } else {
        textView.setBackgroundResource(R.drawable.shape_bg_tabview_normal);
      }
      // Only the first tab gets a right margin (x30), which makes the gap between the first and
      // second tabs; later tabs get x0.
      if (i == 0) {
        tabParams =
            new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tabParams.rightMargin =(int)getResources().getDimension(R.dimen.x30);
      } else {
        tabParams =
            new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tabParams.rightMargin =(int)getResources().getDimension(R.dimen.x0);
      }

      this.addView(textView, tabParams);
      textView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The tapped tab's index is read from its current position among this layout's children.
          int position = indexOfChild(v);
          for (int j = 0; j < getChildCount(); j++) {
            TextView tv = (TextView) TeacherTabView.this.getChildAt(j);
            if (j == position) {
              tv.setBackgroundResource(R.drawable.shape_bg_tabview_selected);
            } else {
              tv.setBackgroundResource(R.drawable.shape_bg_tabview_normal);
            }
          }
          if (clickListener != null) {
            clickListener.onTabClick(position);
          }
        }
      });
    }
  }

  /**
   * An index outside 0 to childCount minus 1 leaves every tab in the normal style.
   */
  public void setCurrentTab(int index){
    for (int i=0;i<getChildCount();i++){
      TextView textView = (TextView)getChildAt(i);
      if (i == index) {
        textView.setBackgroundResource(R.drawable.shape_bg_tabview_selected);
      } else {
        textView.setBackgroundResource(R.drawable.shape_bg_tabview_normal);
      }
    }
  }

  public void setOnViewClickListener(OnTabClickListener listener) {
    this.clickListener = listener;
  }

  public interface OnTabClickListener{
    void onTabClick(int position);
  }

}
