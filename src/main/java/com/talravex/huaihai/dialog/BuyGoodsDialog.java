/*
 * A quantity picker dialog for one IGood: it shows the item's image, name, maker, specification,
 * expiry, price and purchase-limit text, then sends a chosen quantity to the cart. initWidget
 * binds the views through ButterKnife and fills them. It seeds the quantity field from NumTools
 * and registers the dialog as its own dismiss listener. The minus and plus buttons rewrite the
 * field through NumTools. The confirm button runs addCart, which normalises the typed number,
 * submits it through CommonApi and, on a 200 response, fires an event, calls the optional
 * AddCartBack and closes. Closing the dialog hides the soft keyboard.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.IGood;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.GoodNumChange;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.num.NumTools;

public class BuyGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.et_in)
    EditText etIn;

    /**
     * The Activity passed in, kept as a Context for toasts, the NumTools calls and the input
     * method service in onDismiss.
     */
    private Context context;
    private IGood goods;
    /**
     * Built in initWidget around etIn and goods; it stays null when goods is null.
     */
    private GoodNumChange goodNumChange;

    /**
     * With this constructor addCartBack stays null, so a successful add only toasts, fires the
     * event and dismisses.
     */
    public BuyGoodsDialog(Activity context, IGood goods) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
    }

    /**
     * Optional listener told of a successful add; it is called before dismiss.
     */
    private AddCartBack addCartBack;

    public BuyGoodsDialog(Activity context, IGood goods, AddCartBack addCartBack) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
        this.addCartBack = addCartBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        // Binding must run before any view field is touched, because BuyGoodsDialog_ViewBinding is
        // what assigns them and attaches the click handlers.
        ButterKnife.bind(this);
        // With no goods the dialog closes at once, and onDismiss is not yet registered for that
        // close.
        if (goods == null) {
            dismiss();
        } else {
            ImgDown.loadGoods(ivImg, goods.getImg());
            tvName.setText(goods.getName());
            tvCompany.setText(goods.getManufacturerName());
            tvModel.setText(goods.getSpecification());
            // The minimum part ends in a space so the limit part can follow it. The limit appears
            // only when getBuyMax() > 0 and Restriction() is 1. If neither part applies, info
            // stays empty and the row is hidden.
            String info = "";
            if (goods.getMinNum() > 0) {
                info = Tools.subZeroAndDot(goods.getMinNum()) + goods.getUnit() + "起购 ";
            }
            if (goods.getBuyMax() > 0 && goods.Restriction() == 1) {
                info += "限购" + Tools.subZeroAndDot(goods.getBuyMax()) + goods.getUnit();
            }
            // info starts as "" and is only appended to, so the length test alone decides
            // visibility.
            if(info != null && info.length() > 0) {
                tvInfo.setText(info);
                tvInfo.setVisibility(View.VISIBLE);
            }else{
                tvInfo.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing expiry hides the row.
            if (TextUtils.isEmpty(goods.getDateTime())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("效期：" + goods.getDateTime());
            }
            // When the price is not enabled, a fixed status text takes the place of the amount.
            if (goods.isPriceEnable()) {
                tvPrice.setText(BankTools.showRmbMoney(goods.getBuyPrice()));
            } else {
                tvPrice.setText("审核中");
            }
            etIn.setText(NumTools.getInMinNum(goods));
            // The caret goes to the end so typing continues after the seeded minimum rather than
            // before it.
            etIn.setSelection(etIn.getText().toString().length());
            etIn.requestFocus();
            goodNumChange = new GoodNumChange(context, etIn, goods);
            // Registered only on this branch, so keyboard hiding applies once the views exist.
            setOnDismissListener(this);
        }
    }


    /**
     * Parses the trimmed field; empty or non-numeric text shows a toast and sends nothing.
     * NumTools.computerNum then adjusts the number, and the adjusted comNum.num is what the server
     * receives.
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
        // This check uses the typed addNum, not comNum.num.
        if (addNum <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }
        // The request carries the goods id, the adjusted quantity and the item's cart basket type.
        CommonApi.buildAddCartApi(goods.getGoodsId(), comNum.num, goods.getCartBasketType())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> bean) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and leaves the dialog open with the field as it is.
                        if (bean.getCode() == 200) {
                            CmToast.showLong(getContext(), "添加成功");
                            // cart changed event
                            MyEvent.sendEvent(332133);
                            if (addCartBack != null) {
                                addCartBack.addCart(true);
                            }
                            dismiss();
                        } else {
                            CmToast.showLong(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR error) {
                        // Transport-level failure: a fixed network message is shown and the dialog
                        // stays open.
                        CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                    }
                });
    }


    /**
     * One handler for four views; the binding class routes each click here through a debouncing
     * listener.
     */
    @OnClick({R.id.iv_btn_close, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close: {
                dismiss();
            }
            break;

            case R.id.iv_btn_cut: {
                int num = 0;
                try {
                    // Unparsable text leaves num at 0 without a message before computerMinus runs.
                    num = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum = NumTools.computerMinus(getContext(), goods, num);
                etIn.setText(comNum.getStringNum());
                etIn.setSelection(etIn.getText().toString().length());
            }
            break;
            case R.id.iv_btn_add: {
                double num = 0;
                try {
                    // Parsed as a double; as with minus, unparsable text falls back to 0 silently.
                    num = Double.parseDouble(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum = NumTools.computerAdd(getContext(), goods, num);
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

    /**
     * Uses etIn's window token; etIn took focus in initWidget, so the keyboard may be showing when
     * the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etIn.getWindowToken(), 0);
    }

    /**
     * Receives true after the server accepts the add; no other value is passed in this class.
     */
    public interface AddCartBack {
        void addCart(boolean isSuccess);
    }
}
