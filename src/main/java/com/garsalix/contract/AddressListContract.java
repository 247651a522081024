/*
 * Contract for listing a user's saved addresses: the presenter's single load action has a model
 * counterpart that delivers a UserAddressList through ResultCallback2, and the view has separate
 * outcomes for data, an empty list and an error.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.UserAddressList;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface AddressListContract {

    interface AddressListView extends BaseView {
        /**
         * Typed as Object rather than UserAddressList, so the compiler checks nothing about the
         * list passed here.
         */
        void showAddressList(Object datas);

        void showEmpty();

        void showError(String error);

    }

    interface AddressListPresenter extends CompleteCallback {
        void loadAddressList();
    }

    interface AddressListModel extends RtcEventHandler {
        void fetchAddressList(ResultCallback2<UserAddressList> callback);
    }
}
