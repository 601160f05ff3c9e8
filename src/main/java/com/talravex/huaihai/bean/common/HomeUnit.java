/*
 * Home-page module that can nest: subTopic holds further HomeUnit objects, each with its own items
 * and subTopic, so a module tree can be any depth. Both lists are null until set, so a recursive
 * walk needs a null check at every level to avoid a NullPointerException.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 首页模块：items 为模块内的项，subTopic 为子模块
 */
public class HomeUnit {

    private int id;
    private String name;
    private String title;
    private String img;
    /**
     * Kept as a String, not a number; nothing here parses it.
     */
    private String position;
    private List<HomeItem> items;
    private List<HomeUnit> subTopic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<HomeItem> getItems() {
        return items;
    }

    public void setItems(List<HomeItem> items) {
        this.items = items;
    }

    public List<HomeUnit> getSubTopic() {
        return subTopic;
    }

    public void setSubTopic(List<HomeUnit> subTopic) {
        this.subTopic = subTopic;
    }
}
