/*
 * Extends BaseData with one page of orders. Value holds paging ints and a list of OrderList
 * entries, each pairing an OrderInfo header with its OrderDetail class lines. OrderDetail is a
 * slimmer class record than OrderClassInfo and has its own course-type mapping.
 */
package com.garsalix.bean.order;

import com.garsalix.bean.TeacherIconBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.util.List;

public class OrderListData extends BaseData {

  public class OrderDetail {
    public String className;
    public List<TeacherIconBean> assistantTeacherList;
    public int courseSeries;
    public int courseTypeCode;
    public String headPic;
    public String subjectName;
    public List<TeacherIconBean> teacherList;
    public String teacherName;


    /**
     * Any courseSeries other than 3 gives FACE_COURSE; series 3 gives CHAIR_COURSE when
     * courseTypeCode is 4 and ONLINE_COURSE otherwise. For example, series 3 with code 4 yields
     * CHAIR_COURSE.
     */
    public CourseType getCourseType() {
      if (courseSeries != 3) {
        return CourseType.FACE_COURSE;
      } else {
        if (courseTypeCode != 4) {
          return CourseType.ONLINE_COURSE;
        } else {
          return CourseType.CHAIR_COURSE;
        }
      }
    }

  }

  /**
   * Order header within the list; id is an int here, unlike the long id in
   * OrderDetailData.OrderInfo, and classCount is a String.
   */
  public class OrderInfo {
    //订单id
    public int id;
    public long campusId;
    //订单来源
    public int orderSource;
    //订单状态
    public int orderStatus;
    //订单编号
    public long orderCode;
    //下单时间
    public String createTime;
    public String paymentTime;
    public int paymentType;
    public long schoolId;
    public long studentId;
    //总金额
    public BigDecimal totalAmount;
    public long userId;
    public String classCount;
  }

  public class Value {

    public int endRow;
    public List<OrderList> list;
    public int orderBy;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int size;
    public int startRow;
    public int total;
  }

  public class OrderList {
    public List<OrderDetail> orderDetail;
    public OrderInfo orderInfo;
  }

  public Value value;
}
