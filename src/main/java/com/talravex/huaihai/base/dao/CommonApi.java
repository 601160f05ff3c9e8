/*
 * Each static method creates a new CommonModel, sets its HTTP method, address and request
 * parameters, and returns it as a NetApi for the caller to execute. The methods only configure and
 * return the model; none of them sends a request. The class has no fields, so calls can come in
 * any order and each returned model is independent of the others. The one side effect beyond the
 * returned model is in buildGoodsList1Api and buildGoodsList1Api2, which reset columnType on the
 * caller's GoodsWords. Most addresses use the main shop host, the live-room builders use a
 * separate live host, and paging is not uniform: many methods take a pageIndex and send pageIndex
 * + 1, while others forward the page number unchanged.
 */
package com.talravex.huaihai.base.dao;

import android.text.TextUtils;

import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.model.CommonModel;
import com.gardevan.live.bean.RedYuData;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.bean.common.DemandData;
import com.talravex.huaihai.bean.common.FeedbackBean;
import com.talravex.huaihai.bean.common.FlashGoods;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.bean.CartZhInfoBean;
import com.talravex.huaihai.main.page_cart.bean.CheckGoods;
import com.talravex.huaihai.main.page_cart.bean.ChoiceGoods;
import com.talravex.huaihai.main.page_home.diy_room.bean.PostDiy;
import com.talravex.huaihai.main.page_min.sub_accounts.bean.NewUserPost;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.place.bean.GiftInfo;
import com.talravex.huaihai.tools.Tools;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CommonApi {

    /**
     * Posts a user search for one page with a fixed page size of 50. The page is forwarded exactly
     * as given, not incremented like the pageIndex builders further down, so the caller chooses
     * whether counting starts at 0 or 1.
     */
    public static NetApi ywyUserList(int page, String keywords) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/common/userList");
        api.put("page", page);
        api.put("pageSize", 50);
        api.put("keywords", keywords);
        return api;
    }

    /**
     * Carries no parameters at all, only the GET method and the address, so there is nothing to
     * validate before returning.
     */
    public static NetApi buildCardApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/common/zz");
        return api;
    }

    /**
     * Always requests page 1 with 50 entries of recommendations for the given goods id, so this
     * builder cannot page further through the results.
     */
    public static NetApi buildDetailRecommend(int id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/goodsInfo/detailRecommend");
        api.put("pageNumber", 1);
        api.put("pageSize", 50);
        api.put("id", id);
        return api;
    }

    // 获取订单支付凭证的数据
    public static NetApi buildgetPayImg(String id) {
        // The caller's id is sent under the key order_id, so it must be the identifier that the
        // payment-proof lookup expects.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/order/getPayImg");
        api.put("order_id", id);
        return api;
    }

    // 手动上传订单的支付凭证
    public static NetApi uploadPayImg(List<String> img_urls, String order_id, String remarks) {
        // The whole list of image addresses is put as one value under the singular key img_url.
        // remarks is put without any emptiness check, unlike the optional fields that
        // buildGetMzGoodsList and buildUpSignApi leave out when blank.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/order/uploadPayImg");
        api.put("order_id", order_id);
        api.put("remarks", remarks);
        api.put("img_url", img_urls);
        return api;
    }

    // 记录商品点击
    public static NetApi buildGoodsClickLog(int pageNumber, int type, int id) {
        // The page number is forwarded unchanged, the page size is fixed at 30, and type and id
        // together identify what was clicked.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/goodsInfo/goodsClickLog");
        api.put("pageNumber", pageNumber);
        api.put("pageSize", 30);
        api.put("type", type);
        api.put("id", id);
        return api;
    }

    // 编辑子账号
    public static NetApi buildUserEdt(NewUserPost userPost) {
        // The whole NewUserPost is turned into JSON by JSONTools.toJSON and set as the request
        // body, so nothing is added with put. buildUserCreate builds the same body and differs
        // only in its address, so a field added to NewUserPost reaches both calls.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/userSub/edit");
        api.setJson(JSONTools.toJSON(userPost));
        return api;
    }

    // 编辑所需子账号数据
    public static NetApi buildUserEdt(int id) {
        // Shares its name with the POST overload above and is told apart only by its int
        // parameter. This one is a GET that fetches one sub-account's detail, with the id sent as
        // user_sub_id.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/userSub/detail");
        api.put("user_sub_id", id);
        return api;
    }

    // 新建子账号
    public static NetApi buildUserCreate(NewUserPost userPost) {
        // Built exactly like buildUserEdt(NewUserPost), with the JSON body taken from the
        // serialized bean, but it is sent to the create address.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/userSub/create");
        api.setJson(JSONTools.toJSON(userPost));
        return api;
    }

    // 发送短信
    public static NetApi buildSendSms(String mobile) {
        // The SMS type is fixed at 1 and the number is sent as a plain string under mobile. The
        // register, bind and password code requests below instead wrap the number in a one-element
        // list under phone.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/common/sendSms");
        api.put("mobile", mobile);
        api.put("type", 1);
        return api;
    }

    // 新建子账号所需主体列表
    public static NetApi buildUserMultipleList() {
        // Asks for page 1 with a page size of 9999, so the whole subject list comes back in one
        // request and no paging state is needed.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/common/multipleList");
        api.put("pageNumber", 1);
        api.put("pageSize", 9999);
        return api;
    }

    // 获取子账号列表
    public static NetApi buildUserSubList(int pageIndex) {
        // pageIndex is forwarded as pageNumber without adding 1, unlike most pageIndex builders in
        // this class, and each page holds 40 entries.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/userSub/list");
        api.put("pageNumber", pageIndex);
        api.put("pageSize", 40);
        return api;
    }

    // 充值支付渠道
    public static NetApi buildRechargePayState() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/recharge/pay/list");
        return api;
    }

    /**
     * The ad id is the only parameter and is sent under the key adId.
     */
    public static NetApi buildAdContent(int adId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/ad/adContent");
        api.put("adId", adId);
        return api;
    }

    // 储值账户顶部
    public static NetApi buildBalanceMeansApiTop() {
        // Uses the same getAccount address as buildAccountBalanceApi. Each call builds its own
        // model, so changing one of them leaves the other as it is.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getAccount");
        return api;
    }

    // 充值顶部
    public static NetApi buildrecharge() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/recharge/index");
        return api;
    }

    /**
     * The amount is put as a double under recharge_amount. No rounding or range check is applied
     * here, so zero or negative values reach the request unchanged.
     */
    public static NetApi buildRechargeOk(double price ) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/recharge/order");
        api.put("recharge_amount",price);
        return api;
    }

    // 个人中心红包兑换码获取
    public static NetApi personHongbao() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/person/PointsHomePage/hongbao");
        return api;
    }

    /**
     * The packet id is the only parameter and is sent with GET under packet_id.
     */
    public static NetApi personExchange(String packet_id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/person/redPacket/exchange");
        api.put("packet_id",packet_id);
        return api;
    }

    /**
     * Lists the goods of one combination, filtered by keyWords, with 40 per page. pageNumber is
     * forwarded as given.
     */
    public static NetApi buildCombinationGoodsList(int combinationId, String keyWords,int pageNumber) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/combinations/info");
        api.put("combinationId", combinationId);
        api.put("keyWords", keyWords);
        api.put("pageNumber", pageNumber);
        api.put("pageSize", 40);
        return api;
    }

    // 获取满赠商品接口
    public static NetApi buildFullCombinationInfo(int id,int pageNumber) {
        // The id of the full-gift promotion and the page number are forwarded unchanged, with 40
        // entries per page.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/fullCombinationInfo");
        api.put("id", id);
        api.put("pageNumber", pageNumber);
        api.put("pageSize", 40);
        return api;
    }

    // 商品列表
    public static NetApi buildDiyGoodsList(int pageNumber, PostDiy postDiy) {
        // keyWords and specialDistrictId are read straight from postDiy, so a null postDiy throws
        // a NullPointerException before any model is returned. The page size is fixed at 30.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/specialDistrictList");
        api.put("pageSize", 30);
        api.put("pageNumber", pageNumber);
        api.put("keyWords", postDiy.keyWords);
        api.put("specialDistrictId", postDiy.specialDistrictId);
        return api;
    }

    // 拼团参团
    public static NetApi buildJoinGroup(int id, int count) {
        // The count is sent as number and the id as group_purchase_goods_id, so id must be the
        // group-purchase goods id.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/promotion/groupPurchase/joinGroup");
        api.put("number", count);
        api.put("group_purchase_goods_id", id);
        return api;
    }

    // 拼团底部列表
    public static NetApi buildListGoodsNew(int page,int id ,String keywords) {
        // The page size goes under the snake-case key page_size, fixed at 30, while the page
        // itself goes under page.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/groupPurchase/listGoodsNew");
        api.put("page", page);
        api.put("page_size", 30);
        api.put("id", id);
        api.put("page", page);
        api.put("keywords", keywords);
        return api;
    }

    public static NetApi buildgroupPurchaseTime() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/groupPurchase/listActivityNew");
        return api;
    }

    /**
     * The page size of 20 is smaller than the 30 or 40 used by most list builders here. pageNumber
     * is forwarded unchanged.
     */
    public static NetApi buildCouponGoodsList(int pageNumber) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/CouponGoodsList");
        api.put("pageNumber", pageNumber);
        api.put("pageSize", 20);
        return api;
    }

    public static NetApi buildProCoupenList() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/Coupon/List");
        return api;
    }

    public static NetApi buildGetMenus() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/getMenus");
        return api;
    }

    // 首页背景
    public static NetApi buildBackground() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/background");
        return api;
    }

    /**
     * The menuId argument is sent under the key groupId.
     */
    public static NetApi buildGetMenusById(String menuId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/getMenusById");
        api.put("groupId",menuId);
        return api;
    }

    // 二级列表
    public static NetApi buildGetGoodsList(int pageNumber, GoodsWords goodsWords) {
        // Only customizedLabel, sent as tag_id, and keyWords are read from goodsWords; every other
        // GoodsWords filter stays out of this request. The page number is forwarded as given, 30
        // per page.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/promotion/autoGoodsList");
        api.put("tag_id",goodsWords.customizedLabel);
        api.put("pageSize", 30);
        api.put("pageNumber", pageNumber);
        api.put("keyWords", goodsWords.keyWords);
        return api;
    }

    // 二级列表
    public static NetApi buildGetMzGoodsList(int pageNumber, GoodsWords goodsWords) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/GiftList");
        // TextUtils.isEmpty is true for both null and a zero-length string, so a blank spwName or
        // keyWords leaves its key out entirely instead of sending an empty value. pageSize and
        // pageNumber are always sent.
        if (!TextUtils.isEmpty(goodsWords.spwName)){
            api.put("GiftType",goodsWords.spwName);
        }
        api.put("pageSize", 30);
        api.put("pageNumber", pageNumber);
        if (!TextUtils.isEmpty(goodsWords.keyWords)){
            api.put("keyWords", goodsWords.keyWords);
        }
        return api;
    }

    // 二级列表
    public static NetApi buildGetTjGoodsList(int pageNumber, GoodsWords goodsWords) {
        // Same shape as buildGetMzGoodsList, including the checks that skip blank values, but
        // spwName goes under SpecialType instead of GiftType and the address is the special list.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/specialList");
        if (!TextUtils.isEmpty(goodsWords.spwName)){
            api.put("SpecialType",goodsWords.spwName);
        }
        api.put("pageSize", 30);
        api.put("pageNumber", pageNumber);
        if (!TextUtils.isEmpty(goodsWords.keyWords)){
            api.put("keyWords", goodsWords.keyWords);
        }
        return api;
    }

    // 获取新人参加的活动
    public static NetApi buildnewPerson() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/goodsInfo/newPersonList");
        return api;
    }

    /**
     * amount is sent as payableAmount and orderType as type. Both order identifiers are required
     * strings and are not compared with each other here.
     */
    public static NetApi buildFuyou(String orderNumber, String orderId, double amount, int orderType) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/pay/fuYouAppPay");
        api.put("orderNumber", orderNumber);
        api.put("orderId", orderId);
        api.put("payableAmount", amount);
        api.put("type", orderType);
        return api;
    }

    public static NetApi messageNotification() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/activity/message/messageNotification");
        return api;
    }

    // 无效登录
    public static NetApi buildInvalid() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/login/invalid");
        return api;
    }

    // 获取动态配置
    public static NetApi buildGetConfig() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/common/getConfig");
        return api;
    }

    // 获取其他配置
    public static NetApi otherIndex() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/common/otherIndex");
        return api;
    }

    // 添加赠品接口
    public static NetApi addDiscountGift(CartZhInfoBean zhInfoBean) {
        // Marks the content type as JSON before the fields are put. All seven CartZhInfoBean
        // fields are read directly, so zhInfoBean must not be null.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/combinations/addDiscountGift");
        api.put("combinationId", zhInfoBean.combinationId);
        api.put("discountId", zhInfoBean.discountId);
        api.put("goodsId", zhInfoBean.goodsId);
        api.put("discountType", zhInfoBean.discountType);
        api.put("name", zhInfoBean.name);
        api.put("number", zhInfoBean.number);
        api.put("giftPrice", zhInfoBean.giftPrice);
        return api;
    }

    // 开通组合赠品接口
    public static NetApi cartOpen(CartItem cartItem) {
        // The status comes from cartItem.getGiftPool().openStatus, so both the item and its gift
        // pool must be non-null or a NullPointerException is thrown. The combination id is read
        // through its getter.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/combinations/open");
        api.put("combinationId", cartItem.getCombinationId());
        api.put("status", cartItem.getGiftPool().openStatus);
        return api;
    }

    public static NetApi buildgetOrderLogistics(String orderNo) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.put("orderNo", orderNo);
        api.setUrl("https://pc.mall.example/api/user/logistics");
        return api;
    }

    public static NetApi buildOrderShipping(String orderNo) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/orderShipping");
        api.put("orderNo", orderNo);
        return api;
    }

    /**
     * Five entries per page, the same small size used by the two combination list builders below.
     * page is forwarded unchanged.
     */
    public static NetApi buildPackList(int page) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/pack/list");
        api.put("pageNumber", page);
        api.put("pageSize", 5);
        return api;
    }

    /**
     * Uses POST, while fullCombinationList below uses GET with the same paging keys and page size
     * of 5.
     */
    public static NetApi buildCombinationList(int page) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/promotion/combinationList");
        api.put("pageNumber", page);
        api.put("pageSize", 5);
        return api;
    }

    public static NetApi buildFullCombinationList(int page) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/fullCombinationList");
        api.put("pageNumber", page);
        api.put("pageSize", 5);
        return api;
    }

    // 直播列表
    public static NetApi getlivelist() {
        // Uses the live host and asks for page 1 with rows 1000, so the whole list is fetched in
        // one call. The paging keys here are page and rows, not pageNumber and pageSize.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/live/list");
        api.put("page", 1);
        api.put("rows", 1000);
        return api;
    }

    // 回放列表
    public static NetApi getreplaylist() {
        // Same single-request shape as getlivelist (page 1, rows 1000), but for the replay list.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/replay/list");
        api.put("page", 1);
        api.put("rows", 1000);
        return api;
    }
  /**
   * The plain red-packet grab is a GET on the live host. The red-rain grabs below are POSTs to a
   * different address.
   */
  public static NetApi getGrab(String live_packet_id,String liveid) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/redPacket/grab");
        api.put("live_packet_id", live_packet_id);
        api.put("live_id", liveid);
	return api;
  }
    /**
     * live_packet_id, type and count are read from ss.redRain, with count sent under the key
     * clicks. Both ss and its redRain field must be non-null, or a NullPointerException is thrown
     * while the model is being built.
     */
    public static NetApi getYuGrab(RedYuData ss, String liveid) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://live.mall.example/api/addons/live/redRain/grab");
        api.put("live_packet_id", ss.redRain.live_packet_id);
        api.put("live_id", liveid);
		api.put("type",ss.redRain.type);
		api.put("clicks",ss.redRain.count);
        return api;

    }
    /**
     * The whole list of goods ids is put as one value under goodsId, for the single live room
     * given.
     */
    public static NetApi getgoodsquantitylist(String liveRoomId, List<String> goodsId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://live.mall.example/api/addons/live/goods/quantity");
        api.put("liveRoomId", liveRoomId);
        api.put("goodsId", goodsId);
        return api;
    }
	/**
	 * Three overloads share this live add-to-cart address. This one sends the ids and quantity as
	 * strings; the five-argument version adds a number field, and the six-argument version near
	 * the end adds a double number and is_popup.
	 */
	public static NetApi getliveaddCart(String id,String liveRoomId,String quantity,String goodsId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://live.mall.example/api/addons/live/goods/addCart");
        api.put("id",id);
        api.put("liveRoomId", liveRoomId);
        api.put("quantity", quantity);
        api.put("goodsId", goodsId);
        return api;
    }
	/**
	 * Same fields as the four-argument overload, plus the type argument, which is sent under the
	 * key number rather than type.
	 */
	public static NetApi getliveaddCart(String id,String liveRoomId,String quantity,String goodsId,String type) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://live.mall.example/api/addons/live/goods/addCart");
        api.put("id",id);
        api.put("liveRoomId", liveRoomId);
        api.put("quantity", quantity);
        api.put("goodsId", goodsId);
		api.put("number",type);
        return api;
    }

	
	/**
	 * Overload without a keyword filter. getgoodslist(String, String) at the end of the class adds
	 * a keyword parameter to the same address.
	 */
	public static NetApi getgoodslist(String liveRoomId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/goods/list");
        api.put("liveRoomId", liveRoomId);
        return api;
    }
	/**
	 * The liveId argument is sent under liveRoomId.
	 */
	public static NetApi getRecommendApi(String liveId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/goods/recommend");
        api.put("liveRoomId", liveId);
        return api;
    }

    // 获取首页弹窗数据
    public static NetApi BuildIndexButApi() {
        // Fixes position to indexPopup and asks for a single item on page 1, so at most one popup
        // entry comes back. newBuildIndexButApi posts to the same address with a caller-chosen
        // position and 40 per page.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/ad/adIndexByPosition");
        api.put("position", "indexPopup");
        api.put("pageNumber", 1);
        api.put("pageSize", 1);
        return api;
    }

    /**
     * The orderNumber argument is sent under orderId, and type under pay_type.
     */
    public static NetApi unionpay(String orderNumber, int type) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/pay/unionpay");
        api.put("orderId", orderNumber);
        api.put("pay_type", type);
        return api;
    }

    public static NetApi buildgetPayChannel() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/pay/getPayChannel");
        return api;
    }

    /**
     * Shares its address with buildpayOrder. This variant sends only the order number and the pay
     * type, while the other also sends payableAmount and number.
     */
    public static NetApi buildzjAppPay(String orderNumber, int type) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/pay/bestPayAli");
        api.put("orderNumber", orderNumber);
        api.put("payType", type);
        return api;
    }

    /**
     * Same address as buildzjAppPay, with the amount as a double and number as a String, both
     * forwarded unchanged.
     */
    public static NetApi buildpayOrder(String orderNumber, double payableAmount, int type ,String number) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/pay/bestPayAli");
        api.put("orderNumber", orderNumber);
        api.put("payableAmount", payableAmount);
        api.put("payType", type);
        api.put("number", number);
        return api;
    }

    /**
     * client_type is fixed at 1 and uses a snake-case key, while the byPage ad builders use
     * clientType.
     */
    public static NetApi buildadPromotionByApp() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/ad/adPromotion");
        api.put("client_type", 1);
        return api;
    }


    // 分类标签二级菜单
    public static NetApi buildCateLabelChild(int child_id,int leibei) {
        // child_id is sent under id and leibei under level.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goodsCate/cateLabelChild");
        api.put("id",child_id);
        api.put("level",leibei);
        return api;
    }

    /**
     * types is sent as id and labels as level, both as strings. pageNumber is forwarded unchanged,
     * 40 per page.
     */
    public static NetApi buildAppIndexMenu(String types, String labels,int pageNumber) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goodsCate/appIndexMenu");
        api.put("id",types);
        api.put("level",labels);
        api.put("pageNumber",pageNumber);
        api.put("pageSize",40);
        return api;
    }

    // 版本更新
    public static NetApi buildVersionApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/common/getAndroidAppInfo");
        return api;
    }

    // 登录
    public static NetApi buildLoginApi(String account, String psd) {
        // account goes under username and psd under password. timeout is 30 * 24 * 60 * 60 =
        // 2,592,000, which is the number of seconds in 30 days.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/login/userLogin");
        api.put("username", account);
        api.put("password", psd);
        api.put("timeout", 30 * 24 * 60 * 60);
        return api;
    }

    // wx登录
    public static NetApi buildLoginWxApi(String code) {
        // Sends only the code. The wx profile fields travel with buildLoginWxBindApi and
        // buildRegistApi instead.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/login/wxLogin");
        api.put("code", code);
        return api;
    }

    public static NetApi buildTagApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//ContactInfo/getTagList");
        return api;
    }

    // wx登录绑定
    public static NetApi buildLoginWxBindApi(String mobile, String smsCode, Map<String, String> wxInfo) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/login/wxBind");
        // The mobile number goes under username and the SMS code under password.
        api.put("username", mobile);
        api.put("password", smsCode);
        // wxInfo may be null, and then the four wx fields are left out. When the map is present,
        // Map.get returns null for any missing key, and that null is what gets put.
        if (wxInfo != null) {
            api.put("openid", wxInfo.get("openid"));
            api.put("nickname", wxInfo.get("nickname"));
            api.put("profilePicture", wxInfo.get("profilePicture"));
            api.put("unionid", wxInfo.get("unionid"));
        }
        // channel is 1 whether or not wxInfo was given.
        api.put("channel", 1);
        return api;
    }

    // 解除微信绑定
    public static NetApi buildUnWxBindApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/info/wxUnbind");
        return api;
    }

    // wx绑定
    public static NetApi buildWxBindApi(String code) {
        // Posts just the code to the user-info bind address. buildLoginWxApi sends a code too, but
        // to the login address.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/info/wxBind");
        api.put("code", code);
        return api;
    }

    // id获取本地账号
    public static NetApi buildUserApi(String id) {
        // The id is appended to the path rather than sent as a parameter, so it must be text that
        // is valid inside a path.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/login/find/" + id);
        return api;
    }

    // 账号列表
    public static NetApi buildAccountApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/multiple/members");
        return api;
    }

    // 切换账号
    public static NetApi buildAccountChangeApi(String username) {
        // Switches the active member, identified only by username.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/multiple/changeMember");
        api.put("username", username);
        return api;
    }

    // 退出登录
    public static NetApi buildLogoutApi(String id) {
        // The only builder that uses DELETE. The id is appended to the path.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.DELETE);
        api.setUrl("https://pc.mall.example/api/user/login/logout/" + id);
        return api;
    }

    // 注册：发验证码
    public static NetApi buildRegistCodeApi(String mobile) {
        // Arrays.asList wraps the mobile number in a fixed-size one-element list under phone.
        // buildRegistCodeCheckApi sends phone as a plain string instead.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/register/sendSms");
        api.put("phone", Arrays.asList(mobile));
        return api;
    }

    // 注册：检验验证码
    public static NetApi buildRegistCodeCheckApi(String mobile, String sms) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/register/verification");
        api.put("phone", mobile);
        api.put("code", sms);
        return api;
    }

    // 注册
    public static NetApi buildRegistApi(String mobile, String account, String psd, String name,
                                        String shopName, int province, int city, int county, String address, Map<String, String> wxInfo) {
        // shopName is sent as legalEntity and county as district. province, city and county are
        // ints, so the caller passes region ids.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/register/userRegister");
        api.put("username", account);
        api.put("mobile", mobile);
        api.put("password", psd);
        api.put("legalEntity", shopName);
        api.put("name", name);
        api.put("province", province);
        api.put("city", city);
        api.put("district", county);
        api.put("address", address);
        // Same optional wx block as buildLoginWxBindApi: it is skipped when wxInfo is null, and a
        // key missing from the map puts null.
        if (wxInfo != null) {
            api.put("openid", wxInfo.get("openid"));
            api.put("nickname", wxInfo.get("nickname"));
            api.put("profilePicture", wxInfo.get("profilePicture"));
            api.put("unionid", wxInfo.get("unionid"));
        }
        return api;
    }

    public static NetApi buildQualifiedApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/qualification/getNeedQualification");
        return api;
    }

    // 地址
    public static NetApi buildAddessApi(int pid) {
        // The parent id is concatenated into the query string, with a trailing &, instead of being
        // added through put. For pid 0 the address ends in district?pid=0&.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/common/district?pid=" + pid + "&");
        return api;
    }

    // 未读消息数
    public static NetApi buildMsgCount() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/message/getUnreadMessageNumber");
        return api;
    }

    // 获取广告
    public static NetApi buildAdvApi(String type) {
        // clientType is fixed at 1. The two-argument overload below lets the caller choose it.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//promotion/ad/byPage");
        api.put("clientType", 1);
        api.put("pageName", type);
        return api;
    }
    // 获取广告
    public static NetApi buildAdvApi(int type, String type1) {
        // Same address as the one-argument version; type goes under clientType and type1 under
        // pageName.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//promotion/ad/byPage");
        api.put("clientType", type);
        api.put("pageName", type1);
        return api;
    }

    // 获取首页广告
    public static NetApi buildIndexApi() {
        // A byPage request with clientType 1 and pageName index, on the goods ad path rather than
        // the promotion ad path used by buildAdvApi.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/ad/byPage");
        api.put("clientType", 1);
        api.put("pageName", "index");
        return api;
    }

    // 获取首页数据
    public static NetApi newBuildIndexApi(){
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/ad/adIndexByApp");
        return api;
    }

    // 获取二级页广告列表
    public static NetApi newBuildIndexButApi(String position, int pageNumber){
        // position selects the ad slot. pageNumber is forwarded unchanged, 40 per page.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/ad/adIndexByPosition");
        api.put("position", position);
        api.put("pageNumber", pageNumber);
        api.put("pageSize", 40);
        return api;
    }

    // 获取热词
    public static NetApi buildHotWordApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/search/hotWords");
        return api;
    }

    // 获取诊疗专区图片
    public static NetApi buildClinicAreaApi() {
        // clientType is fixed at 1 and pageName at clinic, on the single-slash promotion ad byPage
        // path.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/ad/byPage");
        api.put("clientType", 1);
        api.put("pageName", "clinic");
        return api;
    }

    // 获取品牌专区品牌列表
    public static NetApi buildBrandAreaApi(String code, int pageIndex) {
        // code is the keyword filter. pageIndex starts at 0, so 0 requests pageNumber 1, and the
        // page size of 1000 lets one page hold a whole brand list.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/brandArea/brandByCondition");
        api.put("keyWords", code);
        api.put("pageNumber", pageIndex + 1);
        api.put("pageSize", 1000);
        return api;
    }

    /**
     * clientType 1 and pageName promotional on the goods ad byPage path.
     */
    public static NetApi buildPromotionAreaApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/ad/byPage");
        api.put("clientType", 1);
        api.put("pageName", "promotional");
        return api;
    }

    /**
     * title goes under the singular key keyword and type under cartType.
     */
    public static NetApi buildPromotionLadderApi(String title, int type) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//ad/extend/flashSale");
        api.put("keyword", title);
        api.put("cartType", type);
        return api;
    }

    // 获取阶梯活动列表
    public static NetApi buildActivitsLadderApi(int type, String labeltype,int pageNumb) {
        // type is sent as isChoose and labeltype as keyWords. pageNumb starts at 0, so 2 requests
        // page 3, with 40 per page.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/ladderPrice/searchList");
        api.put("isChoose", type);
        api.put("keyWords", labeltype);
        api.put("pageSize", 40);
        api.put("pageNumber", pageNumb + 1);
        return api;
    }

    // 买赠活动
    public static NetApi buildActivitsPromotionApi(String key, int drugType, int isChoose, int isActivityPromotion, int pageNumb) {
        // key is sent as keywords and pageNumb + 1 as pageNumber. No page size is put on this
        // request.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/promotion/promotionActivity");
        api.put("keywords", key);
        api.put("drugType",drugType );
        api.put("isChoose",isChoose);
        // isGift is always 0 in this builder.
        api.put("isGift",0);
        api.put("pageNumber",pageNumb + 1);
        // Normalises the flag: only exactly 1 sends 1, and any other value, such as 0, 2 or -1,
        // sends 0.
        api.put("isActivityPromotion",isActivityPromotion == 1 ? 1: 0);
        return api;
    }

    // 满减活动
    public static NetApi buildActivitsDiscountApi(int pageNumb, int drugType, int isChoose) {
        // isChoose goes under the key discount, not under isChoose as in the two builders above.
        // pageNumb starts at 0.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//promotion/discountActivityList");
        api.put("pageNumber", pageNumb + 1);
        api.put("pageSize", 40);
        api.put("drugType", drugType);
        api.put("discount", isChoose);
        return api;
    }

    // 充值活动
    public static NetApi buildActivitsDepositApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/transaction/getRechargePackage");
        return api;
    }
    // 优惠券购买活动
    public static NetApi buildActivitsCouponApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//CouponCollectionCenter/purchaseList");
        return api;
    }


    // 获取秒杀活动
    public static NetApi buildActiivitsSeckillApi(String keywords,String groupId) {
        // keywords is put under the lower-case key keywords on a GET to the flash-sale group
        // address.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/flashSale/getGroupAndGoods");
        api.put("keywords", keywords);
        return api;
    }

    // 获取首页未领取优惠券的数量
    public static NetApi buildCouponTipsApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/coupon/notReceivedTips");
        return api;
    }

    public static NetApi buildCouponPlaceTipsApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/coupon/orderNotReceivedTips");
        return api;
    }



    /**
     * Fetches the coupon home page as one request of up to 1000 entries on page 1. The
     * two-argument overload below targets a different address under user assets.
     */
    public static NetApi buildCouponsApi(int type) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/promotion/coupon/couponHomePage");
        api.put("pageSize", 1000);
        api.put("pageNumber", 1);
        return api;
    }
    /**
     * type is sent as status and pageIndex starts at 0. With 9999 per page, pageIndex 0 already
     * covers up to 9999 coupons.
     */
    public static NetApi buildCouponsApi(int type, int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/assets/getCoupon");
        api.put("pageSize", 9999);
        api.put("pageNumber", pageIndex+1);
        api.put("status", type);
        return api;
    }

    // 获取未领取优惠券
    public static NetApi buildCouponUnreceiveApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/coupon/notReceivedCoupon");
        return api;
    }

    // 领取优惠券 id
    public static NetApi buildCouponreceiveApi(String id) {
        // Wraps the single id in a one-element list, so the request has the same couponId list
        // shape as buildCouponReceiveAllApi, which posts to the same address. Here the element is
        // a String; there the elements are Integers.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/promotion/coupon/getCoupon");
        api.put("couponId", Arrays.asList(id));
        return api;
    }

    // 全部领取优惠券
    public static NetApi buildCouponReceiveAllApi(List<Integer> ids) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/promotion/coupon/getCoupon");
        api.put("couponId", ids);
        return api;
    }

    // 获取类别的第一层
    public static NetApi buildCateApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/GoodsCate/staticMenu/app");
        return api;
    }

    // 获取新版分类
    public static NetApi buildCateNewApi(int type, int cateId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/GoodsCate/cateLabel");
        // -1 means "not given": a type or cateId of -1 is left out, and any other value, including
        // 0, is sent. cateId goes under parentId.
        if (type != -1) {
            api.put("type", type);
        }
        if (cateId != -1) {
            api.put("parentId", cateId);
        }
        return api;
    }

    // 获取规格筛选
    public static NetApi buildSpeApi() {
        // The fixed parameters are channelType 1 and columnType 0, while the goods search builders
        // below send channelType 2.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/search/specification");
        api.put("channelType", 1);
        api.put("columnType", 0);
        return api;
    }

    // 获取诊疗类型
    public static NetApi buildClinicCateApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/GoodsCate/clinicMenu");
        return api;
    }

    public static NetApi buildGoodsList1Api(int pageIndex, GoodsWords goodsWords) {
        // When a clinic category is set, columnType is forced to 0 on the caller's own GoodsWords
        // object. The change persists after this call and affects later builders that are given
        // the same object.
        if (goodsWords.clinicCategoryId > 0) {
            goodsWords.columnType = 0;
        }
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/search/onCondition");
        api.put("channelType", 2);
        api.put("pageSize", 40);
        // pageIndex starts at 0, so 0 becomes pageNumber 1 and 3 becomes pageNumber 4, with 40 per
        // page.
        api.put("pageNumber", pageIndex + 1);
        api.put("columnType", goodsWords.columnType);
        api.put("searchType", goodsWords.searchType);
        api.put("keyWords", goodsWords.keyWords);
        api.put("sortType", goodsWords.sortType);
        api.put("sortOrder", goodsWords.sortOrder);
        api.put("brandId", goodsWords.brandId);
        api.put("manufacturer", goodsWords.manufacturer);
        api.put("preferential", goodsWords.preferential);
        api.put("specification", goodsWords.specification);
        api.put("dosageForm", goodsWords.dosageForm);
        api.put("containEphedra", goodsWords.containEphedra);
        // A negative id means "no category": -1 leaves pharmaCategoryId or newCategoryLabelId out,
        // while 0 is sent.
        if (goodsWords.pharmaCategoryId >= 0) {
            api.put("pharmaCategoryId", goodsWords.pharmaCategoryId);
        }
        if (goodsWords.newCategoryLabelId >= 0) {
            api.put("newCategoryLabelId", goodsWords.newCategoryLabelId);
        }
        api.put("specialSale", goodsWords.specialSale);
        api.put("label", goodsWords.label);
        api.put("chineseHerb", goodsWords.chineseHerb);
        api.put("categoryLabel", goodsWords.categoryLabel);
        // customizedLabel and clinicCategoryId are sent only when strictly positive, so 0 and
        // negative values are both treated as absent, unlike the >= 0 tests above.
        if (goodsWords.customizedLabel > 0) {
            api.put("customizedLabel", goodsWords.customizedLabel);
        }
        if (goodsWords.clinicCategoryId > 0) {
            api.put("clinicCategoryId", goodsWords.clinicCategoryId);
        }
        return api;
    }

    public static NetApi buildGoodsList1Api2(int pageIndex, GoodsWords goodsWords) {
        // Same filters and the same columnType side effect as buildGoodsList1Api, but pageIndex is
        // forwarded unchanged, so the caller passes the exact page number the request should
        // carry.
        if (goodsWords.clinicCategoryId > 0) {
            goodsWords.columnType = 0;
        }
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/search/onCondition");
        api.put("channelType", 2);
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex);
        api.put("columnType", goodsWords.columnType);
        api.put("searchType", goodsWords.searchType);
        api.put("keyWords", goodsWords.keyWords);
        api.put("sortType", goodsWords.sortType);
        api.put("sortOrder", goodsWords.sortOrder);
        api.put("brandId", goodsWords.brandId);
        api.put("manufacturer", goodsWords.manufacturer);
        api.put("preferential", goodsWords.preferential);
        api.put("specification", goodsWords.specification);
        api.put("dosageForm", goodsWords.dosageForm);
        api.put("containEphedra", goodsWords.containEphedra);
        // pharmaCategoryId is put under the key newCategoryLabelId, and the next block puts
        // newCategoryLabelId under that same key, so both writes target one key.
        if (goodsWords.pharmaCategoryId >= 0) {
            api.put("newCategoryLabelId",goodsWords.pharmaCategoryId);
        }
        if (goodsWords.newCategoryLabelId >= 0) {
            api.put("newCategoryLabelId", goodsWords.newCategoryLabelId);
        }
        api.put("specialSale", goodsWords.specialSale);
        api.put("label", goodsWords.label);
        api.put("chineseHerb", goodsWords.chineseHerb);
        api.put("categoryLabel", goodsWords.categoryLabel);
        if (goodsWords.customizedLabel > 0) {
            api.put("customizedLabel", goodsWords.customizedLabel);
        }
        if (goodsWords.clinicCategoryId > 0) {
            api.put("clinicCategoryId", goodsWords.clinicCategoryId);
        }
        return api;
    }

    // 商品显示接口
    public static NetApi buildGoodsList2Api(List<String> goodsIdList, boolean inVogueNeed, GoodsWords goodsWords) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/goodsInfo/list");
        api.put("goodsIdList", goodsIdList);
        // When inVogueNeed is true, only inVogue 1 is added and goodsWords is never read, so it
        // may be null. When it is false, columnType and customizedLabel are read from goodsWords,
        // which must then be non-null.
        if (inVogueNeed) {
            api.put("inVogue", 1);
        } else {
            api.put("columnType", goodsWords.columnType);
            api.put("customizedLabel", goodsWords.customizedLabel);
        }
        return api;
    }

    // 商品详情
    public static NetApi buildGoodsDetailApi(int id, String columnType, GoodsWords goodsWords) {
        // The id is sent under goodsId with POST.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/goodsInfo/detail");
        api.put("goodsId", id);
        return api;
    }

    // 详情推荐
    public static NetApi buildGoodsDetailRecommendApi(int id) {
        // A byPage ad request with clientType 1 and pageName detail, on the goods ad path.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/ad/byPage");
        api.put("clientType", 1);
        api.put("pageName", "detail");
        return api;
    }

    // 说明书接口
    public static NetApi buildGoodsSmsApi(int id, GoodsWords goodsWords) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/goodsInfo/instruction");
        api.put("id", id);
        return api;
    }


    // 收藏接口
    public static NetApi buildGoodsCollectApi(int goodsId, int type, int ytpe, GoodsWords goodsWords) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        // type 1 selects the add address; every other value, such as 0 or 2, selects the delete
        // address.
        if (type == 1) {
            api.setUrl("https://pc.mall.example/api/goods/favorite/addGoods");
        } else {
            api.setUrl("https://pc.mall.example/api/goods/favorite/delGoods");
        }
        // The single goods id becomes a fixed-size one-element list, so ids has the same list
        // shape as in the batch overload. ytpe is sent under type.
        api.put("ids", Arrays.asList(goodsId));
        api.put("type", ytpe);
        return api;
    }

    // 批量收藏接口
    public static NetApi buildGoodsCollectApi(int type, int ytpe, List<Integer> ids, GoodsWords goodsWords) {
        // Same add/delete switch and JSON content type as the single-item overload, but the caller
        // supplies the id list directly.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        if (type == 1) {
            api.setUrl("https://pc.mall.example/api/goods/favorite/addGoods");
        } else {
            api.setUrl("https://pc.mall.example/api/goods/favorite/delGoods");
        }
        api.put("type", ytpe);
        api.put("ids", ids);
        return api;
    }

    // 厂家筛选接口
    public static NetApi buildScreenCompany(GoodsWords goodsWords) {
        // Sends the filter set of buildGoodsList1Api without paging, without channelType and
        // without the columnType side effect. customizedLabel is put unconditionally here rather
        // than only when positive.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/search/manufacturers");
        api.put("columnType", goodsWords.columnType);
        api.put("searchType", goodsWords.searchType);


        api.put("keyWords", goodsWords.keyWords); // 关键字搜索
        api.put("sortType", goodsWords.sortType);
        api.put("sortOrder", goodsWords.sortOrder);
        api.put("brandId", goodsWords.brandId);// 品牌ID
        api.put("manufacturer", goodsWords.manufacturer);// 生产商
        api.put("preferential", goodsWords.preferential);
        api.put("specification", goodsWords.specification);
        api.put("dosageForm", goodsWords.dosageForm);
        api.put("containEphedra", goodsWords.containEphedra);
        if (goodsWords.pharmaCategoryId >= 0) {
            api.put("pharmaCategoryId", goodsWords.pharmaCategoryId);
        }
        if (goodsWords.newCategoryLabelId >= 0) {
            api.put("newCategoryLabelId", goodsWords.newCategoryLabelId);
        }
        api.put("specialSale", goodsWords.specialSale);
        api.put("label", goodsWords.label);
        api.put("chineseHerb", goodsWords.chineseHerb);
        api.put("categoryLabel", goodsWords.categoryLabel);
        api.put("customizedLabel", goodsWords.customizedLabel);
        return api;
    }

    // 剂型接口
    public static NetApi buildScreenJXApi(GoodsWords goodsWords) {
        // Like buildScreenCompany, but it adds channelType 2 and targets the dosage-form filter
        // address.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/search/dosageForm");
        api.put("channelType", 2);
        api.put("columnType", goodsWords.columnType);

        api.put("searchType", goodsWords.searchType);

        api.put("keyWords", goodsWords.keyWords); // 关键字搜索
        api.put("sortType", goodsWords.sortType);
        api.put("sortOrder", goodsWords.sortOrder);
        api.put("brandId", goodsWords.brandId);// 品牌ID
        api.put("manufacturer", goodsWords.manufacturer);// 生产商
        api.put("preferential", goodsWords.preferential);
        api.put("specification", goodsWords.specification);
        api.put("dosageForm", goodsWords.dosageForm); // 剂型
        api.put("containEphedra", goodsWords.containEphedra);
        if (goodsWords.pharmaCategoryId >= 0) {
            api.put("pharmaCategoryId", goodsWords.pharmaCategoryId);
        }
        if (goodsWords.newCategoryLabelId >= 0) {
            api.put("newCategoryLabelId", goodsWords.newCategoryLabelId);
        }
        api.put("specialSale", goodsWords.specialSale);
        api.put("label", goodsWords.label);
        api.put("chineseHerb", goodsWords.chineseHerb);
        api.put("categoryLabel", goodsWords.categoryLabel);
        api.put("customizedLabel", goodsWords.customizedLabel);
        return api;
    }



    // 搜索建议
    public static NetApi buildHuntHintApi(int type, String title) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        // searchType 0 gets the tag huntHint0 and any other value gets huntHint1, so the two
        // search types carry separate tags with the same 600L value.
        if (type == 0) {
            api.setTag("huntHint0", 600L);
        } else {
            api.setTag("huntHint1", 600L);
        }
        api.setUrl("https://pc.mall.example/api/goods/search/suggest");
        api.put("channelType", 2);
        api.put("searchType", type);
        api.put("keyWords", title);
        return api;
    }

    // 获取购物车初始化基础数据
    public static NetApi buildCartApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/cart/getAllBasketApp");
        return api;
    }

    // 加入购物车
    public static NetApi buildAddCartApi(int id, double count, int isDossier) {
        // count is a double that is passed through Tools.subZeroAndDot before being put. The live
        // overload below takes an int count and puts it directly. isDossier goes under type.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/cart/addCart");
        api.put("goodsId", id);
        api.put("type", isDossier);
        api.put("number", Tools.subZeroAndDot(count));
        return api;
    }
    // 添加购物车
    public static NetApi buildAddCartApi(String liveId, int id, int count, int isDossier) {
        // Same addCart address and fields as the double-count overload, plus liveId; here the int
        // count is put without conversion.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/cart/addCart");
        api.put("goodsId", id);
        api.put("type", isDossier);
        api.put("number", count);
        api.put("liveId", liveId);
        return api;
    }

    // 购买储值
    public static NetApi buildBuyDepositApi(int id) {
        // channel is the String "1" here, while buildPlaceApi puts the int 1.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api//placeOrder/submitPrepaid");
        api.put("id", id);
        api.put("channel", "1");
        return api;
    }

    // 购买优惠券
    public static NetApi buildBuyCouponApi(int id) {
        // Same body as buildBuyDepositApi, the id plus the String channel "1", sent to the coupon
        // purchase address.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api//placeOrder/buyCoupons");
        api.put("id", id);
        api.put("channel", "1");
        return api;
    }

    // 兑换
    public static NetApi buildExchangeGoldCoinsApi(int id) {
        // The id argument is sent under goldCoins.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api//ExchangeGoldCoins/exchange");
        api.put("goldCoins", id);
        return api;
    }

    // 秒杀活动
    public static NetApi buildAddCartSeckillApi(long goods_id, int quantity, int flash_sale_info_id) {
        // goods_id is a long, unlike the int goods ids elsewhere in this class. All three fields
        // use snake-case keys and the JSON content type.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/promotion/flashSale/addFlashSaleBasket");
        api.put("goods_id", goods_id);
        api.put("quantity", quantity);
        api.put("flash_sale_info_id", flash_sale_info_id);
        return api;
    }

    // 秒杀结果
    public static NetApi buildSeckillStatusApi(String resultKey) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The result key is appended to the path, so it must be text that is valid inside a path.
        api.setUrl("https://pc.mall.example/api/flashSale/result/" + resultKey);
        return api;
    }

    // 秒杀商品库存
    public static NetApi buildSeckillStockApi(List<FlashGoods> goodsIds) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/promotion/flashSale/getFlashSaleGoodQuantity");
        // The FlashGoods list is put as a single value under data.
        api.put("data", goodsIds);
        return api;
    }


    // 删除购物车商品
    public static NetApi buildDellCartGoodsApi(List<ChoiceGoods> listGoods) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/cart/delBasket");
        // The ChoiceGoods list goes under list. buildSubmitApi, buildgetCouponAmount and
        // buildCouponMsg use the same list key.
        api.put("list", listGoods);
        return api;
    }

    // 更新购物车商品数量
    public static NetApi buildUpdateCartGNumApi(CartGoods cartGoods, double num) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        // The tag is the basket type, an underscore and the goods id; for basket type 2 and goods
        // 315 it is 2_315. Each cart line therefore gets its own tag, with the value 700L.
        api.setTag(cartGoods.getBasketType() + "_" + cartGoods.getId(), 700L);
        api.setUrl("https://pc.mall.example/api/goods/cart/updateGoodsCart");
        // The basket type is put twice, as type and as oldBasketType, and group_purchase_sale_id
        // comes from the same CartGoods.
        api.put("type", cartGoods.getBasketType());
        api.put("goodsId", cartGoods.getId());
        api.put("number", num);
        api.put("oldBasketType", cartGoods.getBasketType());
        api.put("group_purchase_sale_id", cartGoods.getGroup_purchase_sale_id());

        return api;
    }

    // 更新选择项
    public static NetApi buildUpdateSelect(List<CheckGoods> listCheck) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/cart/updateSelect");
        api.put("list", listCheck);
        return api;
    }

    // 结算
    public static NetApi buildSubmitApi(List<ChoiceGoods> list, int isTaxReceipt, int orderType) {
        // isTaxReceipt is sent under the key paymentMethod together with the selected goods list.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/cart/settleAccount");
        api.put("paymentMethod", isTaxReceipt);
        api.put("list", list);
        return api;
    }
    // 优惠金额计算
    public static NetApi buildgetCouponAmount(List<ChoiceGoods> list) {
        // Takes the same ChoiceGoods list under list as settleAccount, so one list can feed the
        // submit, coupon amount and coupon message requests.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/cart/getCouponAmount");
        api.put("list", list);
        return api;
    }
    // 优惠活动
    public static NetApi buildCouponMsg(List<ChoiceGoods> list) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/cart/couponMsg");
        api.put("list", list);
        return api;
    }

    // 下单
    public static NetApi buildPlaceApi(List<ChoiceGoods> list, int discountID, int pay_type, String tips, String other, int zhongb, List<GiftInfo> full_order_confirm, String tmps) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/user/order/submitOrder");
        api.put("cartParams", list); // 购物车物品
        // discountID is sent as invoice, and pay_type is put twice, under type and under
        // paymentMethod.
        api.put("invoice", discountID);
        api.put("type", pay_type);
        api.put("remark", tips); // 订单备注
        api.put("referralCode", other); // 介绍码
        // channel is the int 1 here.
        api.put("channel", 1);
        api.put("paymentMethod", pay_type);
        // zhongb is sent as activityDiscount; the gift list and address id follow under their own
        // keys.
        api.put("activityDiscount", zhongb);
        api.put("full_order_comfirm", full_order_confirm);// 满赠商品
        api.put("address_id", tmps);// 地址id
        return api;
    }

    // 微信支付
    public static NetApi buildPayWxApi(String orderId, String orderNumber, double payableAmount, int orderType) {
        // channel is fixed at 2 and orderType goes under order_type. buildPayZfbApi builds an
        // identical body for a different payment address.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/pay/wechatPay");
        api.put("orderId", orderId);
        api.put("payableAmount", payableAmount);
        api.put("orderNumber", orderNumber);
        api.put("channel", 2);
        api.put("order_type", orderType);
        return api;
    }

    // 支付宝支付
    public static NetApi buildPayZfbApi(String orderId, String orderNumber, double payableAmount, int orderType) {
        // Same body as buildPayWxApi (orderId, payableAmount, orderNumber, channel 2, order_type);
        // only the address differs.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/pay/aliPay");
        api.put("orderId", orderId);
        api.put("payableAmount", payableAmount);
        api.put("orderNumber", orderNumber);
        api.put("channel", 2);
        api.put("order_type", orderType);
        return api;
    }

    // 支付状态
    public static NetApi buildPayStatusApi(String orderId, String orderNumber) {
        // Needs both identifiers of the order, sent under orderNumber and orderId.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/pay/paymentStatus");
        api.put("orderNumber", orderNumber);
        api.put("orderId", orderId);
        return api;
    }

    // 收货地址
    public static NetApi buildUserPostApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/info/deliveryAddress");
        return api;
    }

    // 我的主页
    public static NetApi buildMyInfoApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/info/myHomePage");
        return api;
    }

    // 联络方式
    public static NetApi buildPersonalApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/info/contactInfo");
        return api;
    }

    // 联络方式
    public static NetApi buildPersonalSaveApi(String call, String mail, String qq) {
        // call goes under contactNumber and mail under email. All three values are put as given,
        // with no checks.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/info/updateContact");
        api.put("contactNumber", call);
        api.put("email", mail);
        api.put("qq", qq);
        return api;
    }

    // 账户余额
    public static NetApi buildAccountBalanceApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getAccount");
        return api;
    }

    // 账户明细列表
    public static NetApi buildApiBut(int pageIndex, List<Integer> type) {
        // The type list is put as one value. Paging uses per_page 40 and page = pageIndex + 1,
        // which are different key names from the pageSize/pageNumber pair used elsewhere.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/assets/useLog");
        api.put("type", type);
        api.put("per_page", 40);
        api.put("page", pageIndex + 1);
        return api;
    }

    public static NetApi buildRedPacketTop() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/assets/allAmount");
        return api;
    }

    // 红包明细
    public static NetApi buildRedPacketBut(int pageIndex) {
        // Same page and per_page naming as buildApiBut, with pageIndex starting at 0.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/assets/getHongbao");
        api.put("page", pageIndex + 1);
        api.put("per_page", 40);
        return api;
    }

    public static NetApi buildCreditMeansApiTop() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getCredit");
        return api;
    }

    /**
     * pageIndex starts at 0 and each page holds 40. The gold coin, member points, recharge and
     * explosive list builders follow the same pattern.
     */
    public static NetApi buildCreditMeansApiBut(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getCreditUse");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }


    // 爆品余额
    public static NetApi buildExplosiveApiTop() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getVogueCoin");
        return api;
    }

    // 爆品列表
    public static NetApi buildExplosiveApiBut(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getVogueCoinItem");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    public static NetApi buildCreditMeansApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The page is part of the path. The parentheses make pageIndex + 1 an integer sum before
        // string concatenation, so pageIndex 0 yields a path ending in /1 rather than /01.
        api.setUrl("https://pc.mall.example/api//Credit/creditAndItem/" + (pageIndex + 1));
        return api;
    }

    // 金币余额
    public static NetApi buildGoldCoinMeansApiTop() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getGoldCoin");
        return api;
    }

    // 金币列表
    public static NetApi buildGoldCoinMeansApiBut(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getGoldCoinUse");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }



    public static NetApi buildRedPacketMeansApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // As in buildCreditMeansApi, the parentheses turn pageIndex 0 into a trailing /1 instead
        // of /01.
        api.setUrl("https://pc.mall.example/api//RedPacket/redPacketAndItem/" + (pageIndex + 1));
        return api;
    }

    // 会员积分余额
    public static NetApi buildMemberPointsMeansApiTop() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getMemberPoints");
        return api;
    }

    // 会员积分列表
    public static NetApi buildMemberPointsMeansApiBut(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getMemberPointsUse");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }


    // 精选积分
    public static NetApi buildBoutiqueMeansApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The page number is added to the path with the same parenthesised pageIndex + 1 as the
        // credit and red-packet builders.
        api.setUrl("https://pc.mall.example/api//HighQualityPoints/highQualityPointsAndItem/" + (pageIndex + 1));
        return api;
    }

    // 储值余额
    public static NetApi buildRechargeMeansApiTop() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getDebit");
        return api;
    }

    // 充值列表
    public static NetApi buildRechargeMeansApiBut(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getDebitUse");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }


    // 提现记录
    public static NetApi buildCashRecdApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/assets/getWithdrawalRecordApp");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    // 提现
    public static NetApi buildCashApi(double amount, String bankName, String cardNum, String realName) {
        // cardNum is sent as accountNumber and realName as accountName. amount is a double with no
        // range check.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/assets/withdrawCash");
        api.put("amount", amount);
        api.put("bankName", bankName);
        api.put("accountNumber", cardNum);
        api.put("accountName", realName);
        return api;
    }

    // 系统消息
    public static NetApi buildNoticeApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/message/systemMessage");
        api.put("pageNumber", pageIndex + 1);
        api.put("pageSize", 40);
        return api;
    }

    // 需求消息
    public static NetApi buildMsgDemandApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // Paging is written into the query string rather than put: pageIndex 1 gives pageNumber=2,
        // pageSize is fixed at 20, and the parameters are joined with && as written.
        api.setUrl("https://pc.mall.example/api/user/message/proposalMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&");

        return api;
    }

    // 反馈消息
    public static NetApi buildMsgFeedbackpi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // Same hand-built query string as buildMsgDemandApi, applied to the feedback message
        // address.
        api.setUrl("https://pc.mall.example/api/user/message/feedbackMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&");
        return api;
    }

    // 系统消息已读
    public static NetApi buildSysMsgReadApi(String type, String id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // type and id are concatenated into the query without encoding, so they must not contain &
        // or =.
        api.setUrl("https://pc.mall.example/api/user/message/readSystemMessage?type=" + type + "&&id=" + id + "&&");
        return api;
    }

    // 消息已读
    public static NetApi buildMsgReadApi(int type, int id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // type 0 marks a system message as read, 1 a proposal message, and any other value a
        // feedback message. The id is concatenated into the query.
        if (type == 0) {
            api.setUrl("https://pc.mall.example/api/user/message/readSystemMessage?id=" + id + "&");
        } else if (type == 1) {
            api.setUrl("https://pc.mall.example/api/user/message/readProposalMessage?id=" + id + "&");
        } else {
            api.setUrl("https://pc.mall.example/api/user/message/readFeedbackMessage?id=" + id + "&");
        }
        return api;
    }

    public static NetApi buildCheckZpApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/findCreditType");
        return api;
    }

    // 常购列表
    public static NetApi buildRegularApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/transaction/frequentPurchase");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    // 订单列表
    public static NetApi buildOrderListApi(int type, int pageIndex, String number, String start, String end, String guan) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The salesman address is used only when the user is logged in and UserTool.isYwy() is
        // true. Because && short-circuits, isYwy is not consulted when the user is logged out.
        if (UserTool.isLogin() && UserTool.isYwy()){
            api.setUrl("https://pc.mall.example/api/user/transaction/getGoodsOrderListBySalesman");
        }else {
            api.setUrl("https://pc.mall.example/api/user/transaction/getGoodsOrderList");
        }
        api.put("type", type);
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        // guan is the keyword filter, start and end bound the time range, and number is the order
        // number.
        api.put("keywords", guan);
        api.put("start_time", start);
        api.put("end_time", end);
        api.put("orderNumber", number);
        return api;
    }

    // 绑定电话
    public static NetApi buildCheckBindApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/password/findMobile");
        return api;
    }

    // 行业资质
    public static NetApi buildUserQualifyApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/qualification/getUserQualification");
        return api;
    }

    // 资质确认
    public static NetApi buildQualifySureApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/qualification/confirm");
        return api;
    }

    // 获取短信验证码
    public static NetApi buildBindCodeApi(String phone) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/password/mobileSendSms");
        // Same address and the same one-element phone list as buildBindCode2Api.
        api.put("phone", Arrays.asList(phone));
        return api;
    }

    // 获取短信验证码
    public static NetApi buildBindCode2Api(String phone) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/password/mobileSendSms");
        api.put("phone", Arrays.asList(phone));
        return api;
    }

    // 验证短信验证码
    public static NetApi buildBindCheckCodeApi(String code, String code1) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/password/mobileVerification");
        // The first argument is the phone and the second is the code.
        api.put("phone", code);
        api.put("code", code1);
        return api;
    }

    // 更换绑定手机
    public static NetApi buildBindPhoneApi(String codeOld, String code, String code1) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/password/mobileChange");
        // TextUtils.isEmpty is true for null and for "", so an account with no bound phone sends
        // the fixed placeholder text in place of oldPhone.
        api.put("oldPhone", TextUtils.isEmpty(codeOld) ? "未绑定" : codeOld);
        api.put("newPhone", code);
        api.put("code", code1);
        return api;
    }

    // 修改密码验证码
    public static NetApi buildUpdatePsdCodeApi(String phone) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/password/modifySendSms");
        // The phone is wrapped in a one-element list, while the verification call below sends it
        // as a plain string.
        api.put("phone", Arrays.asList(phone));
        return api;
    }

    // 修改密码
    public static NetApi buildUpdatePsdApi(String phone, String code, String psd) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/password/modifyVerification");
        // phone, the new password and the SMS code are sent together in one POST.
        api.put("phone", phone);
        api.put("password", psd);
        api.put("code", code);
        return api;
    }

    // 重置密码验证码
    public static NetApi buildForgetPsdCodeApi(String phone) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/password/resetSendSms");
        // Same one-element phone list as the other code requests, sent to the reset address.
        api.put("phone", Arrays.asList(phone));
        return api;
    }

    // 重置密码
    public static NetApi buildForgetPsdApi(String phone, String code, String psd) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/password/verifyResetPassword");
        api.put("phone", phone);
        api.put("password", psd);
        api.put("code", code);
        return api;
    }

    // 充值订单
    public static NetApi buildOrderRechargeApi(int type, int pageIndex) {
        // type is forwarded as the order filter, pageIndex starts at 0, and each page holds 40.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/transaction/rechargePackageOrder");
        api.put("type", type);
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    public static NetApi buildOrderPeriodApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/account/getCreditOrders");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    // 再次购买
    public static NetApi buildOrderBuyApi(String orderNum) {
        // A single POST that adds an order's goods to the cart by order number.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/cart/addGoods");
        api.put("orderNumber", orderNum);
        return api;
    }

    // 取消
    public static NetApi buildOrderCancelApi(String orderNum) {
        // Cancelling is a GET with the order number as its only parameter.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/transaction/cancel");
        api.put("orderNumber", orderNum);
        return api;
    }

    // 订单详情
    public static NetApi buildOrderDetailApi(String orderNum) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/transaction/getOrderItem");
        api.put("orderNumber", orderNum);
        return api;
    }

    // 包含的商品
    public static NetApi buildOrderGoodsApi(String orderNum) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/transaction/goods");
        api.put("orderNumber", orderNum);
        return api;
    }

    // 余额抵扣
    public static NetApi buildOrderBalanceApi(String orderNum, double money) {
        // money is sent as amount, a double with no rounding applied here.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//DeductionAccount/deduction");
        api.put("orderNumber", orderNum);
        api.put("amount", money);
        return api;
    }

    // 上传凭证
    public static NetApi buildOrderReceiptApi(String orderNum, List<String> urls) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//Receipt/upload");
        // The picture addresses go as one list under pictures, alongside the order number.
        api.put("orderNumber", orderNum);
        api.put("pictures", urls);
        return api;
    }

    // 抽奖
    public static NetApi buildOrderLuckApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//LuckyDraw/luckyDrawTimes");
        return api;
    }

    // 需求订单
    public static NetApi buildDemandListApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/info/myProposal");
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    // 新建需求
    public static NetApi buildAddDemandApi(DemandData data, List<String> urls) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/info/addProposal");
        // Six fields are read through getters and expirationTime directly from the field, so data
        // must be non-null. The uploaded picture addresses go as one list under picture.
        api.put("name", data.getName());
        api.put("specification", data.getSpecification());
        api.put("manufacturer", data.getManufacturer());
        api.put("leaveMessage", data.getLeaveMessage());
        api.put("price", data.getPrice());
        api.put("quantity", data.getQuantity());
        api.put("picture", urls);
        api.put("expirationTime", data.expirationTime);
        return api;
    }

    // 反馈
    public static NetApi buildAddFeedbackApi(FeedbackBean data, List<String> urls) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/info/addFeedback");
        // type, content and mobile are read directly from the bean's fields, and the image address
        // list goes under picture.
        api.put("type", data.type);
        api.put("content", data.content);
        api.put("mobile", data.mobile);
        api.put("picture", urls);
        return api;
    }

    // 合同信息获取
    public static NetApi buildContractInfoApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//Contract/getContract");
        return api;
    }

    // 我的收藏
    public static NetApi buildCollectListApi(int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/user/info/myCollectionGoods");
        // pageIndex starts at 0, with 40 per page.
        api.put("pageSize", 40);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    // 删除收藏
    public static NetApi buildCollectDellApi(List<Integer> goodsId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/favorite/delGoods");
        // The favourite type is fixed at 1 here, while buildGoodsCollectApi takes it from the
        // caller.
        api.put("ids", goodsId);
        api.put("type", 1);
        return api;
    }

    // 收藏商品加入购物车
    public static NetApi buildCollectBuyApi(List<Integer> goodsId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/cart/addGoodsCart");
        // The id list is put under the singular key goodsId.
        api.put("goodsId", goodsId);
        return api;
    }

    // 转账凭证
    public static NetApi transferAccount(List<String> urls, String orderId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/user/transaction/transferAccount");
        // The image address list goes under picture and the order id under orderId.
        api.put("picture", urls);
        api.put("orderId", orderId);
        return api;
    }

    // 购物车统计
    public static NetApi buildGetBasketCount() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // Sets the JSON content type even though this is a GET with no parameters.
        api.setContentType(CommonModel.ContentType.json);
        api.setUrl("https://pc.mall.example/api/goods/cart/getBasketCount");
        return api;
    }

    // 上传图片接口
    public static NetApi buildUpImgApi(File pic,int type) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/common/uploadPicture");
        // The File is put under the array-style key image[], together with type.
        api.put("image[]", pic);
        api.put("type",type);
        return api;
    }

    // 上传资质图片
    public static NetApi buildUpQualificationImgApi(int type, File pic) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//Qualification/upLoadQualify");
        // type goes under process and the File under file.
        api.put("file", pic);
        api.put("process", type);
        return api;
    }

    // 上传签名图片
    public static NetApi buildUpSignImgApi(File pic) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//Contract/upload");
        api.put("file", pic);
        return api;
    }

    // 提交合同签名
    public static NetApi buildUpSignApi(String idCard, String sign, String idCard2, String sign2, String pic) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//Contract/edit");
        // The sponsor's id card file and signature are always put.
        api.put("contract_sponsor_id_card_file", idCard);
        api.put("contract_sponsor_sign", sign);
        // The spouse id card, spouse signature and marriage file are put only when non-empty, so a
        // single signer can pass null or "" for all three.
        if (!TextUtils.isEmpty(idCard2)){
            api.put("contract_sponsor_spouse_id_card_file", idCard2);
        }
        if (!TextUtils.isEmpty(sign2)){
            api.put("contract_sponsor_spouse_sign", sign2);
        }
        if (!TextUtils.isEmpty(pic)){
            api.put("contract_marriage_file", pic);
        }
        return api;
    }

    public static NetApi buildSignApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//Contract/sign");
        return api;
    }

    // 条码查询
    public static NetApi buildQueryCodeApi(String code) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/goods/goodsInfo/barCode");
        // The scanned code is the only parameter, sent under barCode.
        api.put("barCode", code);
        return api;
    }

    // 直播列表
    public static NetApi buildLiveRoom(int type, int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        // type 1 selects the query address, 2 the preQuery address, and any other value a third
        // address. All three get pageNumber = pageIndex + 1.
        if (type == 1) {
            api.setUrl("https://pc.mall.example/api//client/liveRoom/query");
        } else if (type == 2) {
            api.setUrl("https://pc.mall.example/api//client/liveRoom/preQuery");
        } else {
            api.setUrl("https://pc.mall.example/api//ty");
        }
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    // 直播详情
    public static NetApi buildLiveRoomDetail(String id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The room id is appended to the path.
        api.setUrl("https://pc.mall.example/api//client/liveRoom/info/" + id);
        return api;
    }

    // 直播间的状态
    public static NetApi buildLiveState(String id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The room id is appended to the path of the state query.
        api.setUrl("https://pc.mall.example/api//client/liveRoom/stateQuery/" + id);
        return api;
    }

    // 加入退出直播
    public static NetApi buildLiveInOut(int type, String id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // type 1 selects the in address; every other value selects the out address. The id is
        // appended to the path in both cases.
        if (type == 1) {
            api.setUrl("https://pc.mall.example/api//client/liveRoom/in/" + id);
        } else {
            api.setUrl("https://pc.mall.example/api//client/liveRoom/out/" + id);
        }
        return api;
    }

    // 直播商品
    public static NetApi buildLiveGoods(String roomId, int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//client/goods/query");
        api.put("roomId", roomId);
        api.put("pageNumber", pageIndex + 1);
        // Up to 200 goods per page, with pageIndex starting at 0.
        api.put("pageSize", 200);
        return api;
    }

    // 随机名称
    public static NetApi buildLiveRandomName() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//client/liveRoom/get/nickName");
        return api;
    }

    // 获取红包内容
    public static NetApi buildLiveRedContent(int redId, String nickName) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api//client/liveRoom/redPack/get/");
        api.put("redPackId", redId);
        // Concatenating with "" turns a null nickName into the text null instead of throwing.
        api.put("nickname", "" + nickName);
        return api;
    }

    // 直播敏感词
    public static NetApi buildLiveKeyWord(String com) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The caller passes the complete address. Concatenating with "" turns a null into the text
        // null.
        api.setUrl("" + com);
        return api;
    }

    // 直播敏感词 版本对比
    public static NetApi buildLiveKeyWordVersion() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//client/liveRoom/sensitive/addressQuery");
        return api;
    }

    // 搭售商品列表
    public static NetApi buildRelationAreaApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api//CombinationSale/list");
        return api;
    }

    // 搭售商品详情
    public static NetApi buildRelationDetailApi(String id, String types, String sty,String keys, int pageIndex) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        // types goes under orderColumn and sty under orderRule. clientType is 3 here, unlike the 1
        // used by the ad builders, and pageIndex starts at 0.
        api.setUrl("https://pc.mall.example/api//api/goods/listCombinationGoods");
        api.put("combinationSaleId", id);
        api.put("orderColumn",types);
        api.put("orderRule",sty);
        api.put("keywords",keys);
        api.put("pageSize", 40);
        api.put("clientType",3);
        api.put("pageNumber", pageIndex + 1);
        return api;
    }

    // 促销页面
    public static NetApi buildPromotionAreaApi1(int pageNumber,String pagetype , int groupId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://pc.mall.example/api/goods/goodsInfo/listGoods");
        api.put("pageSize", 40);
        // pageNumber is forwarded unchanged, groupId is sent as columnType, pagetype as pageType,
        // and keywords is always put as an empty string.
        api.put("pageNumber", pageNumber);
        api.put("columnType", groupId);
        api.put("pageType", pagetype);
        api.put("keywords", "");
        return api;
    }

    // 优惠券专区
    public static NetApi buildPromotionAreaCouponApi() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://pc.mall.example/api/CouponCollectionCenter/getCouponList");
        return api;
    }

    // 创建直播间
    public static NetApi buildCreate(int type, String remark) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://live.mall.example/api/addons/live/live/create");
        // Live host; type and remark are forwarded as given.
        api.put("type", type);
        api.put("remark", remark);
        return api;
    }

    // 投诉列表
    public static NetApi buildComplainList(int page) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/live/complainList");
        // page is forwarded unchanged, with 30 per page.
        api.put("page", page);
        api.put("pageSize", 30);
        return api;
    }

    public static NetApi getliveinfo(String liveRoomId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/live/info");
        // The room id goes under room_id and source is fixed at 2.
        api.put("room_id", liveRoomId);
        api.put("source", 2);
        return api;
    }

    // 直播 设置昵称
    public static NetApi getliveNiname(String nickname) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        // The nickname is the only parameter, sent with POST to the live host.
        api.setUrl("https://live.mall.example/api/addons/live/live/setNickname");
        api.put("nickname", nickname);
        return api;
    }

    // 开场 预热礼
    public static NetApi getLiveTip(String live_room_id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // Uses the main host rather than the live host; the room id goes under live_room_id.
        api.setUrl("https://pc.mall.example/api/liveActivity/tip");
        api.put("live_room_id", live_room_id);
        return api;
    }
    // 开场 抽取奖项
    public static NetApi getOpenLiveTip(int id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The activity id goes under live_activity_id with GET.
        api.setUrl("https://pc.mall.example/api/liveActivity/grab");
        api.put("live_activity_id", id);
        return api;
    }

    public static NetApi getHistory(String roomId) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // Only page 1 with up to 100 history entries is requested.
        api.setUrl("https://live.mall.example/api/addons/live/live/history");
        api.put("room_id", roomId);
        api.put("page", 1);
        api.put("pageSize", 100);
        return api;
    }

    public static NetApi getNewlivelist() {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // Same single-request shape as getlivelist (page 1, rows 1000), on the newList address.
        api.setUrl("https://live.mall.example/api/addons/live/live/newList");
        api.put("page", 1);
        api.put("rows", 1000);
        return api;
    }

    public static NetApi getGrabPt(String live_packet_id,String liveid,int category) {
        CommonModel api = new CommonModel();
        // Posts to the red-rain grab address shared with getYuGrab and getGrabKouling. This
        // variant adds category, and getGrabKouling adds keywords on top of it.
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://live.mall.example/api/addons/live/redRain/grab");
        api.put("live_packet_id", live_packet_id);
        api.put("live_id", liveid);
        api.put("category", category);
        return api;
    }
    // 口令优惠券
    public static NetApi getGrabKouling(String live_packet_id,String liveid,int category,String keywords) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        // Same fields as getGrabPt plus keywords, sent to the same red-rain address.
        api.setUrl("https://live.mall.example/api/addons/live/redRain/grab");
        api.put("live_packet_id", live_packet_id);
        api.put("live_id", liveid);
        api.put("category", category);
        api.put("keywords", keywords);
        return api;
    }

    public static NetApi getDelayTime(String live_room_id) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        // The room id goes under live_room_id.
        api.setUrl("https://live.mall.example/api/addons/live/redRain/getDelayTime");
        api.put("live_room_id", live_room_id);
        return api;
    }

    // 添加购物车
    public static NetApi getliveaddCart(String id,String liveRoomId,String quantity,String goodsId,double number,int isPopup) {
        // Six-argument overload: number is a double here and isPopup goes under is_popup, in
        // addition to the four string fields.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.POST);
        api.setUrl("https://live.mall.example/api/addons/live/goods/addCart");
        api.put("id",id);
        api.put("liveRoomId", liveRoomId);
        api.put("quantity", quantity);
        api.put("goodsId", goodsId);
        api.put("number", number);
        api.put("is_popup", isPopup);
        return api;
    }

    // 礼物列表
    public static NetApi getgiftlist() {
        // Fetches up to 1000 gifts on page 1 in one call.
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/live/giftList");
        api.put("page", 1);
        api.put("pageSize", 1000);
        return api;
    }

    /**
     * Keyword-filtering overload of getgoodslist; the keyword goes under keyword next to
     * liveRoomId.
     */
    public static NetApi getgoodslist(String liveRoomId, String keyword) {
        CommonModel api = new CommonModel();
        api.setMethod(CommonModel.Method.GET);
        api.setUrl("https://live.mall.example/api/addons/live/goods/list");
        api.put("liveRoomId", liveRoomId);
        api.put("keyword", keyword);
        return api;
    }
}
