/*
 * Carries a company, position, industry and field identifier together with model and msg strings
 * as independent mutable values; each getter returns exactly what the matching setter last stored,
 * or null if it was never set.
 */
package com.galronex.android.hellojobs.bean;

public class BannerPathBean {

    /**
     * Identifiers are held as strings, so no numeric parsing or range check happens here, and
     * callers comparing them must use equals rather than ==.
     */
    private String CompanyId;
    private String CompPositionId;
    private String IndustryId;
    private String FieldId;
    private String model;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCompPositionId() {
        return CompPositionId;
    }

    public void setCompPositionId(String compPositionId) {
        CompPositionId = compPositionId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    public String getFieldId() {
        return FieldId;
    }

    public void setFieldId(String fieldId) {
        FieldId = fieldId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
