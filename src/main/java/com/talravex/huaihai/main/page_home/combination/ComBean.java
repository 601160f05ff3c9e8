/*
 * Serializable data for one combination bundle as loaded by the list, plus the quantity the popup
 * selects, held in num.
 */
package com.talravex.huaihai.main.page_home.combination;

import com.talravex.huaihai.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class ComBean implements Serializable {
    public int id;
    public String name;
    public String price;
    public String origin_price;
    public int minimum;
    public int maximum;
    public int getMaximum(){
        // A negative maximum means no limit: -1 gives 99999, while 0 or more is returned
        // unchanged.
        if(maximum<0){
            return 99999;
        }else{
            return maximum;
        }
    }
    public String time;
    public String diff_price;
    public List<Goods> items;
    public String mark;
    public int num;
}
