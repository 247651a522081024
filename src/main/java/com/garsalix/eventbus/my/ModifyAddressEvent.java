/*
 * Fieldless event that does not extend BaseEvent, so it carries no key.
 */
package com.garsalix.eventbus.my;

/**
 * 编辑/ 添加收货地址成功
 */
public class ModifyAddressEvent {

    public ModifyAddressEvent() {
    }
}
