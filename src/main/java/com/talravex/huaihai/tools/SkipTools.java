/*
 * Turns promotional links into screen launches. Banner items, newer home banners and notifications
 * are routed by a numeric target type to one of four places: a web page, a goods detail, a
 * filtered goods list, or the native router. The native router, skipNative, tests the decoded link
 * against a fixed chain of path fragments and starts the first matching screen. It returns 1 when
 * a fragment matched and 0 otherwise. Query strings are split by urlData and url2Word, while
 * obj2Word reads goods-list filters from JSON text carried in the url field. Each of the four
 * routing methods returns early on an empty url, so nothing opens for it.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_home.brand.NewBrandActivity;
import com.talravex.huaihai.main.page_home.chinese_herb.ChineseHerbActivity;
import com.talravex.huaihai.main.page_home.combination.ComActivity;
import com.talravex.huaihai.main.page_home.diy_room.DiyListActivity;
import com.talravex.huaihai.main.page_home.diy_room.bean.PostDiy;
import com.talravex.huaihai.main.page_home.exchange.ExcListActivity;
import com.talravex.huaihai.main.page_home.full_list.FullListActivity;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.live.TLiveListActivity;
import com.talravex.huaihai.main.page_home.new_person.NewPersActivity;
import com.talravex.huaihai.main.page_home.prom.NewPromActivity;
import com.talravex.huaihai.main.page_home.read_pack.ReadPackActivity;
import com.talravex.huaihai.main.page_home.show_goods.ShowGoodsActivity;
import com.talravex.huaihai.main.page_home.zone_all.ZoneAllActivity;
import com.talravex.huaihai.main.page_home.zone_all.ZoneApartActivity;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZoneApartBean;
import com.talravex.huaihai.main.page_min.qual.QualAddActivity;
import com.talravex.huaihai.main.page_min.recharge.RechargeActivity;
import com.talravex.huaihai.module.Join.JoinActivity;
import com.talravex.huaihai.module.activits.DiscountActivity;
import com.talravex.huaihai.module.activits.ExplosiveGoldActivity;
import com.talravex.huaihai.module.activits.LadderActivity;
import com.talravex.huaihai.module.activits.PromotionsAreaActivity;
import com.talravex.huaihai.module.activits.SeckillActivity;
import com.talravex.huaihai.module.columnclinic.ClinicAreaActivity;
import com.talravex.huaihai.module.coupon.CouponActivity;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.module.increment.DepositActivity;
import com.talravex.huaihai.module.means.MeansActivity;
import com.talravex.huaihai.module.order.OrderMangerActivity;
import com.talravex.huaihai.module.relation.RelationDetailActivity;
import com.talravex.huaihai.module.zqht.PeriodAgreementActivity;
import com.talravex.huaihai.ui.activits.CartActivity;
import com.talravex.huaihai.ui.activits.CommonListActivity;
import com.talravex.huaihai.web.CommonWebActivity;

import java.util.HashMap;

/** 广告跳转
 */
public class SkipTools {

    /** 首页广告
     */
    public static void skipAdv(Context context, HomeItem item){
        Log.e("跳转检查：","type-"+item.getTargetType()+"; urr-"+item.getUrl());
        // An empty url stops every type here, including type 2, which opens goods detail by id and
        // never reads the url itself.
        if (TextUtils.isEmpty(item.getUrl())) return;
        // Types 1 and 4 both open the url in the in-app web page with an empty title. Type 3
        // expects the url field to hold GoodsWords JSON rather than a link, and type 5 a native
        // route. Any other type does nothing.
        if (item.getTargetType()==1||item.getTargetType()==4){
            CommonWebActivity.start(context,"",item.getUrl());
        }else if (item.getTargetType()==2){
            GoodsDetailActivity.start(context,item.getId());
        }else if (item.getTargetType()==3){
            if (TextUtils.isEmpty(item.getUrl())) return;
            // A url that is not valid GoodsWords JSON gives null, and then no list opens.
            GoodsWords words=obj2Word(item.getUrl());
            if (words!=null){
                // The list title is the item's name, not anything taken from the JSON.
                GoodsListActivity.start(context,item.getName(),words);
            }
        }else if (item.getTargetType()==5){
            // The item's params travel to skipNative alongside the route; the 0-or-1 result is
            // dropped here.
            skipNative(context,item.getUrl(),item.getParams());
        }
    }

    public static void newSkipAdv(Context context, HomeBanner item){
        Log.e("跳转检查：","type-"+item.target_type+"; urr-"+item.url);
        // The decoded url is written back into the banner, so the caller's object holds the
        // decoded form after this call.
        item.url= Uri.decode(item.url);
        if (TextUtils.isEmpty(item.url)) return;
        if (item.target_type==1||item.target_type==4){
            CommonWebActivity.start(context,"",item.url);
        }else if (item.target_type==2){
            // Unlike skipAdv, goods detail here takes goods_id and skips silently when it is null.
            if (item.goods_id==null) return;
            GoodsDetailActivity.start(context,item.goods_id);
        }else if (item.target_type==3){
            if (TextUtils.isEmpty(item.url)) return;
            GoodsWords words=obj2Word(item.url);
            if (words!=null){
                GoodsListActivity.start(context,item.name,words);
            }
        }else if (item.target_type==5){
            skipNative(context,item.url,item.params);
        }
    }

    /** 通知跳转
     */
    public static void skipNotif(Context context, int targetType, String url){
        // Notifications handle only types 1, 4, 5 and 3; type 2 and any other value open nothing.
        url= Uri.decode(url);
        if (TextUtils.isEmpty(url)) return;
        if (targetType==1||targetType==4){
            CommonWebActivity.start(context,"",url);
        }else if (targetType==5){
            // No params reach the native router from a notification.
            skipNative(context,url,null);
        }else if (targetType==3){
            if (TextUtils.isEmpty(url)) return;
            GoodsWords words=obj2Word(url);
            if (words!=null){
                // The list title comes from the JSON itself, since a notification carries no
                // separate name.
                GoodsListActivity.start(context,words.title,words);
            }
        }
    }

    /**
     * @param url     跳转URL
     * @param params  跳转参数
     * @return 是否跳转成功
     */
    public static int skipNative(Context context,String url,String params){
        // count stays 0 unless a branch matches. The caller gets 1 for a matched route, even one
        // that only posts an event. It gets 0 for an empty url, an unknown route, or a goods id
        // that is not a number.
        int count=0;
        if (TextUtils.isEmpty(url)) return 0;
        url=Uri.decode(url);
        // Branches use contains, not equality, so the first fragment found anywhere in the url
        // wins, including one inside a link nested after /nativeApp/web?url=. A new route must be
        // placed so that no earlier fragment is a substring of it.
        if (url.contains("/skillArea")){
            SeckillActivity.start(context);
            count=1;
        }else if (url.contains("/ladderArea")){
            LadderActivity.start(context);
            count=1;
        }else if (url.contains("/couponsCenter")){
            CouponActivity.start(context);
            count=1;
        }else if (url.contains("/discountNormal")){
            PromotionsAreaActivity.start(context,"discountNormal");
            count=1;
        }else if (url.contains("/discountActivity")){
            PromotionsAreaActivity.start(context,"discountActivity");
            count=1;
        }else if (url.contains("/promotionPage")){
            NewPromActivity.start(context);
            count=1;
        }else if (url.contains("/rechangePackage")){
            DepositActivity.start(context);
            count=1;
        }else if (url.contains("/promotionArea")){
            DiscountActivity.start(context);
            count=1;
        }else if (url.contains("/epidemicArea")){
            GoodsListActivity.start(context,"抗疫专区",WordsTools.getActivitsEpidemic());
            count=1;
        }else if (url.contains("/nativeApp/couponCenter")){
            MeansActivity.start(context,8);
            count=1;
        }else if (url.contains("/nativeApp/cart")){
            CartActivity.start(context);
            count=1;
        }else if (url.contains("/nativeApp/personal")){
            MainActivity.start(context,3);
            count=1;
        }else if (url.contains("/nativeApp/wallet/redPacket")){
            MeansActivity.start(context,5);
            count=1;
        }else if (url.contains("/nativeApp/order")){
            // 22 is the length of "/nativeApp/order?type=", and the type runs to the end of the
            // url. So "?type=2" opens tab 2, while "?type=2&x=1" fails to parse, leaves 0 and
            // opens tab 0. Values outside 0 to 3 also fall back to 0.
            int i=url.indexOf("/nativeApp/order?type=");
            if (i>=0) {
                int type=0;
                String strType = url.substring(i+22);
                try {
                    type = Integer.parseInt(strType);
                }catch (Exception e){}
                if (type>=0&&type<4) {
                    OrderMangerActivity.start(context, type);
                }else {
                    OrderMangerActivity.start(context, 0);
                }
            }else {
                OrderMangerActivity.start(context, 0);
            }
            count=1;
        }else if (url.contains("/nativeApp/assets?type=")){
            // 23 is the length of "/nativeApp/assets?type=", and the value ends at the next "&" or
            // at the end of the url. So "/nativeApp/assets?type=5&a=1" parses "5" and opens
            // MeansActivity with 5.
            int i = url.indexOf("/nativeApp/assets?type=");
            int type=0;
            if (i<0) {
                MeansActivity.start(context,0);
            }else {
                int j=url.indexOf("&",i);
                // A non-numeric type leaves 0.
                try {
                    if (j>0) {
                        type=Integer.parseInt(url.substring(i+23,j).trim());
                    }else {
                        type=Integer.parseInt(url.substring(i+23).trim());
                    }
                }catch (Exception e){}
                MeansActivity.start(context,type);
            }
            count=1;
        }else if (url.contains("/nativeApp/goodsList")){
            // Goods-list filters come from the query string. A link without "?" yields null and
            // opens an unfiltered list under a default title.
            GoodsWords words=SkipTools.url2Word(url);
            if (words!=null) {
                GoodsListActivity.start(context, words.title, words);
            }else {
                GoodsListActivity.start(context,"商品列表",new GoodsWords());
            }
            count=1;
        }else if (url.contains("/nativeApp/electronicContract")){//周期协议
            PeriodAgreementActivity.start(context);
            count=1;
        }else if (url.contains("/nativeApp/qualificationToUpload")){//资质上传界面
            QualAddActivity.start(context);
            count=1;
        }else if (url.contains("/nativeApp/collectPaymentDays")){
            // CommonListActivity is shared by several routes that differ only in the integer
            // passed: 4 here, 2 for /myCollect and 1 for /oftenToBuy.
            CommonListActivity.start(context,4,false);
            count=1;
        }else if (url.contains("/brandArea")){//新品牌专区
            NewBrandActivity.start(context);
            count=1;
        }else if (url.contains("/clinicArea")){
            ClinicAreaActivity.start(context);
            count=1;
        }else if (url.contains("/replacement")){
            ExcListActivity.start(context);
            count=1;
        }else if (url.contains("/nativeApp/search")){
            HuntActivity.start(context);
            count=1;
        }else if (url.contains("/nativeApp/goodsDetails?id=")){
            // 27 is the length of "/nativeApp/goodsDetails?id="; the id ends at "&" or at the end
            // of the url. A non-numeric id opens nothing and returns 0.
            int i=url.indexOf("/nativeApp/goodsDetails?id=");
            int id=0;
            if (i<0) return 0;
            int j=url.indexOf("&",i);
            try {
                if (j>0) {
                    id=Integer.parseInt(url.substring(i+27,j).trim());
                }else {
                    id=Integer.parseInt(url.substring(i+27).trim());
                }
            }catch (Exception e){
                return 0;
            }
            // Reached only with a parsed id; a parse failure has already returned 0.
            GoodsDetailActivity.start(context,id);
            count=1;
        }else if (url.contains("/nativeApp/web?url=")){
            try {
                // 19 is the length of "/nativeApp/web?url="; the target is the rest of the link,
                // which is decoded by now, so its own query parameters stay with it.
                int i = url.indexOf("/nativeApp/web?url=");
                if (i < 0) return 0;
                String urlarams=url.substring(i+19);
                CommonWebActivity.start(context,urlarams);
            }catch (Exception e){}
            // count becomes 1 even when starting the web page throws, because the exception is
            // swallowed above.
            count=1;
        }else if (url.contains("/nativeApp/search")){
            HuntActivity.start(context);
            count=1;
        }else if (url.contains("/refreshShopCar")){//刷新购物车
            // This route opens no screen; it posts an app event and still reports a match.
            MyEvent.sendEvent(332133);
            count=1;
        }else if (url.contains("/videoList")){//视频列表
            // Both /videoList and /liveList open the same list screen with no argument.
            TLiveListActivity.start(context);
            count=1;
        }else if (url.contains("/liveList")){//直播列表
            TLiveListActivity.start(context);
            count=1;
        }else if (url.contains("/commPack")){
            ComActivity.start(context);
            count=1;
        }else if (url.contains("/borderGoods")){
            ShowGoodsActivity.start(context);
            count=1;
        }else if (url.contains("/myCollect")){//收藏夹
            CommonListActivity.start(context,2,false);
            count=1;
        }else if (url.contains("/oftenToBuy")){//经常购买
            CommonListActivity.start(context,1,false);
            count=1;
        }else if (url.contains("/newPerson")){//新人专区
            NewPersActivity.start(context);
            count=1;
        }else if (url.contains("/chineseHerb")){//中药材专区
            ChineseHerbActivity.start(context);
            count=1;
        }else if (url.contains("/newPromotion")){//新优惠专区
            // The zone id comes from the "id" query value, so "/newPromotion?id=12" opens zone 12.
            // A missing or non-numeric id leaves 0.
            HashMap<String,String> hashMap=urlData(url);
            int id=0;
            if (hashMap!=null&&!TextUtils.isEmpty(hashMap.get("id"))){
                try {
                    id=Integer.parseInt(hashMap.get("id"));
                }catch (Exception e){}
            }
            ZoneAllActivity.start(context,id);
            count=1;
        }else if (url.contains("/diyZone")){//可编辑专区
            HashMap<String,String> hashMap=urlData(url);
            // Each zone route builds a ZoneApartBean whose url field holds the route name, not the
            // link. diyZone copies both groupId and title from the query and leaves either
            // untouched when absent.
            ZoneApartBean bean=new ZoneApartBean();
            if (hashMap!=null&&!TextUtils.isEmpty(hashMap.get("groupId"))){
                try {
                    bean.id=hashMap.get("groupId");
                }catch (Exception e){}
            }
            if (hashMap!=null&&!TextUtils.isEmpty(hashMap.get("title"))){
                try {
                    bean.title=hashMap.get("title");
                }catch (Exception e){}
            }
            bean.url="diyZone";
            ZoneApartActivity.start(context,bean);
            count=1;
        }else if (url.contains("/specialZone")){//特价专区
            HashMap<String,String> hashMap=urlData(url);
            ZoneApartBean bean=new ZoneApartBean();
            if (hashMap!=null&&!TextUtils.isEmpty(hashMap.get("groupId"))){
                try {
                    bean.id=hashMap.get("groupId");
                }catch (Exception e){}
            }
            // The special-price and buy-gift zones take only groupId from the query and use a
            // fixed title.
            bean.url="specialZone";
            bean.title="特价专区";
            ZoneApartActivity.start(context,bean);
            count=1;
        }else if (url.contains("/mzZone")){//买赠专区
            HashMap<String,String> hashMap=urlData(url);
            ZoneApartBean bean=new ZoneApartBean();
            if (hashMap!=null&&!TextUtils.isEmpty(hashMap.get("groupId"))){
                try {
                    bean.id=hashMap.get("groupId");
                }catch (Exception e){}
            }
            bean.url="mzZone";
            bean.title="买赠专区";
            ZoneApartActivity.start(context,bean);
            count=1;
        }else if (url.contains("/useCoupon")){//用券专区
            // The coupon and combination zones read nothing from the link, only a fixed route name
            // and title.
            ZoneApartBean bean=new ZoneApartBean();
            bean.url="useCoupon";
            bean.title="用券专区";
            ZoneApartActivity.start(context,bean);
            count=1;
        }else if (url.contains("/groupZone")){//拼团专区
            HashMap<String,String> hashMap=urlData(url);
            ZoneApartBean bean=new ZoneApartBean();
            bean.url="groupZone";
            bean.title="拼团专区";
            // The group-buy zone takes keywords instead of a group id.
            if (hashMap!=null&&!TextUtils.isEmpty(hashMap.get("keywords"))){
                try {
                    bean.keywords=hashMap.get("keywords");
                }catch (Exception e){}
            }
            ZoneApartActivity.start(context,bean);
            count=1;
        }else if (url.contains("/combZone")){//组合购专区
            ZoneApartBean bean=new ZoneApartBean();
            bean.url="combZone";
            bean.title="组合购专区";
            ZoneApartActivity.start(context,bean);
            count=1;
        }else if (url.contains("/specialDistrictList")){//可编辑DIY专区
            HashMap<String,String> hashMap=urlData(url);
            // A missing or non-numeric id leaves specialDistrictId at PostDiy's default.
            PostDiy post=new PostDiy();
            if (hashMap!=null&&!TextUtils.isEmpty(hashMap.get("id"))){
                try {
                    post.specialDistrictId=Integer.parseInt(hashMap.get("id"));
                }catch (Exception e){}
            }
            DiyListActivity.start(context,post);
            count=1;
        }else if (url.contains("/points2bonus")){
            ReadPackActivity.start(context);
            count=1;
        }else if (url.contains("/recharge")){
            RechargeActivity.start(context);
            count=1;
        }else if (url.contains("/fullGift")){
            FullListActivity.start(context);
            count=1;
        }else if (url.contains("/explosiveGold")){//爆品金专区
            ExplosiveGoldActivity.start(context);
            count=1;
        }else if (url.contains("/joinArea")){//加盟专区
            JoinActivity.start(context);
            count=1;
        }else if (url.contains("/relationDetail")){//组合活动详情
            HashMap<String,String> hashMap=urlData(url);
            // A link without "?" gives a null map. Swapping in an empty map means the detail
            // screen receives a null id and name instead of this call throwing.
            if (hashMap==null) hashMap=new HashMap<>();
            RelationDetailActivity.start(context,hashMap.get("id"),hashMap.get("name"));
            count=1;
        }
        return count;
    }

    /**解析JSON字符串为对象
     * */
    private static GoodsWords obj2Word(String url){
        // Despite the parameter name, the text is parsed as JSON with fastjson; any parse error
        // returns null, so callers can skip opening a list.
        try {
            return JSON.parseObject(url,GoodsWords.class);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Only the part after the first "?" is read. It is split on "&", and each pair is split at its
     * first "=", so "a?id=5&x&k=v=w" gives {id=5, k=v=w}. Pairs without "=" or with an empty key
     * are dropped, keys and values are trimmed, and a repeated key keeps its last value. No "?",
     * or "?" as the first character, returns null, which callers must check. Values are not
     * decoded here.
     */
    public static HashMap<String, String> urlData(String url) {
        int i=url.indexOf("?");
        if (i>0) {
            String[] data=url.substring(i+1).split("&");
            HashMap<String, String> hashMap = new HashMap<>();
            for (int n=0;data!=null&&n<data.length;n++) {
                int index=data[n].indexOf("=");
                if (index>0){
                    hashMap.put(data[n].substring(0,index).trim(),data[n].substring(index+1).trim());
                }
            }
            return hashMap;
        }else {
            return null;
        }
    }

    /**解析“url”为对象
     * */
    public static GoodsWords url2Word(String url){
        // Parsing matches urlData, but the pairs then fill a fresh GoodsWords field by field, with
        // keys matched case-sensitively. Text fields copy as they are, and numeric fields parse as
        // int and keep their default on a bad value. For "?title=Cold&columnType=2&label=x", title
        // becomes Cold, columnType becomes 2, and label stays at its default. Unknown keys are
        // ignored, and no "?" returns null.
        int i=url.indexOf("?");
        if (i>0) {
            GoodsWords word = new GoodsWords();
            String[] data=url.substring(i+1).split("&");
            HashMap<String,String> hashMap=new HashMap<>();
            for (int n=0;data!=null&&n<data.length;n++) {
                int index=data[n].indexOf("=");
                if (index>0){
                    hashMap.put(data[n].substring(0,index).trim(),data[n].substring(index+1).trim());
                }
            }
            Log.e("解析后的参数",hashMap.toString());
            if (!TextUtils.isEmpty(hashMap.get("title"))){
                try {
                    word.title=hashMap.get("title");
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("columnType"))){
                try {
                    word.columnType=Integer.parseInt(hashMap.get("columnType"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("searchType"))){
                try {
                    word.searchType=Integer.parseInt(hashMap.get("searchType"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("keyWords"))){
                try {
                    word.keyWords=hashMap.get("keyWords");
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("brandId"))){
                try {
                    word.brandId=hashMap.get("brandId");
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("manufacturer"))){
                try {
                    word.setManufacturer(hashMap.get("manufacturer"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("preferential"))){
                try {
                    word.preferential=Integer.parseInt(hashMap.get("preferential"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("containEphedra"))){
                try {
                    word.containEphedra=Integer.parseInt(hashMap.get("containEphedra"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("pharmaCategoryId"))){
                try {
                    word.pharmaCategoryId=Integer.parseInt(hashMap.get("pharmaCategoryId"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("newCategoryLabelId"))){
                try {
                    word.newCategoryLabelId=Integer.parseInt(hashMap.get("newCategoryLabelId"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("specialSale"))){
                try {
                    word.specialSale=Integer.parseInt(hashMap.get("specialSale"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("label"))){
                try {
                    word.label=Integer.parseInt(hashMap.get("label"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("chineseHerb"))){
                try {
                    word.chineseHerb=Integer.parseInt(hashMap.get("chineseHerb"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("categoryLabel"))){
                try {
                    word.categoryLabel=hashMap.get("categoryLabel");
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("customizedLabel"))){
                try {
                    word.customizedLabel=Integer.parseInt(hashMap.get("customizedLabel"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("clinicCategoryId"))){
                try {
                    word.clinicCategoryId=Integer.parseInt(hashMap.get("clinicCategoryId"));
                }catch (Exception e){}
            }
            if (!TextUtils.isEmpty(hashMap.get("medicDevCatalogId"))){
                try {
                    word.medicDevCatalogId=Integer.parseInt(hashMap.get("medicDevCatalogId"));
                }catch (Exception e){}
            }
            // The result is returned even when no known key matched, giving an all-default filter.
            return word;
        }else {
            return null;
        }
    }
}
