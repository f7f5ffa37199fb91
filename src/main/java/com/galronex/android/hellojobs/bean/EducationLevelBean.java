/*
 * Pairs an education level identifier with its description text as two mutable strings that start
 * null, with no validation or link between them, so either can be set alone.
 */
package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

public class EducationLevelBean extends BaseZnzBean {

    private String EducationLevelId;
    private String EducationLevelDesc;

    public String getEducationLevelId() {
        return EducationLevelId;
    }

    public void setEducationLevelId(String EducationLevelId) {
        this.EducationLevelId = EducationLevelId;
    }

    public String getEducationLevelDesc() {
        return EducationLevelDesc;
    }

    public void setEducationLevelDesc(String EducationLevelDesc) {
        this.EducationLevelDesc = EducationLevelDesc;
    }
}
