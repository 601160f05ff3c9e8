/*
 * Works out purchase quantities for a goods item. A step size is chosen from the item's minimum
 * and middle amounts, and add and minus move the current quantity by one step. computerNum then
 * clamps the result against the purchase limit, the stock and the step, showing a toast whenever
 * it changes the value. Callers read the outcome from the returned ComNum.
 */
package com.talravex.huaihai.tools.num;

import android.content.Context;

import com.talravex.huaihai.bean.goods.IGood;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

/**
 * 类描述：计算数量方法集合
 */
public class NumTools {

    /**
     * 获取转换后的最小单位的商品数量
     */
    public static String getInMinNum(IGood goods) {
        // Returns the step from getChangeNum as text, formatted by Tools.subZeroAndDot.
        return Tools.subZeroAndDot(getChangeNum(goods));
    }


    /**
     * 获取要添加和要删除的数量 优先级：最小->中等->1
     */
    public static double getChangeNum(IGood goods) {

       /*商品可购买数量已达上限*/
        if (goods.getMaxNum() == 0) return 0;

        // The step is zero when the purchase limit is zero; otherwise it is the first positive
        // value of minNum and middleNum, else 1. For example, minNum 0 and middleNum 5 give 5.
        if (goods.getMinNum() > 0) {
            /*最小判断*/
            return goods.getMinNum();
        } else if (goods.getMiddleNum() > 0) {
            /*中等判断*/
            return goods.getMiddleNum();
        } else {
            return 1;
        }
    }

    /**
     * 计算+
     *
     * @param num 当前选中数量
     */
    public static ComNum computerAdd(Context context, IGood goods, double num) {

        // When the limit is zero the step is zero, so newNum equals num and computerNum then
        // forces the result to 0.
        final double newNum = num + getChangeNum(goods);

        return computerNum(context, goods, newNum);
    }

    /**
     * 计算-
     *
     * @param num 当前选中数量
     */
    public static ComNum computerMinus(Context context, IGood goods, double num) {
        final double newNum = num - getChangeNum(goods);

        return computerNum(context, goods, newNum);

    }

    /**
     * 计算需要购买商品的数量
     */
    public static ComNum computerNum(Context context, IGood goods, double newNum) {
        ComNum comNum = new ComNum();
        comNum.num = newNum;

        if (goods.getMaxNum() == 0) {
            /*商品可购买数量已达上限*/
            comNum.num = 0;
            ToastUtils.show("该商品可购买数量已达上限");

            return comNum;
        }

        // The limit is tested before stock, so when both are exceeded the limit and its toast win.
        // These clamped values are returned without rounding to the step.
        if (newNum > goods.getMaxNum()) {

            /*大于商品最大可购买数量*/
            comNum.num = goods.getMaxNum();
            ToastUtils.show("该商品最多购买" + Tools.subZeroAndDot(goods.getMaxNum()));

            return comNum;

        } else if (newNum > goods.getStockNum()) {

            /*大于库存*/
            comNum.num = goods.getStockNum();
            ToastUtils.show("该商品最大库存为" + Tools.subZeroAndDot(goods.getStockNum()));

            return comNum;

        } else if (newNum < getChangeNum(goods)) {

            /*计算结果小于起购数量*/
            comNum.num = getChangeNum(goods);
            ToastUtils.show("该商品最低购买量为" + Tools.subZeroAndDot(getChangeNum(goods)));

            return comNum;

        } else {

            /*需要购买数量*/
            comNum.num = setNum(comNum.num, getChangeNum(goods));
            // Rounding up may pass the stock or the limit, and then one step is taken off. For
            // example, with step 3, max 10 and newNum 10, setNum gives 12, which exceeds 10, so
            // the result is setNum(9, 3) = 9.
            if (comNum.num > goods.getStockNum() || comNum.num > goods.getMaxNum()) {
                comNum.num = setNum(comNum.num - getChangeNum(goods), getChangeNum(goods));
            }

            return comNum;
        }

    }

    /**
     * 设置边界值，如果为边界值非整数倍则向上调整到整数倍
     *
     * @param border 边界值
     */
    public static double setNum(double num, double border) {
        double result = 0;

        try {
            // Divides, rounds the quotient up with Math.ceil and multiplies back, so 7 with border
            // 3 gives 9. If Arith throws, result stays 0.
            result = Arith.mul(Math.ceil(Arith.div(num, border, 1)), border);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 类描述：计算结果集
     */
    public static class ComNum {
        public double num = 0;

        /**
         * 获得购买的数量
         */
        public String getStringNum() {
            return Tools.subZeroAndDot(this.num);
        }

        public double getDouNum() {
            return this.num;
        }

    }

}
