/*
 * Response wrapper whose rpbd field is an empty inner class, so no fields are read from that part
 * of the data.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

import java.io.Serializable;

public class LiveTimeCalendar extends BaseData implements Serializable {


    public Rpbd rpbd;

    public  class Rpbd{
    }
}
