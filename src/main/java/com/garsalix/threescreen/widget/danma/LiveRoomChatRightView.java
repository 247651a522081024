/*
 * Shows a chat panel with a message list, a live-mode input bar or a recorded-mode text strip,
 * quick-reply and emotion buttons, and a "new messages" bar. Messages passed to addDanmaku are
 * held in pendingDanmakus and flushed into the adapter by one shared runnable on the main handler
 * a second later. A scroll listener records whether the reader sits at the last item, and each
 * flush uses that to either jump to the bottom or show the bar. isLive decides whether the list
 * can scroll and which footer shows, and videoThemeType 1 to 3 picks backgrounds and icon sets.
 * Clicks are handed to listeners the host sets.
 */
package com.garsalix.threescreen.widget.danma;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.better.weiget.LinearSpacingItemDecoration;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.contract3.StringResultView;
import com.garsalix.threescreen.adapter.RightDanmakuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间文本聊天区域(右侧)
 */
public class LiveRoomChatRightView extends FrameLayout {
  private View rootView;
  private TextView recordLayout;// 录播布局
  private View liveLayout;// 直播布局
  private RecyclerView recyclerView;
  private RightDanmakuAdapter danmakuAdapter;
  private ImageView onlyShowTeacherIv;// 只显示老师
  private ImageView emotionIv;// 表情
  private ImageView quickMessageView;
  private TextView inputView;
  private LinearLayout newMessageLayout;// 有新消息
  private OnlyShowTeacherListener onlyShowTeacherListener;
  private LorroRexDanmakuView.InputClickListener inputClickListener;
  private boolean onlyShowTeacher = false;// 是否只显示老师
  private boolean isLive = false;
  private PopupWindow fastReplyPopup;
  private FastReplyView fastReplyView;
  private PopupWindow.OnDismissListener fastReplyDismissListener;
  private StringResultView fastReplyMsgListener;
  private String currentStudentId;
  /**
   * Written only when scrolling goes idle; only compared there against the adapter's last index.
   */
  private int lastVisiblePosition;// recyclerView可见的最后的Item的位置
  /**
   * Always set as the opposite of autoScrollToBottom by the scroll listener, so the two never
   * disagree.
   */
  private boolean scrolledAwayFromBottom = false;// 数据滚出屏幕
  private boolean autoScrollToBottom = true;// 自动滑倒底部
  /**
   * -1 matches no case in applyThemeColors or updateOnlyShowTeacherIcon, so until a theme is set
   * the layout's own look stays.
   */
  private int videoThemeType = -1;
  /**
   * Created once by the first addDanmaku and reused for every later post, so removeCallbacks in
   * onDetachedFromWindow clears all of its queued runs.
   */
  private Runnable scrollRunnable;// 自动滚动
  /**
   * Filled by addDanmaku and emptied by each run of scrollRunnable; clearDanmakus does not touch
   * it.
   */
  private List<NewDanmakuBean> pendingDanmakus = new ArrayList<>();// 待显示到列表中

  public LiveRoomChatRightView(@NonNull Context context) {
    this(context, false);
  }

  /**
   * isLive is stored before initViews runs because initViews reads it to choose a scrollable or
   * fixed layout manager.
   */
  public LiveRoomChatRightView(@NonNull Context context, boolean isLive) {
    super(context);
    this.isLive = isLive;
    initViews();
  }

  /**
   * The inflation constructor leaves isLive false, so the list starts in recorded mode until
   * setIsLive(true) is called.
   */
  public LiveRoomChatRightView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops queued flushes so none touch the views after detach; the buffered messages stay in
    // pendingDanmakus and go out with the next addDanmaku's post.
    if (scrollRunnable != null) {
      TrainApplication.getMainHandler().removeCallbacks(scrollRunnable);
    }
  }

  /**
   * The adapter is built in initViews while currentStudentId is still null, so the id reaches the
   * adapter only through this setter.
   */
  public void setCurrentStudentId(String studentId) {
    this.currentStudentId = studentId;

    if (danmakuAdapter != null) {
      danmakuAdapter.setUserId(studentId);
    }
  }

  /**
   * Kept in a field so a popup built later by showFastReplyPopup gets it too; an existing popup is
   * updated at once.
   */
  public void setFastReplyDismissListener(PopupWindow.OnDismissListener l) {
    this.fastReplyDismissListener = l;
    if (fastReplyPopup != null) {
      fastReplyPopup.setOnDismissListener(l);
    }
  }

  public void setFastReplyMsgListener(StringResultView fastReplyMsgListener) {
    this.fastReplyMsgListener = fastReplyMsgListener;
  }

  public void setInputClickListener(LorroRexDanmakuView.InputClickListener inputClickListener) {
    this.inputClickListener = inputClickListener;
  }

  public void reset() {

  }

  public void setIsLive(boolean isLive) {
    this.isLive = isLive;
    // The views are looked up again so this works whatever constructor ran; recordLayout is
    // also assigned in initViews, so applyThemeColors works before this method is called.
    liveLayout = rootView.findViewById(R.id.live_layout);
    recordLayout = rootView.findViewById(R.id.record_layout);
    if (isLive) {
      // Only the recorded-mode manager from initViews refuses vertical scrolling, so the swap
      // happens just once; auto-measure is disabled again because it belongs to the manager being
      // replaced.
      if (!recyclerView.getLayoutManager().canScrollVertically()) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getLayoutManager().setAutoMeasureEnabled(false);
      }
      liveLayout.setVisibility(VISIBLE);
      recordLayout.setVisibility(GONE);
      updateOnlyShowTeacherIcon();
    } else {
      liveLayout.setVisibility(GONE);
      recordLayout.setVisibility(VISIBLE);
    }
  }

  /**
   * Filters the adapter first, then refreshes the icon for the current theme, then jumps to the
   * newest item.
   */
  public void setOnlyShowTeacherIv(boolean onlyShowTeacher) {
    this.onlyShowTeacher = onlyShowTeacher;
    danmakuAdapter.setTeacherOnly(onlyShowTeacher);
    updateOnlyShowTeacherIcon();
    scrollToLatest();
  }

  public void setOnlyShowTeacherListener(OnlyShowTeacherListener onlyShowTeacherListener) {
    this.onlyShowTeacherListener = onlyShowTeacherListener;
  }

  public void setTextSize(@Px int size) {
    danmakuAdapter.setTextSize(size);

  }

  /**
   * The popup and its views are built on first use and reused; the size is read each time because
   * the y offset needs it.
   */
  private void showFastReplyPopup() {
    int fastReplyWidth = (int) getResources().getDimension(R.dimen.x244);
    int fastReplyHeight = (int) getResources().getDimension(R.dimen.x270);
    if (fastReplyPopup == null) {
      View content_view = LayoutInflater.from(getContext()).inflate(R.layout.pop_fast_reqly_container_view, null);
      fastReplyView = content_view.findViewById(R.id.fast_reply_view);

      fastReplyPopup = new PopupWindow(content_view, fastReplyWidth, fastReplyHeight);
      fastReplyPopup.setBackgroundDrawable(new ColorDrawable(0x0000000));
      fastReplyPopup.setFocusable(true);//如果希望点击PopupWindow区域意外的部分可以取消弹出的PopupWindow,但必须设定背景且setFocusable为true
      fastReplyPopup.setOutsideTouchable(true);
      fastReplyView.setFastReplyMsgListenr(new StringResultView() {
        @Override
        public void onResult(String result) {
          // A chosen reply is forwarded first and the popup is then closed, which also fires the
          // dismiss listener.
          if (fastReplyMsgListener != null) {
            fastReplyMsgListener.onResult(result);
          }
          fastReplyPopup.dismiss();
        }
      });
      fastReplyPopup.setOnDismissListener(fastReplyDismissListener);
      // A tap on the container outside the inner reply view closes the popup.
      content_view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (fastReplyPopup.isShowing()) {
            fastReplyPopup.dismiss();
          }
        }
      });
    }

    MyLogger.e(LiveRoomChatRightView.class.getSimpleName(), String.format("content view is visibly %s, height:%s", fastReplyPopup.getContentView().getVisibility() == View.VISIBLE, fastReplyPopup.getContentView().getHeight()));
    if (fastReplyPopup.getContentView() != null && fastReplyPopup.getContentView().getVisibility() == View.GONE) {
      fastReplyPopup.getContentView().setVisibility(View.VISIBLE);
    }
    // showAsDropDown places the popup under the anchor's bottom-left, so the y offset of minus the
    // popup height minus the button height, plus a small margin, lifts it above the button; the x
    // offset shifts it left by x210 and then right by half the button width.
    fastReplyPopup.showAsDropDown(quickMessageView, -(int) getResources().getDimension(R.dimen.x210) + quickMessageView.getWidth() / 2, -fastReplyHeight - quickMessageView.getMeasuredHeight() + (int) getResources().getDimension(R.dimen.x6));

  }

  /**
   * Which footer gets styled depends on isLive at call time, so setIsLive should run before
   * setVideoThemeType; any value other than 1, 2 or 3 leaves every view unchanged.
   */
  private void applyThemeColors() {
    switch (videoThemeType) {
      case 1:
        rootView.setBackground(ResourceUtils.getDrawable(R.drawable.chat_primary_school_bg));
        if (isLive) {
          liveLayout.setBackgroundColor(ResourceUtils.getColor(R.color.cl_AEDE75));
          // The live icon is always reset to the "only teacher" variant here;
          // updateOnlyShowTeacherIcon is what picks the icon from the current filter state.
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.primary_only_see_teacher_selector));

        } else {
          recordLayout.setBackgroundColor(ResourceUtils.getColor(R.color.cl_AEDE75));
          recordLayout.setTextColor(ResourceUtils.getColor(R.color.cl_FF646464));
        }
        break;
      case 2:
        rootView.setBackground(ResourceUtils.getDrawable(R.drawable.chat_high_school_bg));
        if (isLive) {
          liveLayout.setBackgroundColor(ResourceUtils.getColor(R.color.cl_4C4783));
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.high_only_see_teacher_selector));
        } else {
          recordLayout.setBackgroundColor(ResourceUtils.getColor(R.color.cl_4C4783));
          recordLayout.setTextColor(ResourceUtils.getColor(R.color.white));
        }
        break;
      case 3:
        rootView.setBackgroundColor(ResourceUtils.getColor(R.color.cl_FF242424));
        if (isLive) {
          liveLayout.setBackgroundColor(ResourceUtils.getColor(R.color.cl_FF242424));
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.full_only_see_teacher_selector));
        } else {
          recordLayout.setBackgroundColor(ResourceUtils.getColor(R.color.cl_FF242424));
          recordLayout.setTextColor(ResourceUtils.getColor(R.color.white));
        }
        break;
      default:
        break;
    }
  }

  /**
   * Finds every child view, builds the list and adapter, and wires all click and scroll listeners;
   * called once from each constructor.
   */
  private void initViews() {
    rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_danmaku_layout, this, true);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    onlyShowTeacherIv = rootView.findViewById(R.id.only_show_teacher);
    quickMessageView = rootView.findViewById(R.id.quick_message_view);
    inputView = rootView.findViewById(R.id.input_view);
    newMessageLayout = rootView.findViewById(R.id.has_new_message_layout);
    liveLayout = rootView.findViewById(R.id.live_layout);
    recordLayout = rootView.findViewById(R.id.record_layout);
    emotionIv = rootView.findViewById(R.id.emotion_iv);
    MyLogger.i("LiveChat", "是否直播:" + isLive);
    // isLive is read here, during construction; setIsLive(true) later swaps in a scrollable
    // layout manager if the list was built for recorded mode.
    if (isLive) {// 直播模式，recyclerView可以滑动
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    } else { // 录播模式，使recyclerView不能滑动
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
          return false;
        }
      });
    }

    danmakuAdapter = new RightDanmakuAdapter(getContext(), currentStudentId);
    danmakuAdapter.setUserId(currentStudentId);
    recyclerView.getLayoutManager().setAutoMeasureEnabled(false);
    // With no item animator, items added in a batch and the following scrollToPosition show at
    // once instead of animating.
    recyclerView.setItemAnimator(null);
    recyclerView.addItemDecoration(new LinearSpacingItemDecoration((int) ResourceUtils.getDimension(R.dimen.x20)));
    recyclerView.setAdapter(danmakuAdapter);

    inputView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        // false means the text box was tapped; the emotion button below sends true.
        if (inputClickListener != null) {
          inputClickListener.onInputClick(false);
        }
      }
    });

    emotionIv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (inputClickListener != null) {
          inputClickListener.onInputClick(true);
        }
      }
    });
    quickMessageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        showFastReplyPopup();
      }
    });


    onlyShowTeacherIv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The flag is flipped before setOnlyShowTeacherIv applies it, and the listener is told
        // after the list and icon already show the new state.
        onlyShowTeacher = !onlyShowTeacher;
        setOnlyShowTeacherIv(onlyShowTeacher);
        if (onlyShowTeacherListener != null) {
          onlyShowTeacherListener.onOnlyShowTeacherChanged(onlyShowTeacher);
        }
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Position is checked only once scrolling stops. With 20 items, a last visible position of
        // 17 marks the reader as away, so flushes keep their place and show the bar; 19 marks them
        // at the bottom and hides the bar.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) LiveRoomChatRightView.this.recyclerView.getLayoutManager();
          lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
          if (lastVisiblePosition < danmakuAdapter.getItemCount() - 1) {// 不是在最底部
            scrolledAwayFromBottom = true;
            autoScrollToBottom = false;
          } else if (lastVisiblePosition == danmakuAdapter.getItemCount() - 1) {// 在最底部
            scrolledAwayFromBottom = false;
            autoScrollToBottom = true;
            newMessageLayout.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    newMessageLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Jumps straight to the last item and hides the bar; the two scroll flags are left as they
        // were.
        if (recyclerView != null && danmakuAdapter != null) {
          recyclerView.scrollToPosition(danmakuAdapter.getItemCount() - 1);
          newMessageLayout.setVisibility(View.GONE);
        }
      }
    });

  }

  /**
   * Each of the three themes has a pair of icons: the "see all" one while the filter is on and the
   * "only teacher" one while it is off.
   */
  public void updateOnlyShowTeacherIcon() {
    switch (videoThemeType) {
      case 1:
        if (onlyShowTeacher) {
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.primary_see_all_selector));
        } else {
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.primary_only_see_teacher_selector));
        }
        break;
      case 2:
        if (onlyShowTeacher) {
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.high_see_all_selector));
        } else {
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.high_only_see_teacher_selector));
        }
        break;
      case 3:
        if (onlyShowTeacher) {
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.full_see_all_selector));
        } else {
          onlyShowTeacherIv.setImageDrawable(getResources().getDrawable(R.drawable.full_only_see_teacher_selector));
        }
        break;
      default:
        break;
    }
  }

  /**
   * Nothing happens with zero or one item; with five items it scrolls to index 4.
   */
  public void scrollToLatest() {
    if (danmakuAdapter.getItemCount() > 1) {
      recyclerView.scrollToPosition(danmakuAdapter.getItemCount() - 1);
    }
  }

  /**
   * Goes straight to the adapter, skipping the one-second buffer, and neither scrolls nor changes
   * the new-message bar.
   */
  public void addDanmakuList(List<NewDanmakuBean> newDanmakuList) {
    danmakuAdapter.addMessages(newDanmakuList);
  }

  /**
   * Each call posts the same runnable again, so a burst of calls leads to several runs; the first
   * run flushes everything buffered so far and later runs find the list empty.
   */
  public void addDanmaku(NewDanmakuBean danmaku) {
    pendingDanmakus.add(danmaku);// 保存到待显示列表中

    if (scrollRunnable == null) {
      scrollRunnable = new Runnable() {
        @Override
        public void run() {

          // Only the newest 100 of a batch are shown: with 130 pending, subList(30, 130) passes
          // items 30 to 129 and the older 30 are dropped when the list is cleared.
          if (pendingDanmakus.size() > 100) {
            danmakuAdapter.addMessages(pendingDanmakus.subList(pendingDanmakus.size() - 100, pendingDanmakus.size()));
          } else {
            danmakuAdapter.addMessages(pendingDanmakus);
          }

          pendingDanmakus.clear();
          if (scrolledAwayFromBottom) {// 数据滚出屏幕
            newMessageLayout.setVisibility(View.VISIBLE);
          } else {
            newMessageLayout.setVisibility(View.GONE);
            recyclerView.scrollToPosition(danmakuAdapter.getItemCount() - 1);
          }

          // Because the flags are always opposites, this block agrees with the one above; the bar
          // is hidden and the list jumps to the bottom unless the reader had scrolled up.
          if (autoScrollToBottom) {// 自动滑倒底部
            newMessageLayout.setVisibility(View.GONE);
            recyclerView.scrollToPosition(danmakuAdapter.getItemCount() - 1);
          } else {// 停留在现在的位置
            newMessageLayout.setVisibility(View.VISIBLE);
          }
        }
      };
    }
    TrainApplication.getMainHandler().postDelayed(scrollRunnable, 1000);
  }

  /**
   * The new theme is applied to the views first, then passed to the adapter so the messages use
   * the matching colors.
   */
  public void setVideoThemeType(int videoThemeType) {
    this.videoThemeType = videoThemeType;
    applyThemeColors();
    if (danmakuAdapter != null) {
      danmakuAdapter.setColorScheme(this.videoThemeType);
    }
  }

  /**
   * Clears only the adapter; anything still in pendingDanmakus appears at the next flush.
   */
  public void clearDanmakus() {
    danmakuAdapter.clearMessages();
  }

  /**
   * 设置禁言
   *
   * @param enabled 是否可用
   * @param text    输入框的文字
   */
  public void setInputEnabled(boolean enabled, String text) {
    // When muted, the text box shows the given text centred as a notice; when enabled it shows the
    // text left-aligned like a hint.
    if (inputView != null) {
      inputView.setEnabled(enabled);
      inputView.setText(text);
      if (enabled) {
        inputView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      } else {
        inputView.setGravity(Gravity.CENTER);
      }
    }
    // The quick-reply button is disabled and hidden while muted, so the popup cannot be opened.
    if (quickMessageView != null) {
      quickMessageView.setEnabled(enabled);
      if (enabled) {
        quickMessageView.setVisibility(VISIBLE);
      } else {
        quickMessageView.setVisibility(GONE);
      }
    }
    ViewUtils.setVisibility(emotionIv, enabled);
  }


  /**
   * Told of the new filter value each time the "only teacher" button is tapped, after the panel
   * has already applied it.
   */
  public interface OnlyShowTeacherListener {
    void onOnlyShowTeacherChanged(boolean onlyShowTeacher);
  }
}
