/*
 * Serializable so that it can be put into an Intent or Bundle; id is stored but has no getter.
 */
package com.garsalix.bean.threescreen;

import java.io.Serializable;

/**
 * A class's teacher, carried in the live room jump params.
 */
public class Teacher implements Serializable {

    private int id;
    private String name;

    public Teacher(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
