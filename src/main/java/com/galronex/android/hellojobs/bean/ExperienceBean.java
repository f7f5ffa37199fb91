/*
 * Pairs an experience identifier with its description text as two independent mutable strings;
 * getters return null until the matching setter is called.
 */
package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

public class ExperienceBean extends BaseZnzBean{

    private String ExperienceId;
    private String ExperienceDesc;

    public String getExperienceId() {
        return ExperienceId;
    }

    public void setExperienceId(String ExperienceId) {
        this.ExperienceId = ExperienceId;
    }

    public String getExperienceDesc() {
        return ExperienceDesc;
    }

    public void setExperienceDesc(String ExperienceDesc) {
        this.ExperienceDesc = ExperienceDesc;
    }
}
