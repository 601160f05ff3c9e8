/*
 * Payment picker that shows the order amount and builds one tappable row per PayStateBean. Each
 * row's look and action come from the bean's type string: 0 opens a transfer screen, while 1 and 2
 * start RecPayActivity with this dialog's order data and a pay code. The close button and every
 * handled row tap dismiss the dialog.
 */
package com.talravex.huaihai.main.page_min.recharge.rec_pay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.dialog.BaseDialog;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.pay.PayStateBean;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.ui.activits.TransferActivity;

import java.util.List;

@SuppressWarnings("all")
public class RecPayDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout dpay_lyout;
    private TextView dpay_price;
    /**
     * Kept as an Activity because RecPayActivity.start and TransferActivity.start are called with
     * it.
     */
    private Activity context;

    private double payAmount;

    private String orderId;
    private String orderNumber;
    private List<Integer> payTypes;
    private List<PayStateBean> stateList;

    private int orderType = 0;

    /**
     * stateList decides which rows appear. orderType, orderId, orderNumber and payAmount are
     * passed unchanged to RecPayActivity.
     */
    public RecPayDialog(Activity context,
                        int orderType,
                        String orderId, String orderNumber,
                        double payAmount,
                        List<Integer> payTypes, List<PayStateBean> stateList) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
        this.payTypes = payTypes;
        this.stateList = stateList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_paytype_rec;
    }

    @Override
    protected void initWidget() {
        dpay_lyout = (LinearLayout) findViewById(R.id.dpay_lyout);
        dpay_price = (TextView) findViewById(R.id.dpay_price);
        dpay_price.setText(BankTools.showRmbMoney(payAmount));

        findViewById(R.id.iv_btn_close).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on dpay_lyout having been looked up in initWidget.
        setStateList(stateList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:
                this.dismiss();
                break;
        }
    }


    private void setStateList(List<PayStateBean> list) {
        // Clearing first makes a repeat call replace the rows instead of adding to them.
        dpay_lyout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            dpay_lyout.addView(getView(list.get(i)));
        }
    }

    private View getView(final PayStateBean bean) {
        // Each row is inflated on its own, so the dpay_lyout looked up below is the row's layout,
        // not the dialog's container.
        View view = View.inflate(getContext(), R.layout.view_dpay_item, null);
        LinearLayout lyout = view.findViewById(R.id.dpay_lyout);
        final ImageView img = view.findViewById(R.id.dpay_img);
        TextView name = view.findViewById(R.id.dpay_name);
        name.setText(bean.name);

        // Item types other than 0, 1 or 2 keep the layout's default look and get no click action.
        switch (bean.type) {
            case "0":
                lyout.setBackgroundResource(R.drawable.bg_pay_type_3);
                img.setImageResource(R.drawable.icon_pay_type_atm);
                break;
            case "1":
                lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "2":
                lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
        }

        lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Types 1 and 2 become pay codes 0 and 1, which RecPayActivity's initData reads as
                // WeChat and Alipay. The dialog is dismissed after the new screen is started.
                switch (bean.type) {
                    case "0":
                        TransferActivity.start(context);
                        dismiss();
                        break;
                    case "1"://微信支付
                        RecPayActivity.start(context, orderType, orderId, orderNumber, 0, payAmount);
                        dismiss();
                        break;
                    case "2"://支付宝支付
                        RecPayActivity.start(context, orderType, orderId, orderNumber, 1, payAmount);
                        dismiss();
                        break;
                }
            }
        });

        return view;
    }


}
