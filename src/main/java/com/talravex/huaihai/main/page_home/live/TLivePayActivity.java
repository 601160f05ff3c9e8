/*
 * Runs the viewer side of a live room on top of TBaseLiveActivity: each resume calls startLive,
 * which binds the views once and then fills counters, cover, chat history, cart count and popups
 * from the room data held by the LiveClass singleton. Base-class callbacks drive it after that.
 * onLiveCallback toggles the cover and chat input as the stream starts or ends, onIMCallback
 * applies room messages such as viewer counts, mute state, product changes and timer data, and
 * onCallback handles events from the product, gift and add-to-cart popups. LiveClass's data object
 * is shared state that several handlers both read and overwrite. Leaving goes through backLive,
 * which either finishes or shows the floating window, and isShow records which path was taken so
 * onDestroy calls clearAll only on a plain exit.
 */
package com.talravex.huaihai.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.JshbData;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.MsgCover;
import com.gardevan.live.bean.OnLine;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.LiveHuodBean;
import com.talravex.huaihai.bean.live_bean.MsgHttpInfo;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.bean.live_bean.XMsgBean;
import com.talravex.huaihai.main.page_home.live.pop.LiveHuodongPop;
import com.talravex.huaihai.main.page_home.live.pop.LiveLiwuPop;
import com.talravex.huaihai.main.page_home.live.pop.LiveNinamkPop;
import com.talravex.huaihai.main.page_home.live.pop.LiveOutPop;
import com.talravex.huaihai.main.page_home.live.pop.LiveShopListPop;
import com.talravex.huaihai.main.page_home.live.pop.LiveToolPop;
import com.talravex.huaihai.main.page_home.live.pop.PlayAddPop;
import com.talravex.huaihai.main.page_home.live.tishi_act.LiveTsActivity;
import com.talravex.huaihai.main.page_home.live.tools.HeightProvider;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;
import com.talravex.huaihai.main.page_home.live.tools.XAnimatorTool;
import com.talravex.huaihai.main.page_home.live.tools.ax.KsgLikeView;
import com.talravex.huaihai.main.page_home.live.view.LiveEdtView;
import com.talravex.huaihai.main.page_home.live.view.LiveFuchuangView;
import com.talravex.huaihai.main.page_home.live.view.LiveGiftView;
import com.talravex.huaihai.main.page_home.live.view.LiveJshbView;
import com.talravex.huaihai.main.page_home.live.view.LiveMsgView;
import com.talravex.huaihai.main.page_home.live.view.LiveShopUpView;
import com.talravex.huaihai.module.coupon.CouponActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ShareInvoiceUtils;
import com.talravex.huaihai.tools.XToast;
import com.talravex.huaihai.ui.activits.CartActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the view-change listener to the shop view and popups, so their events arrive in
 * this class's onCallback.
 */
public class TLivePayActivity extends TBaseLiveActivity {
    private FrameLayout tlive_live_lyout;
    private ImageView tlive_fm;
    private TextView tlive_edt_txt;
    private RelativeLayout tlive_but_color;
    private ImageView tlive_but_img;
    private ImageView tlive_live_pop;
    private LiveJshbView tlive_jshb_view;
    private LiveMsgView tlive_msg_view;
    private LiveGiftView tlive_gift_view;
    private LiveShopUpView tlive_shop_view;
    private LiveFuchuangView tlive_fuchuang_view;
    private LiveEdtView tlive_edt_view;
    private TextView tlive_dianzan_num;
    private TextView tlive_guankan_num;
    private TextView tive_spnum;
    private FrameLayout tlive_coupon;
    private FrameLayout tlive_cart;
    private TextView tlive_cart_num;
    private FrameLayout tlive_shop;
    private RelativeLayout tlive_liwu;
    private FrameLayout tlive_danm;
    private ImageView tlive_danm_img;
    private ImageView tlive_live_back;
    private KsgLikeView tlive_dianz_lyout;
    private ImageView tlive_dianzan;
    /**
     * Rebuilt on every resume, so the click handler always shows the newest instance.
     */
    private LiveLiwuPop liwuPop;
    /**
     * True only while the chat input opened the soft keyboard; the height listener ignores
     * keyboard changes while it is false.
     */
    private boolean isKeyboard;
    /**
     * Stays null when startLive ran without room data; the shop button and event 41 create it on
     * demand.
     */
    private LiveShopListPop shopPop;
    /**
     * Set true only by initFloatView; onDestroy skips clearAll while it is true.
     */
    private boolean isShow;
    /**
     * Guards the one-time chat lock and activity popup so later resumes do not repeat them.
     */
    private boolean isFirstLoaded;

    public static void start(Context context) {
        Intent intent = new Intent(context, TLivePayActivity.class);
        // NEW_TASK lets a non-activity context, such as the application, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // startLive runs after super.onResume, so views are bound before the gift view is resumed,
        // which pairs with the pause in onPause.
        super.onResume();
        //刷新信息和映射
        startLive();
        if (tlive_gift_view != null) {
            tlive_gift_view.resume();
        }
    }

    /**
     * This runs on every onResume. The views and listeners are set up only once, guarded by
     * tlive_live_lyout being null, but the data refresh and the two popups are rebuilt each
     * time.
     */
    private void startLive() {
        if (tlive_live_lyout == null) {
            tlive_live_lyout = findViewById(R.id.tlive_live_lyout);
            tlive_fm = findViewById(R.id.tlive_fm);
            tlive_edt_txt = findViewById(R.id.tlive_edt_txt);
            tlive_but_color = findViewById(R.id.tlive_but_color);
            tlive_but_img = findViewById(R.id.tlive_but_img);
            tlive_live_pop = findViewById(R.id.tlive_live_pop);
            tlive_msg_view = findViewById(R.id.tlive_msg_view);
            tlive_gift_view = findViewById(R.id.tlive_gift_view);
            tlive_edt_view = findViewById(R.id.tlive_edt_view);
            tlive_jshb_view = findViewById(R.id.tlive_jshb_view);
            tlive_shop_view = findViewById(R.id.tlive_shop_view);
            tlive_fuchuang_view = findViewById(R.id.tlive_fuchuang_view);

            // Shop view events go to this activity's onCallback.
            tlive_shop_view.setOnViewChangeListener(this);
            tlive_dianzan_num = findViewById(R.id.tlive_dianzan_num);
            tlive_guankan_num = findViewById(R.id.tlive_guankan_num);
            tive_spnum = findViewById(R.id.tive_spnum);
            tlive_coupon = findViewById(R.id.tlive_coupon);
            tlive_cart = findViewById(R.id.tlive_cart);
            tlive_cart_num = findViewById(R.id.tlive_cart_num);
            tlive_shop = findViewById(R.id.tlive_shop);
            tlive_liwu = findViewById(R.id.tlive_liwu);
            tlive_danm = findViewById(R.id.tlive_danm);
            tlive_danm_img = findViewById(R.id.tlive_danm_img);
            // The message view starts visible, with the toggle icon passed in so it can show the
            // matching state.
            tlive_msg_view.setVis(true, tlive_danm_img);
            tlive_live_back = findViewById(R.id.tlive_live_back);
            tlive_dianz_lyout = findViewById(R.id.tlive_dianz_lyout);
            // Supplies the two drawables the like view uses for its floating hearts.
            tlive_dianz_lyout.addLikeImages(R.drawable.icon_ax_ok, R.drawable.icon_ax_no);
            tlive_dianzan = findViewById(R.id.tlive_dianzan);
            // Listeners are attached inside the same guard as the lookups, so repeated resumes do
            // not stack duplicate handlers.
            mInitListener();
        }

        if (LiveClass.getInstance().getData() != null) {
            tlive_dianzan_num.setText(LiveClass.getInstance().getData().give_like_num + "次点赞");
            tlive_guankan_num.setText(LiveClass.getInstance().getData().online + "人观看");
            // Restarts the countdown from the time fields currently stored in the room data.
            tlive_jshb_view.startTime();
            ImgDown.loadNoCacheGif(tlive_fm, LiveClass.getInstance().getData().room_cover);
            ImgDown.loadNoCacheGif(tlive_but_img, LiveClass.getInstance().getData().bg_img);
            // Chat input stays disabled until onLiveCallback reports that the stream has started
            // (events 100 and 101). It and the activity popup are set once, so a resume keeps
            // the chat state and shows the popup no second time.
            if (!isFirstLoaded) {
                isFirstLoaded = true;
                tlive_edt_txt.setClickable(false);
                getHuodongPop(LiveClass.getInstance().getData().id);
            }
            // History, cart count and the displayed goods are refetched on every resume, not only
            // the first.
            getHistory(LiveClass.getInstance().getData().id);
            getCartNum();
            tlive_fuchuang_view.upData(); //获取展示浮窗陈列商品
            LiveInit();
        }
        // isFM carries the cover state across resumes; onLiveCallback sets it false when the
        // stream starts and true when it ends.
        if (LiveClass.getInstance().isFM) {
            tlive_fm.setVisibility(View.VISIBLE);
        } else {
            tlive_fm.setVisibility(View.GONE);
        }
        // The product list popup reads room data, so it is only built when LiveClass holds it.
        if (LiveClass.getInstance().getData() != null) {
            shopPop = new LiveShopListPop(this, LiveClass.getInstance().getData().goods_title, LiveClass.getInstance().getData().id);
            shopPop.setOnViewChangeListener(this);
        }
        // The gift popup needs no room data, so unlike shopPop it is rebuilt even when LiveClass
        // has none.
        liwuPop = new LiveLiwuPop(this);
        liwuPop.setOnViewChangeListener(this);

        // Cleared on each resume so a later destroy clears state unless the floating path is
        // chosen again.
        isShow = false;
    }


    private void mInitListener() {
        tlive_live_pop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tool popup events: 100 shares the room, 101 opens nickname editing, 102 opens
                // LiveTsActivity.
                LiveToolPop pop = new LiveToolPop(TLivePayActivity.this);
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int eventCode, Object... obj) {
                        switch (eventCode) {
                            case 100:
                                shareLive();
                                break;
                            case 101:
                                LiveNinamkPop liveNinamkPop = new LiveNinamkPop(TLivePayActivity.this);
                                liveNinamkPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                    @Override
                                    public void onCallback(int eventCode, Object... obj) {
                                        // The new nickname comes back as obj[0] and is written
                                        // straight into the shared room data.
                                        LiveClass.getInstance().getData().user_nickname = (String) obj[0];
                                    }
                                });
                                liveNinamkPop.show();
                                break;
                            case 102:
                                LiveTsActivity.start(TLivePayActivity.this);
                                break;
                        }
                    }
                });
                pop.show();
            }
        });

        tlive_liwu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LogUtils.e(liwuPop.getList());
                // An empty gift list means gifts have not loaded yet, so a toast is shown instead
                // of an empty popup.
                if (liwuPop == null || ListUtils.isEmpty(liwuPop.getList())) {
                    XToast.show("礼物准备中");
                    return;
                }
                liwuPop.show();
            }
        });

        tlive_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap plays a scale animation on the button and adds one floating like.
                XAnimatorTool.setScaleAnimation(tlive_dianzan);
                tlive_dianz_lyout.addFavor();
            }
        });

        tlive_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopPop == null) {
                    // Built here with current room data when startLive had none to build it.
                    shopPop = new LiveShopListPop(TLivePayActivity.this, LiveClass.getInstance().getData().goods_title, LiveClass.getInstance().getData().id);
                }
                // With no goods, the count badge is reset to 0 and neither the popup nor the group
                // shopping message is sent.
                if (shopPop.isShopNull()) {
                    XToast.show("暂无直播售卖商品");
                    tive_spnum.setText("0");
                    return;
                }
                shopPop.show();
                // The shopping group message is sent only after the popup is shown.
                sendGroupShoping();
            }
        });

        tlive_danm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flips the message view's visibility and lets it update the toggle icon to match.
                tlive_msg_view.setVis(!tlive_msg_view.getDmVis(), tlive_danm_img);
            }
        });

        tlive_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Routes through onBackPressed so the back arrow and the system back key both open
                // the exit popup.
                onBackPressed();
            }
        });

        tlive_coupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CouponActivity.start(TLivePayActivity.this);
            }
        });

        tlive_cart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CartActivity.start(TLivePayActivity.this);
            }
        });

        tlive_edt_txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Set before startEdt so the keyboard height event that follows is attributed to
                // the chat input.
                isKeyboard = true;
                tlive_edt_view.startEdt(TLivePayActivity.this);
            }
        });
        //设置自定义软键盘
        tlive_edt_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int eventCode, Object... obj) {
                // The edit view reports the typed text as obj[0]; it is sent to the room as a
                // group text message.
                String text = (String) obj[0];
                sendGroupText(text);
            }
        });
        //初始化监听软 键盘高度
        HeightProvider heightProvider = new HeightProvider(this).init();
        heightProvider.setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                // For any positive height this is true (600 > 200), so the input is shown; a
                // height of 0 gives 0 > 0, false, which takes the hide branch.
                boolean eidtShow = height > (height / 3);
                if (eidtShow) {
                    if (isKeyboard) {
                        tlive_edt_view.setVisibility(View.VISIBLE);
                        // Slides the input up by the keyboard height, e.g. 0 to -600 with a
                        // duration argument of 150, so it sits above the keyboard.
                        XAnimatorTool.setYidong_nosY(tlive_edt_view, 0.f, -height, 150).start();
                    }
                } else {
                    if (isKeyboard) {
                        // Clearing the flag, focus and offset returns the input to its resting
                        // state, ready for the next open.
                        isKeyboard = false;
                        tlive_edt_view.getEdt().clearFocus();
                        tlive_edt_view.setTranslationY(0.f);
                        tlive_edt_view.setVisibility(View.GONE);

                    }
                }
            }
        });
    }

    @Override
    public void onCallback(int eventCode, Object... obj) {
        // Events from the shop view and popups: 102 refreshes stock and cart count, 120 adds a
        // pushed product, 111 opens the add-to-cart sheet, 112 updates the goods count.
        switch (eventCode) {
            case 102://购物车数量更新回调
                shopPop.upKc();
                getCartNum();
                break;
            case 120:
                // A product arriving from elsewhere is matched by goodsId against the popup's
                // list, because addCart needs the list's own bean.
                GoodsData data = (GoodsData) obj[0];
                VideoPShopBean bean = null;
                if (shopPop != null && !ListUtils.isEmpty(shopPop.getShopList())) {
                    List<VideoPShopBean> list = shopPop.getShopList();
                    for (int i = 0; i < list.size(); i++) {
                        // The loop does not stop at a match, so if goodsId repeats, the last
                        // matching entry is used.
                        if (list.get(i).goodsId.equals(data.goods.goodsId))
                            bean = list.get(i);
                    }
                    if (bean == null) {
                        XToast.show("加购失败");
                        return;
                    }
                    // Adds one unit; when the popup or its list is absent the event is dropped
                    // without a toast.
                    shopPop.addCart(bean, 1);
                }
                break;
            case 111:
                VideoPShopBean shopBean = (VideoPShopBean) obj[0];
                int type = (int) obj[1];
                // The sheet opens only when cartBasketStatus is 0 and is_show_price is 1; obj[1]
                // carries the mode given to the sheet.
                if (shopBean.cartBasketStatus == 0 && shopBean.is_show_price == 1) {
                    PlayAddPop pop = new PlayAddPop(this, shopBean, type);
                    pop.setOnViewChangeListener(this);
                    pop.show();
                }
                break;
            case 112://弹窗商品列表加载回调
                LogUtils.e("弹窗商品列表加载回调");
                List<VideoPShopBean> shopLists = (List<VideoPShopBean>) obj[0];
                // An empty list leaves the previous count on the badge.
                if (!ListUtils.isEmpty(shopLists))
                    tive_spnum.setText("" + shopLists.size());
                break;
        }
    }

    @Override
    public void onLiveCallback(int eventCode, Object... obj) {
        // Codes 100 and 101 are handled the same way: hide the cover, record that in LiveClass and
        // enable the chat input. Code 102 restores the cover so the next resume shows it.
        switch (eventCode) {
            case 100://第一次调用
                LogUtils.e("第一次开始直播触发");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                tlive_edt_txt.setClickable(true);
                break;
            case 101://后续触发
                LogUtils.e("后续开始直播触发");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.GONE);
                    LiveClass.getInstance().setFM(false);
                }
                tlive_edt_txt.setClickable(true);
                break;
            case 102://直播结束
                LogUtils.e("直播已结束");
                if (tlive_fm != null) {
                    tlive_fm.setVisibility(View.VISIBLE);
                    LiveClass.getInstance().setFM(true);
                }
                break;
        }
    }


    @Override
    public void onIMCallback(int eventCode, Object... obj) {
        // The base class handles the message first; this switch only updates this screen and the
        // shared room data.
        super.onIMCallback(eventCode, obj);
        switch (eventCode) {
            case 24: //在线人数
                // Code 24 carries an OnLine payload; the count is stored in room data as well, so
                // startLive shows it after a resume.
                IMMsgBean online = (IMMsgBean) obj[0];
                LiveClass.getInstance().getData().online = ((OnLine) online.data).online;
                tlive_guankan_num.setText(((OnLine) online.data).online + "人观看");
                break;
            case 39: //直播间红包信息
                IMMsgBean jShb = (IMMsgBean) obj[0];
                // Code 39 stores the new time and delay_time first, because startTime reads them
                // from room data.
                LiveClass.getInstance().getData().time = ((JshbData) jShb.data).time;
                LiveClass.getInstance().getData().delay_time = ((JshbData) jShb.data).delay_time;
                tlive_jshb_view.startTime();
                break;
            case 40: //多人口令红包信息
                IMMsgBean dmktIm = (IMMsgBean) obj[0];
                break;
            case 35: //禁言状态
                // Code 35 delivers the state as a string, where "1" means muted and any other
                // value unmutes.
                String vId = (String) obj[0];
                LanguageMsgStatus(vId.equals("1"));
                break;
            case 25: //禁言和解禁
                IMMsgBean im = (IMMsgBean) obj[0];
                // Code 25 applies only when both uids are nonzero and equal, so a zero uid on
                // either side is ignored rather than matched.
                if (im != null && ((LanguageData) im.data).user.uid != 0 && LiveClass.getInstance().getData().uid != 0) {
                    if (((LanguageData) im.data).user.uid == LiveClass.getInstance().getData().uid) {
                        LanguageMsgStatus(((LanguageData) im.data).status);
                    }
                }
                break;
            case 32://购物售卖商品
                IMMsgBean shop = (IMMsgBean) obj[0];
                // Code 32 stores the goods count in LiveClass and on the badge; status 1 also
                // shows the product card, and an existing popup reloads its list.
                LiveClass.getInstance().setShop_num(((GoodsData) shop.data).goods.goodsNum);
                tive_spnum.setText("" + ((GoodsData) shop.data).goods.goodsNum);
                if (((GoodsData) shop.data).status == 1) {
                    if (tlive_shop_view != null)
                        tlive_shop_view.setShopData(((GoodsData) shop.data));
                }
                if (shopPop != null)
                    shopPop.setUpData();
                break;
            case 41://切换商品
                // Code 41 refreshes an existing popup or creates one, so a later shop tap finds it
                // ready.
                if (shopPop != null)
                    shopPop.setUpData();
                else {
                    shopPop = new LiveShopListPop(TLivePayActivity.this, LiveClass.getInstance().getData().goods_title, LiveClass.getInstance().getData().id);
                }
                break;
            case 50: //活动弹出
                // Unlike startLive, this fetch is not guarded by isFirstLoaded, so each code 50
                // can show the activity popup again.
                getHuodongPop(LiveClass.getInstance().getData().id);
                break;
            case 48:
                IMMsgBean coverBean = (IMMsgBean) obj[0];
                // Code 48 replaces the cover only when the new URL is non-empty, and updates room
                // data so later resumes load it.
                if (coverBean != null && !TextUtils.isEmpty(((MsgCover) coverBean.data).room_cover)) {
                    LiveClass.getInstance().getData().room_cover = ((MsgCover) coverBean.data).room_cover;
                    ImgDown.loadNoCacheGif(tlive_fm, LiveClass.getInstance().getData().room_cover);
                }
                break;
        }
    }

    @Override
    public void receiveMsg(XMsgBean xMsgBean) {
        super.receiveMsg(xMsgBean);
        // Incoming chat is passed to the base class first, then appended to the on-screen message
        // view.
        tlive_msg_view.addMsg(xMsgBean);
    }

    private void LanguageMsgStatus(boolean flag) {
        // Muting disables the chat entry and swaps its hint; unmuting restores both.
        if (flag) {
            tlive_edt_txt.setClickable(false);
            tlive_edt_txt.setHint("很抱歉,您当前已被禁言");
        } else {
            tlive_edt_txt.setClickable(true);
            tlive_edt_txt.setHint("说点什么...");
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; it always goes
        // through the exit popup.
        backLive();
    }


    private void shareLive() {
        // Loads the share icon as a bitmap with an override of 100, and shares only once loading
        // completes, with a room link built from the room id.
        Glide.with(MyApp.getInstance()).asBitmap().override(100).load(R.drawable.icon_zb_fx).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ShareInvoiceUtils.shareWXWeb(TLivePayActivity.this, "WX_APP_ID_PLACEHOLDER", "https://appweb.example/#/pages/liveBro/shareLiveBro?room_id=" + LiveClass.getInstance().getData().id, LiveClass.getInstance().getData().title, "直播专属福利，爆款优惠享不停", resource);
            }
        });
    }

    public void backLive() {
        // Exit popup events: 100 closes the room, 101 switches to the floating window.
        LiveOutPop liveOutPop = new LiveOutPop(this);
        liveOutPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int eventCode, Object... obj) {
                switch (eventCode) {
                    case 100://退出
                        initOutView();
                        break;
                    case 101://悬浮
                        if (!canDrawOverlays()) { //无权限
                            // Overlay permission is requested at runtime through PermissionX, with
                            // an explanation dialog listing denied permissions.
                            PermissionX.init(TLivePayActivity.this).permissions("android.permission.SYSTEM_ALERT_WINDOW")
                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                        @Override
                                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                                        }
                                    }).request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    // Denial falls back to a plain exit, so the user still leaves
                                    // the room.
                                    if (allGranted) {
                                        initFloatView();
                                    } else {
                                        XToast.show("缺少相关权限");
                                        initOutView();
                                    }
                                }
                            });
                        } else {
                            initFloatView();
                        }
                        break;
                }
            }
        });
        liveOutPop.show();
    }

    /**
     * 直播间活动
     */
    private void getHuodongPop(String id) {
        // Shows the popup only when the response code is 200 and the content flag is true; start
        // and failure are ignored.
        CommonApi.getLiveTip(id).submit(new RequestBack<ResponseData<LiveHuodBean>>() {
            @Override
            public void onStart() {


            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<LiveHuodBean> data) {
                if (data.getCode() == 200) {
                    if (data.getContent().flag) {
                        LiveHuodongPop liveHuodongPop = new LiveHuodongPop(TLivePayActivity.this, data.getContent());
                        liveHuodongPop.show();
                    }
                }
            }
        });
    }


    public void getHistory(String id) {
        // Fetches past chat for the room and converts each entry into the XMsgBean form the
        // message view uses.
        CommonApi.getHistory(id).submit(new RequestBack<ResponseData<XPageData<MsgHttpInfo>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<MsgHttpInfo>> data) {
                if (data.getCode() == 200) {
                    if (tlive_msg_view != null) {
                        List<XMsgBean> list = new ArrayList<>();
                        // Inserting at index 0 reverses order: a response of [a, b, c] becomes [c,
                        // b, a] before it is added.
                        for (int i = 0; i < data.getContent().data.size(); i++) {
                            XMsgBean bean = new XMsgBean();
                            bean.real_name = data.getContent().data.get(i).real_name;
                            bean.nick_name = data.getContent().data.get(i).user_nickname;
                            bean.msg = data.getContent().data.get(i).message;
                            // Admin entries get owner 2 and all others 0.
                            bean.owner = data.getContent().data.get(i).is_admin ? 2 : 0;
                            list.add(0, bean);
                        }
                        tlive_msg_view.addMsgList(list);
                    }
                }
            }
        });

    }

    /**
     * 获取购物车商品数量
     */
    private void getCartNum() {
        // Fetches the basket count and writes it to the badge; failures leave the badge unchanged.
        CommonApi.buildGetBasketCount().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<Integer> data) {
                try {
                    // Any exception while setting the text is caught and dropped, leaving the
                    // previous value shown.
                    tlive_cart_num.setText("" + String.valueOf(data.getContent()));
                } catch (Exception e) {

                }
            }
        });
    }

    public boolean canDrawOverlays() {
        // Overlay permission became a runtime check in Android 6.0 (M); on older versions it is
        // granted at install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        } else {
            return true;
        }
    }

    ////*********************************************************出入方法

    private void initFloatView() {
        // Marks the floating path first so onDestroy skips clearAll, then detaches the live
        // container's children before LiveClass shows the floating window.
        isShow = true;
        tlive_live_lyout.removeAllViews();
        LiveClass.getInstance().showFloat();
        finish();
    }

    private void initOutView() {
        // Plain exit: isShow false makes onDestroy run clearAll.
        isShow = false;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isShow is true only after initFloatView, so state is cleared on every destroy except the
        // switch to the floating window.
        if (!isShow) {
            clearAll();
        }
        if (tlive_gift_view != null)
            tlive_gift_view.cancel();

        if (tlive_dianz_lyout != null)
            tlive_dianz_lyout.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the gift view; onResume resumes it.
        if (tlive_gift_view != null)
            tlive_gift_view.pause();
    }

    @Override
    protected int LiveFrameLayout() {
        return R.id.tlive_live_lyout;
    }

    @Override
    protected int LiveRedYuLayout() {
        return R.id.tlive_red_yu;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tlive_play;
    }
}
