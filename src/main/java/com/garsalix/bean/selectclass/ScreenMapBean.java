/*
 * Groups six option lists (course series, course type, level, teacher, time and week), and each
 * item pairs a name with an isSelected flag. SecondLevelCondition and ThirdLevelCondition both
 * carry one of these as screenMap.
 */
package com.garsalix.bean.selectclass;

import java.util.List;

public class ScreenMapBean  {


    /**
     * Every list is null until assigned.
     */
    public List<CourseSeriesNameBean> courseSeriesNames;
    public List<CourseTypeNamesBean> courseTypeNames;
    public List<LevelNamesBean> levelNames;
    public List<TeacherNamesBean> teacherNames;
    public List<TimeNamesBean> timeNames;
    public List<WeekNamesBean> weekNames;

    public static class CourseSeriesNameBean {
        public boolean isSelected;
        public String courseSeriesName;
    }

    public static class CourseTypeNamesBean {

        public boolean isSelected;
        public String courseTypeName;
    }

    public static class LevelNamesBean {

        public boolean isSelected;
        public String levelName;
    }

    /**
     * The only bean here with an extra field: nameInitials sits beside teacherName and is filled
     * separately from it.
     */
    public static class TeacherNamesBean {

        public boolean isSelected;
        public String teacherName;
        public String nameInitials;
    }

    public static class TimeNamesBean {

        public boolean isSelected;
        public String timeName;
    }

    public static class WeekNamesBean {

        public boolean isSelected;
        public String weekName;
    }
}
