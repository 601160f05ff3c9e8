/*
 * Mutable order record exposed as public fields; it implements Serializable, so any value stored
 * in its fields must also be serializable.
 */
package com.talravex.huaihai.bean.driver_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机订单列表对象
 */
public class DriverOrderBean implements Serializable{

	public int id;
	public String business_name;
	public int user_id;
	public String order_amount;
	public String pay_amount;
	public int pay_status;
	public String create_time;
	public String order_number;
	public String pay_number;
	public String pay_time;
	/**
	 * Both goods lists start empty rather than null, so code that only appends to or iterates them
	 * needs no null check.
	 */
	public List<Integer> goods_ids = new ArrayList<Integer>();
	public List<String> goods_pictures = new ArrayList<String>();
	public boolean isCheck;
	public int check_user_id;
	
	
	
	
	
	
}
