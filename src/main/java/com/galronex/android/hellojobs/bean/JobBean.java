/*
 * Holds one job posting read from JSON: company and position identifiers, display text, links for
 * description, apply, status and match views, experience bounds, publication data, and nested
 * lists of fields and locations. Under Gson's default naming each JSON key binds to the field of
 * the same name, so the capitalised field names are the wire keys and renaming one silently stops
 * it being filled. Only IsAnonymousCompanyX carries an explicit key mapping. Absent keys leave
 * strings and lists null and Applied false.
 */
package com.galronex.android.hellojobs.bean;

import com.google.gson.annotations.SerializedName;
import com.znz.compass.znzlibray.bean.BaseZnzBean;

import java.util.List;

public class JobBean extends BaseZnzBean {

    private String CompanyId;
    /**
     * CompanyLogoUrl, JobDescriptionUrl, ApplyUrl, StatusUrl and MatchUrl are plain strings; no
     * format check happens in this class.
     */
    private String CompanyLogoUrl;
    private String CompPositionId;
    private String JobTitleText;
    /**
     * ActivationDate and PublishedOn stay raw strings; no date parsing happens here, so their
     * format is whatever the source sent.
     */
    private String ActivationDate;
    private String FieldId;
    private String JobDescriptionUrl;
    private String ApplyUrl;
    private String CompanyName;
    /**
     * IsAnonymousCompany and IsWishMatch are strings rather than booleans, so whatever text the
     * source sends is kept as is and callers must interpret it.
     */
    private String IsAnonymousCompany;
    private String JobTitle;
    private String PositionId;
    private String Industry;
    /**
     * Experience bounds are strings, so comparing them numerically needs parsing by the caller,
     * and nothing here ensures MinExperience does not exceed MaxExperience.
     */
    private String MinExperience;
    private String MaxExperience;
    private String Description;
    private String PublishedOn;
    private String IsWishMatch;
    // Bound to the lower-case JSON key, as IsAnonymousCompany holds the capitalised one
    @SerializedName("isAnonymousCompany")
    private String IsAnonymousCompanyX;
    /**
     * Primitive boolean, so a missing key leaves it false and the job reads as not applied.
     */
    private boolean Applied;
    private String StatusUrl;
    /**
     * Each tooltip pairs with the URL field above it, but the two are set independently.
     */
    private String StatusToolTip;
    private String MatchUrl;
    private String MatchToolTip;
    /**
     * Role, Company, Location and PostedIn are display strings separate from JobTitle, CompanyName
     * and the Locations list; setting one does not update the other.
     */
    private String Role;
    private String Company;
    private String Location;
    private String PostedIn;
    /**
     * Lists are stored and returned by reference with no copy, so changes made through the list
     * from getFields or getLocations show in this bean; both are null when never set.
     */
    private List<FieldsBean> Fields;
    private List<LocationsBean> Locations;

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getCompanyLogoUrl() {
        return CompanyLogoUrl;
    }

    public void setCompanyLogoUrl(String CompanyLogoUrl) {
        this.CompanyLogoUrl = CompanyLogoUrl;
    }

    public String getCompPositionId() {
        return CompPositionId;
    }

    public void setCompPositionId(String CompPositionId) {
        this.CompPositionId = CompPositionId;
    }

    public String getJobTitleText() {
        return JobTitleText;
    }

    public void setJobTitleText(String JobTitleText) {
        this.JobTitleText = JobTitleText;
    }

    public String getActivationDate() {
        return ActivationDate;
    }

    public void setActivationDate(String ActivationDate) {
        this.ActivationDate = ActivationDate;
    }

    public String getFieldId() {
        return FieldId;
    }

    public void setFieldId(String FieldId) {
        this.FieldId = FieldId;
    }

    public String getJobDescriptionUrl() {
        return JobDescriptionUrl;
    }

    public void setJobDescriptionUrl(String JobDescriptionUrl) {
        this.JobDescriptionUrl = JobDescriptionUrl;
    }

    public String getApplyUrl() {
        return ApplyUrl;
    }

    public void setApplyUrl(String ApplyUrl) {
        this.ApplyUrl = ApplyUrl;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getIsAnonymousCompany() {
        return IsAnonymousCompany;
    }

    public void setIsAnonymousCompany(String IsAnonymousCompany) {
        this.IsAnonymousCompany = IsAnonymousCompany;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getPositionId() {
        return PositionId;
    }

    public void setPositionId(String PositionId) {
        this.PositionId = PositionId;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String Industry) {
        this.Industry = Industry;
    }

    public String getMinExperience() {
        return MinExperience;
    }

    public void setMinExperience(String MinExperience) {
        this.MinExperience = MinExperience;
    }

    public String getMaxExperience() {
        return MaxExperience;
    }

    public void setMaxExperience(String MaxExperience) {
        this.MaxExperience = MaxExperience;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getPublishedOn() {
        return PublishedOn;
    }

    public void setPublishedOn(String PublishedOn) {
        this.PublishedOn = PublishedOn;
    }

    public String getIsWishMatch() {
        return IsWishMatch;
    }

    public void setIsWishMatch(String IsWishMatch) {
        this.IsWishMatch = IsWishMatch;
    }

    public String getIsAnonymousCompanyX() {
        return IsAnonymousCompanyX;
    }

    public void setIsAnonymousCompanyX(String IsAnonymousCompanyX) {
        this.IsAnonymousCompanyX = IsAnonymousCompanyX;
    }

    public List<FieldsBean> getFields() {
        return Fields;
    }

    public void setFields(List<FieldsBean> Fields) {
        this.Fields = Fields;
    }

    public List<LocationsBean> getLocations() {
        return Locations;
    }

    public void setLocations(List<LocationsBean> Locations) {
        this.Locations = Locations;
    }

    /**
     * Uses the is prefix as boolean getters conventionally do, while setApplied keeps the set
     * prefix.
     */
    public boolean isApplied() {
        return Applied;
    }

    public void setApplied(boolean Applied) {
        this.Applied = Applied;
    }

    public String getStatusUrl() {
        return StatusUrl;
    }

    public void setStatusUrl(String StatusUrl) {
        this.StatusUrl = StatusUrl;
    }

    public String getStatusToolTip() {
        return StatusToolTip;
    }

    public void setStatusToolTip(String StatusToolTip) {
        this.StatusToolTip = StatusToolTip;
    }

    public String getMatchUrl() {
        return MatchUrl;
    }

    public void setMatchUrl(String MatchUrl) {
        this.MatchUrl = MatchUrl;
    }

    public String getMatchToolTip() {
        return MatchToolTip;
    }

    public void setMatchToolTip(String MatchToolTip) {
        this.MatchToolTip = MatchToolTip;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getPostedIn() {
        return PostedIn;
    }

    public void setPostedIn(String PostedIn) {
        this.PostedIn = PostedIn;
    }

    /**
     * Static nested class, so Gson can instantiate it without an enclosing JobBean.
     */
    public static class FieldsBean {

        /**
         * SubField and Field are separate strings; nothing here ties a SubField to its Field.
         */
        private String SubField;
        private String Field;

        public String getField() {
            return Field;
        }

        public void setField(String Field) {
            this.Field = Field;
        }

        public String getSubField() {
            return SubField;
        }

        public void setSubField(String SubField) {
            this.SubField = SubField;
        }
    }

    /**
     * Wraps a single location string, so each element of Locations maps from an object holding one
     * Location key.
     */
    public static class LocationsBean {

        private String Location;

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }
    }
}
