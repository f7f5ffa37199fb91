/*
 * Maps an employment status row to the ORMLite table employmentStatus_list, keyed by its
 * identifier and holding a generic text value plus two language-specific text variants.
 */
package com.galronex.android.hellojobs.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.znz.compass.znzlibray.bean.BaseZnzBean;

@DatabaseTable(tableName = "employmentStatus_list")
public class EmploymentStatusBean extends BaseZnzBean {

    /**
     * Marked as the id column, so this value is the table's primary key and ORMLite lookups,
     * updates and deletes by id use it.
     */
    @DatabaseField(id = true)
    private String EmploymentStatusId;
    /**
     * Column names default to the field names, so renaming a field changes the column it reads and
     * writes.
     */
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

    public String getEmploymentStatusId() {
        return EmploymentStatusId;
    }

    public void setEmploymentStatusId(String EmploymentStatusId) {
        this.EmploymentStatusId = EmploymentStatusId;
    }

    public String getTextValue() {
        return TextValue;
    }

    public void setTextValue(String TextValue) {
        this.TextValue = TextValue;
    }
}
