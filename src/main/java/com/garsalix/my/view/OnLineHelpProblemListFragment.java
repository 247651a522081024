/*
 * Shows the problems of one help category as a list, read from the Serializable argument stored
 * under "data", and opens a web page when a problem is tapped. onCreateView inflates and
 * initialises the view once and caches it in rootView; later calls detach it from its old parent
 * and reuse it. initView has to run before initData, because initData fills the shared problems
 * list and the adapter and toggles the empty panel.
 */
package com.garsalix.my.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lexuecloud.R;
import com.garsalix.bean.my.OnLineHelpProblemBean;
import com.garsalix.bean.my.OnLineHelpResult;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.constant.EnvConfig;
import com.garsalix.my.adapter.OnLineHelpProblemAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnLineHelpProblemListFragment extends BaseFragment {
  private RecyclerView problemRecycler;
  private RelativeLayout emptyLayout;

  private OnLineHelpProblemAdapter problemAdapter;
  private boolean loaded = true;
  /**
   * Backs both the adapter and the click handler, so an adapter position indexes the same problem
   * here.
   */
  private List<OnLineHelpProblemBean> problems = new ArrayList<>();
  private View rootView = null;


  /**
   * A problem's page address is this prefix followed by the problem id, joined in the click
   * handler.
   */
  private static final String KEFU_URL_PREFIX = EnvConfig.H5_HOST + "kefu?id=";


  private void initData() {
    Bundle bundle = getArguments();
    if (null != bundle) {
      OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean bean =
              (OnLineHelpResult.ValueBean.OnlineHelpCategoryListBean) bundle.getSerializable("data");
      // A missing category or an empty problem list shows the empty panel; with no arguments at
      // all the panel stays hidden, as initView left it.
      if (null != bean && bean.getOnlineHelpProblemList() != null
          && bean.getOnlineHelpProblemList().size() > 0) {
        // initData runs only when the root view is first built, so the list is not filled twice.
        problems.addAll(bean.getOnlineHelpProblemList());
        problemAdapter.setProblemList(problems);
        emptyLayout.setVisibility(View.GONE);
      } else {
        //显示空布局
        emptyLayout.setVisibility(View.VISIBLE);
      }
    }

  }

  private void initView(View rootView) {
    problemRecycler = rootView.findViewById(R.id.lorroRexMall_recyclerView);
    problemAdapter = new OnLineHelpProblemAdapter(getHostActivity());
    problemRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    problemRecycler.setAdapter(problemAdapter);
    problemAdapter.setOnItemClickListener(new OnLineHelpProblemAdapter.OnItemClickListener() {
      /**
       * @param view     点击的视图
       * @param position 点击的位置
       */
      @Override
      public void onItemClick(View view, int position) {
        // Opens a web page titled with the question, at the prefix plus the problem id; for
        // example, problem id 42 gives the prefix followed by "42".
        ViewUtility.skipToWebViewActivity(getHostActivity(), problems.get(position).question,
            KEFU_URL_PREFIX + problems.get(position).problemId);
      }
    });
    emptyLayout = rootView.findViewById(R.id.lorroRexMallErrorView);
    emptyLayout.setVisibility(View.GONE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // On the first call the layout is inflated without attaching, because the container adds it,
    // and then the views and data are set up.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_online_problem_view, container, false);
      initView(rootView);
      initData();
    } else {
      // A view can have only one parent, so the cached root is removed from its old container
      // before it is returned to be attached again.
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (null != parent) {
        parent.removeView(rootView);
      }
    }
    return rootView;
  }

}
