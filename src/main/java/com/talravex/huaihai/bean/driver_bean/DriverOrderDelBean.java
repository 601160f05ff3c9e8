/*
 * Pairs one order header with its list of line items.
 */
package com.talravex.huaihai.bean.driver_bean;

import java.util.List;

public class DriverOrderDelBean {

	public DriverOdel order;
	public List<DriverOdelInfo>orderInfo;
}
