/*
 * Subclass of BaseData that declares no fields or methods of its own.
 */
package com.garsalix.bean.my.address;

import com.garsalix.common.base.BaseData;

public class DefaultResult extends BaseData {
}
