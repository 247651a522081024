/*
 * Contract for marking an address as the default: the presenter takes the address id as a String,
 * and the model saves it and reports a DefaultResult through ResultCallback2.
 */
package com.garsalix.contract;

import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.common.base.BaseView;
import com.garsalix.common.base.CompleteCallback;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.base.RtcEventHandler;

public interface DefaultAddressContract {
    interface DefaultAddressView extends BaseView {
        void hideLoading();
        void showSaveSuccess();
    }

    /**
     * The presenter is typed with the default address view declared
     * above.
     */
    interface DefaultAddressPresenter extends CompleteCallback<DefaultAddressView> {
        /**
         * The id is a String here, while AddressContract deletes addresses by a long id, so
         * callers moving between the two must convert.
         */
        void setDefaultAddress(String addressId);
    }

    interface DefaultAddressModel extends RtcEventHandler {
        void saveDefaultAddress(String addressId, ResultCallback2<DefaultResult> callback);

        /**
         * Takes no callback, unlike saveDefaultAddress, so this interface gives callers no way to
         * receive what it loads.
         */
        void loadDefaultAddress();
    }
}
