/*
 * Groups the home page's promotional, flash-sale and group-purchase activity blocks.
 */
package com.talravex.huaihai.main.page_home.home.x_bean;

public class HomeXItem {
    public HomeXActTitle promotional;
    public HomeXActTitle flashSaleData;
    public HomeXActTitle groupPurchaseData;
}
