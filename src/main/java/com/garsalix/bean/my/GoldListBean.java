/*
 * Holds one student's gold coin entry, with total coins, head picture, id and name, plus a
 * selection flag, as an element of MyStudentGoldCoin's goldList.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

public class GoldListBean extends BaseData {

    private int coinTotal;
    private String headPic;
    /**
     * A boxed Boolean initialised to false, so getSelected returns false on a new instance; after
     * setSelected(null) it returns null, and unboxing that to boolean throws a
     * NullPointerException.
     */
    private Boolean isSelected =false;
    private int studentId;
    private String  studentName;


    public int getCoinTotal() {
        return coinTotal;
    }

    public String getHeadPic() {
        return headPic;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setCoinTotal(int coinTotal) {
        this.coinTotal = coinTotal;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
