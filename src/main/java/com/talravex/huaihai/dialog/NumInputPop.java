/*
 * A popup for entering a decimal quantity that changes in steps. newInstance stores the starting
 * value, step and callback, and initView shows the starting value rounded up to a whole multiple
 * of the step. Plus adds one step and minus takes one away, never going below one step. Confirm
 * parses a double, passes it to OnNumCallback and hides the popup; cancel hides it with no
 * callback.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.Tools;

/**
 * 输入框
 */
public class NumInputPop extends BaseXPopup implements View.OnClickListener {
    private double num;
    private double stepValue;
    private OnNumCallback callback;
    private static EditText inNum;

    public NumInputPop(Activity context) {
        super(context, 2);
    }

    /**
     * initView later reads num and stepValue, the two fields set here, to build the text it shows.
     */
    public static NumInputPop newInstance(Activity context, double num, double stepValue, OnNumCallback callback) {
        NumInputPop pop=new NumInputPop(context);
        pop.callback = callback;
        pop.num = num;
        pop.stepValue = stepValue;
        inNum.setText(Tools.subZeroAndDot(num));
        return pop;
    }

    /**
     * Rounds goods_number up to a multiple of goods_step: 5 with step 2 gives a quotient of 2.5,
     * ceil gives 3, and 3 times 2 is 6. A step of 0 returns the number unchanged. If Arith throws
     * IllegalAccessException, the result stays "0".
     */
    private String setNum(double goods_number, double goods_step) {
        String num = "0";
        try {
            if (goods_step == 0) {
                num = String.valueOf(goods_number);
            } else {
                num = String.valueOf(Arith.mul(Math.ceil(Arith.div(goods_number, goods_step, 1)), goods_step));
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return num;
    }

    @Override
    protected void initView() {
        inNum = findViewById(R.id.in_num);
        inNum.setText(setNum(num, stepValue));

        // Selecting the whole text lets typing replace the shown value.
        inNum.setSelection(0, inNum.getText().toString().length());
        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);
        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_negativeButton:
                hide();
                break;
            case R.id.c_positiveButton:
                // Empty or non-numeric text shows a toast and keeps the popup open. The callback
                // gets the parsed double as typed, not rounded to a step.
                String sNum = inNum.getText().toString();
                if (TextUtils.isEmpty(sNum)) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                double in = 0;
                try {
                    in = Double.parseDouble(sNum);
                } catch (Exception e) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                if (callback != null) {
                    callback.onBack(in);
                }
                hide();
                break;
            case R.id.iv_btn_add:
                String sAdd = inNum.getText().toString();
                if (TextUtils.isEmpty(sAdd)) {
                    inNum.setText(Tools.subZeroAndDot(stepValue));
                } else {
                    // Text that cannot be parsed leaves cNum at 0, so plus gives exactly one step.
                    // For example, 1.5 with step 0.5 becomes 2.
                    double cNum = 0;
                    try {
                        cNum = Double.parseDouble(sAdd);
                    } catch (Exception e) {
                    }
                    inNum.setText(Tools.subZeroAndDot((cNum + stepValue)));
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;
            case R.id.iv_btn_mius:
                String sMius = inNum.getText().toString();
                if (TextUtils.isEmpty(sMius)) {
                    // Empty text gets the plain double text of stepValue, while the other branches
                    // format through subZeroAndDot.
                    inNum.setText(stepValue + "");
                } else {
                    // cNum starts at 1, so text that cannot be parsed takes the reset branch
                    // below.
                    double cNum = 1;
                    try {
                        cNum = Double.parseDouble(sMius);
                    } catch (Exception e) {
                    }
                    // Values under 2, or that would drop to zero or below, reset to one step.
                    // Otherwise one step is subtracted, e.g. 5 with step 2 becomes 3.
                    if (cNum < 2 || cNum - stepValue <= 0) {
                        inNum.setText(Tools.subZeroAndDot(stepValue));
                    } else {
                        cNum = cNum - stepValue;
                        inNum.setText(Tools.subZeroAndDot(cNum));
                    }
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;
        }
    }

    public interface OnNumCallback {
        void onBack(double count);
    }

    /**
     * 隐藏输入法
     */
    @Override
    public void dismiss() {
        // Closes the keyboard attached to inNum after the popup itself is dismissed.
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context, inNum);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_input;
    }
}
