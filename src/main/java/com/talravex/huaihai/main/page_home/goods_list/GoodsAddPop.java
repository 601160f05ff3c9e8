/*
 * Shows a popup for adding one product to the cart, driven by a PopAddBean passed as the first
 * constructor argument. setData builds that bean from a Goods, initData fills the price, stock,
 * limit, detail rows and tags from it, and the minus and plus buttons step the quantity field
 * through NumTools. Confirming calls addCart, which checks the purchase limit and the typed
 * quantity, lets NumTools adjust it and submits the adjusted amount to the cart API. addBean and
 * goodNumChange are shared by these steps, and addCart does nothing until initData has created
 * goodNumChange.
 */
package com.talravex.huaihai.main.page_home.goods_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.DiffPrice;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.currency.PopAddBean;
import com.talravex.huaihai.main.page_home.currency.PopAddItemBean;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.GoodNumChange;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.item.GoodsTabsView;
import com.talravex.huaihai.tools.num.NumTools;

import java.util.Collection;

public class GoodsAddPop extends BaseXPopup {

    public GoodsAddPop(Context context, Object... objects) {
        super(context, 1,objects);
    }

    private PopAddBean addBean;

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Unchecked cast: the first extra argument must be a PopAddBean or this throws
        // ClassCastException, and every later step reads addBean.
        addBean = (PopAddBean) objects[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_add;
    }

    private LinearLayout adp_jtj_lyout;
    private LinearLayout adp_lyout;
    private TextView adp_name;
    private TextView adp_prcie;
    private TextView adp_kc;
    private TextView adp_xg;
    private ImageView adp_img;
    private TextView adp_ok;
    private GoodsTabsView adp_tabs;
    private TextView adp_cprice;
    private TextView adp_msg;
    private ImageView adp_min;
    private EditText adp_num;
    private ImageView adp_add;
    private ImageView adp_clear;

    @Override
    protected void initView() {
        super.initView();
        adp_jtj_lyout = findViewById(R.id.adp_jtj_lyout);
        adp_lyout = findViewById(R.id.adp_lyout);
        adp_name = findViewById(R.id.adp_name);
        adp_prcie = findViewById(R.id.adp_prcie);
        adp_kc = findViewById(R.id.adp_kc);
        adp_xg = findViewById(R.id.adp_xg);
        adp_img = findViewById(R.id.adp_img);
        adp_ok = findViewById(R.id.adp_ok);
        adp_tabs = findViewById(R.id.adp_tabs);
        adp_cprice = findViewById(R.id.adp_cprice);
        adp_msg = findViewById(R.id.adp_msg);
        adp_min = findViewById(R.id.adp_min);
        adp_num = findViewById(R.id.adp_num);
        adp_add = findViewById(R.id.adp_add);
        adp_clear = findViewById(R.id.adp_clear);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adp_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or non-integer text, such as "" or "1.5", counts as 0 before NumTools
                // computes the decreased quantity.
                int num;
                try {
                    num = Integer.parseInt(adp_num.getText().toString());
                } catch (Exception e) {
                    num = 0;
                }
                NumTools.ComNum s = NumTools.computerMinus(getContext(), addBean, num);
                adp_num.setText(s.getStringNum());
                // Moves the cursor to the end of the rewritten text so further typing appends.
                adp_num.setSelection(adp_num.getText().toString().length());
            }
        });
        adp_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num;
                try {
                    num = Integer.parseInt(adp_num.getText().toString());
                } catch (Exception e) {
                    num = 0;
                }
                // Same parsing as the minus button; NumTools.computerAdd returns the increased
                // quantity to write back.
                NumTools.ComNum s = NumTools.computerAdd(getContext(), addBean, num);
                adp_num.setText(s.getStringNum());
                adp_num.setSelection(adp_num.getText().toString().length());
            }
        });
        adp_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });
        adp_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Tiered prices take precedence over the single selling price; they appear only when
        // promotionInfo exists, its price type is 1 and its differential price list is non-empty.
        if (addBean.priceEnable) {
            if (addBean.promotionInfo != null && addBean.promotionInfo.getPrice_type() == 1 && !ListUtils.isEmpty(addBean.promotionInfo.getDifferential_price())) {
                // Cleared first so a repeated initData does not stack duplicate tier rows.
                adp_jtj_lyout.removeAllViews();
                for (int i = 0; i < addBean.promotionInfo.getDifferential_price().size(); i++) {
                    adp_jtj_lyout.addView(getJtjView(addBean.promotionInfo.getDifferential_price().get(i)));
                }
                adp_prcie.setVisibility(View.GONE);
                adp_jtj_lyout.setVisibility(View.VISIBLE);
            } else {
                adp_jtj_lyout.setVisibility(View.GONE);
                adp_prcie.setVisibility(View.VISIBLE);
                adp_prcie.setText(BankTools.showRmbMoney(addBean.sellingPrice));
            }
            // The discounted price is shown as given, without money formatting, and hidden when
            // empty.
            if (!TextUtils.isEmpty(addBean.after_discount_price)) {
                adp_cprice.setText(addBean.after_discount_price);
                adp_cprice.setVisibility(View.VISIBLE);
            } else {
                adp_cprice.setVisibility(View.GONE);
            }
        } else {
            // Without price permission a status text replaces the price and the tier rows are
            // hidden; the discounted price view is left as it was.
            adp_prcie.setText("审核中");
            adp_jtj_lyout.setVisibility(View.GONE);
        }
        // The limit label is set only when restriction equals 1; otherwise adp_xg keeps its layout
        // text.
        if (addBean.restriction == 1) {
            adp_xg.setText("(限购" + Tools.subZeroAndDot(addBean.maximum + "") + ")");
        }
        // Stock above 800 is replaced by a fixed text, so 801 shows the text while 800 shows the
        // number.
        adp_kc.setText(addBean.quantity > 800 ? "充足" : Tools.subZeroAndDot(addBean.quantity + ""));
        // Starts the field at the minimum quantity NumTools derives from the bean.
        adp_num.setText(NumTools.getInMinNum(addBean) + "");
        // Created here with the field and the bean; addCart returns early while it is null, so
        // submitting works only after initData.
        goodNumChange = new GoodNumChange(context, adp_num, addBean);
        goodNumChange.setTJXG(addBean.promotionMaximum, adp_msg);
        ImgDown.load(adp_img, addBean.imgUrl);
        adp_name.setText(addBean.name);
        // Detail rows are rebuilt from itemList in list order, with old rows cleared first.
        adp_lyout.removeAllViews();
        for (int i = 0; i < addBean.itemList.size(); i++) {
            adp_lyout.addView(getView(addBean.itemList.get(i)));
        }
        adp_tabs.setTabs(addBean.label);
    }


    private View getView(PopAddItemBean bean) {
        View view = View.inflate(getContext(), R.layout.view_del_other_item, null);
        TextView other_name = view.findViewById(R.id.other_name);
        TextView other_msg = view.findViewById(R.id.other_msg);
        // Each detail row pairs a label (Key) with its value (Msg).
        other_name.setText(bean.Key);
        other_msg.setText(bean.Msg);
        return view;
    }

    /**
     * Converts a Goods into the bean the popup expects; JSONTools copies matching fields, and a
     * null result falls back to an empty PopAddBean so the code below still runs.
     */
    public static PopAddBean setData(Goods goods) {
        PopAddBean bean = JSONTools.modelAconvertoB(goods, PopAddBean.class);
        if (bean == null) {
            bean = new PopAddBean();
        }
        // Image URL and promotion info are assigned from the Goods getters after the conversion.
        bean.imgUrl = goods.getImg();
        bean.promotionInfo = goods.getPromotionInfo();
        // A detail row is appended only when its value is present, in a fixed order; a bean with
        // only a specification and piece 12 gets two rows, the specification and then the piece
        // count "12".
        if (!TextUtils.isEmpty(bean.manufacturerName))
            bean.itemList.add(new PopAddItemBean("生产厂家", bean.manufacturerName));
        if (!TextUtils.isEmpty(bean.specification))
            bean.itemList.add(new PopAddItemBean("规格", bean.specification));
        if (!TextUtils.isEmpty(bean.expirationDate))
            bean.itemList.add(new PopAddItemBean("效期", bean.expirationDate));
        if (!TextUtils.isEmpty(bean.licenseNumber))
            bean.itemList.add(new PopAddItemBean("生产标准", bean.licenseNumber));
        if (!TextUtils.isEmpty(bean.unit))
            bean.itemList.add(new PopAddItemBean("包装单位", bean.unit));
        if (bean.piece != 0)
            bean.itemList.add(new PopAddItemBean("件装数", bean.piece + ""));
        if (bean.packages != 0)
            bean.itemList.add(new PopAddItemBean("中包装", bean.packages + ""));
        return bean;
    }

    private GoodNumChange goodNumChange;

    public void addCart() {
        // A maximum of exactly 0 blocks adding before the quantity is read.
        if (addBean.maximum == 0) {
            CmToast.showLong(getContext(), "该商品可购买数量已达上限");
            return;
        }
        double cartNum;
        try {
            // Parsed as a double, unlike the integer parsing in the step buttons, so "2.5" is
            // accepted here; empty or non-numeric text shows an error and stops.
            cartNum = Double.parseDouble(adp_num.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        // Null only before initData has run, in which case the tap is ignored without a message.
        if (goodNumChange == null) {
            return;
        }
        NumTools.ComNum m = NumTools.computerNum(getContext(), addBean, cartNum);
        // The adjusted quantity is written back to the field, and the request below sends m.num.
        if (m.num != cartNum) {
            adp_num.setText(m.getStringNum());
            adp_num.setSelection(adp_num.getText().toString().length());
        }
        // This check uses the typed value, not m.num, and runs after the write-back, so typing 0
        // may still change the field before the request is refused.
        if (cartNum <= 0) {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        CommonApi.buildAddCartApi(addBean.id, m.num, addBean.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (responseData.getCode() == 200) {
                    // On success the popup closes before the toast, then an event is posted
                    // through MyEvent.
                    hide();
                    CmToast.showLong(getContext(), "添加成功");
                    MyEvent.sendEvent(332133);
                } else {
                    // A non-200 code keeps the popup open and shows the server's message.
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Every request failure gets the same network-check message, whatever the ERR
                // holds.
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the soft keyboard tied to the quantity field once the popup is dismissed.
        KeyBoardUtils.hideSoftKeyboard(context, adp_num);
    }

    private View getJtjView(DiffPrice bean) {
        View view = View.inflate(getContext(), R.layout.view_jtp_add, null);
        TextView jtp_num = view.findViewById(R.id.jtp_num);
        TextView jtp_price = view.findViewById(R.id.jtp_price);
        // Each tier row reads as the threshold count followed by the bean's unit, so number 10
        // with unit "box" shows "≥10box", next to the formatted tier price.
        jtp_num.setText("≥" + bean.getNumber() + addBean.unit);
        jtp_price.setText(BankTools.showRmbMoney(bean.getPrice()));
        return view;
    }
}
