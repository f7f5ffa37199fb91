package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

/**
 * A banner from the Znz API. type "1" opens an in-app screen described by jsonpath (a
 * BannerPathBean as JSON); other types open path as a web page.
 */
public class BannerInfoBean extends BaseZnzBean {

    private String title;
    private String img_path;
    private String path;
    private String type;
    private String jsonpath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJsonpath() {
        return jsonpath;
    }

    public void setJsonpath(String jsonpath) {
        this.jsonpath = jsonpath;
    }
}
