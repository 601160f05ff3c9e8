/*
 * Groups one ERP order number with its list of logistics entries.
 */
package com.talravex.huaihai.module.order.adapter;

import java.io.Serializable;
import java.util.List;

public class ExpBean implements Serializable {
    public String ErpOrder;
    public List<ExpListBean> LogisticsInfo;
}
