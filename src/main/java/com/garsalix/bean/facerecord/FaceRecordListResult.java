/*
 * Response wrapper whose value list holds the attendance record items.
 */
package com.garsalix.bean.facerecord;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class FaceRecordListResult extends BaseData {

    public List<FaceRecordListBean> value;

}
