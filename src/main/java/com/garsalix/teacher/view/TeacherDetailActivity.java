/*
 * Shows one teacher's profile page: a collapsing header with photo, name, sex tag and label chips,
 * and below it a pager with an introduction page and a course page. onCreate reads the teacher id,
 * sizes the header bars and asks the presenter to load the teacher. The presenter answers through
 * showTeacher, which fills the header, builds the tab strip and the two fragments, and hands the
 * data to the homepage fragment. Two tab controls are kept in step with the pager's page: one in
 * the expanded header, and one shown only while the header is collapsed. Scrolling the app bar
 * fades in the header background and swaps the icons once scrollRange, measured when the window
 * gains focus, is reached.
 */
package com.garsalix.teacher.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.lexuecloud.R;
import com.garsalix.bean.teacher.TeacherDetail;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.common.view.tab.tablayout.CommonTabLayout;
import com.garsalix.common.view.tab.tablayout.listener.OnTabSelectListener;
import com.garsalix.common.view.tab.tablayout.listener.TabEntity;
import com.garsalix.contract2.TeacherContract;
import com.garsalix.presenter2.TeacherPresenterImpl;
import com.garsalix.teacher.adapter.TeacherInfoFragmentAdapter;
import com.umeng.socialize.media.UMImage;

import image.loader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailActivity extends BaseActivity implements TeacherContract.TeacherView, AppBarLayout.OnOffsetChangedListener {

  /**
   * Intent extra holding the teacher id as a long; the same key is reused for the course
   * fragment's arguments.
   */
  public static final String EXTRA_TEACHER_ID = "teacher_id";

  @BindView(R.id.rootView)
  RelativeLayout rootView;
  @BindView(R.id.headBar)
  Toolbar mHeadBar;
  @BindView(R.id.title_bar)
  RelativeLayout mTitleBar;
  @BindView(R.id.headBar_bg)
  View mHeadBarBg;
  @BindView(R.id.back)
  ImageView mBack;
  @BindView(io.rong.imlib.R.id.title)
  TextView mTitle;
  @BindView(R.id.share)
  ImageView mShare;
  @BindView(R.id.sex_tag)
  ImageView mSexTag;
  @BindView(R.id.teacher_photo)
  SimpleDraweeView mTeacherPhoto;
  @BindView(R.id.teacher_name)
  TextView mTeacherName;
  @BindView(R.id.collapsingToolbarLayout)
  CollapsingToolbarLayout mCollapsingToolbarLayout;
  @BindView(R.id.teacherLabels)
  FlexboxLayout mTeacherLabels;
  @BindView(R.id.appbar)
  AppBarLayout appbar;
  @BindView(R.id.tabLayout)
  CommonTabLayout mTabLayout;
  @BindView(R.id.tabView)
  TeacherTabView mTabView;
  @BindView(R.id.viewpager)
  ViewPager mViewpager;

  private TeacherPresenterImpl presenter;
  private Unbinder unbinder;
  /**
   * Distance in pixels the app bar can scroll before the header is fully collapsed; it stays 0
   * until onWindowFocusChanged measures it, and onOffsetChanged does nothing while it is 0.
   */
  private float scrollRange;
  private List<BaseFragment> fragments = new ArrayList<>();
  private TeacherHomepageFragment homepageFragment;
  /**
   * Latest loaded teacher; the title and the share button both check it for null before using it.
   */
  private TeacherDetail.ValueBean teacherDetail;
  /**
   * Tab labels shared by both tab controls; setupTabs appends the course count to the second one.
   */
  private String[] tabTitles = new String[]{"介绍", "课程"};
  /**
   * Requested teacher id; 0 when the intent carries no such extra.
   */
  private long teacherId;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window flags are set before setContentView so the layout is drawn under the status bar from
    // the start.
    setStatusBarTransparent();
    setContentView(R.layout.activity_teacher_detail);
    // Views must be bound before the presenter and initView touch them.
    unbinder = ButterKnife.bind(this);
    presenter = new TeacherPresenterImpl(this);

    teacherId = getIntent().getLongExtra(EXTRA_TEACHER_ID, 0);
    initView();
    // initView runs first so the bars are sized and the page is in its loading state before the
    // load is started.
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears every bound view field and the back and share click listeners.
    unbinder.unbind();
    if (presenter != null) {
      presenter.onComplete();
      // Nulling the presenter turns a later onRefreshData into a no-op.
      presenter = null;
    }
  }

  /**
   * Reloads the same teacher through the presenter; skipped once the activity has been destroyed.
   */
  @Override protected void onRefreshData() {
    if (presenter != null) {
      presenter.loadTeacher(teacherId);
    }
  }

  private void initData() {
    presenter.loadTeacher(teacherId);
  }

  private void initView() {
    setupErrorView(rootView);
    showPageLoading();
    // From KitKat on the window is translucent, so each bar is heightened by the status bar height
    // to keep its content below it; a 75 px status bar, for example, adds 75 px to both the title
    // bar and the toolbar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // 设置titleBar的高度
      ViewGroup.LayoutParams titleBarLP = mTitleBar.getLayoutParams();
      titleBarLP.height = getStatusBarHeight(this) + (int)getResources().getDimension(R.dimen.y84);
      mTitleBar.setLayoutParams(titleBarLP);

      // 设置toolBar的高度
      CollapsingToolbarLayout.LayoutParams headBarLP =
          (CollapsingToolbarLayout.LayoutParams)mHeadBar.getLayoutParams();
      headBarLP.height = getStatusBarHeight(this) + (int)getResources().getDimension(R.dimen.y174);
      mHeadBar.setLayoutParams(headBarLP);
    }
    setupTabView();
    // The activity itself reacts to app bar scrolling through onOffsetChanged.
    appbar.addOnOffsetChangedListener(this);
  }

  /**
   * Builds the two pages in tab order: index 0 is the introduction, index 1 the courses. Only the
   * course fragment gets the teacher id as an argument; the homepage fragment is filled by
   * bindTeacherInfo instead.
   */
  private void initFragments() {
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_TEACHER_ID,teacherId);
    homepageFragment = new TeacherHomepageFragment();
    TeacherCourseFragment courseFragment = new TeacherCourseFragment();
    courseFragment.setArguments(bundle);
    fragments.add(homepageFragment);
    fragments.add(courseFragment);
    TeacherInfoFragmentAdapter fragmentAdapter =
        new TeacherInfoFragmentAdapter(getSupportFragmentManager(), fragments);
    mViewpager.setAdapter(fragmentAdapter);
    mViewpager.setCurrentItem(0);
    // Page changes, whether from swiping or from either tab control, update the highlight in both
    // tab controls so neither disagrees with the pager.
    mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        mTabView.setCurrentTab(position);
        mTabLayout.setCurrentTab(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Tapping a tab in the header tab view moves the pager, and the pager's listener then syncs both
   * tab controls.
   */
  private void setupTabView() {
    mTabView.setTabs(this, tabTitles);
    mTabView.setOnViewClickListener(new TeacherTabView.OnTabClickListener() {
      @Override
      public void onTabClick(int position) {
        mViewpager.setCurrentItem(position);
      }
    });
  }

  /**
   * 让背景图铺满状态栏
   */
  private void setStatusBarTransparent() {
    // KitKat supports only a translucent status bar; on Lollipop and later that flag is removed
    // again and the bar is drawn fully transparent, with the layout extending under it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
  }

  /**
   * 获取状态栏高度
   */
  private static int getStatusBarHeight(Context context) {
    // Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
    // when the resource is not found.
    Resources resources = context.getResources();
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    int height = 0;
    if (resourceId > 0) {
      height = resources.getDimensionPixelSize(resourceId);
    }
    return height;
  }

  /**
   * 监听AppBarLayout滚动距离
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Skipped until scrollRange is measured, which also keeps the division below from dividing by
    // zero.
    if (scrollRange != 0) {
      // The header background's opacity follows the collapse fraction: with scrollRange 300 and
      // verticalOffset -150 the rate is 0.5; at -300 it is 1 and the collapsed branch runs.
      float rate = Math.abs(verticalOffset) / scrollRange;
      mHeadBarBg.setAlpha(rate);
      // Fully collapsed: the pinned tab layout, the title and the dark icons appear; otherwise
      // they are hidden and the white back icon and normal share icon are restored.
      if (Math.abs(verticalOffset) >= scrollRange) {
        // 到达悬浮临界点(不能再向上滑动)
        mTabLayout.setVisibility(View.VISIBLE);
        mBack.setImageResource(R.drawable.icon_nav_return);
        mTitle.setVisibility(View.VISIBLE);
        // teacherDetail is null until showTeacher runs, so the name is set only once it has.
        if (teacherDetail != null) {
          mTitle.setText(teacherDetail.getName());
        }
        mShare.setImageResource(R.drawable.icon_share_s);
      } else {
        mTabLayout.setVisibility(View.GONE);
        mBack.setImageResource(R.drawable.icon_teacherhome_return_white);
        mTitle.setVisibility(View.GONE);
        mShare.setImageResource(R.drawable.icon_share_n);
      }
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    MyLogger.e("dev_user","measuredHeight:   "+mCollapsingToolbarLayout.getMeasuredHeight());
    // Measured only once the window has focus, when the views have been laid out; scrollRange is
    // the collapsing layout's height minus the toolbar's height, which is how far the header can
    // collapse.
    if (hasFocus) {
      scrollRange =
          mCollapsingToolbarLayout.getMeasuredHeight() - mHeadBar.getMeasuredHeight();
    }
  }

  @Override
  public void showTeacher(TeacherDetail.ValueBean data) {
    teacherDetail = data;
    ImageLoader builder = ImageLoader.with(this).placeholder(R.color.cl_f8f8f8, false)
        .mode(1)
        .url(data.getHeadPic());
    int radius = (int)getResources().getDimension(R.dimen.x30);
    builder.roundCorners(0, 0, radius, radius, getResources().getColor(R.color.transparent));
    builder.into(mTeacherPhoto);
    mSexTag.setImageResource(
        data.getSex() == 1 ? R.drawable.tag_teacherhome_boy : R.drawable.tag_teacherhome_girl);
    mTeacherName.setText(data.getName());
    showTeacherLabels(data);
    setupTabs(data.getCurrentCourseNum());
    // The fragments must exist before bindTeacherInfo. The homepage fragment keeps the rows until
    // its onCreateView, which may not have run yet when it is called here.
    initFragments();
    homepageFragment.bindTeacherInfo(data);
  }

  /**
   * Opens the share dialog for the teacher's homepage link: the title is the teacher's name
   * followed by a fixed suffix, the app launcher icon is the image and the share type is a web
   * page.
   */
  private void showShareDialog(TeacherDetail.ValueBean mData) {
    UMImage image = new UMImage(this, R.mipmap.ic_launcher);
    final ShareDialog dialog = new ShareDialog(TeacherDetailActivity.this);
    dialog.isImageShare(false);
    String title = mData.getName()+"老师的主页";
    dialog.setShareData(title,
        getResources().getString(R.string.teacher_detail_src),
        mData.getTeacherUrl(), image, "", CustomSharedView.CustomSharedType.wap);
    dialog.show();
  }

  /**
   * Adds one chip per label, inflated from the tag layout, with right margin x30 and bottom margin
   * y20 so FlexboxLayout wraps them into spaced rows; with no labels the whole container is
   * hidden.
   */
  private void showTeacherLabels(TeacherDetail.ValueBean bean){
    if (bean.getTeacherLabel() != null && bean.getTeacherLabel().size() > 0) {
      mTeacherLabels.setVisibility(View.VISIBLE);
      for (TeacherDetail.ValueBean.TeacherLabelBean item : bean.getTeacherLabel()) {
        TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_evaluate_content_tag, null);
        tagView.setText(item.getLabelName());
        FlexboxLayout.LayoutParams layoutParams =
            new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,(int)getResources().getDimension(R.dimen.x30),(int)getResources().getDimension(R.dimen.y20));
        mTeacherLabels.addView(tagView, layoutParams);
      }
    } else {
      mTeacherLabels.setVisibility(View.GONE);
    }
  }

  /**
   * Fills the pinned tab layout with the two titles, the second showing the course count
   * (courseNum 3 gives "课程（3）"), selects the first tab and moves the pager when a tab is chosen;
   * reselecting a tab does nothing.
   */
  private void setupTabs(int courseNum){
    ArrayList list = new ArrayList<>();
    list.add(new TabEntity(tabTitles[0], 0, 0));
    list.add(new TabEntity(tabTitles[1]+"（"+courseNum+"）", 0, 0));
    mTabLayout.setTabData(list);
    mTabLayout.setCurrentTab(0);
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

      @Override
      public void onTabSelect(int position) {
       mViewpager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
  }

  /**
   * Back finishes the activity. Share opens the dialog only when the repeated-click guard lets the
   * click through and a teacher with a non-empty URL has loaded.
   */
  @OnClick({ R.id.back, R.id.share })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.share:
        if (ClickUtils.preventRepeatedClick(R.id.share)) {
          if (teacherDetail != null && teacherDetail.getTeacherUrl() != null && !TextUtils.isEmpty(teacherDetail.getTeacherUrl())) {
            showShareDialog(teacherDetail);
          }
        }
        break;
    }
  }
}
