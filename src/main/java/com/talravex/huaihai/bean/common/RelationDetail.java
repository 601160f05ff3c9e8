/*
 * Holds a parsed relation detail: a CombinationSaleInfoBean with name, time range, status and
 * picture URLs, and a list of GoodsListBean products. GoodsListBean implements IGood, so code
 * written against that interface reads its price, limits, stock, unit and image through the
 * overrides here, several of which replace raw fields with defaults. A negative maximum becomes
 * 9999999, a non-positive packages becomes 1, and a non-positive piece falls back to the package
 * count. getMaximum applies the same rule as the interface methods, while every setter stores raw
 * values.
 */
package com.talravex.huaihai.bean.common;

import com.talravex.huaihai.bean.goods.IGood;

import java.util.List;

public class RelationDetail {

    /**
     * Null until set; there is no default instance, so callers must check it before reading sale
     * fields.
     */
    private CombinationSaleInfoBean combinationSaleInfo;
    private List<GoodsListBean> goodsList;

    public CombinationSaleInfoBean getCombinationSaleInfo() {
        return combinationSaleInfo;
    }

    public void setCombinationSaleInfo(CombinationSaleInfoBean combinationSaleInfo) {
        this.combinationSaleInfo = combinationSaleInfo;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Header fields of the sale, each stored as received; the long time fields are never compared
     * here and no status is derived from them.
     */
    public static class CombinationSaleInfoBean {

        private String name;
        private String description;
        private int type;
        private long startDate;
        private long endDate;
        private int id;
        private int status;
        private String webCoverPictureUrl;
        private String appCoverPictureUrl;
        private String webAdvertisementPictureUrl;
        private String appAdvertisementPictureUrl;
        /**
         * Stored as received in the same long form as startDate and endDate; this class never
         * reads the device clock.
         */
        private long systemCurrentTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWebCoverPictureUrl() {
            return webCoverPictureUrl;
        }

        public void setWebCoverPictureUrl(String webCoverPictureUrl) {
            this.webCoverPictureUrl = webCoverPictureUrl;
        }

        public String getAppCoverPictureUrl() {
            return appCoverPictureUrl;
        }

        public void setAppCoverPictureUrl(String appCoverPictureUrl) {
            this.appCoverPictureUrl = appCoverPictureUrl;
        }

        public String getWebAdvertisementPictureUrl() {
            return webAdvertisementPictureUrl;
        }

        public void setWebAdvertisementPictureUrl(String webAdvertisementPictureUrl) {
            this.webAdvertisementPictureUrl = webAdvertisementPictureUrl;
        }

        public String getAppAdvertisementPictureUrl() {
            return appAdvertisementPictureUrl;
        }

        public void setAppAdvertisementPictureUrl(String appAdvertisementPictureUrl) {
            this.appAdvertisementPictureUrl = appAdvertisementPictureUrl;
        }

        public long getSystemCurrentTime() {
            return systemCurrentTime;
        }

        public void setSystemCurrentTime(long systemCurrentTime) {
            this.systemCurrentTime = systemCurrentTime;
        }
    }

    /**
     * One product row. Several fields back more than one method: id through getId and getGoodsId,
     * expirationDate through getExpirationDate and getDateTime, stepValue through stepValue and
     * getStepValue, restriction through Restriction and getRestriction, quantity through
     * getQuantity and getStockNum, and maximum through getMaximum, getMaxNum and getBuyMax.
     */
    public static class GoodsListBean implements IGood {

        /**
         * The selling price is kept as a String, unlike retailPrice, marketPrice and
         * initializeSellingPrice, which are doubles.
         */
        private String sellingPrice;
        /**
         * Stock amount, also returned by getStockNum for IGood.
         */
        private double quantity;
        private int chineseHerb;
        private int favoriteStatus;
        private int id;
        private int relationId;
        private String name;
        private int specialSaleGoodsStatus;
        private int normalGoodsStatus;
        private String serialNumber;
        private String specification;
        private int akangGoodsId;
        private String unit;
        private String type;
        private String dosageForm;
        private String manufacturerShortName;
        private String brandName;
        private String articleNumber;
        private String licenseNumber;
        private String manufacturerName;
        private String marketingAuthorizationHolder;
        private int category;
        private String expirationDate;
        private double retailPrice;
        private double maximum;
        private double minimum;
        /**
         * Image records of the product; getImg reads only the first entry's thumbnail.
         */
        private List<ListBean> list;

        private int hasVideo;

        @Override
        public String getBuyPrice() {
            // Builds the IGood price text from sellingPrice by string concatenation, with no
            // formatting or rounding.
            return sellingPrice+"";
        }

        @Override
        public boolean isPriceEnable() {
            // Reads priceEnable, which is declared further down and has a setter but no other
            // getter.
            return priceEnable;
        }

        @Override
        public int getGoodsId() {
            return id;
        }

        @Override
        public double getMaxNum() {
            // Any negative maximum is reported as 9999999, e.g. -1 gives 9999999; zero and
            // positive values pass through, so 0 stays 0.
            return maximum < 0 ? 9999999 : maximum;
        }

        @Override
        public double getMinNum() {
            // Returns minimum unchanged, with no default for zero or negative values, unlike
            // getMaxNum.
            return minimum;
        }

        @Override
        public double getMiddleNum() {
            // Falls back to 1 when packages is zero or negative, e.g. 0 gives 1 and 12 gives 12,
            // so this method never returns a zero package size.
            return packages <=0 ? 1 :packages;
        }

        @Override
        public double getPieceNum() {
            // Uses piece when it is positive and otherwise falls back to getMiddleNum, e.g. piece
            // 0 with packages 10 gives 10, and piece 0 with packages 0 gives 1, so a zero or
            // negative piece never reaches the caller.
            return piece <= 0 ? getMiddleNum() : piece;
        }

        @Override
        public double getStockNum() {
            return quantity;
        }

        @Override
        public String getUnit() {
            return unit;
        }

        /**
         * 会员阶梯价格
         */
        private List<?> tieredPricingList;
        private int cartBasketType;//购物车、立即购买类型

        private List<Integer> goodsLabel;

        private List<Integer> label;
        /**
         * packages	包装
         */
        private double packages;
        /**
         * Raw value through getPiece; only getPieceNum applies the fallback to getMiddleNum.
         */
        private double piece;
        private String pinyin;
        private double stepValue;//步进

        /**
         * Same field as getStepValue; this method is the IGood accessor.
         */
        @Override
        public double stepValue() {
            return stepValue;
        }

        public double getStepValue() {
            return stepValue;
        }

        public void setStepValue(double stepValue) {
            this.stepValue = stepValue;
        }

        /**
         * Stored as received; nothing in this class copies minimum or sellingPrice into these two
         * fields or reads them back.
         */
        private double initializeMinimum;
        private double initializeSellingPrice;
        /**
         * Backs isPriceEnable and reads false until setPriceEnable or deserialization sets it.
         */
        private boolean priceEnable;
        private int restriction;//限购
        /**
         * IGood accessor for restriction, returning the same field as getRestriction.
         */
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

        public int getRelationId() {
            return relationId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public int getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(int activityPrice) {
            this.activityPrice = activityPrice;
        }
        /**
         * Declared after its accessors; field order has no effect on how they work.
         */
        private int activityPrice;

        public int getAkangGoodsId() {
            return akangGoodsId;
        }

        public void setAkangGoodsId(int akangGoodsId) {
            this.akangGoodsId = akangGoodsId;
        }

        public String getArticleNumber() {
            return articleNumber;
        }

        public void setArticleNumber(String articleNumber) {
            this.articleNumber = articleNumber;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        private int brandId;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        /**
         * IGood override for cartBasketType, returning the raw int with no mapping.
         */
        @Override
        public int getCartBasketType() {
            return cartBasketType;
        }

        public void setCartBasketType(int cartBasketType) {
            this.cartBasketType = cartBasketType;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getChineseHerb() {
            return chineseHerb;
        }

        public void setChineseHerb(int chineseHerb) {
            this.chineseHerb = chineseHerb;
        }

        public int getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(int couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public int getCouponDiscountPercent() {
            return couponDiscountPercent;
        }

        public void setCouponDiscountPercent(int couponDiscountPercent) {
            this.couponDiscountPercent = couponDiscountPercent;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(int couponPrice) {
            this.couponPrice = couponPrice;
        }

        /**
         * couponDiscount	优惠券减金额
         couponDiscountPercent	优惠券打折比(优惠券类型为打折的时候)
         couponPrice	存在优惠券的情况下享受的价格
         */
        private int couponDiscount;
        private int couponDiscountPercent;
        private int couponPrice;

        public String getDosageForm() {
            return dosageForm;
        }

        public void setDosageForm(String dosageForm) {
            this.dosageForm = dosageForm;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        /**
         * Exposes expirationDate under IGood's date accessor, so this and getExpirationDate return
         * the same String.
         */
        @Override
        public String getDateTime() {
            return expirationDate;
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

        public int getGift() {
            return gift;
        }

        public void setGift(int gift) {
            this.gift = gift;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        private int gift;
        private String giftDesc;
        private int giftPrice;

        public int getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public String getInVogueDesc() {
            return inVogueDesc;
        }

        public void setInVogueDesc(String inVogueDesc) {
            this.inVogueDesc = inVogueDesc;
        }

        public int getInVogueQuantity() {
            return inVogueQuantity;
        }

        public void setInVogueQuantity(int inVogueQuantity) {
            this.inVogueQuantity = inVogueQuantity;
        }

        /**
         * activityPrice	限额特价数量(购物车状态和立即购买状态的时候使用)
         inVogueCoin	特价剩余礼券
         inVogueDesc	特价活动详情
         inVogueQuantity	特价剩余数量
         */
        private int inVogueCoin;
        private String inVogueDesc;
        private int inVogueQuantity;

        @Override
        public String getImg() {
            // Checks for both null and empty before indexing, so a product without image records
            // gets an empty string instead of an exception; only element 0 is used, e.g. two
            // records give the first one's thumbnail.
            if(getList() != null && getList().size()>0){
                return  list.get(0).getThumbnail();
            }
            return "";
        }

        @Override
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getInitializeMinimum() {
            return initializeMinimum;
        }

        public void setInitializeMinimum(double initializeMinimum) {
            this.initializeMinimum = initializeMinimum;
        }

        public double getInitializeSellingPrice() {
            return initializeSellingPrice;
        }

        public void setInitializeSellingPrice(double initializeSellingPrice) {
            this.initializeSellingPrice = initializeSellingPrice;
        }

        private double marketPrice;

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        /**
         * IGood override returning the full name only; manufacturerShortName is a separate field
         * and is never used as a fallback here.
         */
        @Override
        public String getManufacturerName() {
            return manufacturerName;
        }

        public String getManufacturerShortName() {
            return manufacturerShortName;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public void setManufacturerShortName(String manufacturerShortName) {
            this.manufacturerShortName = manufacturerShortName;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getMarketingAuthorizationHolder() {
            return marketingAuthorizationHolder;
        }

        public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
            this.marketingAuthorizationHolder = marketingAuthorizationHolder;
        }

        public double getMaximum() {
            // Applies the same negative-to-9999999 rule as getMaxNum and getBuyMax, so this getter
            // does not return what setMaximum stored when that value was negative, e.g. set -1,
            // get 9999999.
            return maximum < 0 ? 9999999 : maximum;
        }
        /**
         * Stores the raw value, negatives included; the substitution happens only on read.
         */
        public void setMaximum(double maximum) {
            this.maximum = maximum;
        }

        public double getMinimum() {
            return minimum;
        }

        public void setMinimum(double minimum) {
            this.minimum = minimum;
        }



        public int getNormalGoodsStatus() {
            return normalGoodsStatus;
        }

        public void setNormalGoodsStatus(int normalGoodsStatus) {
            this.normalGoodsStatus = normalGoodsStatus;
        }

        public double getPackages() {
            return packages;
        }

        public void setPackages(double packages) {
            this.packages = packages;
        }

        public double getPiece() {
            return piece;
        }

        public void setPiece(double piece) {
            this.piece = piece;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public double getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(double retailPrice) {
            this.retailPrice = retailPrice;
        }

        /**
         * Raw String price; getBuyPrice returns this value through concatenation.
         */
        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getSpecialSaleGoodsStatus() {
            return specialSaleGoodsStatus;
        }

        public void setSpecialSaleGoodsStatus(int specialSaleGoodsStatus) {
            this.specialSaleGoodsStatus = specialSaleGoodsStatus;
        }

        @Override
        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }



        /**
         * Setter only; the matching getter is the IGood override getUnit above.
         */
        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<Integer> getGoodsLabel() {
            return goodsLabel;
        }

        public void setGoodsLabel(List<Integer> goodsLabel) {
            this.goodsLabel = goodsLabel;
        }

        public List<Integer> getLabel() {
            return label;
        }

        public void setLabel(List<Integer> label) {
            this.label = label;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Wildcard element type, so entries come back as Object and must be cast before use.
         */
        public List<?> getTieredPricingList() {
            return tieredPricingList;
        }

        public void setTieredPricingList(List<?> tieredPricingList) {
            this.tieredPricingList = tieredPricingList;
        }

        /**
         * One image record of the product; getImg reads thumbnail from the first record, while
         * original and watermark are reached only through these accessors.
         */
        public static class ListBean {

            private int relationId;
            private int type;
            private String original;
            private String thumbnail;
            private String watermark;

            public String getWatermark() {
                return watermark;
            }

            public void setWatermark(String watermark) {
                this.watermark = watermark;
            }

            public int getRelationId() {
                return relationId;
            }

            public void setRelationId(int relationId) {
                this.relationId = relationId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }

        /**
         * IGood purchase ceiling computed exactly like getMaxNum, e.g. maximum 50 gives 50 and -1
         * gives 9999999.
         */
        @Override
        public double getBuyMax() {
            return maximum < 0 ? 9999999 : maximum;
        }
    }
}
