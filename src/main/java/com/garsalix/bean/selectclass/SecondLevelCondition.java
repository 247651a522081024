/*
 * Wraps the second-level filter data: value holds a ScreenMapBean plus subject, campus and season
 * option lists. Campuses are nested, with each CampusNamesBean an area that holds its own
 * CampusNameBean list.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class SecondLevelCondition extends BaseData {

    public ValueBean value;

    public static class ValueBean {
        public ScreenMapBean screenMap;

        public List<SubjectNamesBean> subjectNames;

        public List<CampusNamesBean> campusNames;

        public List<SeasonNamesBean> seasonNames;

        public static class SubjectNamesBean {
            public boolean isSelected;
            public String subjectName;
        }

        public static class CampusNamesBean {
            public boolean isSelected;
            /**
             * An int here, while FilterCondition keeps areaId as a long.
             */
            public int areaId;
            public String areaName;
            public List<CampusNameBean> campusName;
        }

        public static class SeasonNamesBean {
            public boolean isSelected;
            public String seasonName;
        }
    }

}
