/*
 * Serializable pair of strings that TitleEwmPop shows as name text and image.
 */
package com.talravex.huaihai.main.page_min.min.bean;

import java.io.Serializable;

public class MinTitleEwm implements Serializable {
    public String business_name;//名称
    public String code;//二维码地址
}
