/*
 * Sends the list, follow and cancel calls as signed requests and passes each outcome to the view.
 * refreshData and loadData both go through loadPage, which stores the page number only after a
 * good answer, so the next loadData asks for the page after it. Each call kind keeps its own
 * handle and cancels its own previous request before sending a new one. onComplete cancels all
 * three and drops the view and context, after which every callback returns early.
 */
package com.garsalix.attention.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garsalix.attention.contract.AttentionContract;
import com.garsalix.bean.BooleanValueBean;
import com.garsalix.bean.LongValueBean;
import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedGetRequest;
import com.garsalix.callback.SignedPostRequest;
import com.garsalix.common.base.BaseData;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.ApiUrls;
import com.garsalix.constant.PrefKeys;
import com.garsalix.constant.SharedPrefsUtil;

import java.util.HashMap;

import lib.network.request.core.RequestHandle;

/**
 * Follows (关注) classes: the followed list page by page, following a class and cancelling a
 * follow. Results go to the attention view of the page that created it.
 */
public class AttentionPresenterImpl implements AttentionContract.AttentionModel {

    /**
     * Number of items asked for per page; the URL format receives it after the page number.
     */
    private static final int PAGE_SIZE = 10;

    private Context context;
    private AttentionContract.AttentionView view;
    /** Set on the my-attention page, where the follow tip dialog is not shown. */
    private boolean fromMyAttention;
    /**
     * Last page that loaded successfully. It starts at 0, so the first loadData asks for page 1.
     */
    private int pageNum;

    /**
     * Each request kind has its own handle, so a new list request cancels only an older list
     * request and leaves follow or cancel calls running.
     */
    private RequestHandle listCall;
    private RequestHandle saveCall;
    private RequestHandle deleteCall;

    public AttentionPresenterImpl(Context context, AttentionContract.AttentionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * This only ever sets the flag and nothing here clears it, so it has to be called before a
     * follow for the tip to stay hidden.
     */
    public void markFromMyAttention() {
        fromMyAttention = true;
    }

    @Override
    public void refreshData() {
        loadPage(1);
    }

    @Override
    public void loadData() {
        loadPage(pageNum + 1);
    }

    private void loadPage(final int page) {
        // Without a login the view is asked to log in and no request is sent, so pageNum stays as
        // it was.
        if (!Session.initInstance().isLogin()) {
            view.onNeedLogin();
            return;
        }
        if (listCall != null) {
            listCall.cancel();
        }
        // userId, page and PAGE_SIZE fill the URL format in that order. For example, loadData
        // after page 2 asks for page 3 with 10 items.
        String url = String.format(ApiUrls.LIST_ATTENTION_URL, Session.initInstance().getUserInfo().userId, page, PAGE_SIZE);
        listCall = new SignedGetRequest(url, ClassesBean.class).tag(this)
                .execute(new AuthResponseCallback<ClassesBean>() {
                    @Override
                    public void onSuccess(ClassesBean result) {
                        if (view == null) {
                            return;
                        }
                        // A null answer, a failed status or a missing value is handled as an
                        // error, which ends the refresh or load on the view and shows the message.
                        if (result == null || !result.isSuccess() || result.value == null) {
                            onError(result);
                            return;
                        }
                        // pageNum moves only here, after a good answer, so a page that failed is
                        // asked for again by the next loadData.
                        pageNum = page;
                        // Page 1 goes to showRecentList and any later page goes to showClassList.
                        if (page == 1) {
                            view.showRecentList(result.value.list);
                        } else {
                            view.showClassList(result.value.list);
                        }
                    }

                    @Override
                    public void onError(ClassesBean result) {
                        if (view == null) {
                            return;
                        }
                        view.finishRefreshAndLoad();
                        showError(result);
                    }
                });
    }

    /**
     * Follows the class; the new attention id goes to onAttentionChanged. The ids travel in the URL;
     * setting the (empty) params is what adds the signed common values such as the token.
     */
    @Override
    public void queryStatus(long classId) {
        if (!Session.initInstance().isLogin()) {
            view.onNeedLogin();
            return;
        }
        if (saveCall != null) {
            saveCall.cancel();
        }
        // The user id is read before sending so that the callback can build the per-user
        // preference key from it.
        final long userId = Session.initInstance().getUserInfo().userId;
        String url = String.format(ApiUrls.SAVE_ATTENTION_URL, userId, classId);
        saveCall = new SignedPostRequest(url, LongValueBean.class).params(new HashMap<String, String>()).tag(this)
                .execute(new AuthResponseCallback<LongValueBean>() {
                    @Override
                    public void onSuccess(LongValueBean result) {
                        if (view == null) {
                            return;
                        }
                        if (result == null || !result.isSuccess()) {
                            onError(result);
                            return;
                        }
                        view.onAttentionChanged(result.value);
                        // The tip is shown after each follow until the user ticks "don't remind".
                        if (!fromMyAttention && TextUtils.isEmpty((String) SharedPrefsUtil.getValue(context,
                                userId + PrefKeys.KEY_ATTENTION_CLASS, ""))) {
                            // The key is the user id followed by KEY_ATTENTION_CLASS, so a choice
                            // stored for one user does not hide the tip for another user on the
                            // same device.
                            DialogUtils.showAttentionClassDialog(context);
                        }
                    }

                    @Override
                    public void onError(LongValueBean result) {
                        showError(result);
                    }
                });
    }

    @Override
    public void cancelAttention(final long attentionId, final long classId) {
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        // Only the attention id goes into the URL; classId is just handed back to onCancelSuccess
        // together with it.
        String url = String.format(ApiUrls.DELETE_ATTENTION_URL, attentionId);
        deleteCall = new SignedPostRequest(url, BooleanValueBean.class).params(new HashMap<String, String>()).tag(this)
                .execute(new AuthResponseCallback<BooleanValueBean>() {
                    @Override
                    public void onSuccess(BooleanValueBean result) {
                        if (view == null) {
                            return;
                        }
                        if (result == null || !result.isSuccess()) {
                            onError(result);
                            return;
                        }
                        view.onCancelSuccess(attentionId, classId);
                    }

                    @Override
                    public void onError(BooleanValueBean result) {
                        showError(result);
                    }
                });
    }

    /**
     * When the answer or its message is missing, an empty text goes to showToast, and
     * ClassDetailActivity turns that into its no-internet text.
     */
    private void showError(BaseData result) {
        if (view != null) {
            view.showToast(result != null && result.message != null ? result.message : "", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void onComplete() {
        if (listCall != null) {
            listCall.cancel();
        }
        if (saveCall != null) {
            saveCall.cancel();
        }
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        // Clearing the view after cancelling makes any callback that still arrives return early
        // instead of touching a finished page.
        view = null;
        context = null;
    }
}
