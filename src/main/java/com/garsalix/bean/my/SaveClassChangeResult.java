/*
 * Response for a saved class change. It holds the inherited base data plus a SaveClassBean
 * describing the target lesson: campus, class name, weekday, lesson label and start and end times.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

public class SaveClassChangeResult extends BaseData {

    /**
     * value : {"camplusName":"CBD校区","changeType":2,"classId":0,"className":"上文下理23语文Ⅰ班","endTime":"11:30","isAssistantTeacher":0,"teacherName":null,"startTime":"12:30","weekName":"星期六","lessonsNumStr":"第一节"}
     */

    public SaveClassBean value;

    /**
     * Times stay as text such as "11:30" and are not parsed here. teacherName may be null, as in
     * the sample.
     */
    public class SaveClassBean {
        /**
         * camplusName : CBD校区
         * changeType : 2
         * classId : 0
         * className : 上文下理23语文Ⅰ班
         * endTime : 11:30
         * isAssistantTeacher : 0
         * teacherName : null
         * startTime : 12:30
         * weekName : 星期六
         * lessonsNumStr : 第一节
         */

        public String camplusName;
        public int changeType;
        public int classId;
        public String className;
        public String endTime;
        public String teacherName;
        public String startTime;
        public String weekName;
        public String lessonsNumStr;
    }
}
