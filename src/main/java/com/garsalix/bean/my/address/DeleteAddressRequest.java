/*
 * Single field: the long id selecting which address is meant.
 */
package com.garsalix.bean.my.address;

/**
 * @Desc: 删除地址请求
 */
public class DeleteAddressRequest {
    public long addressId;
}
