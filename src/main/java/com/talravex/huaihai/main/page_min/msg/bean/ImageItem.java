/*
 * Holds one picture's fields; thumbnail and watermark are typed Object, so readers must cast them.
 */
package com.talravex.huaihai.main.page_min.msg.bean;

import java.io.Serializable;

/**
 * 图片类
 */
public class ImageItem implements Serializable {

    public String originalPicture;
    public int relationId;
    public int type;
    public Object thumbnail;
    public Object watermarkPicture;
}
