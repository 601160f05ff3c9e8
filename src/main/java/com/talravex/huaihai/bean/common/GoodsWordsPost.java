package com.talravex.huaihai.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * Request form of GoodsWords, sent by PostClass; its lists default to null and are left out of the
 * JSON.
 */
public class GoodsWordsPost implements Serializable {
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
    public List<String> manufacturer ;


    /**
     * 是否优惠商品
     * 0：全部，1：是优惠商品
     */
    public int preferential = 0;

    /**
     * 规格
     */
    public List<String> specification ;

    /**
     * 剂型
     */
    public List<String> dosageForm ;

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
    public int customizedLabel = -1;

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
     * Overwritten by PostClass on every request.
     */
    public int pageSize;

    public int pageNumber;

    /**
     * Never set here; Gson still serializes private fields.
     */
    private String oldString;

}
