/*
 * Plain mutable holder for one answer entry with an Id, a number, an options string and a type
 * code. Each getter returns its field as stored, and each setter overwrites it without checks.
 */
package com.garsalix.bean.threescreen;

public class QuestionAnswer {
    private String Id;
    private int number;
    private String options;
    private int type;

    public String getId() {
        return Id;
    }

    public int getNumber() {
        return number;
    }

    public String getOptions() {
        return options;
    }

    public int getType() {
        return type;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setType(int type) {
        this.type = type;
    }
}
