/*
 * Popup for typing or stepping a purchase quantity. The caller passes the starting amount and the
 * step size as two int arguments. The field shows the start value, and the plus and minus buttons
 * move it by one step. Confirm parses the text, reports it through the base listener with code 100
 * and then hides the popup; cancel only hides it. Every dismissal also closes the soft keyboard
 * for the input.
 */
package com.talravex.huaihai.main.page_home.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

/**
 * 购买量 input
 */
public class XInputNumPop extends BaseXPopup {

    private TextView c_hide, c_ok;
    private EditText in_num;
    private ImageView iv_btn_add, iv_btn_mius;
    /**
     * num is only the amount shown when the popup opens; stepValue is both the increment and the
     * value an empty or too-small field is reset to.
     */
    private int num, stepValue;

    public XInputNumPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Both casts unbox Integer arguments, so passing fewer than two arguments or any other
        // type throws here.
        num = (int) objects[0];
        stepValue = (int) objects[1];
    }

    @Override
    protected void initView() {
        super.initView();
        in_num = findViewById(R.id.in_num);
        iv_btn_mius = findViewById(R.id.iv_btn_mius);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        c_hide = findViewById(R.id.c_hide);
        c_ok = findViewById(R.id.c_ok);
        in_num.setText(Tools.subZeroAndDot(num));

    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前数量
                String value = in_num.getText().toString();
                // An empty field jumps straight to one step, e.g. step 5 shows 5.
                if (TextUtils.isEmpty(value)) {
                    in_num.setText(Tools.subZeroAndDot(stepValue));
                } else {
                    double now = 0;
                    try {
                        // Text that does not parse is treated as 0, so plus on such text also
                        // shows one step.
                        now = Double.parseDouble(value);
                    } catch (Exception e) {
                    }
                    // The sum is a double, so a typed 2.5 with step 1 becomes 3.5; no upper limit
                    // is applied.
                    double n = now + stepValue;
                    in_num.setText(Tools.subZeroAndDot(n));
                }
                // Keeps the cursor at the end after the text is replaced.
                in_num.setSelection(in_num.getText().length());

            }
        });
        iv_btn_mius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = in_num.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    // An empty field is set to one step as plain integer text.
                    in_num.setText(stepValue + "");
                } else {
                    // Text that does not parse falls back to 1, which takes the below-2 branch and
                    // resets to one step.
                    double now = 1;
                    try {
                        now = Double.parseDouble(value);
                    } catch (Exception e) {
                    }
                    // Values below 2, or that would drop to zero or below, reset to one step
                    // instead of subtracting. The floor is
                    // stepValue, not 0 or 1; e.g. step 5 with 7 gives 2.
                    if (now < 2 || now - stepValue <= 0) {
                        in_num.setText(Tools.subZeroAndDot(stepValue));
                    } else {
                        in_num.setText(Tools.subZeroAndDot(now - stepValue));
                    }
                }
                in_num.setSelection(in_num.getText().length());
            }
        });
        c_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                XInputNumPop.this.hide();
            }
        });
        c_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String value = in_num.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    // Empty input only shows a toast; the popup stays open.
                    CmToast.showShort(context, "请输入购买数量");
                } else {
                    double nums = 0;
                    try {
                        nums = Double.parseDouble(value);
                    } catch (Exception e) {
                        // Text that does not parse, such as a lone ".", also shows the toast and
                        // returns without calling back.
                        CmToast.showShort(context, "请输入购买数量");
                        return;
                    }
                    // The step rules are not applied here, so a typed 0 or any other parsed value
                    // is passed on as formatted text.
                    getListener().onCallback(100, Tools.subZeroAndDot(nums));
                    XInputNumPop.this.hide();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closes the keyboard opened for in_num whenever the popup is dismissed.
        KeyBoardUtils.hideSoftKeyboard(context, in_num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_num_input;
    }
}
