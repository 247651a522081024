/*
 * Holder extending BaseData whose student list is the public field data, read and written directly
 * because there are no accessors.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.bean.rtm.RtmStudentInfo;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class StudentBean extends BaseData {

    public List<RtmStudentInfo> data;

}
