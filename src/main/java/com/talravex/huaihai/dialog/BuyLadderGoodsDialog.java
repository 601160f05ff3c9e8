/*
 * A quantity picker dialog for a Goods item with tiered pricing. Besides the name, maker and
 * specification, it shows the first list thumbnail or a default image, the original selling price,
 * and one inflated row per LadderPrice giving a price and its minimum quantity. Quantity handling
 * matches the single-price dialog: NumTools seeds and adjusts the field, and addCart posts the
 * adjusted number through CommonApi using goods.getId(). A 200 response fires an event and closes
 * the dialog. There is no caller callback, and dismissal hides the keyboard through KeyBoardUtils.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.LadderPrice;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.GoodNumChange;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.num.NumTools;

public class BuyLadderGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;


    @BindView(R.id.tv_price_0)
    TextView tvPrice0;
    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;
    @BindView(R.id.et_in)
    EditText etIn;

    /**
     * The Activity from the constructor; onDismiss casts it back to Activity, which holds because
     * only an Activity is accepted.
     */
    private Context context;
    private Goods goods;
    /**
     * Built in initWidget around etIn and goods; null when goods is null.
     */
    private GoodNumChange goodNumChange;

    public BuyLadderGoodsDialog(Activity context, Goods goods) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_ladder_goods;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        // Must precede every view access; the generated BuyLadderGoodsDialog_ViewBinding fills the
        // fields.
        ButterKnife.bind(this);
        // A null item closes the dialog before the dismiss listener is registered.
        if (goods == null) {
            dismiss();
        } else {
            // Only the first entry's thumbnail is used; a null or empty list falls back to the
            // bundled default image.
            if (goods.getList() != null && goods.getList().size() > 0) {
                ImgDown.loadGoods(ivImg, goods.getList().get(0).getThumbnail());
            } else {
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }
            tvName.setText(goods.getName());
            tvCompany.setText(goods.getManufacturerName());
            tvModel.setText(goods.getSpecification());
            tvPrice0.setText("原价：" + BankTools.showRmbMoney(goods.getSellingPrice()));

            // One row per tier, appended in list order. Tiers with quantities 10 and 50 give rows
            // reading "x≥10" and "x≥50", each beside its formatted price. An empty list leaves the
            // ladder area empty.
            for (LadderPrice price : goods.getTieredPricingList()) {
                // Inflated against llLadderPrice with attachToRoot false, so the row gets that
                // parent's layout params but is added only by the addView below.
                View view = LayoutInflater.from(context).inflate(R.layout.item_goods_buy_ladder_price, llLadderPrice, false);
                TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                tvPrice.setText(BankTools.showRmbMoney(price.getPrice()));
                tvNum.setText("x≥" + price.getQuantity());
                llLadderPrice.addView(view);
            }
            // Seeded from NumTools, with the caret at the end and focus requested, as in the
            // single-price dialog.
            etIn.setText(NumTools.getInMinNum(goods));
            etIn.setSelection(etIn.getText().toString().length());
            etIn.requestFocus();
            goodNumChange = new GoodNumChange(context, etIn, goods);
            setOnDismissListener(this);
        }
    }


    /**
     * The trimmed field must parse as a double; otherwise a toast is shown and nothing is sent.
     * The adjusted comNum.num, not the typed value, is sent.
     */
    public void addCart() {
        double addNum = 0;
        try {
            addNum = Double.parseDouble(etIn.getText().toString().trim());
        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        NumTools.ComNum comNum = NumTools.computerNum(context, goods, addNum);
        // When the adjusted quantity differs from the typed one, the field is updated; the
        // request below sends the adjusted comNum.num.
        if (comNum.num != addNum) {
            etIn.setText(comNum.getStringNum());
            etIn.setSelection(etIn.getText().toString().length());
        }
        // The zero check tests the typed addNum.
        if (addNum <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }
        // This item is identified by getId(), together with the adjusted quantity and its cart
        // basket type.
        CommonApi.buildAddCartApi(goods.getId(), comNum.num, goods.getCartBasketType())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> bean) {
                        // On success the event and dismiss are the only effects; other codes show
                        // the server message and keep the dialog open.
                        if (bean.getCode() == 200) {
                            CmToast.showLong(getContext(), "添加成功");
                            // cart changed event
                            MyEvent.sendEvent(332133);
                            dismiss();
                        } else {
                            CmToast.showLong(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR error) {
                        // Transport-level failure leaves the dialog open for another attempt.
                        CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                    }
                });
    }


    @OnClick({R.id.iv_btn_close, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close: {
                dismiss();
            }
            break;

            // Both stepper buttons parse a trimmed double and, on bad input, show a toast and
            // return, leaving the field untouched.
            case R.id.iv_btn_cut: {
                double addNum = 0;
                try {
                    addNum = Double.parseDouble(etIn.getText().toString().trim());
                } catch (Exception e) {
                    CmToast.showLong(context, "请输入正确的购买数量");
                    return;
                }
                // computerMinus supplies the stepped-down value and its display text.
                NumTools.ComNum comNum = NumTools.computerMinus(getContext(), goods, addNum);
                etIn.setText(comNum.getStringNum());
                etIn.setSelection(etIn.getText().toString().length());
            }
            break;
            case R.id.iv_btn_add: {
                double addNum = 0;
                try {
                    addNum = Double.parseDouble(etIn.getText().toString().trim());
                } catch (Exception e) {
                    CmToast.showLong(context, "请输入正确的购买数量");
                    return;
                }
                // computerAdd supplies the stepped-up value, written back with the caret at the
                // end.
                NumTools.ComNum comNum = NumTools.computerAdd(getContext(), goods, addNum);
                etIn.setText(comNum.getStringNum());
                etIn.setSelection(etIn.getText().toString().length());
            }
            break;
            case R.id.tv_btn: {
                addCart();
            }
            break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard for the whole Activity rather than by etIn's window token.
        KeyBoardUtils.hideInput((Activity) context);
    }

}
