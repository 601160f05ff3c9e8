/*
 * Holds one goods line in the cart and answers the IGood queries from its own fields, with
 * fallbacks: pack size has a floor of 1, piece count falls back to pack size, a negative purchase
 * cap becomes 9999999, and stock comes from quantity. getNumPrice picks a tier price from
 * goodsLadders by sorting that list once into the orderLadders cache, which setGoodsLadders clears
 * so the next call sorts again. A temporary quantity stands in for cartNumber only while it is
 * non-negative. getNewBasketType and isGiftGoods derive a type and a gift flag from the ladders
 * and labels.
 */
package com.talravex.huaihai.main.page_cart.bean;

import com.talravex.huaihai.bean.base.LadderPrice;
import com.talravex.huaihai.bean.goods.DiffInfo;
import com.talravex.huaihai.bean.goods.IGood;
import com.talravex.huaihai.bean.goods.PlaceGoods;
import com.talravex.huaihai.tools.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartGoods extends BaseBean implements IGood
{
    //活动id
    private int cartGoodsId;
    private int basketStatus;// 1加入购物车 2挂单 3收藏
    private int basketType;// 0普通 1抹零 2限购 3满减 4包装 5清仓 6新排管家商品
    private String basketId;
    /**
     * Quantity in the cart; getCartTempNumber falls back to it and ChoiceGoods copies it.
     */
    private double cartNumber;
    private String expirationDate;
    private int id;
    private int isUpdateNumber;// 0可更改 1不可以更改
    /**
     * Returned unchanged as getMinNum.
     */
    private double minimum;
    private String name;
    /**
     * Pack size; getMiddleNum treats anything below 1 as 1.
     */
    private double packages;
    /**
     * Used by getPieceNum only when positive; otherwise the pack size is used.
     */
    private double piece;
    private double price;
    /**
     * Stock figure, reported through getStockNum.
     */
    private double quantity;
    /**
     * A negative value means no cap, and getMaxNum turns it into 9999999.
     */
    private double restrictBuyNumber;
    private VogueRule vogueRule;
    private String marketingAuthorizationHolder;
    private String specification;
    private String unit;
    private String thumbnail;
    private List<GoodsLabelsBean> goodsLabels;
    private List<LadderPrice> goodsLadders; //多价格集合
    /**
     * Null until getNumPrice first needs it; it then refers to the same list object as
     * goodsLadders, sorted ascending.
     */
    private List<LadderPrice> orderLadders; //多价格从小到大的集合

    private List<String> goodsTagApp;//商品标识

    private boolean checked; // 是否选中
    private boolean priceEnable;
    /**
     * The -1 default marks that no temporary number is set.
     */
    private double cartTempNumber = -1L;//购物车临时数量
    private String tag;
    private boolean couponEnabled; //优惠券是否能使用 false 不能使用
    /**
     * Read by both Restriction() and getRestriction().
     */
    private int restriction; //限购
    private List<MultiPrice> multiPrice;
    //团购活动销售id
    private int group_purchase_sale_id;

    //刷新数据用
    private int selection;
    private int isDisplayPreviewPrice;//是否展示原价
    private double previewPrice;//商品原价
    private List<PlaceGoods.GiftGoods> giftGoodsViews;// 赠品

    private double originalPrice;

    private String msg; // "msg": "限购2件" （购物车活动返回的活动错误提示）
    private String fullCombinationId;// 套装订单id

    private int packId; //混采用
    private int fixed_buy; //0 自由 1默认传1 购买 2新店闪电购起售
    private String single_reduce_message;// 单件优惠的内容

    public DiffInfo getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(DiffInfo promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    private double discountPrice;
    private DiffInfo promotionInfo;//自动返回推广信息

    public String getFullCombinationId()
    {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId)
    {
        this.fullCombinationId = fullCombinationId;
    }

    public List<String> getGoodsTagApp() {
        return goodsTagApp;
    }

    public void setGoodsTagApp(List<String> goodsTagApp) {
        this.goodsTagApp = goodsTagApp;
    }

    public String getSingle_reduce_message() {
        return single_reduce_message;
    }

    public void setSingle_reduce_message(String single_reduce_message) {
        this.single_reduce_message = single_reduce_message;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public int getPackId() {
        return packId;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    /**
     * Same value as getRestriction; both read the restriction field.
     */
    @Override
    public int Restriction() {
        return restriction;
    }

    @Override
    public double getBuyMax() {
        return 0;
    }

    @Override
    public String getBuyPrice() {

        return "";
    }

    /**
     * Returns the same field as getStepValue.
     */
    @Override
    public double stepValue() {
        return stepValue;
    }

    @Override
    public int getCartBasketType() {
        return 1;
    }

    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    private double stepValue; //数量步进值


    /**
     * Pack size with a floor of 1. For example, packages 0 or 0.5 give 1, and packages 12 gives
     * 12, so the result is never below 1.
     */
    @Override
    public double getMiddleNum() {
        if (packages < 1) {
            return 1;
        }
        return packages;
    }

    /**
     * A restrictBuyNumber of -1 gives 9999999. Zero is not negative, so 0 is returned as it
     * stands.
     */
    @Override
    public double getMaxNum() {
        if (restrictBuyNumber < 0) {
            return 9999999;
        }
        return restrictBuyNumber;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    /**
     * Traces: piece 6 gives 6; piece 0 with packages 10 gives 10; piece 0 with packages 0 goes
     * through getMiddleNum and gives 1.
     */
    @Override
    public double getPieceNum() {
        if (piece <= 0) {
            return getMiddleNum();
        }
        return piece;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public void setGroup_purchase_sale_id(int group_purchase_sale_id) {
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }

    public void setMultiPrice(List<MultiPrice> multiPrice) {
        this.multiPrice = multiPrice;
    }

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    @Override
    public double getStockNum() {
        return quantity;
    }

    /**
     * Delegates to getId, so ChoiceGoods (which uses this) and CheckGoods (which uses getId) get
     * the same number.
     */
    @Override
    public int getGoodsId() {
        return getId();
    }

    @Override
    public String getImg() {
        return getThumbnail();
    }

    public int getBasketStatus() {
        return basketStatus;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public double getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(double cartNumber) {
        this.cartNumber = cartNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public void setRestrictBuyNumber(double restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public void setVogueRule(VogueRule vogueRule) {
        this.vogueRule = vogueRule;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    /**
     * Returns the same field as getExpirationDate.
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
    //赠品

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public void setGiftGoodsViews(List<PlaceGoods.GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public List<LadderPrice> getGoodsLadders() {
        return goodsLadders;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
        // Drops the cached sorted list so the next getNumPrice sorts the new ladders. Without
        // this, prices would keep coming from the list set before.
        this.orderLadders = null;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Any negative temporary number, including the initial -1, means none is set, so cartNumber is
     * returned. After setCartTempNumber(3), it returns 3 whatever cartNumber holds.
     */
    public double getCartTempNumber() {
        if (cartTempNumber < 0) {
            return cartNumber;
        }
        return cartTempNumber;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    private String manufacturerName;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Passing a negative value clears the override, and getCartTempNumber goes back to cartNumber.
     */
    public void setCartTempNumber(double cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * @return 当前选中数量 中 改变后的类型
     */
    public int getNewBasketType(double num) {
        // With no ladders, the stored basketType is kept.
        if (goodsLadders == null || goodsLadders.size() < 1) {
            return basketType;
        }
        // Returns 4 once num reaches the quantity of any ladder. With ladders at 10 and 50, num 10
        // or 60 gives 4, and num 9 gives basketType. The scan order does not change the answer.
        for (int i = goodsLadders.size() - 1; i >= 0; i--) {
            if (num >= goodsLadders.get(i).getQuantity()) {
                return 4;
            }
        }
        return basketType;
    }

    /**
     * Plain holder for the rule data referenced by the vogueRule field.
     */
    public static class VogueRule {

        private int id;
        private int inVogueCoin;
        private String msg;
        private int quantity;
        private String unit;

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

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Label entry; a type of 4 is what isGiftGoods looks for.
     */
    public static class GoodsLabelsBean {

        private int goodsId;
        private int id;
        private int type;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Plain holder whose title, number and price are all kept as strings.
     */
    public static class MultiPrice {

        private String title;
        private String number;
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }


    /**
     * Returns the price of the highest ladder tier whose quantity num has reached, or the plain
     * price when no tier applies.
     */
    public double getNumPrice(double num) {
        // No ladders at all means the plain price field.
        if (goodsLadders == null || goodsLadders.size() < 1) {
            return price;
        }
        // The sorted list is cached until a later setGoodsLadders resets orderLadders.
        if (orderLadders == null) {
            orderLadders = getOrderLadder(goodsLadders);
        }
        // Scans from the largest quantity down, so the first match is the highest tier reached.
        // With tiers 10→5.0 and 50→4.5, num 60 gives 4.5 and num 30 gives 5.0.
        for (int i = orderLadders.size() - 1; i >= 0; i--) {
            if (num >= orderLadders.get(i).getQuantity()) {
                return orderLadders.get(i).getPrice();
            }
        }
        // num is below every tier, for example 5 with tiers at 10 and 50.
        return price;
    }

    /**
     * Sorts the given list in place and returns that same list. After the first getNumPrice,
     * goodsLadders and orderLadders therefore refer to one ascending list.
     */
    public List<LadderPrice> getOrderLadder(List<LadderPrice> goodsLadder) {
        //如果存在区间价 就把区间价 按照数量从小到大排列下
        Collections.sort(goodsLadder, new Comparator<LadderPrice>() {
            @Override
            public int compare(LadderPrice o1, LadderPrice o2) {
                // Ascending by quantity, so a tier at 10 sorts before one at 50.
                return o1.getQuantity() - o2.getQuantity();
            }
        });
        return goodsLadder;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }


    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public void setIsDisplayPreviewPrice(int isDisplayPreviewPrice) {
        this.isDisplayPreviewPrice = isDisplayPreviewPrice;
    }


    public double getPreviewPrice() {
        return previewPrice;
    }

    public void setPreviewPrice(double previewPrice) {
        this.previewPrice = previewPrice;
    }

    public boolean isGiftGoods() {
        // The null case returns early, so ListUtils.isEmpty is reached only with a list.
        if (goodsLabels == null) {
            return false;
        }
        if (ListUtils.isEmpty(goodsLabels)) {
            return false;
        }
        for (GoodsLabelsBean goodsLabelsBean : goodsLabels
        ) {
            // One label of type 4 is enough; the remaining labels are not checked.
            if (goodsLabelsBean.getType() == 4) {
                return true;
            }
        }
        return false;
    }
}
