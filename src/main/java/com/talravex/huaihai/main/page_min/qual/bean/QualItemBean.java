/*
 * Describes one qualification document type, with its template link, mandatory flag, attachment
 * count and pictures, plus an edit flag shared with those pictures.
 */
package com.talravex.huaihai.main.page_min.qual.bean;

import com.talravex.huaihai.tools.ListUtils;

import java.util.List;

public class QualItemBean {
    public String qualifyTypeName;//图片类别名称
    public String qualifyTemplateUrl;//文件模板在线查看地址
    public String qualifyTemplateTitle;//文件模板标题
    public int qualifyTypeMust;//是否必须，0不必须，1必须
    public int qualifyTypeNumber;//附件个数
    public int qualifyTypeId;//资质类型
    public List<PictureItem> qualifyPicture;//图片地址
    public boolean isEdit;//是否编辑状态

    /**
     * 设置图片编辑状态
     *
     * @param isEdit 是否进入编辑状态
     */
    public void setEdit(boolean isEdit) {
        // Sets the item flag, then copies it onto each picture in qualifyPicture so the item and
        // its pictures enter or leave edit mode together.
        this.isEdit = isEdit;
        if (!ListUtils.isEmpty(qualifyPicture)) {
            for (int i = 0; i < qualifyPicture.size(); i++) {
                qualifyPicture.get(i).isEdit = isEdit;
            }
        }
    }
}
