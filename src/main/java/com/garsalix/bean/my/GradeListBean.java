/*
 * Wraps the list of GradeBean values returned by a grade request.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class GradeListBean extends BaseData {

    public List<GradeBean> value;

    /**
     * Success also requires a non-null value list; an empty list still counts as success.
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess() && value != null;
    }
}
