/*
 * A DialogFragment for entering a whole-number quantity. newInstance stores the starting value and
 * callback, and onCreateView inflates the layout and binds the buttons, with the whole starting
 * text selected. Plus and minus change the value by one, and minus never goes below one. Confirm
 * parses an int, passes it to OnNumCallback and dismisses; cancel dismisses with no callback.
 * Dismissing also hides the soft keyboard.
 */
package com.talravex.huaihai.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.KeyBoardUtils;

/**
 * 输入框
 */
public class NumInputFragment extends DialogFragment implements View.OnClickListener {
    /**
     * The inflated view is cached, so a repeated onCreateView reuses it instead of inflating
     * again.
     */
    private View view;
    private EditText inNum;
    private int num;

    /**
     * Sets callback and num directly on the new instance. show(FragmentManager) then displays it
     * under the tag "num".
     */
    public static NumInputFragment newInstance(int num, OnNumCallback callback) {
        NumInputFragment fragment = new NumInputFragment();
        fragment.callback = callback;
        fragment.num = num;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_num_input, container, false);
        }
        initView();
        return view;
    }

    private void initView() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        inNum = view.findViewById(R.id.in_num);
        inNum.setText(num + "");

        // Selecting all the text lets the first keystroke replace the starting value.
        inNum.setSelection(0, inNum.getText().toString().length());
        view.findViewById(R.id.c_negativeButton).setOnClickListener(this);
        view.findViewById(R.id.c_positiveButton).setOnClickListener(this);
        view.findViewById(R.id.iv_btn_add).setOnClickListener(this);
        view.findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    private OnNumCallback callback;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_negativeButton:
                dismiss();
                break;
            case R.id.c_positiveButton:
                // Empty text, or text that is not an int such as 2.5, shows a toast and keeps the
                // dialog open. The callback only ever gets a parsed int.
                String sNum = inNum.getText().toString();
                if (TextUtils.isEmpty(sNum)) {
                    CmToast.showShort(getContext(), "请输入购买数量");
                    return;
                }
                int in = 0;
                try {
                    in = Integer.parseInt(sNum);
                } catch (Exception e) {
                    CmToast.showShort(getContext(), "请输入购买数量");
                    return;
                }
                if (callback != null) {
                    callback.onBack(in);
                }
                dismiss();
                break;
            case R.id.iv_btn_add:
                String sAdd = inNum.getText().toString();
                if (TextUtils.isEmpty(sAdd)) {
                    inNum.setText("1");
                } else {
                    // If the text cannot be parsed, cNum stays 0, so plus gives 1. Text 2.5
                    // becomes 3, because the cast cuts 3.5 down to 3.
                    double cNum = 0;
                    try {
                        cNum = Double.parseDouble(sAdd);
                    } catch (Exception e) {
                    }
                    // whole number, so the confirm button can parse it as an int
                    inNum.setText(((int) (cNum + 1)) + "");
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;
            case R.id.iv_btn_mius:
                String sMius = inNum.getText().toString();
                if (TextUtils.isEmpty(sMius)) {
                    inNum.setText("1");
                } else {
                    // cNum starts at 1, so text that cannot be parsed falls into the under-2
                    // branch and resets to 1. For example, 5 becomes 4, while 1 or 0 becomes 1.
                    int cNum = 1;
                    try {
                        cNum = Integer.parseInt(sMius);
                    } catch (Exception e) {
                    }
                    if (cNum < 2) {
                        inNum.setText("1");
                    } else {
                        cNum = cNum - 1;
                        inNum.setText(cNum + "");
                    }
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;
        }
    }

    public interface OnNumCallback {
        void onBack(int count);
    }

    /**
     * 隐藏输入法
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyBoardUtils.hideInput(getActivity());
        super.dismiss();
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, "num");
    }
}
