/*
 * Holds a salary entry as three strings, an identifier, a description and a value, each returned
 * exactly as last set.
 */
package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

public class SalaryBean extends BaseZnzBean {

    private String SalaryId;
    private String FieldDesc;
    /**
     * The value is text, so any numeric comparison or sorting needs parsing by the caller.
     */
    private String SalaryValue;

    public String getSalaryId() {
        return SalaryId;
    }

    public void setSalaryId(String SalaryId) {
        this.SalaryId = SalaryId;
    }

    public String getFieldDesc() {
        return FieldDesc;
    }

    public void setFieldDesc(String FieldDesc) {
        this.FieldDesc = FieldDesc;
    }

    public String getSalaryValue() {
        return SalaryValue;
    }

    public void setSalaryValue(String SalaryValue) {
        this.SalaryValue = SalaryValue;
    }
}
