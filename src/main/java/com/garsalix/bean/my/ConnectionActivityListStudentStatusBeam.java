/*
 * Extends BaseData with one public StudentProfileBean field named value.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

public class ConnectionActivityListStudentStatusBeam extends BaseData {

    public StudentProfileBean value;


}
