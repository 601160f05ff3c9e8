/*
 * Shows a popup for buying one goods item: setData fills the image, name, maker, spec, expiry,
 * price and a purchase-limit line from the IGood, and seeds the quantity field from
 * NumTools.getInMinNum. The minus and plus buttons parse the field, pass it through
 * NumTools.computerMinus or computerAdd, and write the result back. The confirm button runs
 * addCart, which normalises the quantity with NumTools.computerNum and posts it through
 * CommonApi.buildAddCartApi. A reply with code 200 shows a toast, broadcasts MyEvent 332133,
 * notifies the optional AddCartBack and hides the popup.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.IGood;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.GoodNumChange;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.num.NumTools;

/**
 * 购买
 */
public class NewBuyGoodsDialog extends BaseXPopup {
    /**
     * Goods shown and sent to the cart; it must be set before setData runs, since every step there
     * reads it.
     */
    private IGood goods;
    private ImageView ivImg;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvModel;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvInfo;
    private EditText etIn;
    private ConstraintLayout buy_dialog_layout;
    /**
     * Optional callback: it is null when the two-argument constructor is used, and it is only
     * called after a successful add.
     */
    private AddCartBack addCartBack;
    /**
     * Built over etIn and goods at the end of setData; it is only stored here.
     */
    private GoodNumChange goodNumChange;

    /**
     * goods is assigned before setData because setData dereferences it. setData also writes to the
     * view fields, so initView must already have bound them by this point.
     */
    public NewBuyGoodsDialog(Activity context, IGood goods) {
        super(context, 2);
        this.goods = goods;
        setData();
    }

    public NewBuyGoodsDialog(Activity context, IGood goods, AddCartBack addCartBack) {
        super(context, 2);
        this.goods = goods;
        this.addCartBack = addCartBack;
        setData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    /**
     * Binds the views that setData fills. super.initView runs first, then the base class's
     * setKeyBoard.
     */
    @Override
    protected void initView() {
        super.initView();
        ivImg = findViewById(R.id.iv_img);
        tvName = findViewById(R.id.tv_name);
        tvCompany = findViewById(R.id.tv_company);
        tvModel = findViewById(R.id.tv_model);
        tvTime = findViewById(R.id.tv_time);
        tvPrice = findViewById(R.id.tv_price);
        tvInfo = findViewById(R.id.tv_info);
        etIn = findViewById(R.id.et_in);
        buy_dialog_layout = findViewById(R.id.buy_dialog_layout);
        setKeyBoard();
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires the close, minus, plus and confirm buttons. Close only hides the popup and adds
     * nothing.
     */
    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_btn_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        findViewById(R.id.iv_btn_cut).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A blank or non-numeric field makes parseDouble throw; the toast is shown and the
                // field is left unchanged.
                double num = 0;
                try {
                    num = Double.parseDouble(etIn.getText().toString().trim());
                } catch (Exception e) {
                    CmToast.showLong(context, "请输入正确的购买数量");
                    return;
                }
                // NumTools picks the new quantity for these goods. The cursor is then moved to the
                // end of the rewritten text.
                NumTools.ComNum comNum = NumTools.computerMinus(context, goods, num);
                etIn.setText(comNum.getStringNum());
                etIn.setSelection(etIn.getText().toString().length());
            }
        });
        findViewById(R.id.iv_btn_add).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                double num = 0;
                try {
                    num = Double.parseDouble(etIn.getText().toString().trim());
                } catch (Exception e) {
                    CmToast.showLong(context, "请输入正确的购买数量");
                    return;
                }
                // Same flow as minus, but NumTools.computerAdd picks the raised quantity.
                NumTools.ComNum comNum = NumTools.computerAdd(context, goods, num);
                etIn.setText(comNum.getStringNum());
                etIn.setSelection(etIn.getText().toString().length());
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addCart();
            }
        });
    }

    /**
     * 隐藏输入法
     */
    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context, etIn);
    }

    public void setData() {

        ImgDown.loadGoods(ivImg, goods.getImg());
        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        // The minimum-order part ends with a space, so a limit part added after it stays separate.
        // A part is dropped when its value is zero or negative.
        String info = "";
        if (goods.getMinNum() > 0) {
            info = Tools.subZeroAndDot(goods.getMinNum()) + goods.getUnit() + "起购 ";
        }
        // The limit is shown only when buyMax is positive and Restriction() returns 1.
        if (goods.getBuyMax() > 0 && goods.Restriction() == 1) {
            info += "限购" + Tools.subZeroAndDot(goods.getBuyMax()) + goods.getUnit();
        }
        if (info != null && info.length() > 0) {
            tvInfo.setText(info);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        // The expiry row is hidden when getDateTime is empty or null.
        if (TextUtils.isEmpty(goods.getDateTime())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("效期：" + goods.getDateTime());
        }
        // Goods whose price is not enabled show 审核中 in place of an amount.
        if (goods.isPriceEnable()) {
            tvPrice.setText(BankTools.showRmbMoney(goods.getBuyPrice()));
        } else {
            tvPrice.setText("审核中");
        }

        // The field starts at the minimum purchase quantity, with the cursor at the end and focus
        // requested.
        etIn.setText(NumTools.getInMinNum(goods));
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        goodNumChange = new GoodNumChange(context, etIn, goods);
    }

    /**
     * Parses the field and normalises it, then sends comNum.num, not the typed value, to the cart
     * API.
     */
    public void addCart() {
        //加入购物车
        double num = 0;
        try {
            num = Double.parseDouble(etIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        // computerNum normalises the typed quantity for these goods. The field is updated only
        // when the result differs from what was typed; the result is what is sent.
        NumTools.ComNum comNum = NumTools.computerNum(context, goods, num);
        if (comNum.num != num) {
            etIn.setText(comNum.getStringNum());
            etIn.setSelection(etIn.getText().toString().length());
        }
        // This check uses the typed value, so typing 0 or a negative number stops here even if the
        // field was rewritten just above.
        if (num <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }
        CommonApi.buildAddCartApi(goods.getGoodsId(), comNum.num, goods.getCartBasketType())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only code 200 counts as success. Any other code shows the server message
                        // and keeps the popup open.
                        if (data.getCode() == 200) {
                            CmToast.showLong(context, "添加成功");
                            // Event 332133 is broadcast through MyEvent before the callback runs
                            // and the popup hides.
                            MyEvent.sendEvent(332133);
                            if (addCartBack != null) {
                                addCartBack.addCart(true);
                            }
                            hide();
                        } else {
                            CmToast.showLong(context, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A request failure only shows a toast, and the popup stays open for
                        // another try.
                        CmToast.showLong(context, "加入购物车失败,请检查网络是否通畅");
                    }
                });
    }

    /**
     * Success callback; the code here always passes true.
     */
    public interface AddCartBack {
        void addCart(boolean b);
    }
}
