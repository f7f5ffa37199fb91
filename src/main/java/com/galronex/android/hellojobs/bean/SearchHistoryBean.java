/*
 * Maps a searched keyword and its type to a row of search_history through ORMLite's field
 * annotations.
 */
package com.galronex.android.hellojobs.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.znz.compass.znzlibray.bean.BaseZnzBean;

/**
 * A searched keyword, stored by ORMLite in table search_history.
 */
@DatabaseTable(tableName = "search_history")
public class SearchHistoryBean extends BaseZnzBean {

    /**
     * The database assigns id on insert, so there is no setter. No constraint is declared, so two
     * rows with the same name can both be stored.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
