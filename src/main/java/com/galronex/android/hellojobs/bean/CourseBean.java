/*
 * Pairs a course identifier with its description text; both strings stay null until set and are
 * returned unchanged by their getters.
 */
package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

public class CourseBean extends BaseZnzBean {

    private String CourseId;
    private String CourseDesc;

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseDesc() {
        return CourseDesc;
    }

    public void setCourseDesc(String CourseDesc) {
        this.CourseDesc = CourseDesc;
    }
}
