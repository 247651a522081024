/*
 * Entity with a single nullable Long id, which CarDao maps to the _id column of table CAR. A null
 * id means the row has not been inserted yet.
 */
package com.garsalix.database.greendao.bean;

/**
 * Car 表的实体
 */
public class Car {

    private Long id;

    public Car(Long id) {
        this.id = id;
    }

    public Car() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
