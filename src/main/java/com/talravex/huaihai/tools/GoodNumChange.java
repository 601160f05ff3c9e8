/*
 * Debounces typing in a goods-quantity field: each edit reschedules one task 500 ms ahead, and
 * when that task finds the text unchanged it normalizes the number through NumTools.computerNum,
 * writes the result back and records it in lastNum. An optional promotion limit set through
 * setTJXG makes the same task show or hide a notice. The Handler binds to the constructing
 * thread's looper, so construct this on a thread with a looper, normally the UI thread.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talravex.huaihai.bean.goods.IGood;
import com.talravex.huaihai.tools.num.NumTools;

public class GoodNumChange implements TextWatcher {

    private Context context;
    private EditText inNum;
    private IGood goods;
    private Handler handler;
    private DelayedTask delayedTask;
    private double lastNum;

    private int promotionMaximum;
    private TextView adp_msg;

    public GoodNumChange(Context context, EditText inNum, IGood goods) {
        this.context = context;
        this.inNum = inNum;
        this.goods = goods;
        init();
    }

    public void setTJXG(int promotionMaximum, TextView adp_msg) {
        this.promotionMaximum = promotionMaximum;
        this.adp_msg = adp_msg;
    }

    public void init() {
        handler = new Handler();
        delayedTask = new DelayedTask();
        inNum.addTextChangedListener(this);
    }

    public void setCheckIn(String num) {

        // The watcher is detached while writing so the program's own text does not start another
        // debounce round.
        inNum.removeTextChangedListener(this);
        inNum.setText(num);
        inNum.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank or whitespace-only text schedules nothing, so clearing the field leaves lastNum at
        // its previous value.
        if (s.toString().trim().length() > 0) post(s.toString());
    }

    public double getLastNum() {
        return lastNum;
    }

    public class DelayedTask implements Runnable {
        private String lastIn;

        @Override
        public void run() {

            String currentText = inNum.getText().toString();

            if (lastIn.equals(currentText)) {//成立才算输入

                // Text that does not parse, such as a lone ".", falls back to a quantity of 1.
                double num = 1;
                try {
                    num = Double.parseDouble(currentText.trim());
                } catch (Exception e) {
                }

                NumTools.ComNum comNum = NumTools.computerNum(context, goods, num);
                lastNum = comNum.num;
                setCheckIn(comNum.getStringNum());
                inNum.setSelection(inNum.getText().toString().length());

                if (promotionMaximum > 0 && adp_msg != null) {
                    // Compares the typed number, not the normalized one; with a limit of 5, typing
                    // 7 shows the notice.
                    if (num > promotionMaximum) {
                        adp_msg.setVisibility(View.VISIBLE);
                        adp_msg.setText("温馨提示: 活动限购数量为" + promotionMaximum + ",超出部分将以原价进行计算");
                    } else {
                        adp_msg.setVisibility(View.GONE);
                        adp_msg.setText("");
                    }
                }

            }

        }

        public void setLastIn(String lastIn) {
            this.lastIn = lastIn;
        }
    }


    public void post(String lastIn) {
        // Typing "1" then "12" within 500 ms cancels the first task, so only one run happens, 500
        // ms after the last edit.
        handler.removeCallbacks(delayedTask);
        delayedTask.setLastIn(lastIn);
        handler.postDelayed(delayedTask, 500);
    }


}
