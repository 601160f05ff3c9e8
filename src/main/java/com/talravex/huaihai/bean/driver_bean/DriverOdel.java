/*
 * Plain holder for an order's header values: amounts and times are strings, while ids and the pay
 * status are ints.
 */
package com.talravex.huaihai.bean.driver_bean;

public class DriverOdel {

	public int id;
	public String business_name;
	public String erp_order_id;
	public String order_amount;
	public String pay_amount;
	public int pay_status;
	public int user_id;
	public String order_number;
	public String pay_number;
	public String pay_time;
	public String create_time;
	public String update_time;
	
	
}
