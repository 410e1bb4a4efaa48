/*
 * Holds one menu entry: an int image id, a title and a description, set once in the constructor
 * and only read back through the getters.
 */
package com.obtanex.glo_talk.model;

public class MenuModel {

    private int imageId;
    private String menuTitle;
    private String menuDesc;

    public MenuModel (int id, String title, String desc) {
        this.imageId = id;
        this.menuTitle = title;
        this.menuDesc = desc;
    }

    public int getImageId() {
        return imageId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getMenuDesc() {
        return menuDesc;
    }
}
