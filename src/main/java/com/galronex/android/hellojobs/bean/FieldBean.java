/*
 * Maps a field entry to the ORMLite table field_list, keyed by FieldId and storing a description
 * plus two language-specific description columns.
 */
package com.galronex.android.hellojobs.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.znz.compass.znzlibray.bean.BaseZnzBean;

/**
 * ORMLite builds instances through the implicit no-argument constructor, so one must remain if
 * other constructors are added.
 */
@DatabaseTable(tableName = "field_list")
public class FieldBean extends BaseZnzBean {

    /**
     * Primary key of field_list; ORMLite looks up, updates and deletes rows by this string.
     */
    @DatabaseField(id = true)
    private String FieldId;
    @DatabaseField
    private String FieldDesc;
    @DatabaseField
    private String FieldDescCHN;
    @DatabaseField
    private String FieldDescENU;

    public String getFieldDescCHN() {
        return FieldDescCHN;
    }

    public void setFieldDescCHN(String fieldDescCHN) {
        FieldDescCHN = fieldDescCHN;
    }

    public String getFieldDescENU() {
        return FieldDescENU;
    }

    public void setFieldDescENU(String fieldDescENU) {
        FieldDescENU = fieldDescENU;
    }

    public String getFieldId() {
        return FieldId;
    }

    public void setFieldId(String FieldId) {
        this.FieldId = FieldId;
    }

    public String getFieldDesc() {
        return FieldDesc;
    }

    public void setFieldDesc(String FieldDesc) {
        this.FieldDesc = FieldDesc;
    }
}
