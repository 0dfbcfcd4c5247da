/*
 * Describes one titled group of home buttons. Each Item keeps a name, an int image resource and
 * its click listener exactly as given, so the code that builds a row decides what each button
 * does. Values are fixed at construction because no setters exist.
 */
package com.example.bjeverboxtest.bean;

import android.view.View;

import java.util.List;

/**
 * One titled row of entry buttons on the home screen.
 */
public class HomeRowBean {

    private String title;
    private List<Item> itemList;

    public HomeRowBean(String title, List<Item> itemList) {
        this.title = title;
        this.itemList = itemList;
    }

    public String getTitle() {
        return title;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public static class Item {
        private String name;
        private int imgResource;
        /**
         * The listener is stored and returned as passed and may be null.
         */
        private View.OnClickListener onClickListener;

        public Item(String name, int imgResource, View.OnClickListener onClickListener) {
            this.name = name;
            this.imgResource = imgResource;
            this.onClickListener = onClickListener;
        }

        public String getName() {
            return name;
        }

        public int getImgResource() {
            return imgResource;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }
    }
}
