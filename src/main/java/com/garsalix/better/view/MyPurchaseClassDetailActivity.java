/*
 * Hosts the purchased class detail screen by reading the class id, student id and course type from
 * the launching intent. It places a LectureDetailFragment for CHAIR_COURSE, and a
 * FaceClassDetailFragment for any other or missing type, into frame_contain. The two ids are
 * passed on under the same keys the fragment reads. The layout is set and bound before the
 * fragment transaction runs.
 */
package com.garsalix.better.view;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.emotion.util.EmotionalManager;

public class MyPurchaseClassDetailActivity extends BaseActivity {

  @BindView(R.id.rootView)
  RelativeLayout mRootView;
  @BindView(R.id.frame_contain)
  FrameLayout mFrameContain;
  private Unbinder unbinder;

  /**
   * The same key strings serve as the fragment argument keys, which LectureDetailFragment reads as
   * "class_id" and "student_id".
   */
  public static final String EXTRA_CLASS_ID = "class_id";
  public static final String EXTRA_STUDENT_ID = "student_id";
  public static final String EXTRA_COURSE_TYPE = "course_type";
  private long classId;
  private long studentId;
  private CourseType courseType;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_purchase_class_detail);
    unbinder = ButterKnife.bind(this);

    classId = getIntent().getLongExtra(EXTRA_CLASS_ID, 0);
    studentId = getIntent().getLongExtra(EXTRA_STUDENT_ID, 0);
    // A missing extra gives null, which falls into the FaceClassDetailFragment branch.
    courseType = (CourseType) getIntent().getSerializableExtra(EXTRA_COURSE_TYPE);

    initView();
    initData();
  }

  private void initView() {

  }

  private BaseFragment currentFragment;

  private void initData() {
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_CLASS_ID, classId);
    bundle.putLong(EXTRA_STUDENT_ID, studentId);

    if (courseType == CourseType.CHAIR_COURSE) {
      currentFragment = new LectureDetailFragment();
    } else {
      currentFragment = new FaceClassDetailFragment();
    }

    currentFragment.setArguments(bundle);
    if (currentFragment != null) {
      // This runs on every onCreate, including recreation, and replace swaps out any fragment
      // already in the container.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.frame_contain, currentFragment, currentFragment.getClass().getName())
          .commit();
    }

    EmotionalManager.getInstance(TrainApplication.getAppContext());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Views are unbound after the base class has finished its own teardown.
    unbinder.unbind();
  }

}
