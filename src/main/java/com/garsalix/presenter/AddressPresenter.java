/*
 * Drives an address editing screen through a model it creates. It loads provinces, cities and
 * districts for area pickers, and it adds, updates or deletes an address. An area list counts as
 * loaded when the reply exists and its isSuccess reports true, while an address change counts as
 * done on code 0. Each successful add, update or delete posts a ModifyAddressEvent on the default
 * EventBus before telling the view, so any subscriber learns that the stored addresses changed. A
 * failed network call reaches the view's matching error method with a null message.
 */
package com.garsalix.presenter;

import com.garsalix.bean.my.UserAddressModify;
import com.garsalix.bean.my.address.AreaListResult;
import com.garsalix.bean.my.address.DefaultResult;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.eventbus.my.ModifyAddressEvent;
import com.garsalix.contract.AddressContract;
import com.garsalix.impl.AddressImpl;

import org.greenrobot.eventbus.EventBus;

public class AddressPresenter implements AddressContract.AddressPresenter {

  AddressContract.AddressView view;
  AddressContract.AddressModel  model;

  public AddressPresenter(AddressContract.AddressView view) {
    this.view = view;
    model = new AddressImpl();
  }

  @Override
  public void loadProvinces() {
    model.fetchProvinces(new ResultCallback2<AreaListResult>() {

      @Override
      public void onSuccess(AreaListResult response) {
        if (response != null && response.isSuccess()) {
          view.showProvinces(response);
        } else {
          view.showProvincesError(response.message);
        }
      }

      @Override
      public void onError(AreaListResult error) {
        // Passes null instead of a message, so the view's error methods must accept a null
        // message.
        view.showProvincesError(null);
      }
    });
  }

  @Override
  public void onComplete() {
    if (model != null) {
      // Once the model is cleared, no further load, add, update or delete call may be made on this
      // presenter.
      model = null;
    }
  }

  @Override
  public void addAddress(UserAddressModify userAddressModify) {
    model.addAddress(userAddressModify, new ResultCallback2<DefaultResult>() {
      @Override
      public void onSuccess(DefaultResult response) {
        if (response.code == 0) {
          // The event carries no data, so subscribers only learn that an address changed and must
          // fetch anything they need themselves.
          EventBus.getDefault().post(new ModifyAddressEvent());
          view.showAddSuccess();
        } else {
          if (response != null) {
            view.showAddError(response.message);
          }
        }
      }

      @Override
      public void onError(DefaultResult error) {
        view.showAddError(null);
      }
    });
  }

  @Override
  public void loadDistricts(long id) {
    // The id is passed to the model unchanged. The districts come back through showDistricts or
    // showDistrictsError, which are separate from the city and province callbacks.
    model.fetchDistricts(id, new ResultCallback2<AreaListResult>() {
      @Override
      public void onSuccess(AreaListResult response) {
        if (response != null && response.isSuccess()) {
          view.showDistricts(response);
        } else {
          view.showDistrictsError(response.message);
        }
      }

      @Override
      public void onError(AreaListResult error) {
        view.showDistrictsError(null);
      }
    });
  }

  @Override
  public void deleteAddress(long id) {
    model.removeAddress(id, new ResultCallback2<DefaultResult>() {
      @Override
      public void onSuccess(DefaultResult response) {
        if (response.code == 0) {
          EventBus.getDefault().post(new ModifyAddressEvent());
          // A successful delete closes the page instead of showing a success message, unlike add
          // and update.
          view.closePage();
        } else {
          if (response != null) {
            view.showDeleteError(response.message);
          }
        }
      }

      @Override
      public void onError(DefaultResult error) {
        view.showDeleteError(null);
      }
    });
  }

  @Override
  public void loadCities(long id) {
    model.fetchCities(id, new ResultCallback2<AreaListResult>() {
      @Override
      public void onSuccess(AreaListResult response) {
        if (response != null && response.isSuccess()) {
          view.showCities(response);
        } else {
          view.showCitiesError(response.message);
        }
      }

      @Override
      public void onError(AreaListResult error) {
        view.showCitiesError(null);
      }
    });
  }

  @Override
  public void updateAddress(UserAddressModify userAddressModify) {
    model.updateAddress(userAddressModify, new ResultCallback2<DefaultResult>() {
      @Override
      public void onSuccess(DefaultResult response) {
        if (response.code == 0) {
          EventBus.getDefault().post(new ModifyAddressEvent());
          view.showUpdateSuccess();
        } else {
          if (response != null) {
            view.showUpdateError(response.message);
          }
        }
      }

      @Override
      public void onError(DefaultResult error) {
        view.showUpdateError(null);
      }
    });
  }

}
