/*
 * Maps an industry entry to the ORMLite table industry_list, keyed by IndustryId, with a
 * description, two language-specific descriptions and a Type column, all stored as strings.
 */
package com.galronex.android.hellojobs.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.znz.compass.znzlibray.bean.BaseZnzBean;

/**
 * Column names default to these field names, so renaming a field needs a matching change to the
 * stored table.
 */
@DatabaseTable(tableName = "industry_list")
public class IndustryBean extends BaseZnzBean {

    /**
     * Primary key of industry_list; two beans with the same id address the same row.
     */
    @DatabaseField(id = true)
    private String IndustryId;
    @DatabaseField
    private String IndustryDesc;
    @DatabaseField
    private String IndustryDescCHN;
    @DatabaseField
    private String IndustryDescENU;
    /**
     * Type is persisted as free text, with no enum or check here restricting its values.
     */
    @DatabaseField
    private String Type;

    public String getIndustryDescCHN() {
        return IndustryDescCHN;
    }

    public void setIndustryDescCHN(String industryDescCHN) {
        IndustryDescCHN = industryDescCHN;
    }

    public String getIndustryDescENU() {
        return IndustryDescENU;
    }

    public void setIndustryDescENU(String industryDescENU) {
        IndustryDescENU = industryDescENU;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String IndustryId) {
        this.IndustryId = IndustryId;
    }

    public String getIndustryDesc() {
        return IndustryDesc;
    }

    public void setIndustryDesc(String IndustryDesc) {
        this.IndustryDesc = IndustryDesc;
    }
}
