package com.talravex.huaihai.module.relation.bean;

/**
 * One good in a relation; prices are kept as strings exactly as received.
 */
public class RelationGoodList {
    public int id;
    public String img;
    public String name;
    public String retailPrice;
    public String sellingPrice;
    public String specification;
}
