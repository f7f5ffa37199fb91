/*
 * Maps a managerial level entry to the ORMLite table managerialLevel_list, keyed by its
 * identifier, with a generic text value and two language-specific text columns.
 */
package com.galronex.android.hellojobs.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.znz.compass.znzlibray.bean.BaseZnzBean;

/**
 * ORMLite needs the implicit no-argument constructor to build rows, so keep one if a constructor
 * with arguments is added.
 */
@DatabaseTable(tableName = "managerialLevel_list")
public class ManagerialLevelBean extends BaseZnzBean {

    /**
     * Primary key column; beans sharing this value refer to the same row.
     */
    @DatabaseField(id = true)
    private String ManagerialLevelId;
    @DatabaseField
    private String TextValue;
    @DatabaseField
    private String TextValueCHN;
    @DatabaseField
    private String TextValueENU;

    public String getTextValueCHN() {
        return TextValueCHN;
    }

    public void setTextValueCHN(String textValueCHN) {
        TextValueCHN = textValueCHN;
    }

    public String getTextValueENU() {
        return TextValueENU;
    }

    public void setTextValueENU(String textValueENU) {
        TextValueENU = textValueENU;
    }

    public String getManagerialLevelId() {
        return ManagerialLevelId;
    }

    public void setManagerialLevelId(String ManagerialLevelId) {
        this.ManagerialLevelId = ManagerialLevelId;
    }

    public String getTextValue() {
        return TextValue;
    }

    public void setTextValue(String TextValue) {
        this.TextValue = TextValue;
    }
}
