/*
 * Holds one coupon from the user's coupon list as parsed by Gson. It keeps amounts as ints and
 * validity dates as Strings. Grade, subject and season limits appear both as lists and as joined
 * names. UI flags track selection and whether the rule text is expanded.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describe: 我的优惠券列表的实体bean
 */

public class MyCouponsListBean {

    public List<String> gradeList;
    public List<String> subjectList;
    public List<String> seasonList;
    public long id;
    public long drawId;
    public int couponType;
    /**
     * Gson reads the JSON key validStatus into this field, so renaming the Java field keeps the
     * key unchanged.
     */
    @SerializedName("validStatus")
    public int couponsIsValid;
    public int mutexFlag;
    public int preferentialAmt;
    public int reductionAmt;
    public int schoolId;
    public int surplusStock;
    public int totalStock;
    public String applicableName;
    public String mainTitle;
    public String conditionalDesc;
    public String validityEndTime;
    public String validityStartTime;
    public boolean hasSelect;//是否选中
    public String assistantTile;//辅标题
    public String showCopywriting;//文案说明
    public boolean hasOpenCouponsRule;
    public String gradeNames;
    public String seasonNames;
    public String subjectNames;
    public int gradeFully;//年级限定是否全部
    public int subjectFully;//科目限定是否全部
    public int seasonFully;//季度限定是否全部
    public String gradeFullyName;
    public String subjectFullyName;
    public String seasonFullyName;
    public int    overlay;//叠加规则
    public String schoolName;
    /**
     * 配送状态
     */
    public int deliveryStatus;
    /**
     * 限定校区名
     */
    public String campusNames;
}
