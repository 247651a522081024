/*
 * Picks a video theme style from a course field and a class type. Class type 5 wins over any field
 * and gives NO_TEACHER_VIDEO (3).
 */
package com.garsalix.common.annoation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoThemeStyle {

  public static int getThemeStyle(int courseField, int classType) {
    if (classType == 5) {
      return Field.NO_TEACHER_VIDEO;
    }
    if (courseField == Field.PRIMARY_SCHOOL) {
      return Field.PRIMARY_SCHOOL;
    } else if (courseField == Field.HIGH_SCHOOL) {
      return Field.HIGH_SCHOOL;
    }
    // Any field other than 1 or 2 falls back to PRIMARY_SCHOOL, so for example field 7 gives 1.
    return Field.PRIMARY_SCHOOL;
  }

  @Retention(RetentionPolicy.CLASS)
  public @interface Field {

    int PRIMARY_SCHOOL = 1;
    int HIGH_SCHOOL = 2;
    int NO_TEACHER_VIDEO = 3;
  }
}
