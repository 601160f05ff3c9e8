/*
 * Serializable snapshot of a user's asset amounts, all kept as strings, together with a record id
 * and creation and update times.
 */
package com.talravex.huaihai.bean.user;

import java.io.Serializable;

public class AssetsBean implements Serializable {
    public int id;
    public String hongbao;//订单下单时使用，下单及支付成功之后最终到余额,0.00
    public String red_packet;//导入用户id， 888
    public String coupon;//0.00
    public String balance;//余额 0.00
    public String point;//积分， 0 无用
    public String create_time;//2019-08-21 17:48:03
    public String update_time;//2019-08-21 17:48:03
}
