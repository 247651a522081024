/*
 * Declares the presenter, model and view contracts for loading course lists, covering both
 * filtered searches and the classes of a connection activity. The presenter receives filter
 * requests. The model fetches beans, reports through ResultCallback2 and can cancel its requests.
 * The view has methods for the first page, further pages and failure of each list, plus
 * hideLoading.
 */
package com.garsalix.selectclass.contract;

import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.bean.selectclass.ConnectionActivityListClassesBean;
import com.garsalix.bean.selectclass.FilterParams;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

import java.util.Map;

/**
 * @ Description: 选课首页栏目中的课程分类 接口
 */
public interface ClassContract {
    /**
     * Each filter call takes the whole FilterParams rather than a single field.
     */
    interface ClassPresenter extends CompleteCallback {

	    //五大类 课程状态筛选
	    void filterByStatus(FilterParams params);
	    //大分类筛选
	    void filterByCategory(FilterParams params);
	    //大分类筛选 时间
	    void filterByTime(FilterParams params);
	    //大分类筛选  科目  等固定的筛选和全部的筛选
	    void filterByCourse(FilterParams params);
	    //衔接活动中的课程
	    void loadConnectionClasses(long activityId, long entryTest);

    }
    interface ClassModel extends RtcEventHandler {
        /**
         * Both loads report through the given callback, and success and failure each carry the
         * response bean.
         */
        void loadClasses(Map<String, String> params, ResultCallback2<ClassesBean> callback);
        void loadConnectionActivityClasses(Map<String, String> params, ResultCallback2<ConnectionActivityListClassesBean> callback);
        void cancelRequests();
    }

    interface ClassView extends BaseView {
        void showClassesFailed(ClassesBean classesBean);
        void showMoreConnectionClasses(ConnectionActivityListClassesBean classesBean);
        /**
         * The first page, each further page and a failure are reported separately, so the view
         * can show a different state for each.
         */
        void showMoreClasses(ClassesBean classesBean);
	    void showConnectionClasses(ConnectionActivityListClassesBean classesBean);
        void showClasses(ClassesBean classesBean);
	    void showConnectionClassesFailed(ConnectionActivityListClassesBean connectionActivityListClassesBean);
        void hideLoading();
    }
}
