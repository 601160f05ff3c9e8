/*
 * Holds one goods item's catalog, stock, price and promotion data behind getters and setters, and
 * implements IGood so the same item can be read through that interface. Most IGood methods map
 * straight onto fields. The quantity methods derive fallbacks from packages, piece and maximum,
 * and the image method reaches into the nested Img list. No constructor sets anything, so every
 * field starts at its Java default (zero, false or null); both Goods and Img implement
 * Serializable.
 */
package com.talravex.huaihai.bean.goods;

import android.text.TextUtils;

import com.talravex.huaihai.bean.base.LadderPrice;
import com.talravex.huaihai.main.page_home.goods_list.bean.GoodsZkBean;

import java.io.Serializable;
import java.util.List;

/**
 * Field declarations are scattered: priceEnable, giftDesc, giftPrice and the block starting with
 * description sit among the methods, so look through the whole body before adding or renaming a
 * field.
 */
public class Goods implements IGood, Serializable {

    private String after_discount_price;
    /**
     * getPieceNum uses this only when it is above zero; otherwise the piece count comes from
     * getMiddleNum.
     */
    private double piece;
    /**
     * Shared by getStepValue and the IGood method stepValue, so both always return the same
     * number.
     */
    private double stepValue;
    private int hasVideo;
    private int id;
    private String logo;
    private String brandName;
    private int brandId;
    /**
     * Returned both by IGood's capitalized Restriction() and by getRestriction, so setRestriction
     * changes what either reports.
     */
    private int restriction;
    private String unit;
    private int category;
    /**
     * getImg reads only element 0 of this list; later images are reachable only through getList.
     */
    private List<Img> list;
    private int cartBasketType;//购物篮类型
    /**
     * Boxed Double, so it stays null until set, unlike the primitive coupon discount fields, which
     * default to 0.
     */
    private Double couponPrice;
    private int relationId;//插入数据库的ID,区分什么时候插入了一个购物篮
    private int inVogueQuantity;
    private int inVogueCoin;
    private String couponMsg;
    private double couponDiscount;
    private double couponDiscountPercent;
    private String giftRule;
    private String inVogueDesc;//赠品描述
    private double promotionPrice;//超预定活动商品价格
    private String promotionPreTime;//超预定到期时间
    private String salesmanCombinationMessage;//组合信息
    private String combinationSaleName;//	业务员组合名称
    private int combinationSaleId;//业务员组合商品对应ID
    private int goodsStatus;//商品下架状态：1：下架
    private String combinationSaleDescription;//组合促销描述
    private String combinationSaleStatus;//组合商品是否失效
    private String price_range;//商品阶梯价格
    private GoodsZkBean ladanInfo;//商品阶梯折扣
    private String fullCombinationId;// 组合商品id
    private DiffInfo promotionInfo;//赠品活动数据
    private String expirationRecentlyDate;//			保质期
    private double franchisePrice;
    private int fixed_buy;
    /**
     * Separate from goodsLabel and label; the three lists have independent accessors, and none is
     * derived from another.
     */
    private List<String> goodsTagApp;
    /**
     * The pt_ values are stored as given; no method here compares minimum with maximum or virtual
     * with actual counts.
     */
    private int pt_minimum; //拼团
    private int pt_maximum; //拼团
    private int pt_people_number; //拼团
    private int pt_people_number_virtual; //拼团
    private int pt_people_number_actual; //拼团
    private int pt_buy_number_actual; //拼团
    private int pt_quantity_virtual; //拼团

    /**
     * The ms_ and ac_ values are likewise plain stored numbers, with no check between ms_quantity
     * and ms_number.
     */
    private int ms_quantity;  //秒杀
    private double ac_price; //秒杀
    private int ms_number;  //已经购买的数量  秒杀
    private int ac_type;  //秒杀
    private List<String> goodsLabel;
    private String marketingAuthorizationHolder;//上市许可持有人名称
    private String origin;//产地
    private String licenseNumber;//审批文号
    private String single_reduce_info ;//单品满减
    /**
     * Neither GoodsInfoMsg list is initialized here, so each getter returns null until its setter
     * runs.
     */
    private List<GoodsInfoMsg> activity_combination_info;//组合满赠信息
    private List<GoodsInfoMsg> activity_discount_info;//特价满折信息
    private int itemSize;
    private int promotionMaximum;

    /**
     * The accessors from here on store and return their values unchanged; none validates or
     * converts its argument.
     */
    public int getAc_type() {
        return ac_type;
    }

    public void setAc_type(int ac_type) {
        this.ac_type = ac_type;
    }

    public double getAc_price() {
        return ac_price;
    }

    public void setAc_price(double ac_price) {
        this.ac_price = ac_price;
    }

    public int getMs_quantity() {
        return ms_quantity;
    }

    public void setMs_quantity(int ms_quantity) {
        this.ms_quantity = ms_quantity;
    }

    public int getMs_number() {
        return ms_number;
    }

    public void setMs_number(int ms_number) {
        this.ms_number = ms_number;
    }

    public int getPt_minimum() {
        return pt_minimum;
    }

    public void setPt_minimum(int pt_minimum) {
        this.pt_minimum = pt_minimum;
    }

    public int getPt_maximum() {
        return pt_maximum;
    }

    public void setPt_maximum(int pt_maximum) {
        this.pt_maximum = pt_maximum;
    }

    public int getPt_people_number() {
        return pt_people_number;
    }

    public void setPt_people_number(int pt_people_number) {
        this.pt_people_number = pt_people_number;
    }

    public int getPt_people_number_virtual() {
        return pt_people_number_virtual;
    }

    public void setPt_people_number_virtual(int pt_people_number_virtual) {
        this.pt_people_number_virtual = pt_people_number_virtual;
    }

    public int getPt_people_number_actual() {
        return pt_people_number_actual;
    }

    public void setPt_people_number_actual(int pt_people_number_actual) {
        this.pt_people_number_actual = pt_people_number_actual;
    }

    public int getPt_buy_number_actual() {
        return pt_buy_number_actual;
    }

    public void setPt_buy_number_actual(int pt_buy_number_actual) {
        this.pt_buy_number_actual = pt_buy_number_actual;
    }

    public int getPt_quantity_virtual() {
        return pt_quantity_virtual;
    }

    public void setPt_quantity_virtual(int pt_quantity_virtual) {
        this.pt_quantity_virtual = pt_quantity_virtual;
    }

    public List<String> getGoodsTagApp() {
        return goodsTagApp;
    }

    public void setGoodsTagApp(List<String> goodsTagApp) {
        this.goodsTagApp = goodsTagApp;
    }

    public String getSingle_reduce_info() {
        return single_reduce_info;
    }

    public void setSingle_reduce_info(String single_reduce_info) {
        this.single_reduce_info = single_reduce_info;
    }

    public List<GoodsInfoMsg> getActivity_combination_info() {
        return activity_combination_info;
    }

    public void setActivity_combination_info(List<GoodsInfoMsg> activity_combination_info) {
        this.activity_combination_info = activity_combination_info;
    }

    public List<GoodsInfoMsg> getActivity_discount_info() {
        return activity_discount_info;
    }

    public void setActivity_discount_info(List<GoodsInfoMsg> activity_discount_info) {
        this.activity_discount_info = activity_discount_info;
    }

    public DiffInfo getPromotionInfo() {
        return promotionInfo;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setPromotionInfo(DiffInfo promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public GoodsZkBean getLadanInfo() {
        return ladanInfo;
    }

    public String getPrice_range() {
        return price_range;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    public void setLadanInfo(GoodsZkBean ladanInfo) {
        this.ladanInfo = ladanInfo;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPromotionPreTime() {
        return promotionPreTime;
    }

    public void setPromotionPreTime(String promotionPreTime) {
        this.promotionPreTime = promotionPreTime;
    }

    public String getSalesmanCombinationMessage() {
        return salesmanCombinationMessage;
    }

    public void setSalesmanCombinationMessage(String salesmanCombinationMessage) {
        this.salesmanCombinationMessage = salesmanCombinationMessage;
    }


    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public int getPromotionMaximum() {
        return promotionMaximum;
    }

    public void setPromotionMaximum(int promotionMaximum) {
        this.promotionMaximum = promotionMaximum;
    }

    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    /**
     * Kept as a String, like sellingPrice, and not computed from the coupon or promotion fields.
     */
    public String getAfter_discount_price() {
        return after_discount_price;
    }

    public void setAfter_discount_price(String after_discount_price) {
        this.after_discount_price = after_discount_price;
    }

    @Override
    public double stepValue() {
        return stepValue;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    /**
     * Declared between methods; as a primitive it is false until setPriceEnable(true) is called,
     * so isPriceEnable reports false by default.
     */
    private boolean priceEnable;//商品散户价格是否给显示

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public int Restriction() {
        return restriction;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public String getCombinationSaleStatus() {
        return combinationSaleStatus;
    }

    public void setCombinationSaleStatus(String combinationSaleStatus) {
        this.combinationSaleStatus = combinationSaleStatus;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCombinationSaleDescription() {
        return combinationSaleDescription;
    }

    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(List<String> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public void setCombinationSaleDescription(String combinationSaleDescription) {
        this.combinationSaleDescription = combinationSaleDescription;
    }

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public void setCombinationSaleId(int combinationSaleId) {
        this.combinationSaleId = combinationSaleId;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public void setCombinationSaleName(String combinationSaleName) {
        this.combinationSaleName = combinationSaleName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Serializable image entry in which each path getter falls back to the other path when its own
     * is null or empty.
     */
    public static class Img implements Serializable {

        /**
         * id : 7
         * goods_id : 7
         * thumbnail : file/storage/20181019/20181019220835170/20181019221101170.jpg
         * watermark : file/storage/20181019/20181019220835170/20181019221101823.jpg
         */

        private String thumbnail;
        private String watermark;

        /**
         * TextUtils.isEmpty treats null and "" alike. Thumbnail "" with watermark "w.jpg" returns
         * "w.jpg", and when both are empty the watermark value itself, possibly null, comes back.
         */
        public String getThumbnail() {
            if (TextUtils.isEmpty(thumbnail)) {
                return watermark;
            }
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * Mirrors getThumbnail, so when only one path is set, both getters return that same path.
         */
        public String getWatermark() {
            if (TextUtils.isEmpty(watermark)) {
                return thumbnail;
            }
            return watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }

    /**
     * IGood reads the basket type straight from the field that setCartBasketType writes.
     */
    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    /**
     * IGood identity is the id field; this class keeps no separate goods id.
     */
    @Override
    public int getGoodsId() {
        return id;
    }

    /**
     * Returns "" rather than null for a null or empty list. Otherwise it returns element 0's
     * thumbnail with its watermark fallback, which can still be null if that Img has neither path.
     */
    @Override
    public String getImg() {
        if (list == null || list.size() <= 0) {
            return "";
        }
        return list.get(0).getThumbnail();
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    /**
     * Uses packages only when it is positive: packages 12 returns 12, while 0 or any negative
     * value returns 1.
     */
    @Override
    public double getMiddleNum() {
        return packages > 0 ? packages : 1;
    }

    /**
     * Only a negative maximum is replaced: maximum -1 gives 9999999, but maximum 0 stays 0, so a
     * zero cap is passed on as zero.
     */
    @Override
    public double getMaxNum() {
        return maximum < 0 ? 9999999 : maximum;
    }

    /**
     * Returns minimum with no fallback, unlike the neighboring quantity methods; an unset minimum
     * reads as 0.
     */
    @Override
    public double getMinNum() {
        return minimum;
    }

    /**
     * Two fallbacks chain here: piece 6 returns 6, piece 0 with packages 12 returns 12, and piece
     * 0 with packages 0 returns 1 through getMiddleNum.
     */
    @Override
    public double getPieceNum() {
        return piece > 0 ? piece : getMiddleNum();
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    private String giftDesc;
    private double giftPrice;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getExpirationRecentlyDate() {
        return expirationRecentlyDate;
    }

    public void setExpirationRecentlyDate(String expirationRecentlyDate) {
        this.expirationRecentlyDate = expirationRecentlyDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    /**
     * Held apart from minimum; getMinNum reads minimum and never this value.
     */
    public double getInitializeMinimum() {
        return initializeMinimum;
    }

    public void setInitializeMinimum(double initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    /**
     * Only manufacturerName is exposed through IGood; this short name has plain accessors only.
     */
    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    /**
     * The IGood text accessors return their fields directly, so each may return null when that
     * field was never set.
     */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Raw stored value; getMiddleNum is the accessor that substitutes 1 for a non-positive count.
     */
    public double getPackages() {
        return packages;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    /**
     * Raw stored value, without the fallback chain that getPieceNum applies.
     */
    public double getPiece() {
        return piece;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * IGood stock is the quantity field, the same value getQuantity returns.
     */
    @Override
    public double getStockNum() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * Boxed, so this returns null when never set, and assigning that result to a double would
     * throw NullPointerException on unboxing.
     */
    public Double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Double retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * Stored and returned as text; no method here parses it into a number.
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }


    /**
     * Returns maximum untouched, so a negative maximum comes back negative here, while getMaxNum
     * maps it to 9999999.
     */
    @Override
    public double getBuyMax() {
        return maximum;
    }

    /**
     * String concatenation never yields null: a null sellingPrice becomes the four-character text
     * "null".
     */
    @Override
    public String getBuyPrice() {
        return sellingPrice + "";
    }

    /**
     * The IGood date is expirationDate; expirationRecentlyDate is a separate field with its own
     * accessors.
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored list reference, so edits made through it change what getImg sees.
     */
    public List<Img> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is, without copying.
     */
    public void setList(List<Img> list) {
        this.list = list;
    }

    private String description;

    private String dosageForm;//剂型
    private int favoriteStatus;
    private double initializeMinimum;
    /**
     * tieredPricingList, price_range and ladanInfo are independent fields; no method here derives
     * one from another.
     */
    private List<LadderPrice> tieredPricingList;
    private List<String> label;
    private String manufacturerName;//生产厂家
    private String manufacturerShortName;//生产厂家简短名称
    private double maximum;//最大购买量(一次性购买量)
    private double minimum;//最小起售量
    private String name;
    private double packages;//包装量
    private String expirationDate;//过期时间
    private double quantity;//库存
    private Double retailPrice;//现价
    private String sellingPrice;//销售价格
    private String specification;//规格

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public int getInVogueQuantity() {
        return inVogueQuantity;
    }

    public void setInVogueQuantity(int inVogueQuantity) {
        this.inVogueQuantity = inVogueQuantity;
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    public String getGiftRule() {
        return giftRule;
    }

    public void setGiftRule(String giftRule) {
        this.giftRule = giftRule;
    }

    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }

    public double getFranchisePrice() {
        return franchisePrice;
    }

    public void setFranchisePrice(double franchisePrice) {
        this.franchisePrice = franchisePrice;
    }
}
