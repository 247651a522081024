/*
 * Declares the contract for the "my attention" page: constants for the two load modes, a generic
 * load callback, and the view, presenter and model interfaces that the page's parts implement.
 * Each load result or error carries the mode back, so one callback can serve both refresh and
 * load-more. The presenter takes AuthResponseCallback<LongValueBean> listeners for follow and
 * status calls.
 */
package com.garsalix.attention.contract;

import android.support.annotation.IntDef;

import com.garsalix.bean.LongValueBean;
import com.garsalix.bean.selectclass.ClassListBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.BasePresenter;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 我的关注页
 *
 */

public interface AttentionContract {

  /**
   * 加载数据的模式
   */
  int MODE_REFRESH = 0;
  int MODE_LOAD_MORE = 1;
  @IntDef({MODE_REFRESH, MODE_LOAD_MORE})
  @Retention(RetentionPolicy.SOURCE)
  @interface LoadMode {

  }

  /**
   * 加载数据的回调
   */
  interface LoadCallback<T> {
    /**
     * The mode is passed back unchanged, so a receiver can tell whether to replace or append the
     * loaded data.
     */
    void onLoaded(T bean, @LoadMode int mode);
    void onError(int code, String msg, @LoadMode int mode);
  }

  interface AttentionView extends BaseView {

    /**
     * 关注状态变化回调
     */
    void onAttentionChanged(long classId);

    //取消关注
    void onCancelSuccess(long attentionId, long classId);

    void showClassList(List<ClassListBean> mAllClasses);

    void finishRefreshAndLoad();

    void showRecentList(List<ClassListBean> mRecentBrowse);

    void onNeedLogin();
  }

  interface AttentionPresenter extends BasePresenter {

    /**
     * 刷新
     */
    void refreshList();

    /**
     * 加载更多
     */
    void loadMore();

    /**
     * 关注某个班级
     * @param type  关注类型
     * @param classId 对应id
     * @param callback 关注结果回调
     */
    void attentionClass(long type, long classId, AuthResponseCallback<LongValueBean> callback);

    /**
     * 获取关注状态
     */
    void fetchStatus(long classId);

    /**
     * 获取关注状态
     * @param callback 关注状态回调
     */
    void fetchStatus(long classId, AuthResponseCallback<LongValueBean> callback);

      void release();
  }

  /**
   * Extending CompleteCallback gives the model the same completion hook that owners call when
   * tearing down.
   */
  interface AttentionModel extends CompleteCallback{

    /**
     * 刷新数据
     */
    void refreshData();

    /**
     * 取消关注
     * @param attentionId 关注Id
     * @param classId 课程Id
     */
    void cancelAttention(long attentionId, long classId);

    /**
     * 加载更多
     */
    void loadData();

    void queryStatus(long classId);
  }
}
