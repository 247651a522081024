/*
 * Builds the online help screen: a horizontally scrolled row of shortcut tools, with a progress
 * bar used as a scroll indicator, and a tabbed pager of problem categories, both filled from the
 * presenter's help result. onCreate creates the presenter before initView and loadData. loadData
 * hides the tool row and shows the loading state, then asks the presenter for help info and the
 * phone number, and the presenter answers through showHelp, showPhoneNumber or showError. showHelp
 * rebuilds the tool row and category tabs on every call and then hides the error view. The
 * customer service panel opens a support chat keyed by the user id or the device id.
 */
package com.garsalix.my.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.OnLineHelpFastBean;
import com.garsalix.bean.my.OnLineHelpResult;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.statusbar.StatusBarCompat;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.widget.FastHorizontalScrollView;
import com.garsalix.common.view.widget.FastRecyclerView;
import com.garsalix.common.view.widget.LorroRexMallTitleSlidingView;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.contract.OnlineHelpContract;
import com.garsalix.presenter.OnLineHelpPresenter;
import com.garsalix.my.adapter.OnLineHelpFastAdapter;
import com.garsalix.my.adapter.OnLineProblemFragmentAdapter;
import com.garsalix.my.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OnLineHelpActivity extends BaseActivity implements OnlineHelpContract.OnlineHelpView {

  private CommonHeadBar headBar;
  /**
   * Indicator for the tool row: its max is the full content width and its progress is the right
   * edge of the visible part, both in pixels.
   */
  private ProgressBar fastProgress;
  private RelativeLayout onlineServiceLayout;

  private OnlineHelpContract.OnlineHelpPresenter presenter;
  private FastRecyclerView fastRecyclerView;
  private FastHorizontalScrollView fastScrollView;
  private OnLineHelpFastAdapter fastAdapter;

  /**
   * 标题
   */
  private LorroRexMallTitleSlidingView titleSlidingView;
  /**
   * ViewPager
   */
  private ViewPager viewPager;
  private OnLineProblemFragmentAdapter problemAdapter;
  /**
   * Categories shown as tabs; every showHelp call replaces the list contents with the loaded
   * categories.
   */
  private List<OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean> categoryList
      = new ArrayList<OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean>();
  private CustomDialog callDialog;
  /**
   * Last non-empty number passed to showPhoneNumber; null until one arrives.
   */
  private String customerPhone;

  private void initView() {
    // The error container found here is the one that later setupErrorView(state) and hideErrorView
    // calls act on.
    setupErrorView((RelativeLayout) findViewById(R.id.lorroRexMallErrorView));
    fastRecyclerView = findViewById(R.id.fastRV);
    fastScrollView = findViewById(R.id.fastFHS);
    fastProgress = findViewById(R.id.fastPB);
    fastProgress.setVisibility(View.GONE);
    fastAdapter = new OnLineHelpFastAdapter(this);
    fastScrollView.setOnFastScrollChanger(new FastHorizontalScrollView.OnFastScrollChager() {
      @Override
      public void chage(int distance) {
        // Progress becomes the display width plus the distance: on a 1080 px wide screen, a
        // distance of 200 gives 1280, on the same pixel scale as the max set in showHelp.
        fastProgress.setProgress(DeviceUtils.getDisplayWidth(OnLineHelpActivity.this) + distance);
      }
    });

    titleSlidingView = findViewById(R.id.lorroRexMall_slidingView);
    viewPager = findViewById(R.id.lorroRexMallViewPager);
    headBar = findViewById(R.id.head_bar);
    onlineServiceLayout = findViewById(R.id.rel_online_service);

    onlineServiceLayout.setOnClickListener(new View.OnClickListener() {
      /**
       * Called when a view has been clicked.
       *
       * @param v The view that was clicked.
       */
      @Override
      public void onClick(View v) {
        startCustomerService();
      }
    });
  }

  private void loadData() {
    // The tool row and indicator stay hidden until showHelp decides whether there are tools to
    // show.
    setupErrorView(BaseErrorView.ErrorState.Loading);
    fastRecyclerView.setVisibility(View.GONE);
    fastScrollView.setVisibility(View.GONE);
    // INVISIBLE rather than GONE keeps the bar's layout space while it is hidden.
    fastProgress.setVisibility(View.INVISIBLE);
    if (null != presenter) {
      presenter.loadHelpInfo();
      presenter.loadPhoneNumber();
    }
  }

  private void styleTabs() {
    titleSlidingView.setShouldExpand(false);
    titleSlidingView.setDividerPaddingTopBottom(8);
    titleSlidingView.setIndicatorColor(getResources().getColor(R.color.cl_0099ff));
    titleSlidingView.setTextSize((int) getResources().getDimension(R.dimen.x30));
    titleSlidingView.setSelectedTextColor(getResources().getColor(R.color.cl_222222));
    titleSlidingView.setTextColor(getResources().getColor(R.color.cl_999999));
    titleSlidingView.setTabBackground(R.color.transparent);
    titleSlidingView.setFadeEnabled(false);
    titleSlidingView.setZoomMax(0);
    titleSlidingView.setTabPaddingLeftRight(14);
    titleSlidingView.setSelected(false);
  }

  /**
   * 显示拨打电话的提示对话框
   */
  private void showCallDialog() {
    if (TextUtils.isEmpty(customerPhone)) {
      //重新订阅网络
      if (null != presenter) {
        presenter.loadHelpInfo();
      }
      return;
    }

    if (null == callDialog) {
      callDialog = DialogUtils.dialogTitleMessage(
          this,
          customerPhone,
          true,
          Gravity.LEFT | Gravity.CENTER_VERTICAL,
          ResourceUtils.getString(R.string.mine_connect_customer_dialog_message_call),
          R.color.cl_ff666666,
          ResourceUtils.getString(R.string.cancel_text), R.color.cl_666666,
          ResourceUtils.getString(R.string.mine_connect_customer_dialog_call),
          R.color.cl_007aff,
          new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
              if (type == CustomDialog.CustomDialogClickType.RIGHT) {
                String url = "tel:" + customerPhone;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
              }
            }
          });
      callDialog.setDialogMessageTextColor(R.color.cl_0280d4);
    }
    if (!callDialog.isShowing()) {
      callDialog.show();
    }
  }

  private void startCustomerService() {
    // A logged-in user is identified by the user id as a string; anyone else, including a null
    // user info, is identified by the device id.
    UserInfoDetail userInfo = Session.initInstance().getUserInfo();
    if (userInfo != null && userInfo.getLoginState()) {
      AppUtils.startSobot(this, userInfo.userId + "");
    } else {
      AppUtils.startSobot(this, AppUtils.getAndroidDeviceId(this));
    }
  }


  @Override
  public void showError(String message) {
    // The message is not shown; every failure leads to the same error state.
    setupErrorView(BaseErrorView.ErrorState.Error);
  }


  @Override
  public void showWechatNumber(String wechatNumber) {

  }

  /**
   * 显示电话号码
   *
   * @param phoneNumber 电话号码
   */
  @Override
  public void showPhoneNumber(String phoneNumber) {
    // A null or empty number keeps the one stored earlier.
    if (!TextUtils.isEmpty(phoneNumber)) {
      customerPhone = phoneNumber;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_online_help);
    //initPresenter
    presenter = new OnLineHelpPresenter(this);
    initView();
    StatusBarCompat.setImmersiveStatusBarWithImage(this, true);
    loadData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (null != presenter) {
      presenter.onComplete();
    }
  }

  @Override
  protected void onRefreshData() {
    super.onRefreshData();
    // Reloads both the help info and the phone number, putting the view back into its loading
    // state first.
    loadData();
  }

  /**
   * 显示在线帮助
   *
   * @param helpResult
   */
  @Override
  public void showHelp(OnLineHelpResult helpResult) {
    // A missing result, value or tool list each yields an empty list, which takes the hide branch
    // below.
    final List<OnLineHelpFastBean> tools = new ArrayList<>();
    //快捷工具
    if (null != helpResult){
      if (null != helpResult.getValue()){
        if (null != helpResult.getValue().getOnlineHelpToolList()){
          tools.addAll(helpResult.getValue().getOnlineHelpToolList());
        }
      }
    }
    // Clears child views left from a previous result before the adapter is set again.
    if (fastRecyclerView.getChildCount() > 0) {
      fastRecyclerView.removeAllViews();
    }
    // Side padding in pixels, used by the spacing decoration and as the left and right margins in
    // the width sum below.
    int edge = (int) ResourceUtils.getDimension(R.dimen.x70);
    if (tools.size() > 0) {
      fastAdapter.setToolList(tools);
      fastRecyclerView.setHasFixedSize(true);
      fastRecyclerView.setItemAnimator(new DefaultItemAnimator());
      LinearLayoutManager linear = new LinearLayoutManager(this);
      linear.setOrientation(LinearLayoutManager.HORIZONTAL);
      fastRecyclerView.setAdapter(fastAdapter);
      fastRecyclerView.setLayoutManager(linear);
      GridSpacingItemDecoration spacingItemDecoration =
          new GridSpacingItemDecoration(edge, tools.size(), this);
      // Removes the decoration at index 0 before adding a new one, so repeated showHelp calls keep
      // one spacing decoration instead of stacking one per call.
      if (0 != fastRecyclerView.getItemDecorationCount()) {
        RecyclerView.ItemDecoration decoration = fastRecyclerView.getItemDecorationAt(0);
        if (decoration != null) {
          fastRecyclerView.removeItemDecoration(decoration);
        }
      }
      fastRecyclerView.addItemDecoration(spacingItemDecoration);
      if (tools.size() > 5) {
        fastProgress.setVisibility(View.VISIBLE);
        fastProgress.setMax(tools.size());
        fastProgress.setProgress(5);
      } else {
        fastProgress.setVisibility(View.INVISIBLE);
      }
      fastRecyclerView.setVisibility(View.VISIBLE);
      fastScrollView.setVisibility(View.VISIBLE);
      fastAdapter.setOnItemClickListener(new OnLineHelpFastAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // tools is the final list captured in this call, so a position indexes the tools of the
          // result this listener was created with.
          String url = tools.get(position).url;
          if (!TextUtils.isEmpty(url)) {
            EntryItem item = new EntryItem();
            item.setForward(url);
            SchemeFactory.startByForward(OnLineHelpActivity.this, item);
          }
        }
      });
      //progress 处理  先设置成最大值
      int totalWidth = edge + ((int) ResourceUtils.getDimension(R.dimen.x112) * tools.size()) + (spacingItemDecoration.getItemWidth() * (tools.size() - 1)) + edge;
      fastProgress.setMax(totalWidth);
      // Starts the progress at one screen width, which is the visible edge before any scrolling.
      fastProgress.setProgress(DeviceUtils.getDisplayWidth(this));
    } else {
      fastRecyclerView.setVisibility(View.GONE);
      fastScrollView.setVisibility(View.GONE);
    }
    //问题
    if (helpResult != null && helpResult.getValue() != null &&
        helpResult.getValue().getOnlineHelpCategoryList() != null &&
        helpResult.getValue().getOnlineHelpCategoryList().size() > 0) {
      // The same list instance is kept across calls; the adapter is created once with it and is
      // later updated through setData.
      categoryList.clear();
      categoryList.addAll(helpResult.getValue().getOnlineHelpCategoryList());
      if (problemAdapter == null) {
        problemAdapter = new OnLineProblemFragmentAdapter(getSupportFragmentManager(), categoryList);
      } else {
        problemAdapter.setData(categoryList);
      }
      // Reassigning the adapter and rebinding the tab strip rebuilds the tabs. Selection then
      // returns to the first category, and the tab styling is applied again.
      viewPager.setAdapter(problemAdapter);
      titleSlidingView.setViewPager(viewPager);
      viewPager.setCurrentItem(0);
      styleTabs();
    }
    // Runs whether or not any tools or categories were found, so an empty result leaves a blank
    // screen rather than the error state.
    hideErrorView();
  }
}
