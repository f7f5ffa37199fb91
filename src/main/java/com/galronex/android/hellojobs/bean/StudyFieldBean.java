/*
 * Describes a study field by identifier and description and links it to a grouping through
 * AffiliateStudyFieldGroupingId; all three are independent mutable strings.
 */
package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

public class StudyFieldBean extends BaseZnzBean{

    private String StudyId;
    private String StudyDesc;
    /**
     * Stored as a string id only; the grouping itself is not held or resolved here.
     */
    private String AffiliateStudyFieldGroupingId;

    public String getAffiliateStudyFieldGroupingId() {
        return AffiliateStudyFieldGroupingId;
    }

    public void setAffiliateStudyFieldGroupingId(String AffiliateStudyFieldGroupingId) {
        this.AffiliateStudyFieldGroupingId = AffiliateStudyFieldGroupingId;
    }

    public String getStudyDesc() {
        return StudyDesc;
    }

    public void setStudyDesc(String StudyDesc) {
        this.StudyDesc = StudyDesc;
    }

    public String getStudyId() {
        return StudyId;
    }

    public void setStudyId(String StudyId) {
        this.StudyId = StudyId;
    }
}
