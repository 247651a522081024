/*
 * Three roles serve the class detail screens. ClassApi makes the remote calls, each answering
 * through an AuthResponseCallback typed to its response. ClassDetailView is what the presenter
 * drives to show the detail, the dialogs and the login prompt. Presenter holds screen state,
 * namely the class id, source page, attention id and cart count, and turns user actions into Api
 * calls and view updates. ShareInfo only holds the four share fields.
 */
package com.garsalix.lecture.contract;

import com.garsalix.bean.better.BindingClasses;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.bean.my.StudentProfileBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.common.base.BaseView;

import java.util.List;

/**
 * Contract of the class detail screens (online, continue and adjust class detail).
 */
public interface ClassDetailContract {

    interface ClassApi {

        void getClassDetail(long classId, long userId, AuthResponseCallback<ClassDetailResponse> callback);

        void getClassDetailExtended(long classId, long userId, AuthResponseCallback<ClassDetailResponse> callback);

        /**
         * Unlike the other detail calls, this one also takes a resubmitFlag.
         */
        void getOnlineClassDetail(long classId, long userId, int resubmitFlag,
                                  AuthResponseCallback<ClassDetailResponse> callback);

        void getBindingClasses(long classId, long studentId, long userId,
                               AuthResponseCallback<BindingClasses> callback);

        /**
         * Takes the BindingClasses that getBindingClasses returned and answers with another
         * BindingClasses.
         */
        void checkClassBinding(long studentId, BindingClasses bindingClasses,
                               AuthResponseCallback<BindingClasses> callback);

        void release();
    }

    interface ClassDetailView extends BaseView {

        void bindClassDetail(ClassDetailResponse.ClassDetail classDetail);

        void refreshDiscountView();

        void showConfirmDialog(String message);

        void showSelectStudentDialog(List<StudentProfileBean> students);

        void openStudentProfile();

        /**
         * Receives the same studentId and addToCart values that Presenter.loadBindingClasses
         * takes.
         */
        void showBindClassesDialog(BindingClasses bindingClasses, long studentId, boolean addToCart);

        void onNeedLogin();
    }

    interface Presenter {

        void setClassId(long classId);

        long getClassId();

        void setSourcePage(String sourcePage);

        void loadOnlineClassDetail();

        void loadContinueClassDetail();

        void loadAdjustClassDetail();

        long getAttentionId();

        void setAttentionId(long id);

        int getCartSum();

        int addCartSum(int delta);

        ShareInfo buildShareInfo();

        void onAddToCartClick(int joinType, boolean isBindingClass);

        void addToCart(int joinType);

        void buyCourse(long activityId, boolean isBindingClass, int joinType);

        void chooseStudent(long studentId, int joinType);

        void loadBindingClasses(long classId, long studentId, boolean addToCart);

        void submitBinding(long studentId, BindingClasses bindingClasses);

        void bindClasses(long studentId, BindingClasses bindingClasses);

        void reportPriceOnce();

        void reportBuyClick();

        void reportAddCartClick();

        void reportCancelFollowClick();

        void reportFavoriteClick();

        void release();
    }

    /**
     * Plain public fields with no constructor. buildShareInfo returns an instance of this class.
     */
    class ShareInfo {
        public String title;
        public String content;
        public String imageUrl;
        public String url;
    }
}
