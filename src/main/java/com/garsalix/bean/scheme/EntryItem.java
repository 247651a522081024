/*
 * Holds one entry's display data (a name, a normal icon, a highlighted icon, an integer type and a
 * forward string) as private fields that are reached only through plain getters and setters, with
 * no checks or derived values.
 */
package com.garsalix.bean.scheme;

public class EntryItem {

    private String entryName;
    private String entryIcon;
    private String highlightIcon;
    /**
     * Defaults to 0 until setType is called, and the class gives no meaning to any particular
     * value.
     */
    private int type;
    private String forward;

    public String getEntryName() {
        return entryName;
    }

    public String getEntryIcon() {
        return entryIcon;
    }

    public String getHighlightIcon() {
        return highlightIcon;
    }

    public int getType() {
        return type;
    }

    public String getForward() {
        return forward;
    }


    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEntryIcon(String entryIcon) {
        this.entryIcon = entryIcon;
    }

    public void setHighlightIcon(String highlightIcon) {
        this.highlightIcon = highlightIcon;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }
}
