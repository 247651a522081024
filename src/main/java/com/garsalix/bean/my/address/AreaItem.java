/*
 * One area entry: a long id paired with its name string.
 */
package com.garsalix.bean.my.address;

public class AreaItem {
    public long areaId;
    public String areaName;
}
