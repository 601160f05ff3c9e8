/*
 * One province, city or district entry that exposes its id and name through IAddess; it has no
 * setters.
 */
package com.talravex.huaihai.dialog.addess;

/**
 * 省、市、区的一项
 */
public class AddessItem implements IAddess {

    private int id;
    private String name;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
