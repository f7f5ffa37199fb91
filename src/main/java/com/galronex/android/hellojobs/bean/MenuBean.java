package com.galronex.android.hellojobs.bean;

import com.znz.compass.znzlibray.bean.BaseZnzBean;

/**
 * An icon of the home grids. type "1" is a job kind (id holds field ids), "2" an industry (id
 * holds industry ids); id may be a comma-separated list.
 */
public class MenuBean extends BaseZnzBean {

    private String name;
    private int icon;
    private String type;
    private String id;

    public MenuBean(String name, int icon, String type, String id) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
