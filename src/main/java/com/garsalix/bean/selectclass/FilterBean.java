/*
 * Represents one filter option with a type name, an int id, a key name and a selection flag, all
 * private and reached only through getters and setters.
 */
package com.garsalix.bean.selectclass;

public class FilterBean {

    private String typeName;
    private int id;
    private String keyName;
    /**
     * False by default; setSelected is the only method here that changes it.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
