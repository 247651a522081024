/*
 * Event carrying a coupon list with the class and student ids it applies to, plus the inherited
 * key. build stores the given list reference as is, so later changes to that list show through the
 * event.
 */
package com.garsalix.eventbus.base.my;

import com.garsalix.bean.my.MyCouponsListBean;
import com.garsalix.eventbus.base.BaseEvent;

import java.util.List;

/**
 * 选择优惠券事件
 */

public class OnChooseCouponEvent extends BaseEvent {
    public List<MyCouponsListBean> myCouponsList;
    public long classId;
    public long studentId;

    public static OnChooseCouponEvent build(String ekey, List<MyCouponsListBean> myCouponsList, long classId, long studentId) {
        OnChooseCouponEvent event = new OnChooseCouponEvent();
        event.eventKey = ekey;
        event.myCouponsList = myCouponsList;
        event.classId = classId;
        event.studentId = studentId;
        return event;
    }

}
