package com.talravex.huaihai.dialog.addess;

/**
 * 省、市、区的一项
 */
public class AddessItem implements IAddess {

    private int id;
    private String name;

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
}
