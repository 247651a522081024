/*
 * Holds five label lists, score1 through score5, each a list of strings.
 */
package com.garsalix.bean.classschedule;

import java.util.List;

public class MinCommentBean {

  public List<String> score1;
  public List<String> score2;
  public List<String> score3;
  public List<String> score4;
  public List<String> score5;

}
