/*
 * Static helpers shared by the app's WebViews. initBaseWeb applies one fixed set of WebView
 * settings and runs before any page is loaded. getTimeUrl appends the current time in milliseconds
 * as a query part, so each request URL differs. filterUrl matches a URL against known path
 * fragments and, on a match, starts the matching native screen instead of letting the WebView load
 * it. Callers such as HotFragment.loadUrl check its result and load the URL themselves only when
 * it returns 0.
 */
package com.talravex.huaihai.web.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_home.brand.NewBrandActivity;
import com.talravex.huaihai.main.page_home.chinese_herb.ChineseHerbActivity;
import com.talravex.huaihai.main.page_home.combination.ComActivity;
import com.talravex.huaihai.main.page_home.diy_room.DiyListActivity;
import com.talravex.huaihai.main.page_home.diy_room.bean.PostDiy;
import com.talravex.huaihai.main.page_home.exchange.ExcListActivity;
import com.talravex.huaihai.main.page_home.full_list.FullListActivity;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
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
import com.talravex.huaihai.module.activits.DiscountActivity;
import com.talravex.huaihai.module.activits.LadderActivity;
import com.talravex.huaihai.module.activits.PromotionsAreaActivity;
import com.talravex.huaihai.module.activits.SeckillActivity;
import com.talravex.huaihai.module.coupon.CouponActivity;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.module.increment.DepositActivity;
import com.talravex.huaihai.module.means.MeansActivity;
import com.talravex.huaihai.module.order.OrderMangerActivity;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.tools.WordsTools;
import com.talravex.huaihai.ui.activits.CartActivity;
import com.talravex.huaihai.web.CommonWebActivity;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;

public class WebTools {

    /**
     * 初始化WebView
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void initBaseWeb(WebView webView) {
        //如果小于19，webdebug(调试)无效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is on only when the app is built debuggable
            // (FLAG_DEBUGGABLE set in its ApplicationInfo). The setting is static, so it applies
            // to every WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        //缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存策略
        //关闭应用缓存
        webView.getSettings().setAppCacheEnabled(false);
        //应用缓存大小
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        //开启DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        //网页自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport above, the page is laid out at its declared width and
        // then zoomed out to fit the screen width when it first loads.
        webView.getSettings().setLoadWithOverviewMode(true);
        //允许访问文件数据
        webView.getSettings().setAllowFileAccess(true);
        // WebView 启用硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        // 插件按需加载
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        //开启js交互
        webView.getSettings().setJavaScriptEnabled(true);
        //设置是否允许js自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19, TEXT_AUTOSIZING may enlarge text to keep it readable; older versions
            // keep the NORMAL layout.
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //缩放
        webView.getSettings().setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP subresources inside an HTTPS page are always blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Sets the same debuggable-only debugging flag again, this time through reflection. Any
        // exception from the lookup or the call is caught and ignored, so setup carries on either
        // way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Class<?> clazz = null;
                Method setWebContentsDebuggingEnabled = null;
                try {
                    clazz = Class.forName("android.webkit.WebView");
                    if (clazz != null) {
                        setWebContentsDebuggingEnabled = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                        if (setWebContentsDebuggingEnabled != null) {
                            setWebContentsDebuggingEnabled.setAccessible(true);
                            setWebContentsDebuggingEnabled.invoke(null, (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                        }

                    }
                } catch (Exception e) {
                }
            }

        }
        webView.setFocusable(true);
        webView.setDrawingCacheEnabled(true);

    }

    //加时间戳避免缓存
    public static String getTimeUrl(String url){
        // Null or empty input gives an empty string, never null.
        if (TextUtils.isEmpty(url)) return  "";
        if (!url.contains("?")){
            return url+"?"+System.currentTimeMillis();
        }else{
            return url+"&"+System.currentTimeMillis();
        }
    }

    //1跳转成功0不处理2手动
    public static int filterUrl(Context context,final String url){
        // Returns 1 when a native screen or event handled the URL, 2 when the login screen was
        // opened, and 0 when nothing matched, in which case the caller loads the page itself.
        // Branches are tried top to bottom with plain substring tests on the whole URL, query
        // included, and the first hit wins. For example, "/login" anywhere in the URL opens login
        // before any later test runs.
        if (TextUtils.isEmpty(url))  return 0; 
        try {
            if (url.contains("/login")) {
                LoginActivity.start(context,1);
                return 2;
            }else if (url.contains("/nativeApp/cart")) {
                CartActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/personal")) {
                MainActivity.start(context,3);//跳转第四页
                return 1;
            }else if (url.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context,0);
                return 1;
            }else if (url.contains("/nativeApp/assets?type=")) {
                // 23 is the length of "/nativeApp/assets?type=", so the number starts right after
                // the "=". For ".../nativeApp/assets?type=5&from=h", the first "&" after the match
                // ends it, giving 5; with no "&", the rest of the URL is used. A non-numeric value
                // throws, the outer catch returns 0, and the page then loads in the WebView.
                int i = url.indexOf("/nativeApp/assets?type=");
                if (i<0) return 0;
                int end = url.indexOf("&",i);
                int id;
                if (end>0){
                    id = Integer.parseInt(url.substring(i+23,end).trim());
                }else{
                    id = Integer.parseInt(url.substring(i+23).trim());
                }
                MeansActivity.start(context,id);
                return 1;
            }else if (url.contains("/nativeApp/wallet/redPacket")) {
                // This branch and the next few pass a fixed tab number to MeansActivity, while the
                // assets branch above passes the number read from the URL.
                MeansActivity.start(context,5);
                return 1;
            }else if (url.contains("/nativeApp/IntegralRecord")) {
                MeansActivity.start(context,2);
                return 1;
            }else if (url.contains("/nativeApp/GoldCoin")) {
                MeansActivity.start(context,7);
                return 1;
            }else if (url.contains("/nativeApp/ExplosiveGold")) {
                MeansActivity.start(context,4);
                return 1;
            }else if (url.contains("/nativeApp/mySign")) {
                // Opens a fixed sign page in CommonWebActivity rather than a native screen, yet it
                // still counts as handled.
                CommonWebActivity.start(context,"签到", "https://appweb.shop.example/#/mySign");
                return 1;
            }else if (url.contains("/nativeApp/couponCenter")) {
                MeansActivity.start(context, 8);
                return 1;
            }else if ((url.contains("/skillArea"))){
                // The area branches from here on open a screen with no data taken from the URL.
                // The two discount branches pass a string that tells PromotionsAreaActivity which
                // variant to show.
                SeckillActivity.start(context);
                return 1;
            }else if ((url.contains("/ladderArea"))){
                LadderActivity.start(context);
                return 1;
            }else if ((url.contains("/couponsCenter"))){
                CouponActivity.start(context);
                return 1;
            }else if ((url.contains("/discountNormal"))){
                PromotionsAreaActivity.start(context,"discountNormal");
                return 1;
            }else if ((url.contains("/discountActivity"))){
                PromotionsAreaActivity.start(context,"discountActivity");
                return 1;
            }else if ((url.contains("/rechangePackage"))){
                DepositActivity.start(context);
                return 1;
            }else if ((url.contains("/promotionArea"))){
                DiscountActivity.start(context);
                return 1;
            }else if ((url.contains("/epidemicArea"))){
                GoodsListActivity.start(context,"抗疫专区", WordsTools.getActivitsEpidemic());
                return 1;
            }else if ((url.contains("/promotionPage"))){  //新营销页面
                NewPromActivity.start(context);
                return 1;
            }else if ((url.contains("/nativeApp/qualificationToUpload"))){  //会员资质上传
                QualAddActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/goodsDetails?id=")) {
                try {
                    // 27 is the length of "/nativeApp/goodsDetails?id=", so
                    // ".../goodsDetails?id=88&s=1" opens goods 88. Unlike the assets branch, a bad
                    // id is caught right here: the method still returns 1, and the WebView skips
                    // the URL even though no screen opened.
                    int i = url.indexOf("/nativeApp/goodsDetails?id=");
                    if (i<0) return 0;
                    int end = url.indexOf("&",i);
                    int id;
                    if (end>0){
                        id = Integer.parseInt(url.substring(i+27,end));
                    }else{
                        id = Integer.parseInt(url.substring(i+27));
                    }
                    GoodsDetailActivity.start(context,id);
                }catch (Exception e){
                }
                return 1;
            }else if (url.contains("/nativeApp/goodsList")) {
                // The matched path and everything after it go to SkipTools.url2Word. If the URL
                // starts with the path (index 0), nothing opens but 1 is still returned. A null
                // title becomes an empty string; any other title is URL-decoded with the
                // one-argument URLDecoder.decode, which uses the platform default charset.
                int i = url.indexOf("/nativeApp/goodsList");
                GoodsWords words;
                if (i<=0) return 1;
                  words = SkipTools.url2Word(url.substring(i));
                if (words!=null){
                    GoodsListActivity.start(context,words.title==null?"":URLDecoder.decode(words.title), words);
                }
                return 1;
            }else if (url.contains("/nativeApp/cart")) {
                CartActivity.start(context);
                return 1;
            }else if (url.contains("/nativeApp/personal")) {
                MainActivity.start(context,3);//跳转第四页
                return 1;
            }else if (url.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context,0);
                return 1;
            }else if ((url.contains("/discountNormal"))){
                PromotionsAreaActivity.start(context,"discountNormal");
                return 1;
            }else if ((url.contains("/discountActivity"))){
                PromotionsAreaActivity.start(context,"discountActivity");
                return 1;
            }else if ((url.contains("/nativeApp/goodsList"))) {
                GoodsWords words = SkipTools.url2Word(url);
                if (words!=null){
                    GoodsListActivity.start(context,words.title, words);
                }else{
                    GoodsListActivity.start(context,"商品列表", new GoodsWords());
                }
                return 1;
            }else if ((url.contains("/brandArea"))){
                NewBrandActivity.start(context);
                return 1;
            }else if ((url.contains("/replacement"))){
                ExcListActivity.start(context);
                return 1;
            }else if ((url.contains("/nativeApp/search"))){
                HuntActivity.start(context);
                return 1;
            }else if ((url.contains("/nativeApp/web?url="))){
                try {
                    int i = url.indexOf("/nativeApp/web?url=");
                    String ru;
                    if (i<0) return 0;
                    int end = url.indexOf("&",i);
                    if (end>0){
                        ru = url.substring(i+19,end);
                    }else{
                        ru = url.substring(i+19);
                    }

                    CommonWebActivity.start(context,ru);
                }catch (Exception e){
                }
                return 1;
            }else if ((url.contains("/refreshShopCar"))){ //刷新购物车
                // Only sends an app event and opens no screen, yet it returns 1 so the caller does
                // not load the URL.
                MyEvent.sendEvent(332133);
                return 1;
            }else if ((url.contains("/videoList"))){
              TLiveListActivity.start(context);
                return 1;
            }else if ((url.contains("/liveList"))){
                TLiveListActivity.start(context);
                return 1;
            }else if ((url.contains("/commPack"))){
                ComActivity.start(context);
                return 1;
            }else if ((url.contains("/borderGoods"))){
                ShowGoodsActivity.start(context);
                return 1;
            }else if ((url.contains("/newPerson"))){
                NewPersActivity.start(context);
                return 1;
            }else if ((url.contains("/chineseHerb"))){
                ChineseHerbActivity.start(context);
                return 1;
            }else if (url.contains("/newPromotion")){   //营销专区
                int id=0;
                // The parsed query is looked up by parameter name. A missing, empty or non-numeric
                // id leaves id at 0, and the zone screen still opens.
                HashMap<String,String> data=SkipTools.urlData(url);
                if ((data!=null)&&(!TextUtils.isEmpty(data.get("id")))) {
                    try {
                        id = Integer.parseInt(data.get("id"));
                    }catch (Exception e){

                    }
                }
                ZoneAllActivity.start(context,id);
                 return 1;
            }else if (url.contains("/diyZone")){    //自定义专区
                // groupId and title are copied as strings when present and non-empty; otherwise
                // the bean keeps its own values. The url field carries a fixed zone key, handed to
                // ZoneApartActivity inside the bean.
                HashMap<String,String> data=SkipTools.urlData(url);
                ZoneApartBean apartBean=new ZoneApartBean();
               if ((data!=null)&&(!TextUtils.isEmpty(data.get("groupId")))){
                   try {
                       apartBean.id=data.get("groupId");
                   }catch (Exception e){

                   }
               }
                if ((data!=null)&&(!TextUtils.isEmpty(data.get("title")))){
                    try {
                        apartBean.title=data.get("title");
                    }catch (Exception e){

                    }
                }
               apartBean.url="diyZone";
                ZoneApartActivity.start(context,apartBean);
                return 1;
            }else if (url.contains("/specialZone")){    //特价专区
                // Works like the custom zone, but the title is always fixed and any title
                // parameter in the URL is ignored.
                HashMap<String,String> data=SkipTools.urlData(url);
                ZoneApartBean apartBean=new ZoneApartBean();
                if ((data!=null)&&(!TextUtils.isEmpty(data.get("groupId")))){
                    try {
                        apartBean.id=data.get("groupId");
                    }catch (Exception e){

                    }
                }
                apartBean.url="specialZone";
                apartBean.title = "特价专区";
                ZoneApartActivity.start(context,apartBean);
                return 1;
            }else if (url.contains("/mzZone")){
                HashMap<String,String> data=SkipTools.urlData(url);
                ZoneApartBean apartBean=new ZoneApartBean();
                if ((data!=null)&&(!TextUtils.isEmpty(data.get("groupId")))){
                    try {
                        apartBean.id=data.get("groupId");
                    }catch (Exception e){

                    }
                }
                apartBean.url="mzZone";
                apartBean.title = "买赠专区";
                ZoneApartActivity.start(context,apartBean);
                return 1;
            }else if (url.contains("/useCoupon")){
                // This zone and the next two read nothing from the URL; only a fixed key and title
                // are set.
                ZoneApartBean apartBean=new ZoneApartBean();
                apartBean.url="useCoupon";
                apartBean.title = "用券专区";
                ZoneApartActivity.start(context,apartBean);
                return 1;
            }else if (url.contains("/groupZone")){
                ZoneApartBean apartBean=new ZoneApartBean();
                apartBean.url="groupZone";
                apartBean.title = "用券专区";
                ZoneApartActivity.start(context,apartBean);
                return 1;
            }else if (url.contains("/combZone")){
                ZoneApartBean apartBean=new ZoneApartBean();
                apartBean.url="combZone";
                apartBean.title = "组合购专区";
                ZoneApartActivity.start(context,apartBean);
                return 1;
            }else if (url.contains("/specialDistrictList")){
                HashMap<String,String> data=SkipTools.urlData(url);
                // A missing or non-numeric id leaves specialDistrictId as PostDiy first set it,
                // and the list still opens.
                PostDiy diy=new PostDiy();
                if ((data!=null)&&(!TextUtils.isEmpty(data.get("id")))){
                    try {
                        diy.specialDistrictId=Integer.parseInt(data.get("id"));
                    }catch (Exception e){

                    }
                }
                DiyListActivity.start(context,diy);
                return 1;
            }else if (url.contains("/points2bonus")){
                ReadPackActivity.start(context);
                return 1;
            }else if (url.contains("/recharge")){
                RechargeActivity.start(context);
                return 1;
            }else if (url.contains("/fullGift")){
                FullListActivity.start(context);
                return 1;
            }
        }catch (Exception e){

        }
        // Reached when no fragment matched, or when an exception escaped a branch and was
        // swallowed above.
        return 0;
    }
}
