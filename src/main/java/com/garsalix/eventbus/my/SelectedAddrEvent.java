/*
 * Passes a chosen address tagged with an event key; build sets both fields on a new instance.
 */
package com.garsalix.eventbus.my;

import com.garsalix.bean.my.UserAddressInfo;
import com.garsalix.eventbus.base.BaseEvent;

/**
 * 选中的收货人地址
 */
public class SelectedAddrEvent extends BaseEvent {

    /**
     * Assigned by reference as given; build does not reject null.
     */
    public UserAddressInfo addressInfo;

    public static SelectedAddrEvent build(String eventKey, UserAddressInfo addressInfo) {
        SelectedAddrEvent selectedAddresEvent = new SelectedAddrEvent();
        selectedAddresEvent.eventKey = eventKey;
        selectedAddresEvent.addressInfo = addressInfo;
        return selectedAddresEvent;
    }
}
