/*
 * Builds a full-screen FrameLayout that routes incoming chat messages to one of three sinks,
 * chosen by DanmakuType. The sinks are a non-scrollable left RecyclerView, a horizontal scrolling
 * DanmakuView, and a right chat panel that shares a tabbed container with a gold-coin rank list.
 * The constructor measures the display and derives a 16:9 area and a 4:3 video width, then builds
 * each child before any setter can run, so setters push their values into children that already
 * exist. setTypeAndLive picks the mode that addDanmaku and addDanmakus switch on, and
 * updateVisibility shows or hides each sink. A PopupWindow lets the user switch between left and
 * top modes or hide the current sink.
 */
package com.garsalix.threescreen.widget.danma;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lexuecloud.R;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.contract3.StringResultView;
import com.garsalix.contract3.ViewLifecycle;
import com.garsalix.threescreen.adapter.LeftDanmakuAdapter;
import com.garsalix.threescreen.view.ChatGoldContainView;
import com.garsalix.threescreen.view.GoldCoinRankView;

import h.a.a.c.c_2;
import h.a.a.d.b.f_2;
import h.a.a.d.b.s.b_2;
import h.a.a.d.b.s.d_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 自定义弹幕控件
 */
public class LorroRexDanmakuView extends FrameLayout {
    /** 每隔这么多长度,换行 */
    private static final int CHUNK_LENGTH = 20;

    /** 弹幕显示模式 */
    public enum DanmakuType {
        left,
        right,
        top,
        main;

        @Override
        public String toString() {
            // Each constant returns its own name spelled the same way, so the log in
            // setTypeAndLive prints left, right, top or main.
            switch (this) {
                case main:
                    return "main";
                case top:
                    return "top";
                case left:
                    return "left";
                case right:
                    return "right";
                default:
                    return "";
            }
        }
    }

    /**
     * Log tag for mode changes, added messages and scroll danmakus in this class.
     */
    private static final String TAG = "lorrorex_danmaku";
    /** 屏幕的宽 */
    private int screenWidth;
    /** 屏幕的高 */
    private int screenHeight;
    /** 屏幕的宽高比 */
    private float screenRatio;

    /** 按16:9计算出的显示区域的宽 */
    private int realWidth;
    /** 按16:9计算出的显示区域的高 */
    private int realHeight;
    /** 视频的宽,按4:3计算 */
    private int videoWidth;
    /** 左侧弹幕列表 */
    private RecyclerView leftRecycler;
    /** 左侧弹幕适配器 */
    private LeftDanmakuAdapter leftAdapter;
    /** 弹幕管理器 */
    private d_2 danmakuContext;
    /** 弹幕控件 */
    private DanmakuView danmakuView;
    /** 弹幕样式切换弹出窗口 */
    private PopupWindow changePopup;
    /** 弹幕切换按钮组 */
    private DamakuViewChangeView changeView;
    /** 弹幕是否准备完毕 */
    private boolean danmakuReady;
    /** 弹幕依赖的根View */
    private View rootView;
    /** 右侧聊天的实现类 */
    private LiveRoomChatRightView rightChatView;
    /** 弹幕区域的布局 */
    private LinearLayout danmakuLayout;
    /** 当前的学生id */
    private String studentId;
    /**
     * Kept because rightChatView is created in the constructor before any setter runs;
     * setInputClickListner stores it and also pushes it to the existing chat view.
     */
    private InputClickListener inputClickListener;
    /**
     * Copied into rightChatView by initRightChat and again by setTypeAndLive.
     */
    private boolean isLive = false;
    private PopupWindow.OnDismissListener fastDismissListener;
    /**
     * Stays null until setTypeAndLive or a popup choice sets it. addDanmaku and addDanmakus switch
     * on it, and a switch on a null enum throws NullPointerException.
     */
    private DanmakuType danmakuType;
    private GoldCoinRankView goldCoinRankView;
    private ChatGoldContainView chatGoldContainView;
    /**
     * Read at call time inside the rank refresh and tab listeners, so it may be set after
     * construction.
     */
    private GoldRankRefreshCallback goldRankCallback;
    /**
     * When true, updateVisibility hides both the scroll view and the list and selects the close
     * icon, whatever the mode.
     */
    private boolean hidden = false;
    /**
     * Filters only the horizontal scroll danmakus in addDanmaku; the left list is filtered through
     * leftAdapter.setTeacherOnly in setOnlyShowTeacher.
     */
    private boolean onlyShowTeacher = false;

    /**
     * Builds the mode-switch popup once, guarded by changePopup being null.
     */
    private void initChangeView() {
        if (changePopup == null){
            changeView = rootView.findViewById(R.id.danmaku_change_view);
            ((ViewGroup) changeView.getParent()).removeView(changeView);
            changeView.setVisibility(View.VISIBLE);
            changePopup = new PopupWindow(changeView, (int)ResourceUtils.getDimension(R.dimen.x380), ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background together with focusable and outside-touchable lets a tap
            // outside the popup dismiss it.
            changePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            changePopup.setFocusable(true);
            changePopup.setOutsideTouchable(true);
            changeView.setDanMuTypeClickListener(new ViewLifecycle() {
                @Override
                public void cancelRequests() {
                    // Hides the sink the current mode uses without changing danmakuType or hidden,
                    // so the next updateVisibility shows that mode again.
                    if (danmakuType == DanmakuType.left) {
                        leftRecycler.setVisibility(View.GONE);
                    } else {
                        danmakuView.hide();
                    }
                    dismissChangePopup();
                }

                @Override
                public void hideLoading() {
                    // Switches to the left list and reapplies visibility; refresh below does the
                    // same for the top scroll mode.
                    danmakuType = DanmakuType.left;
                    updateVisibility();
                    dismissChangePopup();
                }

                @Override
                public void refresh() {
                    danmakuType = DanmakuType.top;
                    updateVisibility();
                    dismissChangePopup();
                }
            });
        }
    }

    /**
     * Runs from initViews while both fields are still null, so the body runs once per construction
     * and wires the left list and the scroll view with its context.
     */
    private void initLeftDanmaku() {
        if (danmakuView == null || leftRecycler == null) {
            leftRecycler = rootView.findViewById(R.id.left_danmaku);
            LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
                // 禁止手动滑动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            leftRecycler.setLayoutManager(manager);
            // studentId is still null during construction; setCurrentStudentId later passes the
            // real id through setUserId.
            leftAdapter = new LeftDanmakuAdapter(getContext(), studentId);
            leftRecycler.setAdapter(leftAdapter);

            danmakuView = rootView.findViewById(R.id.danmaku_view);
            // 类型1的弹幕最多8行
            Map<Integer, Integer> maxLines = new HashMap<>();
            maxLines.put(1, 8);

            Map<Integer, Boolean> maps = new HashMap<>();
            maps.put(1, true);
            maps.put(5, true);

            b_2.a_2 listener = new b_2.a_2() {
                @Override
                public void a(h.a.a.d.b.d_2 danmakuItem) {

                }

                @Override
                public void a(h.a.a.d.b.d_2 danmakuItem, boolean b) {

                }
            };

            // 弹幕样式配置
            danmakuContext = d_2.q();
            danmakuContext
                    .d(false)
                    .a(1, new float[]{(int)(DisplayUtils.dpToPx(getContext(), 1) * 2.0F)})
                    .d(false)
                    .c(3.0F)
                    .b(1.2F)
                    .a(new h.a.a.d.b.s.k_2(), listener)
                    .b(maxLines)
                    .a(maps);

            danmakuContext.c().a(0, 0);

            danmakuView.b(false);

            // The k() override here is the only code that sets danmakuReady to true, and it then
            // starts the view.
            danmakuView.setCallback(new c_2.d_2() {
                @Override
                public void k() {
                    danmakuReady = true;
                    danmakuView.start();
                }

                @Override
                public void a(f_2 timer) {

                }

                @Override
                public void b(h.a.a.d.b.d_2 danmakuItem) {

                }

                @Override
                public void j() {

                }
            });
            danmakuView.c(true);
        }
    }

    /**
     * Adds the chat view and the gold-coin rank view as tabs 0 and 1 of chatGoldContainView,
     * starting on the chat tab.
     */
    private void initRightChat() {
        chatGoldContainView = rootView.findViewById(R.id.chatGoldContainView);
        rightChatView = new LiveRoomChatRightView(getContext(), false);

        goldCoinRankView = new GoldCoinRankView(getContext());
        chatGoldContainView.addContentView(rightChatView);
        chatGoldContainView.addContentView(goldCoinRankView);
        chatGoldContainView.setCurrentIndex(0);

        goldCoinRankView.setOnGoldRankRefreshListener(new GoldCoinRankView.OnGoldRankRefreshListener() {
            @Override
            public void onRefresh() {
                if (goldRankCallback != null) {
                    goldRankCallback.onRefresh();
                }
            }
        });

        // Opening tab 1, the rank list, asks the owner for fresh rank data; setGoldRank passes the
        // returned data to the container.
        chatGoldContainView.setOnTabClickListener(new ChatGoldContainView.OnTabClickListener() {
            @Override
            public void onTabClick(int position, View view) {
                if (position == 1 && goldRankCallback != null) {
                    goldRankCallback.onRefresh();
                }
            }
        });

        // During construction these listener and flag fields still hold their defaults, so the
        // matching setters push later values again.
        rightChatView.setInputClickListener(inputClickListener);
        rightChatView.setCurrentStudentId(studentId);

        rightChatView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        rightChatView.setIsLive(isLive);
        rightChatView.setFastReplyDismissListener(fastDismissListener);
    }

    /**
     * Reads the display size and derives the sizes that setTypeAndLive applies, then inflates the
     * layout and builds each part.
     */
    private void initViews() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // 保证宽为长边,按横屏处理
        if (screenWidth < screenHeight) {
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }

        screenRatio = screenWidth * 1.0f / screenHeight;
        // Example 2048x1536, ratio 1.33, below 16:9: realWidth 2048, realHeight 2048/16*9 = 1152,
        // videoWidth 2048/4*3 = 1536. In both branches videoWidth equals realHeight*4/3.
        if (screenRatio < 16.0f / 9.0f) {
            realWidth = screenWidth;
            realHeight = (int) (screenWidth / 16.0 * 9);
            videoWidth = (int) (screenWidth / 4.0 * 3);
        } else {
            // Example 2340x1080, ratio about 2.17: realWidth 1080/9*16 = 1920, realHeight 1080,
            // videoWidth 1440. A 1920x1080 screen gives equal float ratios and also lands here.
            realWidth = (int) (screenHeight / 9.0 * 16);
            realHeight = screenHeight;
            videoWidth = (int) (screenHeight / 3.0 * 4);
        }

        MyLogger.i("Younger_hu", "ignore:" + "\n\nw_h:" + screenRatio + "\nwidth:" + screenWidth + "\nheight:" + screenHeight + "\nrealWidth:" + realWidth + "\nrealHeight:" + realHeight + "\nvideoWidth:" + videoWidth);

        // Inflated without attaching and added to this view last. Each init method below searches
        // rootView, so it must be assigned before they run.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lorrorex_danmaku, this, false);
        danmakuLayout = rootView.findViewById(R.id.danmaku_layout);
        initLeftDanmaku();
        initChangeView();
        initRightChat();
        addView(rootView);
    }

    public LorroRexDanmakuView(@NonNull Context context) {
        this(context, null);
    }

    public LorroRexDanmakuView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so all children exist once construction returns.
     */
    public LorroRexDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public boolean isPaused() {
        if (danmakuView != null) {
            danmakuView.h();
        }
        return false;
    }

    /**
     * Reports true once the danmaku view has been released.
     */
    public boolean isPrepared() {
        if (danmakuView != null) {
            return danmakuView.c();
        }
        return true;
    }

    public void pauseIfPlaying() {
        if (danmakuView != null && danmakuView.c()) {
            danmakuView.pause();
        }
    }

    /**
     * Returns 0 once the danmaku view has been released.
     */
    public long getCurrentTime() {
        if (danmakuView != null) {
            return danmakuView.getCurrentTime();
        }
        return 0;
    }

    public DanmakuType getDanmakuType() {
        return danmakuType;
    }

    public void resume() {
        if (danmakuView != null && danmakuView.c() && danmakuView.h()) {
            danmakuView.T();
        }
    }

    public void pause() {
        if (danmakuView != null && danmakuView.c()) {
            danmakuView.pause();
        }
    }

    /**
     * Also clears danmakuReady. Afterwards, methods guarded on danmakuView skip their
     * scroll-danmaku work, and updateVisibility returns early.
     */
    public void release() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
            danmakuReady = false;
        }
    }

    /**
     * Same checks and call as resume().
     */
    public void resumeIfPrepared() {
        if (danmakuView != null && danmakuView.c() && danmakuView.h()) {
            danmakuView.T();
        }
    }

    /**
     * Never shown in right mode; in other modes it opens at the right edge of this view, only if
     * not already showing.
     */
    public void showChangePopup() {
        if (danmakuType != DanmakuType.right) {
            if (changePopup != null && !changePopup.isShowing()) {
                changePopup.showAtLocation(LorroRexDanmakuView.this, Gravity.RIGHT, 0, 0);
            }
        }
    }

    public void showLeftList() {
        if (leftRecycler != null) {
            leftRecycler.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (danmakuView != null) {
            danmakuView.show();
        }
    }

    /**
     * Runs only until the k() callback installed by initLeftDanmaku sets danmakuReady, so calls
     * after the view is ready do nothing.
     */
    public void prepare() {
        if (danmakuView != null) {
            if (!danmakuReady) {
                danmakuView.a(new h.a.a.d.c.a_2() {
                    @Override
                    protected h.a.a.d.b.s.f_2 e() {
                        return new h.a.a.d.b.s.f_2();
                    }
                }, danmakuContext);
            }
        }
    }

    /**
     * Replaces the callback installed in initLeftDanmaku, so its k() override no longer sets
     * danmakuReady and prepare() is no longer skipped by it.
     */
    public void setCallback(c_2.d_2 callback) {
        if (danmakuView != null) {
            danmakuView.setCallback(callback);
        }
    }

    /**
     * Stored for the isMineMessage checks in addDanmaku and pushed to both the chat view and the
     * left adapter.
     */
    public void setCurrentStudentId(String studentId) {
        this.studentId = studentId;
        if (rightChatView != null) {
            rightChatView.setCurrentStudentId(this.studentId);
        }
        if (leftAdapter != null) {
            leftAdapter.setUserId(this.studentId);
        }
    }

    public void setFastDismissListener(PopupWindow.OnDismissListener listener) {
        this.fastDismissListener = listener;
        if (rightChatView != null) {
            rightChatView.setFastReplyDismissListener(fastDismissListener);
        }
    }

    public void setFastReplyMsgListenr(StringResultView listener) {
        if (rightChatView != null) {
            rightChatView.setFastReplyMsgListener(listener);
        }
    }

    public void setInputClickListner(InputClickListener listener) {
        this.inputClickListener = listener;
        if (rightChatView != null) {
            rightChatView.setInputClickListener(this.inputClickListener);
        }
    }

    public void setOnGoldRankRefreshListener(GoldRankRefreshCallback callback) {
        this.goldRankCallback = callback;
    }

    /**
     * Left and top modes filter the left list and, when the filter is turned off, scroll to the
     * last item; right mode updates the chat view's icon. Main mode only stores the flag.
     */
    public void setOnlyShowTeacher(boolean isTeacher) {
        this.onlyShowTeacher = isTeacher;
        if (danmakuType == DanmakuType.left || danmakuType == DanmakuType.top) {
            leftAdapter.setTeacherOnly(isTeacher);
            if (!isTeacher) {
                leftRecycler.scrollToPosition(leftAdapter.getItemCount() - 1);
            }
        }
        if (danmakuType == DanmakuType.right) {
            rightChatView.setOnlyShowTeacherIv(isTeacher);
            rightChatView.updateOnlyShowTeacherIcon();
        }
    }

    public void setTransparency(int transparency) {
        if (danmakuView != null) {
            danmakuView.a(transparency);
        }
    }

    public void dismissChangePopup() {
        if (changePopup != null && changePopup.isShowing()) {
            changePopup.dismiss();
        }
    }

    /**
     * Uses GONE for the list, unlike the INVISIBLE used by updateVisibility, and clears the scroll
     * view; chatGoldContainView is left untouched.
     */
    public void hideAll() {
        if (leftRecycler != null) {
            leftRecycler.setVisibility(View.GONE);
        }
        if (danmakuView != null) {
            danmakuView.hide();
            danmakuView.g();
            danmakuView.clear();
        }
    }

    /**
     * Sets the mode and live flag and reapplies visibility, then sizes the danmaku area and the
     * chat container.
     */
    public void setTypeAndLive(DanmakuType type, boolean isLive) {
        MyLogger.i(TAG, "弹幕初始化:" + "type - " + type.toString() + "  isLive - " + isLive);
        this.danmakuType = type;
        this.isLive = isLive;
        rightChatView.setIsLive(isLive);
        if (leftRecycler != null && danmakuView != null) {
            updateVisibility();
        }

        // These casts require danmakuLayout to sit in a FrameLayout and chatGoldContainView in a
        // LinearLayout; another parent type throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) danmakuLayout.getLayoutParams();
        params.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams containParams = (LinearLayout.LayoutParams) chatGoldContainView.getLayoutParams();
        switch (danmakuType) {
            // Main fills the screen and gives the chat container a quarter of the long side at
            // full height; a 2340x1080 screen gives a 585x1080 container.
            case main:
                params.width = screenWidth;
                params.height = screenHeight;

                containParams.width = screenWidth / 4;
                containParams.height = screenHeight;
                containParams.topMargin = 0;
                break;
            // Other modes center the 16:9 area, and the container fills the strip beside the 4:3
            // video, below a band whose height is 3/4 of the strip width. With 1920x1080 and
            // videoWidth 1440: width 480, topMargin 360, height 1080 - 360 = 720.
            default:
                params.width = realWidth;
                params.height = realHeight;

                containParams.width = realWidth - videoWidth;
                containParams.height = (int) (realHeight - (realWidth - videoWidth) / 4.0 * 3);
                containParams.topMargin = (int) ((realWidth - videoWidth) / 4.0 * 3);
                break;
        }
        chatGoldContainView.setLayoutParams(containParams);
        danmakuLayout.setLayoutParams(params);
    }

    /**
     * Empties all three sinks, whatever the mode.
     */
    public void clearAll() {
        if (danmakuView != null) {
            danmakuView.a(true);
            danmakuView.clear();
        }

        if (leftAdapter != null) {
            leftAdapter.clearMessages();
        }

        if (rightChatView != null) {
            rightChatView.clearDanmakus();
        }
    }

    public void updateVisibility() {
        // Returns early until all three views exist, and again after release.
        if (danmakuView == null || leftRecycler == null || changeView == null) return;
        // The chat container is visible only in right and main modes.
        if (danmakuType == DanmakuType.right || danmakuType == DanmakuType.main) {
            chatGoldContainView.setVisibility(VISIBLE);
        } else {
            chatGoldContainView.setVisibility(GONE);
        }
        if (hidden){
            danmakuView.hide();
            leftRecycler.setVisibility(INVISIBLE);
            changeView.selectCloseIcon();
        }else {
            // Top mode clears old scroll danmakus before showing the view, and keeps the list
            // INVISIBLE so it still takes its layout space.
            if (danmakuType == DanmakuType.top) {
                danmakuView.g();
                danmakuView.clear();
                danmakuView.show();
                leftRecycler.setVisibility(INVISIBLE);
            } else {
                // Left, main and right all take this branch and make the list visible.
                danmakuView.hide();
                leftRecycler.setVisibility(VISIBLE);
            }
            // Only top and left pick an icon; main and right leave the current selection as it is.
            switch (danmakuType) {
                case top:
                    changeView.selectTopIcon();
                    break;
                case left:
                    changeView.selectLeftIcon();
                    break;
            }
        }
    }

    /**
     * In left and top modes each item goes through addDanmaku, getting the list append, scroll and
     * teacher filter. Main and right hand the whole list to the chat and scroll it to the latest
     * item once.
     */
    public void addDanmakus(List<NewDanmakuBean> data) {
        MyLogger.i(TAG, "ignore" + "\n当前添加数据:" +  data + "\n当前弹幕模式:" + danmakuType);
        switch (danmakuType) {
            case left:
            case top:
                for (NewDanmakuBean bean : data) {
                    addDanmaku(bean);
                }
                break;
            case main:
            case right:
                if (rightChatView != null) {
                    rightChatView.addDanmakuList(data);
                    rightChatView.scrollToLatest();
                }
                break;
        }
    }

    public void addDanmaku(NewDanmakuBean danmaku) {
        MyLogger.i(TAG, "ignore" + "\n当前添加数据:" +  danmaku + "\n当前弹幕模式:" + danmakuType);
        // A null item returns here, after the log line.
        if (danmaku == null) return;
        // In main and right modes a single item is forwarded to the chat.
        switch (danmakuType) {
            case top:
            case left:
                if (leftAdapter != null) {
                    leftAdapter.addMessage(danmaku);
                    // Keeps the non-scrollable list on its newest item.
                    leftRecycler.scrollToPosition(leftAdapter.getItemCount() - 1);
                }

                // A scroll danmaku is added only while this view itself is neither INVISIBLE nor
                // GONE and its width differs from screenHeight, the short screen side set in
                // initViews.
                if (danmakuView != null && getVisibility() != INVISIBLE && getVisibility() != GONE && getWidth() != screenHeight) {
                    MyLogger.i("addData", danmaku.toString());
                    // 只显示老师消息时,只有老师的消息作为横向弹幕发出
                    if (onlyShowTeacher) {
                        if (danmaku.isTeacher()) {
                            addScrollDanmaku(danmaku.getMsg(), danmaku.isTeacher(), danmaku.isMineMessage(studentId));
                        }
                    } else {
                        addScrollDanmaku(danmaku.getMsg(), danmaku.isTeacher(), danmaku.isMineMessage(studentId));
                    }
                }
                break;
            case main:
            case right:
                if (rightChatView != null) {
                    rightChatView.addDanmaku(danmaku);
                }
                break;
        }
    }

    public void seekTo(long currentPosition) {
        if (danmakuView != null) {
            danmakuView.a(Long.valueOf(currentPosition));
        }
    }

    public void setRightStatus(boolean isWholeMuted, String content) {
        if (rightChatView != null) {
            rightChatView.setInputEnabled(isWholeMuted, content);
        }
    }

    /**
     * Unlike release(), this leaves danmakuReady unchanged.
     */
    public void releaseDanmakuView(boolean clearCache) {
        if (danmakuView != null) {
            danmakuView.a(true);
            danmakuView.release();
            danmakuView = null;
        }

    }

    /**
     * Relies on initRightChat having created all three views, which the constructor does.
     */
    public void setThemeType(int themeType) {
        rightChatView.setVideoThemeType(themeType);
        goldCoinRankView.setVideoThemeType(themeType);
        chatGoldContainView.setVideoThemeType(themeType);
    }

    /**
     * Builds one scroll danmaku from the danmaku context and adds it to the view. A null or empty
     * message, or a missing context or view, adds nothing.
     */
    public void addScrollDanmaku(String msg, boolean isTeacher, boolean isMine) {
        if (danmakuContext == null || danmakuView == null || TextUtils.isEmpty(msg)) return;
        h.a.a.d.b.d_2 danmaku = danmakuContext.A.a(1);
        if (danmaku == null) return;
        // Messages longer than CHUNK_LENGTH are cut into 20-character pieces stored in d; others
        // go into c whole. Example: 45 characters gives 45 % 20 = 5, so 2 + 1 = 3 pieces: 0-20,
        // 20-40 and 40-45. 40 characters give exactly 2, and 20 characters are not split.
        if (msg.length() > CHUNK_LENGTH){
            int chunkCount;
            if (msg.length() % CHUNK_LENGTH == 0){
                chunkCount = (msg.length() / CHUNK_LENGTH);
            }else {
                chunkCount = (msg.length() / CHUNK_LENGTH + 1);
            }
            String[] chunks = new String[chunkCount];
            for (int i = 0;i < chunkCount;i++){
                // The last piece takes the rest of the string, so a short tail needs no end index.
                if (i == chunkCount - 1){
                    chunks[i] = msg.substring(i * CHUNK_LENGTH);
                }else {
                    chunks[i] = msg.substring(i * CHUNK_LENGTH, (i + 1) * CHUNK_LENGTH);
                }
            }
            danmaku.d = chunks;
        }else {
            danmaku.c = msg;
        }
        danmaku.n = 10;
        danmaku.o = 1;
        danmaku.z = true;
        // Adds a random offset of 0 to 887 to the view's current time, so messages that arrive
        // together get different times.
        danmaku.c(danmakuView.getCurrentTime() + new Random().nextInt(888));
        danmaku.l = ResourceUtils.getDimension(R.dimen.x26);
        // Teacher messages are red and the others white; the student's own messages also set field
        // m to the white resource color.
        danmaku.g = isTeacher ? Color.RED : Color.WHITE;
        danmaku.j = 0xcc000000;
        if (isMine){
            danmaku.m = getResources().getColor(R.color.white);
        }
        MyLogger.i(TAG, "添加横向弹幕:" + danmaku.c);
        danmakuView.a(danmaku);
    }

    /**
     * Forwards rank data to chatGoldContainView, passing isRefresh through unchanged.
     */
    public void setGoldRank(boolean isRefresh, List<AwardRank.ValueBean.ListBean> data) {
        chatGoldContainView.updateRankList(isRefresh,data);
    }

    /**
     * Invoked when the rank view asks to refresh or when tab 1 of the container is clicked.
     */
    public interface GoldRankRefreshCallback {
        void onRefresh();
    }

    /**
     * Stored in inputClickListener and handed to rightChatView through its setInputClickListener.
     */
    public interface InputClickListener {
        void onInputClick(boolean isWholeMuted);
    }
}
