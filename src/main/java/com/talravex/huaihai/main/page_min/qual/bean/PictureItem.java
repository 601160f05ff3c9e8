/*
 * One picture slot; the constructor sets its edit flag and initializes both address fields to
 * empty strings, not null.
 */
package com.talravex.huaihai.main.page_min.qual.bean;

public class PictureItem {
    public String url;//图片地址
    public String watermark;//图片文件水印数据,编辑时用,传输数据用不到这个字段
    public boolean isEdit;//是否编辑状态;
    public String bd_url;//百度图片地址
    public PictureItem(boolean isEdit) {
        this.isEdit = isEdit;
        url = "";
        bd_url = "";
    }
}
