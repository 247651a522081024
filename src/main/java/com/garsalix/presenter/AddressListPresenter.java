/*
 * Fetches the user's address list through a model it creates itself and passes the result to the
 * view. A reply with code 0 is shown, and any other code or a failed call becomes an error
 * message.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.UserAddressList;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.contract.AddressListContract;
import com.garsalix.impl.UserAddressListImpl;

public class AddressListPresenter implements AddressListContract.AddressListPresenter {

  AddressListContract.AddressListView view;
  AddressListContract.AddressListModel model;

  public AddressListPresenter(AddressListContract.AddressListView view) {
    this.view = view;
    model = new UserAddressListImpl();
  }

  @Override
  public void loadAddressList() {
    model.fetchAddressList(new ResultCallback2<UserAddressList>() {
      @Override
      public void onSuccess(UserAddressList response) {
        // Only code 0 counts as success. For other codes the message is joined to an empty string,
        // so a null message reaches the view as the text "null".
        if (response.code == 0) {
          view.showAddressList(response);
        } else {
          view.showError("" + response.message);
        }
      }

      @Override
      public void onError(UserAddressList error) {
        view.showError("");
      }
    });
  }

  @Override
  public void onComplete() {
    if (model != null) {
      // After this, loadAddressList must not be called again on this presenter.
      model = null;
    }
  }
}
