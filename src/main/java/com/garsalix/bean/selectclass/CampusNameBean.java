/*
 * Pairs a campus name with a selection flag; SecondLevelCondition keeps a list of these for each
 * area.
 */
package com.garsalix.bean.selectclass;

public class CampusNameBean  {

        public boolean isSelected;
        public String campusName;


}
