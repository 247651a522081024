/*
 * Extends BaseData with a value field listing AreaItem entries.
 */
package com.garsalix.bean.my.address;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class AreaListResult extends BaseData {
    public List<AreaItem> value;
}
