package com.garsalix.bean.rtm;

public class RtmResponseMessageBean {

  @Override
  public String toString() {
    // Calls userprofile.toString(), so a null userprofile throws here.
    return "RtmResponseMessageBean{" +
        "userprofile=" + userprofile.toString() +
        '}';
  }

  public RtmStudentInfo userprofile;
}
