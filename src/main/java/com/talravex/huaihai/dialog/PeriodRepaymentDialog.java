/*
 * Takes the repayments when the dialog is built and turns each one into an inflated row inside the
 * list layout, in the list's order. The close icon only dismisses the dialog and changes nothing
 * else.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.dialog.BaseDialog;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.means.fragment.bean.CreditList;

import java.util.List;

/**
 * 账期还款: lists the credit repayments due, one row of date and amount each.
 */
public class PeriodRepaymentDialog extends BaseDialog {

    /**
     * Set once in the constructor and read in initData; an empty list shows the dialog with no
     * rows.
     */
    private List<CreditList> creditLists;

    public PeriodRepaymentDialog(Activity activity, List<CreditList> creditLists) {
        super(activity);
        this.creditLists = creditLists;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_period_repayment;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(view -> dismiss());
    }

    @Override
    protected void initData() {
        LinearLayout llList = findViewById(R.id.ll_list);
        for (CreditList item : creditLists) {
            // Inflated with the list as parent but not attached, so the row gets that parent's
            // layout params and is added exactly once by addView below; attaching here would
            // return the parent instead of the row.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_period_repayment, llList, false);
            ((TextView) row.findViewById(R.id.tv_date)).setText(item.repaymentDate);
            ((TextView) row.findViewById(R.id.tv_amount)).setText(item.repaymentAmount + "元");
            // Each row is appended, so the rows appear in the same order as creditLists.
            llList.addView(row);
        }
    }
}
