/*
 * Plain grade entry with id, key name and key type; the two-argument constructor leaves keyType at
 * 0.
 */
package com.garsalix.bean.my;

public class GradeBean {

    public int id;
    public String keyName;
    public int keyType;

    public GradeBean() {

    }

    public GradeBean(int id, String keyName) {
        this.id = id;
        this.keyName = keyName;
    }

}
