package com.evronia.model;

/**
 * One intro page: title, description, image resource and whether it shows the access button.
 */
public class ModelScreenItem {

    public String title;
    public String description;
    public int screenImg;
    public boolean truycap;

    public ModelScreenItem(String title, String description, int screenImg, boolean truycap) {
        this.title = title;
        this.description = description;
        this.screenImg = screenImg;
        this.truycap = truycap;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getScreenImg() {
        return screenImg;
    }

    public boolean isTruycap() {
        return truycap;
    }
}
