/*
 * Wraps the red-packet page payload: points, cover image, packets and rule lines.
 */
package com.talravex.huaihai.main.page_home.read_pack.bean;

import java.util.List;

public class ReadRoot {
    public String point;//我的积分
    public String image;//红包封面

    public List<ReadPckBean> packet;
    public List<ReadPckTxtBean> rule;
}
