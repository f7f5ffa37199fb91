/*
 * Carries the fields of the update-check answer. Every field, the two flags included, is a String,
 * so the flags are compared as text such as "2" and not as numbers.
 */
package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

/**
 * The update check answer. state "2" means a new version to offer, is_force_update "2" a forced
 * update.
 */
public class UpdateBean extends BaseZnzBean {

    private String name;
    private String content;
    private String path;
    private String version_no;
    /**
     * Holds text, so a check against "2" must use equals. If the answer lacks this field, it stays
     * null.
     */
    private String state;
    /**
     * Like state, this is compared as the text "2". It stays null when the answer omits it.
     */
    private String is_force_update;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }
}
