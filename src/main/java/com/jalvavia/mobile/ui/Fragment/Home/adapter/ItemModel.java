package com.jalvavia.mobile.ui.Fragment.Home.adapter;

/** A cell of the home bottom grid: icon and label. */
public class ItemModel {
    private int image;
    private String text;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
