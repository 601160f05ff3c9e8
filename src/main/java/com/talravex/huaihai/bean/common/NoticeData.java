/*
 * Notice record implementing Serializable, so it can go through Java serialization; every field is
 * an int or a String, both of which serialize without extra work.
 */
package com.talravex.huaihai.bean.common;

import java.io.Serializable;

/**
 * 通知类
 */
public class NoticeData implements Serializable {

    private int id;
    /**
     * readType and read are separate ints; this class links neither to a fixed meaning and both
     * read 0 until set.
     */
    private int readType;
    private String title;
    /**
     * content and picture are plain Strings, null when the notice has none set.
     */
    private String content;
    private String picture;
    /**
     * Times are kept as Strings with no parsing or format check here.
     */
    private String endTime;
    private String creatTime;
    private int read;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
