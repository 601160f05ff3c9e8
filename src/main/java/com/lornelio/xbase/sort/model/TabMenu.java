/*
 * Describes one tab of a sort bar; the constructor is private, so every instance comes from one of
 * the four static factories. Each factory sets the type code and only the fields that kind of tab
 * uses, leaving the rest at their defaults. The chainable setters later change order, open and
 * hasVal as the tab is used.
 */
package com.lornelio.xbase.sort.model;

import android.view.View;

public class TabMenu {
    // type: 0 = jump, 1 = single order, 2 = double order, 3 = popup
    private int type;
    private int order;
    private int defaultOrder;
    private String name;
    private int iconResId;
    /**
     * Only set by buildPopupView; null for the other three kinds.
     */
    private View popupView;
    /**
     * Only set by buildJumpTab; 0 for the other kinds.
     */
    private int pos;

    private boolean open = false;
    private boolean hasVal = false;

    private TabMenu() {
    }

    public static TabMenu buildJumpTab(String name, int iconResId, int pos) {
        TabMenu menu = new TabMenu();
        menu.type = 0;
        menu.name = name;
        menu.iconResId = iconResId;
        menu.pos = pos;
        return menu;
    }

    public static TabMenu buildSingleOrderTab(String name, boolean selected) {
        TabMenu menu = new TabMenu();
        menu.type = 1;
        menu.name = name;
        menu.defaultOrder = 1;
        // Order 0 means unselected; when selected, order equals defaultOrder, which is always 1
        // here.
        menu.order = selected ? 1 : 0;
        return menu;
    }

    public static TabMenu buildDoubleOrderTab(String name, boolean reverse, boolean selected) {
        TabMenu menu = new TabMenu();
        menu.type = 2;
        menu.name = name;
        // When selected, order starts at defaultOrder: reverse=true gives 1, reverse=false gives
        // 2, and unselected gives 0 either way.
        menu.order = selected ? (reverse ? 1 : 2) : 0;
        menu.defaultOrder = reverse ? 1 : 2;
        return menu;
    }

    public static TabMenu buildPopupView(String name, View view) {
        TabMenu menu = new TabMenu();
        menu.type = 3;
        menu.name = name;
        menu.popupView = view;
        return menu;
    }

    /**
     * Accepts any int without checking it against the tab's type, and returns this so calls can be
     * chained.
     */
    public TabMenu setOrder(int order) {
        this.order = order;
        return this;
    }

    public TabMenu setOpen(boolean open) {
        this.open = open;
        return this;
    }

    public TabMenu setHasVal(boolean hasVal) {
        this.hasVal = hasVal;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getOrder() {
        return order;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getPos() {
        return pos;
    }

    public View getPopupView() {
        return popupView;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isHasVal() {
        return hasVal;
    }
}
