/*
 * Plain serializable holder for one goods entry: id, image, name, retail and selling prices, and
 * specification.
 */
package com.talravex.huaihai.module.relation.bean;

import java.io.Serializable;

public class RelationGoodList implements Serializable {
    public int id;
    public String img;
    public String name;
    public String retailPrice;
    public String sellingPrice;
    public String specification;
}
