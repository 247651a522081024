package com.garsalix.bean.rtm;

public class RtmResponseMessageBean {

  @Override
  public String toString() {
    // String concatenation prints a null userprofile as "null".
    return "RtmResponseMessageBean{" +
        "userprofile=" + userprofile +
        '}';
  }

  public RtmStudentInfo userprofile;
}
