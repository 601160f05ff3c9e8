/*
 * Holds one order line item's goods data, with price and dates as strings and quantity as an int.
 */
package com.talravex.huaihai.bean.driver_bean;

public class DriverOdelInfo {

	public int id;
	public String name;
	public String article_number;
	public String specification;
	public int goods_id;//商品信息id
	public String goods_price;
	public String picture;
	public String manufacturer_name;
	public int goods_quantity;
	public String expiration_date;
}
