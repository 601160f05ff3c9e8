/*
 * Wraps a single list of manufacturer names; the getter hands back the stored list, null until
 * set.
 */
package com.talravex.huaihai.bean.common;

import java.util.List;

/**
 * 厂家筛选：一组厂家名
 */
public class ManufactorItem {

    private List<String> manufacturers;

    public List<String> getManufacturers() {
        return manufacturers;
    }

    public void setManufacturers(List<String> manufacturers) {
        this.manufacturers = manufacturers;
    }
}
