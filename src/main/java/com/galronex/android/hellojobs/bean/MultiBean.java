package com.galronex.android.hellojobs.bean;

import java.util.List;

/**
 * A row of the home list: itemType 0 is a section title, 2 a grid of MenuBean.
 */
public class MultiBean {

    private int itemType;
    private String section;
    private List<MenuBean> menuList;

    public MultiBean(int itemType, String section) {
        this.itemType = itemType;
        this.section = section;
    }

    public MultiBean(int itemType, List<MenuBean> menuList) {
        this.itemType = itemType;
        this.menuList = menuList;
    }

    public int getItemType() {
        return itemType;
    }

    public String getSection() {
        return section;
    }

    public List<MenuBean> getMenuList() {
        return menuList;
    }
}
