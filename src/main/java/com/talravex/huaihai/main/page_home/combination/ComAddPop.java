/*
 * Popup for choosing how many of one bundle to add to the cart and then submitting it. The minus
 * and plus buttons step ComBean.num between minimum and getMaximum(). Every change to the quantity
 * text recomputes the shown total. The confirm button checks the shown value again before addCart
 * posts it. The popup changes the ComBean it was given in place, so the chosen count stays on that
 * object after closing.
 */
package com.talravex.huaihai.main.page_home.combination;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

public class ComAddPop extends BaseXPopup {
    /**
     * Taken from the first constructor argument in iniCreateData. initView and every listener read
     * it, so it must be a non-null ComBean before the view is built.
     */
    private ComBean comBean;

    private ImageView iv_btn_mius;
    private TextView et_num;
    private ImageView iv_btn_add;
    private TextView tv_price;
    private TextView tv_xg;
    private TextView c_negativeButton;
    private TextView c_positiveButton;
    private ImageView iv_btn;

    public ComAddPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        comBean = (ComBean) objects[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_com_add;
    }


    @Override
    protected void initView() {
        super.initView();
        c_negativeButton = findViewById(R.id.c_negativeButton);
        c_positiveButton = findViewById(R.id.c_positiveButton);
        iv_btn_mius = findViewById(R.id.iv_btn_mius);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        et_num = findViewById(R.id.et_num);
        tv_price = findViewById(R.id.tv_price);
        tv_xg = findViewById(R.id.tv_xg);
        // The starting total is the product Arith.mul gives for num and price. Price must parse as
        // a double here, because this call has no catch.
        tv_price.setText("" + Arith.mul(comBean.num, Double.parseDouble(comBean.price)));
        et_num.setText("" + comBean.num);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_btn_mius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with minimum 2, a num of 3 drops to 2. A second tap keeps it at 2 and
                // shows the minimum toast. The else branch also raises a num below minimum back
                // up.
                if (comBean.num > comBean.minimum) {
                    comBean.num--;
                    et_num.setText("" + comBean.num);
                } else {
                    comBean.num = comBean.minimum;
                    et_num.setText("" + comBean.num);
                    ToastUtils.show("最少购买" + comBean.minimum + "份");
                }
            }
        });
        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMaximum() turns a negative maximum into 99999, so an unlimited bundle only
                // stops there. At the cap, num is held and the toast is shown.
                if (comBean.num < comBean.getMaximum()) {
                    comBean.num++;
                } else {
                    comBean.num = comBean.getMaximum();
                    ToastUtils.show("最多购买" + comBean.getMaximum() + "份");
                }
                et_num.setText("" + comBean.num);
            }
        });
        c_negativeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
        c_positiveButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // A value that fails to parse falls back to 1, which must still pass the range
                // checks below.
                int num = 1;
                try {
                    num = Integer.parseInt(et_num.getText().toString().trim());
                } catch (Exception e) {

                }
                if (num < 1) {
                    CmToast.showLong(getContext(), "请输入正确商品数量");
                    return;
                }
                if (num > comBean.getMaximum()) {
                    ToastUtils.show("最多购买" + comBean.getMaximum() + "份");
                    return;
                }
                if (num < comBean.minimum) {
                    ToastUtils.show("最少购买" + comBean.minimum + "份");
                    return;
                }
                // num is written back only after all three checks pass, so a rejected value leaves
                // the bean unchanged.
                comBean.num = num;
                addCart();
            }
        });

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after each setText from the buttons, so the total follows the shown count.
            // Unparsable text is priced as 1. A price that fails to parse leaves the old total in
            // place.
            @Override
            public void afterTextChanged(Editable editable) {
                int num = 1;
                try {
                    num = Integer.parseInt(et_num.getText().toString().trim());
                } catch (Exception e) {

                }
                try {
                    tv_price.setText("" + Arith.mul(num, Double.parseDouble(comBean.price)));
                } catch (Exception e) {

                }
            }
        });
    }

    private void addCart() {
        // Sends the bundle id and count, along with the fixed value 9, to the add-cart request.
        CommonApi.buildAddCartApi(comBean.id, comBean.num, 9).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                // Only code 200 closes the popup. Any other code shows the server message and
                // leaves the popup open so the user can try again.
                if (stringResponseData.getCode() == 200) {
                    CmToast.showLong(context, "添加成功");
                    hide();
                } else {
                    CmToast.showLong(context, stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }
}
