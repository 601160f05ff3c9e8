/*
 * Holds a goods search's keyword, sort settings and filter choices, most ints defaulting to -1 or
 * 0. saveInitValue snapshots the filter fields into oldWords, and reset copies them back, so
 * filter edits can be undone. reset needs saveInitValue to have run first, and initOldData clears
 * the snapshot. The three string-list filters have single-value setters and comma-joined getters.
 * sortType, sortOrder, title, cateParentId, spwName and cateLevel are outside the snapshot, so
 * reset leaves them as they are.
 */
package com.talravex.huaihai.bean.common;

import com.talravex.huaihai.tools.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsWords implements Serializable {

    //这里已经所有筛选项，排序项都放在这里，上送服务端，由服务端决定使用哪个筛选项进行筛选，和排序

    public int searchType;

    // 栏目类型

    public int columnType;
    /**
     * 关键词 搜索框内容
     */
    public String keyWords = "";

    // 标题栏目赋值
    public String title;

    //排序项==========================================
    /**
     * 按哪个维度排序
     * 0：综合排序，1：按销量，2：按价格，3：按类别
     */
    public int sortType = 0;
    /**
     * 排序规则 1:升序, 2:降序
     */
    public int sortOrder = 1;

    // 筛选项=====================================================================

    // 品牌
    public String brandId;

    /**
     * 生产厂家
     */
    public List<String> manufacturer = new ArrayList<>();

    /**
     * Replaces the whole list with exactly one entry, so only one manufacturer is ever kept this
     * way. A null argument becomes a null entry.
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer.clear();
        this.manufacturer.add(manufacturer);
    }

    public String getManufacturerString() {
        String string = "";
        // Returns early on an empty list, because the substring below would get end index -1 on ""
        // and throw.
        if (ListUtils.isEmpty(this.manufacturer)){
            return "";
        }
        // Appends each entry plus a comma, then drops the final character. For example, ["A","B"]
        // builds "A,B," and returns "A,B".
        for (int i = 0; i < this.manufacturer.size(); i++) {
            string = string +manufacturer.get(i)+ ",";
        }
        return string.substring(0,string.length()-1);
    }

    /**
     * 是否优惠商品
     * 0：全部，1：是优惠商品
     */
    public int preferential = 0;

    /**
     * 规格
     */
    public List<String> specification = new ArrayList<>();
    /**
     * Same single-entry replacement as setManufacturer.
     */
    public void setSpecification(String specification) {
        this.specification.clear();
        this.specification.add(specification);
    }

    /**
     * Same comma join as getManufacturerString, with the same early return for an empty list.
     */
    public String getSpecificationString() {
        String string = "";
        if (ListUtils.isEmpty(this.specification)){
            return "";
        }
        for (int i = 0; i < this.specification.size(); i++) {
            string = string +specification.get(i)+ ",";
        }
        return string.substring(0,string.length()-1);
    }
    /**
     * 剂型
     */
    public List<String> dosageForm = new ArrayList<>();
    /**
     * Same single-entry replacement as setManufacturer.
     */
    public void setDosageForm(String dosageForm) {
        this.dosageForm.clear();
        this.dosageForm.add(dosageForm);
    }

    /**
     * Same comma join as getManufacturerString.
     */
    public String getDosageFormString() {
        String string = "";
        if (ListUtils.isEmpty(this.dosageForm)){
            return "";
        }
        for (int i = 0; i < this.dosageForm.size(); i++) {
            string = string +dosageForm.get(i)+ ",";
        }
        return string.substring(0,string.length()-1);
    }

    /**
     * 是否含麻黄碱
     * 含麻黄碱
     * 0：全部，1：含麻黄碱，2：不含麻黄碱
     */
    public int containEphedra = 0;

    /**
     * 药房分类
     * （4-感冒类药品）（9-营养补充类药品）（10-皮肤用药类药品）（12-耳鼻咽喉口腔用药类药品）（13-眼部用药类药品）（16-家庭常用型急救药品）（17-中成药）（18-维生素及钙）（19-真菌类药品）（20-优质诚信药店）（21-家庭常备药）
     */
    public int pharmaCategoryId = -1;

    /**
     * 处方流转分类
     * （5-特殊渠道销售类药品）（8-慢病类药品）（7-抗生素类药品）（6-中药饮片）（16-国家药品集中采购）
     */
    public int specialSale = 0;

    /**
     * 商品标签
     * 1：爆款商品，2：医生推荐，3：限时秒杀 4：数量不多 5：仅线上售卖
     */
    public int label = -1;

    /**
     * 是否中药材
     * 1：中药材，2：非中药材
     */
    public int chineseHerb = -1;

    /**
     * 商品分类 （也是标签，这里直接放在一起了）
     * 商品所属的二级分类标签
     */
    public String categoryLabel;

    /**
     * 定制标签 0：非定制品，1：定制品
     */
    public int customizedLabel = 0;

    /**
     * 医院科室
     */
    public int medicDevCatalogId = -1;

    /**
     * 诊所分类
     */
    public int clinicCategoryId = -1;

    /**
     * 新商品分类
     */
    public int newCategoryLabelId = -1;

    //分类栏目

    /**
     * （3-直播商品）（4-套餐商品）（5-秒杀商品）
     * 父级分类id
     */
    public int cateParentId=0;
    /**
     * （3-直播商品）（4-套餐商品）（5-秒杀商品）
     * 子级级分类名称
     */
    public String cateName = "";

    /**
     * （3-直播商品）（4-套餐商品）（5-秒杀商品） 终极分类名
     */
    public String spwName = "";
    /**
     * （3-直播商品）（4-套餐商品）（5-秒杀商品）
     * 分类等级，2级还是3级
     */
    public int cateLevel = 0;


    /**
     * Only getOldString and setOldString touch this field. The snapshot and toString ignore it.
     */
    private String oldString;
    /**
     * Snapshot written by saveInitValue and read by reset. It is null before the first save and
     * after initOldData.
     */
    public GoodsWords oldWords;

    /**
     * Creates a fresh GoodsWords for the snapshot rather than reusing the old one. Each call
     * overwrites any earlier snapshot.
     */
    public void saveInitValue() {
        this.oldWords = new GoodsWords();
        this.oldWords.columnType = this.columnType;
        this.oldWords.searchType = this.searchType;
        this.oldWords.keyWords = this.keyWords;
        this.oldWords.brandId = this.brandId;
        // The three list filters go through ListUtils.deepCopy instead of plain assignment like
        // the scalar fields.
        this.oldWords.manufacturer = ListUtils.deepCopy(this.manufacturer);
        this.oldWords.preferential = this.preferential;
        this.oldWords.specification = ListUtils.deepCopy(this.specification);
        this.oldWords.dosageForm = ListUtils.deepCopy(this.dosageForm);
        this.oldWords.containEphedra = this.containEphedra;
        this.oldWords.pharmaCategoryId = this.pharmaCategoryId;
        this.oldWords.newCategoryLabelId = this.newCategoryLabelId;
        this.oldWords.specialSale = this.specialSale;
        this.oldWords.label = this.label;
        this.oldWords.chineseHerb = this.chineseHerb;
        this.oldWords.categoryLabel = this.categoryLabel;
        this.oldWords.cateName = this.cateName;
        this.oldWords.customizedLabel = this.customizedLabel;
        this.oldWords.medicDevCatalogId = this.medicDevCatalogId;
        this.oldWords.clinicCategoryId = this.clinicCategoryId;
    }

    /**
     * Drops the snapshot. Calling reset before the next saveInitValue then throws a
     * NullPointerException.
     */
    public void initOldData() {
        this.oldWords = null;
    }

    /**
     * Restores every field saveInitValue captured and leaves oldWords in place, so reset can run
     * again from the same snapshot.
     */
    public void reset() {
        this.columnType = this.oldWords.columnType;
        this.searchType = this.oldWords.searchType;
        this.keyWords = this.oldWords.keyWords;
        this.brandId = this.oldWords.brandId;
        this.manufacturer = ListUtils.deepCopy(this.oldWords.manufacturer);
        this.preferential = this.oldWords.preferential;
        this.specification = ListUtils.deepCopy(this.oldWords.specification);
        this.dosageForm = ListUtils.deepCopy(this.oldWords.dosageForm);
        this.containEphedra = this.oldWords.containEphedra;
        this.pharmaCategoryId = this.oldWords.pharmaCategoryId;
        this.newCategoryLabelId = this.oldWords.newCategoryLabelId;
        this.specialSale = this.oldWords.specialSale;
        this.label = this.oldWords.label;
        this.chineseHerb = this.oldWords.chineseHerb;
        this.categoryLabel = this.oldWords.categoryLabel;
        this.cateName = this.oldWords.cateName;
        this.customizedLabel = this.oldWords.customizedLabel;
        this.medicDevCatalogId = this.oldWords.medicDevCatalogId;
        this.clinicCategoryId = this.oldWords.clinicCategoryId;
    }

    public String getOldString() {
        return oldString;
    }

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    /**
     * Debug text covering the sort and filter fields. title, the cate fields, the snapshot and
     * oldString are left out.
     */
    @Override
    public String toString() {
        return "GoodsWords{" +
                "columnType=" + columnType +
                "', searchType=" + searchType +
                "', keyWords='" + keyWords + '\'' +
                ", sortType=" + sortType +
                ", sortOrder=" + sortOrder +
                ", brandId='" + brandId + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", preferential=" + preferential +
                ", specification='" + specification + '\'' +
                ", dosageForm='" + dosageForm + '\'' +
                ", containEphedra=" + containEphedra +
                "', pharmaCategoryId=" + pharmaCategoryId +
                "', specialSale=" + specialSale +
                "', newCategoryLabelId=" + newCategoryLabelId +
                "', label=" + label +
                "', chineseHerb=" + chineseHerb +
                "', categoryLabel='" + categoryLabel +
                "', customizedLabel='" + customizedLabel +
                "', medicDevCatalogId='" + medicDevCatalogId +
                "', clinicCategoryId='" + clinicCategoryId + '\'' +
                '}';
    }
}
