/*
 * Shows a teacher's profile details as a list of title and content rows in a RecyclerView.
 * bindTeacherInfo turns a loaded teacher into rows in infoList and pushes them to the adapter if
 * the view already exists. Otherwise onCreateView's initData pushes them once the list is created.
 * The inflated view is cached, so binding, list setup and initData run only on the first
 * onCreateView.
 */
package com.garsalix.teacher.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.teacher.TeacherDetail;
import com.garsalix.bean.teacher.TeacherInfo;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.teacher.adapter.TeacherInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomepageFragment extends BaseFragment {

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  private Unbinder unbinder;
  private TeacherInfoAdapter adapter;
  private ViewGroup contentView;
  /**
   * Rows shared between bindTeacherInfo and initData; each bindTeacherInfo call appends to this
   * list.
   */
  private List<TeacherInfo> infoList = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Later calls return the cached view, keeping the adapter and its rows instead of rebuilding
    // them.
    if (contentView == null) {
      contentView =
          (ViewGroup)inflater.inflate(R.layout.fragment_teacher_homepage, null);
      unbinder = ButterKnife.bind(this, contentView);
      setupRecyclerView();
      initData();
    }
    return contentView;
  }

  private void setupRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new TeacherInfoAdapter();
    mRecyclerView.setAdapter(adapter);
  }

  private void initData() {
    // rows bound before the view existed
    adapter.setItems(infoList);
  }

  public void bindTeacherInfo(TeacherDetail.ValueBean bean){
    // Subjects are joined with "、" and the trailing separator is cut off: subjects A and B give
    // "A、B、", trimmed to "A、B". The row is added only for a non-empty list, so the cut never runs
    // on an empty string.
    if (bean.getTeacherSubject() != null && bean.getTeacherSubject().size() > 0) {
      StringBuilder subject = new StringBuilder();
      for (TeacherDetail.ValueBean.TeacherSubjectBean item : bean.getTeacherSubject()) {
        subject.append(item.getSubjectName()).append("、");
      }
      TeacherInfo subjectInfo = new TeacherInfo();
      subjectInfo.setTitle("教授科目");
      subjectInfo.setContent(subject.toString().substring(0, subject.toString().length() - 1));
      infoList.add(subjectInfo);
    }

    // Grades use the same join and trim as subjects.
    if (bean.getTeacherGrade() != null && bean.getTeacherGrade().size() > 0) {
      StringBuilder grade = new StringBuilder();
      for (TeacherDetail.ValueBean.TeacherGradeBean item : bean.getTeacherGrade()) {
        grade.append(item.getGradeName()).append("、");
      }
      TeacherInfo gradeInfo = new TeacherInfo();
      gradeInfo.setTitle("教授年级");
      gradeInfo.setContent(grade.toString().substring(0, grade.toString().length() - 1));
      infoList.add(gradeInfo);
    }
    // Rows come in a fixed order (subjects, grades, school, certificate number, introduction), and
    // each one is skipped when its data is empty.
    if (!TextUtils.isEmpty(bean.getGraduateFrom())) {
      TeacherInfo collegeInfo = new TeacherInfo();
      collegeInfo.setTitle("毕业院校");
      collegeInfo.setContent(bean.getGraduateFrom());
      infoList.add(collegeInfo);
    }

    // The certificate number is listed only when its view flag is 1 and the code is non-empty.
    if (bean.getTeacherCertificationViewFlag() == 1 && !TextUtils.isEmpty(bean.getTeacherCertificationCode())) {
      TeacherInfo certificationCodeInfo = new TeacherInfo();
      certificationCodeInfo.setTitle("教师资格证编号");
      certificationCodeInfo.setContent(bean.getTeacherCertificationCode());
      infoList.add(certificationCodeInfo);
    }

    if (!TextUtils.isEmpty(bean.getIntroduction())){
      TeacherInfo introInfo = new TeacherInfo();
      introInfo.setTitle("老师介绍");
      introInfo.setContent(bean.getIntroduction());
      infoList.add(introInfo);
    }
    // adapter is created in onCreateView; before the fragment's view exists, initData shows the rows.
    if (adapter != null) {
      adapter.setItems(infoList);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cached view is bound only once and reused, so the bindings are released in onDestroy.
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }
}
