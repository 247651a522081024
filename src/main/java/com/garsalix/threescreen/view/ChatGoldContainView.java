/*
 * A frame with a row of tabs above stacked content panes, where tab i in the tab container shows
 * pane i of the content frame and hides the others. A tab click updates currentIndex, restyles
 * through setCurrentIndex and then notifies the OnTabClickListener; setVideoThemeType picks one of
 * three color schemes and reselects tab 0. Callers add panes with addContentView in tab order.
 * updateRankList expects pane 1 to be a GoldCoinRankView: it fills that view's list and writes the
 * user's own coin count into the gold tab label. playCoinAnimation forwards to the GoldCoinView
 * from the inflated layout.
 */
package com.garsalix.threescreen.view;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lexuecloud.R;
import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.threescreen.widget.award.GoldCoinView;

import java.util.List;

/**
 * 包含聊天和金币的view
 */
public class ChatGoldContainView extends FrameLayout {

  private LinearLayout tabContainer;

  private FrameLayout contentFrame;

  private TextView goldTab;

  /**
   * Index of the tab last picked by a click, starting at 0. Each click handler compares against it
   * first, so clicking the tab that is already active does nothing and fires no listener.
   */
  private int currentIndex;

  private OnTabClickListener tabClickListener;

  private GoldCoinView goldCoinView;

  /**
   * Stays -1 until setVideoThemeType is called. While it is not 1, 2 or 3, setCurrentIndex falls
   * to the default case and changes neither styling nor pane visibility.
   */
  private int videoThemeType = -1;

  public ChatGoldContainView(@NonNull Context context) {
    this(context, null);
  }

  public ChatGoldContainView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatGoldContainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // The layout is inflated straight into this frame, so the lookups below search the attached
    // children.
    View view = inflater.inflate(R.layout.chat_gold_contain, this, true);
    tabContainer = view.findViewById(R.id.tabContain);
    TextView chatTab = view.findViewById(R.id.chat_tab);
    goldTab = view.findViewById(R.id.gold_tab);
    contentFrame = view.findViewById(R.id.frame_contain);
    goldCoinView = view.findViewById(R.id.goldCoinView1);

    // Tab 0 is the chat tab and tab 1 the gold tab. These positions must match the order of the
    // children in tabContainer and the order of the panes in contentFrame.
    chatTab.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (currentIndex != 0) {
          currentIndex = 0;
          setCurrentIndex(0);
          if (tabClickListener != null) {
            tabClickListener.onTabClick(0, v);
          }
        }
      }
    });

    goldTab.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (currentIndex != 1) {
          currentIndex = 1;
          setCurrentIndex(1);
          if (tabClickListener != null) {
            tabClickListener.onTabClick(1, v);
          }
        }
      }
    });
  }

  /**
   * Walks the tabs by position and pairs each tab with the content pane at the same position.
   * contentFrame therefore needs at least as many children as tabContainer, and every tab child
   * must be a TextView. The three theme cases differ only in colors: the selected pane becomes
   * VISIBLE and the others GONE. This method does not write currentIndex, so a call from outside
   * leaves the click guard unchanged.
   */
  public void setCurrentIndex(int index) {
    switch (videoThemeType) {
      case 1: {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
          View childAt = tabContainer.getChildAt(i);
          TextView tab = (TextView) childAt;
          View contentView = contentFrame.getChildAt(i);
          if (i == index) {
            tab.setTextColor(getResources().getColor(R.color.cl_ffffff));
            tab.setBackgroundColor(getResources().getColor(R.color.cl_37B854));
            contentView.setVisibility(VISIBLE);
          } else {
            tab.setTextColor(getResources().getColor(R.color.cl_666666));
            tab.setBackgroundColor(getResources().getColor(R.color.cl_caf8fc));
            contentView.setVisibility(GONE);
          }
        }
        break;
      }
      case 2: {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
          View childAt = tabContainer.getChildAt(i);
          TextView tab = (TextView) childAt;
          View contentView = contentFrame.getChildAt(i);
          if (i == index) {
            tab.setTextColor(getResources().getColor(R.color.cl_ffffff));
            tab.setBackgroundColor(getResources().getColor(R.color.cl_7675F9));
            contentView.setVisibility(VISIBLE);
          } else {
            tab.setTextColor(getResources().getColor(R.color.cl_ffffff));
            tab.setBackgroundColor(getResources().getColor(R.color.cl_252341));
            contentView.setVisibility(GONE);
          }
        }
        break;
      }
      case 3: {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
          View childAt = tabContainer.getChildAt(i);
          TextView tab = (TextView) childAt;
          View contentView = contentFrame.getChildAt(i);
          if (i == index) {
            tab.setTextColor(getResources().getColor(R.color.cl_ffffff));
            tab.setBackgroundColor(getResources().getColor(R.color.cl_FF44C7E8));
            contentView.setVisibility(VISIBLE);
          } else {
            tab.setTextColor(getResources().getColor(R.color.cl_FFCCCCCC));
            tab.setBackgroundColor(getResources().getColor(R.color.cl_FF333333));
            contentView.setVisibility(GONE);
          }
        }
        break;
      }
      default:
        break;
    }
  }

  public void setOnTabClickListener(OnTabClickListener listener) {
    this.tabClickListener = listener;
  }

  /**
   * Panes are appended, so the order in which they are added fixes which tab index shows each one.
   */
  public void addContentView(View view) {
    contentFrame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  /**
   * Only pane 1 is examined; if it is not a GoldCoinRankView, nothing happens. A null or empty
   * list leaves both the label and the rows untouched, but finishRefresh still runs.
   */
  public void updateRankList(boolean rankFlag, List<AwardRank.ValueBean.ListBean> awardRankInfos) {
    View childAt = contentFrame.getChildAt(1);

    if (childAt instanceof GoldCoinRankView) {
      GoldCoinRankView goldCoinRankView = (GoldCoinRankView) childAt;

      if (awardRankInfos != null && awardRankInfos.size() > 0) {
        // The first entry flagged as the student's own sets the gold tab text to its coin count;
        // any later matches are ignored.
        for (AwardRank.ValueBean.ListBean awardRankBean : awardRankInfos) {
          if (awardRankBean.isStudentSelf()) {
            goldTab.setText("金币（" + awardRankBean.getCoinNum() + "）");
            break;
          }
        }
        // rankFlag 为 false 时，若第一条是自己且名次不是第一，则去掉这条置顶数据
        if (rankFlag || (!rankFlag && (awardRankInfos.size() <= 1 || awardRankInfos.get(0).getRank() <= 1 || !awardRankInfos.get(0).isStudentSelf()))) {

        } else {
          // Example: with rankFlag false and the list [self rank 5, A rank 1, B rank 2], the list
          // becomes [A, B]. If self is at rank 1, the list has one item, or the first entry is not
          // self, the list is kept whole. subList returns a view backed by the caller's list.
          awardRankInfos = awardRankInfos.subList(1, awardRankInfos.size());
        }

        goldCoinRankView.updateRankList(rankFlag, awardRankInfos);
      }
      goldCoinRankView.finishRefresh();
    }
  }

  /**
   * 获得金币效果
   *
   * @param copywriting 文案
   */
  public void playCoinAnimation(Spannable copywriting, boolean isBright) {
    goldCoinView.show(false, false, false,
                      2000,
                      copywriting, null, isBright);
  }

  public interface OnTabClickListener {
    void onTabClick(int tabPosition, View view);
  }

  /**
   * Restyles at once by selecting tab 0, so call it after one pane per tab has been added, because
   * each tab's pane is looked up by index.
   */
  public void setVideoThemeType(int videoThemeType) {
    this.videoThemeType = videoThemeType;
    resetTabs();
  }

  private void resetTabs() {
    setCurrentIndex(0);
  }
}
