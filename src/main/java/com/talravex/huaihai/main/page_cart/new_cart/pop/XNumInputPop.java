/*
 * Popup for editing a whole number. The field starts with a given value, the add and minus buttons
 * step it, and confirm parses the text and passes the integer to an OnNumCallback before hiding.
 * newInstance stores the number and the callback, and initView writes that number into the field
 * and selects it. Cancel hides the popup without calling back, and dismiss also hides the soft
 * keyboard.
 */
package com.talravex.huaihai.main.page_cart.new_cart.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.KeyBoardUtils;

public class XNumInputPop extends BaseXPopup implements View.OnClickListener{
    /**
     * Static, so it is shared across instances and refers to the field of whichever popup last ran
     * initView. newInstance writes to it before the new popup's own view is bound.
     */
    private static EditText inNum;
    private OnNumCallback callback;
    /**
     * Starting value, written into the field by initView.
     */
    private int num;
    public XNumInputPop(Activity activity) {
        super(activity, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_input;
    }

    public static XNumInputPop newInstance(Activity activity, int num, OnNumCallback callback){
        XNumInputPop pop = new XNumInputPop(activity);
        pop.callback = callback;
        pop.num = num;
        inNum.setText(""+num);
        return pop;
    }

    @Override
    protected void initView() {
        inNum = findViewById(R.id.in_num);
        inNum.setText(""+num);
        // Selecting the whole text lets the first keystroke replace the starting value.
        inNum.setSelection(0,inNum.getText().toString().length());
        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);
        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.c_negativeButton:
                hide();
                break;
            case R.id.c_positiveButton:
                // Empty text, or text that Integer.parseInt rejects (letters, or a value beyond
                // int range), shows a toast and keeps the popup open. Otherwise the parsed value
                // goes to the callback, and it may be 0 or negative if the user typed that.
                String num = inNum.getText().toString();
                if(TextUtils.isEmpty(num)){
                    CmToast.showShort(context,"请输入购买数量");
                    return;
                }
                int num2 = 1;
                try {
                    num2 = Integer.parseInt(num);
                }catch (Exception e){
                    CmToast.showShort(context,"请输入购买数量");
                    return;
                }
                if(callback != null) callback.onBack(num2);
                hide();
                break;
            case R.id.iv_btn_add:
                String num3 = inNum.getText().toString();
                if(TextUtils.isEmpty(num3)){
                    inNum.setText("1");
                }else {
                    // Unparseable text leaves num4 at 0, so the field becomes "1"; "5" becomes
                    // "6".
                    int num4 = 0;
                    try {
                        num4 = Integer.parseInt(num3);
                    }catch (Exception e){

                    }
                    inNum.setText(""+(num4 + 1));
                }
                // Moves the caret to the end after each step, so further typing appends.
                inNum.setSelection(inNum.getText().toString().length());
                break;
            case R.id.iv_btn_mius:
                String num5 = inNum.getText().toString();
                if(TextUtils.isEmpty(num5)){
                    inNum.setText("1");
                }else {
                    // Defaults to 1 so that unparseable text, like an empty field, resets to "1".
                    int num6 = 1;
                    try {
                        num6 = Integer.parseInt(num5);
                    }catch (Exception e){

                    }
                    // The value never goes below 1: "1" stays "1", and "3" becomes "2".
                    if(num6 < 2){
                        inNum.setText("1");
                    }else {
                        inNum.setText(""+(num6 - 1));
                    }
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss() and closes the soft keyboard for the field.
        KeyBoardUtils.hideSoftKeyboard(context,inNum);
    }

    public interface OnNumCallback {
        void onBack(int num);
    }
}
