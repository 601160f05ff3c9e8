/*
 * Carries a single image URL string through a public field.
 */
package com.talravex.huaihai.bean;

/**
 * <p>description：迁移主播点击更换封面</>
 */
public class TransBean {

    public String image_url;
}
