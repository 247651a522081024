/*
 * Gson-mapped model for a response whose value is a list of ValueBean entries, each combining
 * activity, class, fee, course count, grade, season, student and subject fields with a checked
 * flag. Fields are public with no accessors, so callers read and write them directly; keys absent
 * from the JSON leave primitives at 0 or false and references null.
 */
package com.garsalix.bean.better;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Desc: 绑定班次
 */

public class BindingClasses extends BaseData {
    
    /**
     * value : [{"activityId":1,"activityType":1,"checked":false,"classFee":9999,"classId":12,"className":"编班1","classShortName":"编班1","courseNum":4,"gradeId":1,"seasonId":3,"studentId":5,"subjectId":1}]
     */
    
    public List<ValueBean> value;
    
    /**
     * Implements Serializable, and every field type here, including BigDecimal and String, is
     * serializable too, so a whole entry can be written with Java serialization.
     */
    public static class ValueBean implements Serializable{
    
        /**
         * activityId : 1
         * activityType : 1
         * checked : false
         * classFee : 9999
         * classId : 12
         * className : 编班1
         * classShortName : 编班1
         * courseNum : 4
         * gradeId : 1
         * seasonId : 3
         * studentId : 5
         * subjectId : 1
         */
        @SerializedName("activityId")
        public int activityId;
        @SerializedName("activityType")
        public int activityType;
        @SerializedName("checked")
        public boolean checked;
        /**
         * BigDecimal keeps the fee exact; compare fees with compareTo, since equals also checks
         * scale.
         */
        @SerializedName("classFee")
        public BigDecimal classFee;
        @SerializedName("classId")
        public long classId;
        @SerializedName("className")
        public String className;
        @SerializedName("classShortName")
        public String classShortName;
        @SerializedName("courseNum")
        public int courseNum;
        @SerializedName("gradeId")
        public int gradeId;
        @SerializedName("seasonId")
        public int seasonId;
        @SerializedName("studentId")
        public int studentId;
        @SerializedName("subjectId")
        public int subjectId;
    }
}
