/*
 * Gender constants pairing a numeric id with a display label. valueOf(int) maps 1 to MALE, 2 to
 * FEMALE, and any other number, including 0, to UN_KNOW.
 */
package com.garsalix.bean.my;

public enum GenderBean {

    MALE(1, "男"),

    FEMALE(2, "女"),

    UN_KNOW(0, "");

    public int genderId;
    public String genderName;

    GenderBean(int id, String name){
        genderId = id;
        genderName = name;
    }

     /**
     *  按 id 解析性别
     * @param value
     * @return
     */
    public static GenderBean valueOf(int value){

        GenderBean bean = UN_KNOW;

        switch (value){

            case 1:
                bean = MALE;
                break;

            case 2:
                bean = FEMALE;
                break;
        }
        return bean;
    }

}
