/*
 * Works out the purchase quantity for a product. A Goods or VideoPShopBean is first converted to a
 * NumBean holding the limits (minimum, maximum, stock, pack size, decimal flag). The add and
 * subtract helpers move the current amount by one step, and computerNum then clamps it to those
 * limits, shows a toast when it clamps, and rounds it to the step. The result is returned in a
 * ComNum.
 */
package com.talravex.huaihai.main.page_home.live.tools;

import android.content.Context;

import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.bean.live_bean.NumBean;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.XToast;

public class LiveNumTools {



    public static NumBean getNumBean(Goods goods) {
        // Copies the matching fields into a NumBean; if the conversion gives null, an empty
        // NumBean is returned so callers never get null.
        NumBean bean = (NumBean) JSONTools.modelAconvertoB(goods, NumBean.class);
        return bean == null ? new NumBean() : bean;
    }

    public static NumBean getNumBean(VideoPShopBean goods) {
        NumBean bean = (NumBean) JSONTools.modelAconvertoB(goods, NumBean.class);
        return bean == null ? new NumBean() : bean;
    }

    //加法
    public static ComNum computerAdd(Context context, NumBean numBean, double num) {
        // Adds one step (the minimum, the pack size or 1, from getChangeNum) before clamping.
        num = num + getChangeNum(numBean);
        return computerNum(context, numBean, num);
    }

    //减法
    public static ComNum computerMinus(Context context, NumBean numBean, double num) {
        num = num - getChangeNum(numBean);
        return computerNum(context, numBean, num);
    }

    //最小商品数量
    public static String getInMinNum(NumBean numBean) {
        return Tools.subZeroAndDot(numBean.minimum);
    }

    //变化数量是否是小数、箱产品
    public static double getChangeNum(NumBean numBean) {
        // The step is the minimum when is_double is 2, otherwise the pack size when is_zbz is 1
        // and packages is positive, otherwise 1.
        if (numBean.is_double == 2) {
            return numBean.minimum;
        }else if (numBean.is_zbz == 1&& numBean.packages > 0) {
            return numBean.packages;
        } else {
            return 1;
        }
    }

    /**
     * Checks run in this order: a maximum of 0 means sold out, then the maximum cap, then stock,
     * then the minimum. Only a value that passes all four is rounded up to the step unit, and one
     * unit less if that passes the maximum or stock. Clamped results are not rounded.
     */
    public static ComNum computerNum(Context context, NumBean bean, double num) {
        ComNum comNum = new ComNum();
        comNum.num = num;
        if (bean.maximum == 0) {
            comNum.num = 0;
            XToast.show("该商品可购买数量已达上限");
            return comNum;
        }
        if (num > bean.maximum) {
            comNum.num = bean.maximum;
            XToast.show("该商品最多购买" + (Tools.subZeroAndDot(bean.maximum)));
            return comNum;
        }
        if (num > bean.quantity) {
            comNum.num = bean.quantity;
            XToast.show("该商品最大库存为" + (Tools.subZeroAndDot(bean.quantity)));
            return comNum;
        }
        if (num < bean.minimum) {
            comNum.num = bean.minimum;
            XToast.show("该商品最低购买量为" + (Tools.subZeroAndDot(bean.minimum)));
            return comNum;
        }
        double step = getChangeNum(bean);
        // Example: with a step of 3, an amount of 7 rounds up to 9. If the maximum is 8, 9 is too
        // high, so 6 is tried and setNum(6, 3) gives 6.
        comNum.num = setNum(comNum.num, step);
        if (comNum.num > bean.maximum || comNum.num > bean.quantity) {
            comNum.num = setNum(comNum.num - step, step);
        }
        return comNum;
    }


    //根据箱产品数量调整商品
    public static double setNum(double num, double packages) {
        try {
            int scale = 1;
            // The quotient is taken to one decimal place, rounded up to a whole number, then
            // multiplied back by the step. For example, 7 with packages 3 gives 2.3, then 3, then
            // 9. If Arith throws, the result is 0.
            double rounded = Arith.div(num, packages, scale);
            rounded = Math.ceil(rounded);
            rounded = Arith.mul(rounded, packages);
            return rounded;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static class ComNum {
        public double num = 0;

        public String getStringNum() {
            return Tools.subZeroAndDot(num);
        }

        public double getDouNum() {
            return num;
        }
    }

}
