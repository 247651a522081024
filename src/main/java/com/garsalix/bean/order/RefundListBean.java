/*
 * Extends BaseData with a private value holding one RefundBean page, reached through getValue and
 * setValue. RefundBean holds paging counters and a list of ListBean rows. Each ListBean is one
 * refund entry close to RefundDetailBean.RefundDetail, with studentId and refundListStatus added
 * and no per-fee breakdown. Every private field has a plain getter and setter that only reads or
 * assigns. ListBean.getCourseType derives a CourseType from the public courseSeries and
 * courseTypeCode.
 */
package com.garsalix.bean.order;

import com.garsalix.bean.TeacherIconBean;
import com.garsalix.bean.my.CourseType;
import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.util.List;

public class RefundListBean extends BaseData{

  /**
   * Null until set; getValue returns this same RefundBean, so changes made through it reach this
   * object.
   */
  private RefundBean value;

  public RefundBean getValue() {
    return value;
  }

  public void setValue(RefundBean value) {
    this.value = value;
  }

  /**
   * Static nested page of results. Nothing here keeps its counters consistent with each other or
   * with list, so each one reads exactly what was last assigned.
   */
  public static class RefundBean {

    /**
     * An unset counter reads 0 and cannot be told apart from a real zero, such as pageNum 0.
     */
    private int pageNum;
    private int pageSize;
    private int size;
    private int startRow;
    private int endRow;
    private int pages;
    private int prePage;
    private int nextPage;
    private int total;
    private int firstPage;
    private int lastPage;
    /**
     * Null until assigned, so code iterating getList needs a null check. The reference is returned
     * as it is, so edits to that list change this page.
     */
    private List<ListBean> list;

    public int getEndRow() {
      return endRow;
    }

    public int getFirstPage() {
      return firstPage;
    }

    public int getLastPage() {
      return lastPage;
    }

    public List<ListBean> getList() {
      return list;
    }

    public int getNextPage() {
      return nextPage;
    }

    public int getPageNum() {
      return pageNum;
    }

    public int getPageSize() {
      return pageSize;
    }

    public int getPages() {
      return pages;
    }

    public int getPrePage() {
      return prePage;
    }

    public int getSize() {
      return size;
    }

    public int getStartRow() {
      return startRow;
    }

    public int getTotal() {
      return total;
    }

    public void setEndRow(int endRow) {
      this.endRow = endRow;
    }

    public void setFirstPage(int firstPage) {
      this.firstPage = firstPage;
    }

    public void setLastPage(int lastPage) {
      this.lastPage = lastPage;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show through getList.
     */
    public void setList(List<ListBean> list) {
      this.list = list;
    }

    public void setNextPage(int nextPage) {
      this.nextPage = nextPage;
    }

    public void setPageNum(int pageNum) {
      this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
    }

    public void setPages(int pages) {
      this.pages = pages;
    }

    public void setPrePage(int prePage) {
      this.prePage = prePage;
    }

    public void setSize(int size) {
      this.size = size;
    }

    public void setStartRow(int startRow) {
      this.startRow = startRow;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    /**
     * Static nested row for one refund in the list. Fields are private behind accessors, except
     * courseSeries and courseTypeCode, which are public and also have accessors.
     */
    public static class ListBean {

      /**
       * orderDetailId is an int and refundId a long here, while RefundDetailBean.RefundDetail
       * holds them as a long and a String.
       */
      private int orderDetailId;
      private long refundId;
      /**
       * No initializer, so an unset row reads 0, whereas RefundDetail starts its refundStep at 11.
       */
      private int refundStep;
      private String refundStepMessage;
      private String refundCode;
      private String createTime;
      /**
       * studentId is a String here, not the long used in OrderDetailData and OrderListData.
       */
      private String studentId;
      private String studentName;
      /**
       * Exists only on list rows; any int is stored, with no range check.
       */
      private int refundListStatus;
      private int refundCourseCount;
      /**
       * Public fields that also have getters and setters, so they can be changed either way;
       * getCourseType reads them directly.
       */
      public int courseSeries;
      public int courseTypeCode;
      /**
       * refundMoney and paymentMoney are BigDecimal and stay null until assigned, so arithmetic on
       * them needs a null check first.
       */
      private BigDecimal refundMoney;
      private String className;
      /**
       * courseNum and refundCourseCount are ints here but longs in RefundDetail.
       */
      private int courseNum;
      private long reasonId;
      private String reasonContent;
      private String orderCode;
      private BigDecimal paymentMoney;
      private String courseSeriesLabel;
      /**
       * Teacher lists are kept by reference in both directions, like list on RefundBean.
       */
      private List<TeacherIconBean> appTeacherList;
      private List<TeacherIconBean> assistantTeacherList;
      private long teacherId;
      private String teacherHeadImage;
      private String teacherName;

      public List<TeacherIconBean> getAppTeacherList() {
        return appTeacherList;
      }

      public List<TeacherIconBean> getAssistantTeacherList() {
        return assistantTeacherList;
      }

      public String getClassName() {
        return className;
      }

      public int getCourseNum() {
        return courseNum;
      }
      /**
       * Returns the public field itself, so this getter and a direct read of the field always
       * agree.
       */
      public int getCourseSeries() {
        return courseSeries;
      }

      public String getCourseSeriesLabel() {
        return courseSeriesLabel;
      }

      /**
       * Recomputed on each call: any series other than 3 gives FACE_COURSE; series 3 with
       * courseTypeCode 4 gives CHAIR_COURSE, and any other code gives ONLINE_COURSE. Example:
       * series 2 with code 4 gives FACE_COURSE.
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

      public int getCourseTypeCode() {
        return courseTypeCode;
      }

      public String getCreateTime() {
        return createTime;
      }

      public String getOrderCode() {
        return orderCode;
      }

      public int getOrderDetailId() {
        return orderDetailId;
      }

      public BigDecimal getPaymentMoney() {
        return paymentMoney;
      }

      public String getReasonContent() {
        return reasonContent;
      }

      public long getReasonId() {
        return reasonId;
      }

      public String getRefundCode() {
        return refundCode;
      }

      public int getRefundCourseCount() {
        return refundCourseCount;
      }

      public long getRefundId() {
        return refundId;
      }

      public int getRefundListStatus() {
        return refundListStatus;
      }

      public BigDecimal getRefundMoney() {
        return refundMoney;
      }

      public int getRefundStep() {
        return refundStep;
      }

      public String getRefundStepMessage() {
        return refundStepMessage;
      }

      public String getStudentId() {
        return studentId;
      }

      public String getStudentName() {
        return studentName;
      }

      public String getTeacherHeadImage() {
        return teacherHeadImage;
      }

      public long getTeacherId() {
        return teacherId;
      }

      public String getTeacherName() {
        return teacherName;
      }

      public void setAppTeacherList(List<TeacherIconBean> appTeacherList) {
        this.appTeacherList = appTeacherList;
      }

      public void setAssistantTeacherList(List<TeacherIconBean> assistantTeacherList) {
        this.assistantTeacherList = assistantTeacherList;
      }

      public void setClassName(String className) {
        this.className = className;
      }

      public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
      }

      /**
       * A new courseSeries or courseTypeCode changes what the next getCourseType call returns,
       * since nothing is cached.
       */
      public void setCourseSeries(int courseSeries) {
        this.courseSeries = courseSeries;
      }

      public void setCourseSeriesLabel(String courseSeriesLabel) {
        this.courseSeriesLabel = courseSeriesLabel;
      }

      public void setCourseTypeCode(int courseTypeCode) {
        this.courseTypeCode = courseTypeCode;
      }

      public void setCreateTime(String createTime) {
        this.createTime = createTime;
      }

      public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
      }

      public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
      }

      public void setPaymentMoney(BigDecimal paymentMoney) {
        this.paymentMoney = paymentMoney;
      }

      public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
      }

      public void setReasonId(long reasonId) {
        this.reasonId = reasonId;
      }

      public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
      }

      public void setRefundCourseCount(int refundCourseCount) {
        this.refundCourseCount = refundCourseCount;
      }

      public void setRefundId(long refundId) {
        this.refundId = refundId;
      }

      public void setRefundListStatus(int refundListStatus) {
        this.refundListStatus = refundListStatus;
      }

      public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
      }

      public void setRefundStep(int refundStep) {
        this.refundStep = refundStep;
      }

      public void setRefundStepMessage(String refundStepMessage) {
        this.refundStepMessage = refundStepMessage;
      }

      public void setStudentId(String studentId) {
        this.studentId = studentId;
      }

      public void setStudentName(String studentName) {
        this.studentName = studentName;
      }

      public void setTeacherHeadImage(String teacherHeadImage) {
        this.teacherHeadImage = teacherHeadImage;
      }

      public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
      }

      public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
      }
    }
  }
}
