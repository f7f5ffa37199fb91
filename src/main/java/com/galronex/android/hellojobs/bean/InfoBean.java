/*
 * Gathers a user's profile data in one mutable object: an int affiliate id, a user id and session
 * id, work history values such as experience, category, industry, company and salary, and
 * education values such as level, study field, institute and course type. Every value except the
 * affiliate id is a string, so numeric-looking data such as salary or experience arrives unparsed
 * and unchecked. Getters return the last value set, or null for strings and 0 for the affiliate id
 * when nothing was set.
 */
package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

public class InfoBean extends BaseZnzBean {

    /**
     * Primitive int, so an unset affiliate defaults to 0 rather than null and cannot be told apart
     * from an explicit 0.
     */
    private int AffiliateId;
    private String UserId;
    private String TotalExperience;
    private String JobCategory;
    private String JobSubCategory;
    private String Industry;
    private String CompanyName;
    private String JobExperience;
    /**
     * Held as a string, so no currency, range or numeric check is applied.
     */
    private String CurrentSalary;
    /**
     * Privacy is a string, not a boolean, so any value can be stored.
     */
    private String Privacy;
    private String EducationLevel;
    private String StudyField;
    private String InstituteName;
    private String CourseType;
    /**
     * Kept alongside the profile values, so this object carries the session identifier wherever it
     * is passed.
     */
    private String SessionId;
    /**
     * JobTitle and JobTitleText are separate fields; setting one leaves the other unchanged.
     */
    private String JobTitle;
    private String JobTitleText;

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getJobTitleText() {
        return JobTitleText;
    }

    public void setJobTitleText(String jobTitleText) {
        JobTitleText = jobTitleText;
    }

    public int getAffiliateId() {
        return AffiliateId;
    }

    public void setAffiliateId(int AffiliateId) {
        this.AffiliateId = AffiliateId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTotalExperience() {
        return TotalExperience;
    }

    public void setTotalExperience(String TotalExperience) {
        this.TotalExperience = TotalExperience;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public void setJobCategory(String JobCategory) {
        this.JobCategory = JobCategory;
    }

    public String getJobSubCategory() {
        return JobSubCategory;
    }

    public void setJobSubCategory(String JobSubCategory) {
        this.JobSubCategory = JobSubCategory;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String Industry) {
        this.Industry = Industry;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getJobExperience() {
        return JobExperience;
    }

    public void setJobExperience(String JobExperience) {
        this.JobExperience = JobExperience;
    }

    public String getCurrentSalary() {
        return CurrentSalary;
    }

    public void setCurrentSalary(String CurrentSalary) {
        this.CurrentSalary = CurrentSalary;
    }

    public String getPrivacy() {
        return Privacy;
    }

    public void setPrivacy(String Privacy) {
        this.Privacy = Privacy;
    }

    public String getEducationLevel() {
        return EducationLevel;
    }

    public void setEducationLevel(String EducationLevel) {
        this.EducationLevel = EducationLevel;
    }

    public String getStudyField() {
        return StudyField;
    }

    public void setStudyField(String StudyField) {
        this.StudyField = StudyField;
    }

    public String getInstituteName() {
        return InstituteName;
    }

    public void setInstituteName(String InstituteName) {
        this.InstituteName = InstituteName;
    }

    public String getCourseType() {
        return CourseType;
    }

    public void setCourseType(String CourseType) {
        this.CourseType = CourseType;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String SessionId) {
        this.SessionId = SessionId;
    }
}
