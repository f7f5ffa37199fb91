/*
 * Pairs a resume identifier with its description text as two mutable strings, each null until set;
 * the class extends nothing beyond Object.
 */
package com.galronex.android.hellojobs.bean;

public class ResumeBean {

    private String ResumeId;
    private String ResumeDesc;

    public String getResumeId() {
        return ResumeId;
    }

    public void setResumeId(String ResumeId) {
        this.ResumeId = ResumeId;
    }

    public String getResumeDesc() {
        return ResumeDesc;
    }

    public void setResumeDesc(String ResumeDesc) {
        this.ResumeDesc = ResumeDesc;
    }
}
