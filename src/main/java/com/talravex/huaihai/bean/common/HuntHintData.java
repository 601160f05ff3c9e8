/*
 * Search-hint result holding a key and two lists of ItemName entries, one for goods and one for
 * manufactor.
 */
package com.talravex.huaihai.bean.common;

import java.util.ArrayList;
import java.util.List;

public class HuntHintData {
    private String huntKey;
    /**
     * Both lists are created once and never replaced; setters clear and refill them. Getters
     * therefore never return null, and a list obtained earlier reflects later updates.
     */
    private List<ItemName> goods = new ArrayList<>();
    private List<ItemName> manufactor = new ArrayList<>();

    public String getHuntKey() {
        return huntKey;
    }

    public void setHuntKey(String huntKey) {
        this.huntKey = huntKey;
    }

    public List<ItemName> getGoods() {
        return goods;
    }

    /**
     * Copies the entries into the existing list, and a null argument just clears it. Passing the
     * list from getGoods() empties it, because clear runs before addAll on that same object.
     */
    public void setGoods(List<ItemName> goods) {
        this.goods.clear();
        if (null!=goods)this.goods.addAll(goods);
    }

    public List<ItemName> getManufactor() {
        return manufactor;
    }

    public void setManufactor(List<ItemName> manufactor) {
        this.manufactor.clear();
        if (null!=manufactor)this.manufactor.addAll(manufactor);
    }

    /**
     * Hint entry holding a name and a first manufacturer, both plain strings.
     */
    public static class ItemName {
        private String name;
        private String firstManufacturer;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstManufacturer() {
            return firstManufacturer;
        }

        public void setFirstManufacturer(String firstManufacturer) {
            this.firstManufacturer = firstManufacturer;
        }

    }
}
