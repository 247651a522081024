/*
 * Plain holder for a search record: a nullable Long id and the search text. It has a no-arg
 * constructor and one that sets both fields.
 */
package com.garsalix.database.greendao.bean;

/**
 * 搜索记录, 同一个搜索词只保存一条
 */
public class SearchRecord {

    /**
     * Null until the record has been saved and given a row id.
     */
    private Long id;
    private String searchText;

    public SearchRecord(Long id, String searchText) {
        this.id = id;
        this.searchText = searchText;
    }

    public SearchRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
