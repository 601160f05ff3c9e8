/*
 * Displays the detail page for one product inside a fragment. It reads a product id from its
 * arguments, then inflates and binds the layout once. It then starts four separate requests
 * (detail, recommendations, an HTML detail URL and a config image), and each callback fills its
 * own part of the screen. The detail response is the central one: setData stores it in goods, and
 * updateUi spreads it over the banner, the price block, the stock and quantity controls, the
 * attribute table and the favorite button. The quantity in etNumIn is shared by the plus and minus
 * buttons and by addCart, and each of them runs it through NumTools.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsMedia;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.bean.goods.DiffPrice;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.bean.goods.GoodsDetail;
import com.talravex.huaihai.bean.goods.GoodsDetailDesc;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.module.goods.adapter.GdelBannerAdapter;
import com.talravex.huaihai.module.goods.adapter.GdelJtPriceAdapter;
import com.talravex.huaihai.module.goods.adapter.RecommendAdapter;
import com.talravex.huaihai.module.goods.bean.GdelConfigBean;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.GoodNumChange;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.TimeTools;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.item.GoodsTupView;
import com.talravex.huaihai.tools.num.NumTools;
import com.talravex.huaihai.ui.activits.CartActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodFragment extends Fragment {

    @BindView(R.id.v_banner)
    Banner banner;
    @BindView(R.id.tv_price_sell)
    TextView tvPriceSell;
    @BindView(R.id.tv_price_cost)
    TextView tvPriceCost;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_maxBuy)
    TextView tvXG;
    @BindView(R.id.et_num_in)
    EditText etNumIn;
    @BindView(R.id.tv_btn_addcart)
    TextView tvBtnAddCart;
    @BindView(R.id.tv_collect)
    TextView tvCollect; //收藏
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tl_content)
    TableLayout tlContent;
    @BindView(R.id.view_gdel_num)
    TextView view_gdel_num;
    @BindView(R.id.view_gdel_numlyout)
    LinearLayout view_gdel_numlyout;
    @BindView(R.id.del_zuhe_view)
    GDelZuheView del_zuhe_view;
    @BindView(R.id.del_zk)
    GDelZkView del_zk;
    @BindView(R.id.del_tups)
    GoodsTupView del_tups;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;
    @BindView(R.id.ll_price_shop)
    LinearLayout llPriceShop;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.img_activit_pp)
    ImageView imgActivitPP;
    @BindView(R.id.tv_activit_pp_text)
    TextView tvActivitPPtext;
    @BindView(R.id.ll_activit_pp)
    LinearLayout llActivitPP;
    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout llactivitPPlyout;

    @BindView(R.id.ll_buy_fixed)
    LinearLayout llBuyFixed;
    @BindView(R.id.tv_buy_fixed)
    TextView tvBuyFixed;
    @BindView(R.id.ll_buy_spe)
    LinearLayout llbuySpe;
    @BindView(R.id.tv_buy_spetext)
    TextView tvbuySpetext;
    @BindView(R.id.tv_buy_jefftext)
    TextView tvbuyJefftext;
    @BindView(R.id.tv_buy_efftext)
    TextView tvbuyEfftext;
    @BindView(R.id.gdel_coupon_view)
    GdelCouponView gdel_coupon_view;
    @BindView(R.id.gdel_huodong_view)
    GdelHuodongView gdel_huodong_view;
    @BindView(R.id.goods_del_msg)
    TextView goods_del_msg;
    @BindView(R.id.gdel_jtj_re)
    RecyclerView gdel_jtj_re;
    @BindView(R.id.detail_cprice)
    TextView detail_cprice;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.gdel_tuij_view)
    GdelTuijView gdel_tuij_view;
    @BindView(R.id.detail_config_lyout)
    LinearLayout detailConfigLyout;
    @BindView(R.id.detail_config_img)
    ImageView detailConfigImg;
    @BindView(R.id.detail_lyout)
    LinearLayout detailLyout;
    @BindView(R.id.del_web)
    GDelHtmlView del_web;

    private DefaultLoadView loadView;
    /**
     * Latest detail from the server, null until refreshData's request succeeds; the collect,
     * quantity, brand and add-to-cart handlers read it, so they expect that request to have
     * completed.
     */
    private GoodsDetail goods;
    /**
     * Set in onCreate from the "goodsId" argument: -1 when the bundle lacks that key, and left at
     * 0 when the fragment has no arguments at all.
     */
    private int goodsId;
    /**
     * Cleared and refilled in place by updateUi; the banner click and page listeners index into
     * this list by position.
     */
    private List<GoodsMedia> bannerList = new ArrayList<>(); //轮播图
    private GdelBannerAdapter mideaAdapter; //轮播图
    /**
     * Cached so that inflating, binding and the initial requests happen once per fragment
     * instance, even if onCreateView is called again.
     */
    private View rootView;
    private RecommendAdapter recommendAdapter;
    /**
     * Created in updateInNum; addCart returns silently while this is still null, that is, before
     * any detail has been rendered.
     */
    private GoodNumChange goodNumChange;

    /**
     * Returns the detail currently shown, or null if none has loaded yet.
     */
    public GoodsDetail getGoodDel() {
        return this.goods;
    }

    public GoodFragment() {
    }

    /**
     * Stores the id under "goodsId", the same key onCreate reads back.
     */
    public static GoodFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        GoodFragment mallFragment = new GoodFragment();
        args.putInt("goodsId", goodsId);
        mallFragment.setArguments(args);
        return mallFragment;
    }

    /*
     * 初始化Fragment
     * */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getInt("goodsId", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the same inflated view is returned, so listeners are not attached twice
        // and the requests are not sent again.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            // Order matters: bind must run before initView, which uses bound fields; initListener
            // needs the loadView that initView finds; initData comes last so the callbacks have
            // views to update.
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }


    /*
     *
     * 初始化View
     * */
    private void initView() {
        // The loading view is looked up by hand rather than bound by ButterKnife.
        loadView = rootView.findViewById(R.id.v_load);
        tvPriceCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中滑线
        // 轮播图
        mideaAdapter = new GdelBannerAdapter(getContext(), view_gdel_numlyout, bannerList);
        banner.setAdapter(mideaAdapter);
        // Automatic looping is turned off, so users page the banner by hand.
        banner.isAutoLoop(false);
        banner.setLoopTime(3000);
        // 推荐商品列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(linearLayoutManager);
        recommendAdapter = new RecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);
    }

    /*
     *
     * View监听
     * */
    private void initListener() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Type 1 is the video entry built by getBannerDatas; only the other entries, the
                // pictures, open ImageFdPop with their url.
                if (bannerList.get(position).getType() != 1) {
                    new ImageFdPop(getContext(), bannerList.get(position).getUrl()).show();
                }
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.e(position);
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting position 0 of a 4-item list shows "1/4".
                view_gdel_num.setText(position + 1 + "/" + bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.e(state);
            }
        });

        // The retry action on the load view repeats only the detail request, not the other three.
        loadView.setLoadRefresh(() -> {
            refreshData();
        });
    }

    /*
     *
     * 加载数据
     * */
    private void initData() {
        // All these requests run at the same time; their callbacks may arrive in any order, and
        // each one touches different views.
        refreshData();
        // 初始化推荐商品
        getRecommendGoods();
        // 初始化短信发送内容
        getText();
        getConfigImgs();
        // The recommendation view loads its own data from the product id.
        gdel_tuij_view.getTuijian(goodsId);

    }

    /*
     * 设置商品数据
     * */
    public void setData(GoodsDetail goods) {
        // Public, so a new detail can be pushed in from outside; every call renders the whole page
        // again from that detail.
        this.goods = goods;
        updateUi();
    }

    private void updateUi() {
        Context context = getContext();
        // Both guards are needed because updateUi is driven by a network callback that can arrive
        // after the fragment has detached, when getContext() returns null.
        if (goods == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Any status other than 1 shows the delisted dialog after 300 ms, yet the rest of the page
        // still renders below. The left button only dismisses the dialog; the right one calls
        // onBackPressed on the context cast to Activity.
        if (goods.getGoodsStatus() != 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUI.createHintOne(getActivity(), "很遗憾，商品已经下架了", "返回", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();

                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            ((Activity) context).onBackPressed();
                        }
                    });
                }
            }, 300);
        }
        // 轮播图或视频
        bannerList.clear();
        bannerList.addAll(getBannerDatas(goods));
        // The counter resets to the first page because the banner restarts with the new data; for
        // example, a video plus three pictures gives "1/4".
        view_gdel_num.setText("1" + "/" + bannerList.size());
        banner.setDatas(bannerList);
        banner.start();
        //  基本信息
        updateBaseInfo(context);
        // 库存等信息
        updateInNum(context);
        // 属性信息
        if (ListUtils.isEmpty(goods.getDesc_r())) {
            for (Map<String, String> item : goods.getDesc()) {
                for (String key : item.keySet()) {
                    View table = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                    TextView tvKey = table.findViewById(R.id.tv_key);
                    TextView tvVal = table.findViewById(R.id.tv_val);
                    tvKey.setText(key);
                    tvVal.setText(item.get(key));
                    tlContent.addView(table);
                }
            }
        } else {
            for (GoodsDetailDesc descR : goods.getDesc_r()) {
                View table = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                TextView tvKey = table.findViewById(R.id.tv_key);
                TextView tvVal = table.findViewById(R.id.tv_val);
                tvKey.setText(descR.name);
                tvVal.setText(descR.value);
                tlContent.addView(table);
            }
        }

        // 收藏
        updateCollect(context, goods.getFavoriteStatus());
    }

    /**
     * Builds one tier cell reading "≥" followed by the tier quantity and the goods unit, plus the
     * formatted tier price; the divider is hidden only for the first cell (index 0).
     */
    private View getJtjView(GoodsDetail goods, DiffPrice jtj, int index) {
        View view = View.inflate(getContext(), R.layout.view_jtp_price, null);
        TextView jtpa_price = view.findViewById(R.id.jtpa_price);
        TextView jtpa_msg = view.findViewById(R.id.jtpa_msg);
        View jtpa_line = view.findViewById(R.id.jtpa_line);
        if (index == 0) {
            jtpa_line.setVisibility(View.GONE);
        }
        jtpa_msg.setText("≥" + jtj.getNumber() + goods.getUnit());
        jtpa_price.setText(BankTools.showRmbMoney(jtj.getPrice()));
        return view;
    }


    /**
     * Price display takes the first matching case: quantity at or below 0 shows "缺货", a disabled
     * price shows "审核中", a type-1 promotion with a non-empty differential_price list shows the
     * tier list, and every other case shows the plain selling price.
     */
    private void updateBaseInfo(Context context) {
        tvName.setText(goods.getName());
        //  原价和实价处理
        if (goods.getQuantity() <= 0) {
            tvPriceSell.setText("缺货");
            tvPriceCost.setVisibility(View.GONE);
        } else if (!goods.isPriceEnable()) {
            tvPriceSell.setText("审核中");
            tvPriceCost.setVisibility(View.GONE);
        } else if (goods.getPromotionInfo() != null && goods.getPromotionInfo().getPrice_type() == 1 && !ListUtils.isEmpty(goods.getPromotionInfo().getDifferential_price())) {
            // todo 阶梯价格
            for (int i = 0; i < goods.getPromotionInfo().getDifferential_price().size(); i++) {
                // Copies the goods unit into each tier so that GdelJtPriceAdapter can show it next
                // to the tier quantity.
                goods.getPromotionInfo().getDifferential_price().get(i).setUnit(goods.getUnit());
            }
            gdel_jtj_re.setAdapter(new GdelJtPriceAdapter(goods.getPromotionInfo().getDifferential_price()));
            gdel_jtj_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            llPrice.setVisibility(View.GONE);
            gdel_jtj_re.setVisibility(View.VISIBLE);
        } else {
            try {
                llPrice.setVisibility(View.VISIBLE);
                gdel_jtj_re.setVisibility(View.GONE);
                // If getSellingPrice() cannot be parsed, the catch block below skips the rest of
                // this branch; llPrice is already visible and the tier list hidden, but
                // tvPriceSell keeps its earlier text.
                double price = Double.parseDouble(goods.getSellingPrice());
                tvPriceSell.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
                // The struck-through retail price appears only when the selling price is above
                // 0.009 and the retail price is strictly higher: a selling price of 8.5 with
                // retail 10 shows 10, while a selling price of 0 hides it.
                if (goods.getRetailPrice() != null && price > 0.009 && goods.getRetailPrice() > price) {
                    tvPriceCost.setVisibility(View.VISIBLE);
                    tvPriceCost.setText(BankTools.showRmbMoney(goods.getRetailPrice()));
                } else {
                    tvPriceCost.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
        // The after-discount line is decided apart from the branches above: it needs an enabled
        // price and a non-empty after_discount_price.
        if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getAfter_discount_price())) {
            llCouponInfo.setVisibility(View.VISIBLE);
            detail_cprice.setText(BankTools.showRmbMoney(goods.getAfter_discount_price()));
        } else {
            llCouponInfo.setVisibility(View.GONE);
        }
        // The market price row needs a non-null value above 0.
        if (goods.getMarketPrice() != null && goods.getMarketPrice() > 0) {
            llPriceShop.setVisibility(View.VISIBLE);
            tvPriceShop.setText(BankTools.showRmbMoney(goods.getMarketPrice()));
        } else {
            llPriceShop.setVisibility(View.GONE);
        }
        //规格信息
        if (goods.getExpirationDate() != null && goods.getSpecification() != null) {
            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText("规格：" + goods.getSpecification());
            tvbuyJefftext.setText("近效期：" + (TextUtils.isEmpty(goods.getExpirationRecentlyDate()) ? "暂无" : goods.getExpirationRecentlyDate()));
            tvbuyEfftext.setText("远效期：" + (TextUtils.isEmpty(goods.getExpirationDate()) ? "暂无" : goods.getExpirationDate()));
            // The far-date text turns to color C1 when TimeTools.isGoodsSoon reports the date;
            // nothing in this method sets it back.
            if (TimeTools.isGoodsSoon(goods.getExpirationDate())) {
                tvbuyEfftext.setTextColor(context.getResources().getColor(R.color.C1));
            }
        } else {
            llbuySpe.setVisibility(View.GONE);
        }
        // TODO 固定
        llBuyFixed.setVisibility(View.GONE);
        // TODO 优惠信息
        gdel_coupon_view.setData();
        //  活动信息
        gdel_huodong_view.setData(goods);
        //  活动品牌
        if (!TextUtils.isEmpty(goods.getBrandName()) && goods.getBrandId() > 0) {
            llActivitPP.setVisibility(View.VISIBLE);
            ImgDown.load(imgActivitPP, goods.getLogo());
            tvActivitPPtext.setText(goods.getBrandName());
        } else {
            llActivitPP.setVisibility(View.GONE);
        }
        // 软敲处理
        del_zk.setData(goods.getLadanInfo());
        // 组合商品
        del_zuhe_view.setData(goods);
        // 图文
        del_tups.setDelTups(goods);
    }

    /**
     * Stock over 800 selects the text "充足" instead of the number; both texts go through
     * Tools.subZeroAndDot. The purchase-limit text appears only when Restriction() returns 1, and
     * its closing ")" is part of the string passed to subZeroAndDot.
     */
    public void updateInNum(Context context) {
        tvStock.setText("库存：" + Tools.subZeroAndDot(goods.getQuantity() > 800 ? "充足" : Tools.subZeroAndDot(goods.getQuantity() + "")));
        if (goods.Restriction() == 1) {
            tvXG.setText("(限购" + Tools.subZeroAndDot("" + goods.getMaximum() + ")"));
        } else {
            tvXG.setText("");
        }
        // The quantity field starts at the value NumTools.getInMinNum returns for this product.
        etNumIn.setText("" + NumTools.getInMinNum(goods));
        // A new GoodNumChange is bound to etNumIn on every render, so it always works with the
        // current detail; setTJXG then receives the promotion maximum and the message view
        // goods_del_msg.
        goodNumChange = new GoodNumChange(context, etNumIn, goods);
        goodNumChange.setTJXG(goods.getPromotionMaximum(), goods_del_msg);   //  促销限购
    }

    /**
     * Set to 1 while a favorite request is in progress; taps on the collect button are ignored
     * until a callback sets it back to 0.
     */
    private int changeCollect = 0;

    /**
     * Changes only the icon and label; any value other than 1 shows the not-collected state.
     */
    public void updateCollect(Context context, int isCollect) {
        if (context == null) {
            return;
        }
        if (isCollect != 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_good_detail_uncollect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvCollect.setText("收藏");
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_good_detail_collect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvCollect.setText("已收藏");
        }
    }

    /**
     * The video, when getHasVideo() is 1, goes first using the video url and cover, followed by
     * one type-2 entry per picture using its watermark url. This order makes position 0 the video,
     * which is what the banner click listener checks through the type.
     */
    private List<GoodsMedia> getBannerDatas(GoodsDetail mGoods) {
        List<GoodsMedia> result = new ArrayList<>();
        if (mGoods.getHasVideo()==1) {
            result.add(new GoodsMedia(1, "", mGoods.getVideo(), mGoods.getCover()));
        }
        for (Goods.Img pic : mGoods.getPictures()) {
            result.add(new GoodsMedia(2, "", pic.getWatermark(), ""));
        }
        return result;
    }

    @OnClick(R.id.tv_collect)
    public void updateChangeCollect() {
        // Repeated taps during a request return here, so only one favorite request runs at a time.
        if (changeCollect == 1) {
            return;
        }
        changeCollect = 1;
        // The icon flips at once, while goods' favorite status flips only after a 200 reply. The
        // request sends 1 when the item is not yet a favorite and 0 when it is.
        updateCollect(getContext(), goods.getFavoriteStatus() == 1 ? 0 : 1);
        CommonApi.buildGoodsCollectApi(goodsId, goods.getFavoriteStatus() != 1 ? 1 : 0, 1, null)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        if (response.getCode() == 200) {
                            goods.setFavoriteStatus(goods.getFavoriteStatus() == 1 ? 0 : 1);
                        } else {
                            // A non-200 reply restores the icon from the unchanged favorite status
                            // and shows the server message.
                            updateCollect(getContext(), goods.getFavoriteStatus());
                            CmToast.showLong(getContext(), response.getMessage());
                        }
                        changeCollect = 0;
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // The status is still the old one here, so 1 means the user was trying to
                        // remove the favorite, and the message is chosen on that basis.
                        updateCollect(getContext(), goods.getFavoriteStatus());
                        if (goods.getFavoriteStatus() == 1) {
                            CmToast.showLong(getContext(), "取消收藏失败,请检查网络是否通畅");
                        } else {
                            CmToast.showLong(getContext(), "收藏失败,请检查网络是否通畅");
                        }
                        changeCollect = 0;
                    }
                });

    }

    @OnClick({R.id.tv_btn_addcart, R.id.tv_cart, R.id.ll_activit_pp_lyout, R.id.iv_btn_add, R.id.iv_btn_cut})
    public void onViewClicked(View view) {
        // count stays 0 when the field cannot be parsed, so NumTools computes the new value
        // starting from 0.
        double count = 0;
        switch (view.getId()) {
            case R.id.iv_btn_add:
                try {
                    count = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum = NumTools.computerAdd(getContext(), goods, count);

                etNumIn.setText(comNum.getStringNum());
                // Moves the cursor to the end of the rewritten number.
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.iv_btn_cut:
                try {
                    count = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum1 = NumTools.computerMinus(getContext(), goods, count);
                etNumIn.setText(comNum1.getStringNum());
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.ll_activit_pp_lyout:
                // Navigation needs a brand name and a non-zero brand id.
                if (TextUtils.isEmpty(goods.getBrandName()) || goods.getBrandId() == 0) {
                    return;
                }
                GoodsWords goodsWords = new GoodsWords();
                // The brand id is passed to the goods list as a string filter.
                goodsWords.brandId = goods.getBrandId() + "";

                GoodsListActivity.start(getContext(), goods.getBrandName(), goodsWords);
                break;
            case R.id.tv_btn_addcart:
                addCart();
                break;
            case R.id.tv_cart:
                CartActivity.start(getContext());
                break;
            default:
                break;
        }
    }


    /**
     * Shows the loading state, then on a 200 reply shows the data and renders it. Another code
     * shows the server message and finishes the host activity, or shows the failure state if the
     * fragment has detached. A network failure shows the failure state, whose retry comes back
     * here.
     */
    private void refreshData() {
        loadView.showLoad();
        CommonApi.buildGoodsDetailApi(goodsId, null, null)
                .submit(new RequestBack<ResponseData<GoodsDetail>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<GoodsDetail> response) {
                        if (response.getCode() == 200) {
                            loadView.showData();
                            setData(response.getContent());
                        } else {
                            CmToast.showLong(getContext(), response.getMessage());
                            Activity activity = getActivity();
                            if (activity == null) {
                                loadView.showFaill();
                            } else {
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                        loadView.showFaill();
                    }
                });
    }

    /*
     *
     * 获取推荐商品
     * */
    public void getRecommendGoods() {
        CommonApi.buildGoodsDetailRecommendApi(goodsId).submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> response) {
                if (response.getCode() == 200) {
                    // Only the "detailRecommendFor" entry of the map is used; the section is made
                    // visible only when it has items, and otherwise its visibility is left
                    // unchanged.
                    HomeUnit unit = response.getContent().get("detailRecommendFor");
                    if (unit.getItems().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setGoods(unit.getItems());
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
            }

        });
    }

    public void getText() {
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode() == 200) {
                    // The content is treated as a URL for del_web; an empty string or a single
                    // space leaves detailLyout as it is.
                    if (!TextUtils.isEmpty(response.getContent()) && !response.getContent().equals(" ")) {
                        del_web.setUrl(response.getContent());
                        detailLyout.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    private void getConfigImgs() {
        CommonApi.buildGetConfig().submit(new RequestBack<ResponseData<GdelConfigBean>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<GdelConfigBean> response) {
                // The config block is shown and the image loaded only when buy_after_imageurl is
                // non-empty.
                if (!TextUtils.isEmpty(response.getContent().buy_after_imageurl)) {
                    detailConfigLyout.setVisibility(View.VISIBLE);
                    ImgDown.loadBanner(detailConfigImg, response.getContent().buy_after_imageurl);

                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * The typed quantity must parse as an integer, so "2.5" or an empty field shows the
     * "请输入正确的购买数量" message and sends nothing.
     */
    public void addCart() {
        int num = 0;
        try {
            num = Integer.parseInt(etNumIn.getText().toString().trim());

        } catch (Exception e) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        if (goodNumChange == null) {
            return;
        }

        double finalNum = num;
        // computerNum may adjust the amount. The adjusted value is written back to the field, and
        // the request below sends it.
        NumTools.ComNum comNum = NumTools.computerNum(getContext(), goods, finalNum);
        // The field is rewritten only when the adjusted amount differs from what was typed.
        if (comNum.num != finalNum) {
            etNumIn.setText(comNum.getStringNum());
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }
        // The zero check uses the typed number, not the adjusted one, so typing 0 shows this
        // message and sends no request even though the field may already have been rewritten.
        if (num <= 0) {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        CommonApi.buildAddCartApi(goods.getId(), comNum.num, goods.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                // Only a 200 reply shows the success message and sends MyEvent; other codes show
                // the server message instead.
                if (response.getCode() == 200) {
                    CmToast.showLong(getContext(), "添加成功");
                    MyEvent.sendEvent(332133);
                } else {
                    CmToast.showLong(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }
}
