/*
 * Carries the registration data as plain fields with getters and setters and no logic. It is
 * serialized to JSON, so its property names become the keys that are sent.
 */
package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

/**
 * The first registration step, sent as JSON under "regData" and handed on to PersonInfoAct.
 */
public class UserBean extends BaseZnzBean {

    /**
     * An int, so it is 0 when never set, while every String field here stays null.
     */
    private int affiliateId;
    private String userName;
    private String password;
    private String firstName;
    private String lastName;
    private String mobileNumber;
    private String city;
    /**
     * A String rather than a boolean. The value it holds is whatever the caller sets.
     */
    private String macauResident;
    private String lang;

    public int getAffiliateId() {
        return affiliateId;
    }

    public void setAffiliateId(int affiliateId) {
        this.affiliateId = affiliateId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMacauResident() {
        return macauResident;
    }

    public void setMacauResident(String macauResident) {
        this.macauResident = macauResident;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
