/*
 * Generic Gson-mapped paged response. The outer object holds an rpbd body and two strings, rpds
 * and rped; RpbdBean<T> holds the item list cot and three int counters. The callers choose T, and
 * each field has a plain getter and setter.
 */
package com.garsalix.bean;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * 加载更多公共接口model
 */

public class LoadMoreCotBeanResponse<T> extends BaseData {

  @SerializedName("rpbd")
  private RpbdBean<T> rpbd;
  @SerializedName("rpds")
  private String rpds;
  @SerializedName("rped")
  private String rped;

  public RpbdBean<T> getRpbd() {
    return rpbd;
  }

  public String getRpds() {
    return rpds;
  }

  public String getRped() {
    return rped;
  }

  public void setRpbd(
      RpbdBean<T> rpbd) {
    this.rpbd = rpbd;
  }

  public void setRpds(String rpds) {
    this.rpds = rpds;
  }

  public void setRped(String rped) {
    this.rped = rped;
  }


  /**
   * The class is static, so it can be created without an outer response instance. T must match the
   * parent's T through getRpbd.
   */
  public static class RpbdBean<T>{

    @SerializedName("cot")
    private List<T> cot;
    /**
     * The three counters are primitives, so they stay 0 when their keys are missing from the JSON.
     */
    @SerializedName("cur")
    private int cur;
    @SerializedName("siz")
    private int siz;
    @SerializedName("tot")
    private int tot;

    public List<T> getCot() {
      return cot;
    }

    public int getCur() {
      return cur;
    }

    public int getSiz() {
      return siz;
    }

    public int getTot() {
      return tot;
    }

    public void setCot(List<T> cot) {
      this.cot = cot;
    }

    public void setCur(int cur) {
      this.cur = cur;
    }

    public void setSiz(int siz) {
      this.siz = siz;
    }

    public void setTot(int tot) {
      this.tot = tot;
    }

  }
}
