/*
 * Lets the user type a barcode by hand and returns it to the screen that started it. The back
 * button returns RESULT_CODE_C with no data. Confirm trims the input, rejects empty text or
 * lengths other than 8 or 13, and otherwise returns RESULT_CODE_S with the code in the extra
 * "code".
 */
package com.talravex.huaihai.module.qr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.tools.EditClearUtil;

public class InCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result codes checked by CaptureActivity in onActivityResult to tell a submitted code from a
     * cancel.
     */
    public final static int RESULT_CODE_S = 19;
    public final static int RESULT_CODE_C = 18;
    private EditText inCode;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        setContentView(R.layout.activity_in_code);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_btn_back).setOnClickListener(this);
        findViewById(R.id.tv_btn_sure).setOnClickListener(this);
        inCode = (EditText) findViewById(R.id.et_code);
        View clearView = findViewById(R.id.iv_btn_clear);
        EditClearUtil.init(inCode, clearView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_back:
                setResult(RESULT_CODE_C);
                finish();
                break;
            case R.id.tv_btn_sure:
                // Only emptiness and length are checked: for example "12345678" is returned, while
                // "1234567" shows the 8-or-13-digit hint and keeps the screen open.
                String code = inCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    CmToast.showLong(InCodeActivity.this, "请输入条形码");
                    return;
                }
                if ((code.length() == 8 || code.length() == 13)) {
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    setResult(RESULT_CODE_S, intent);
                    finish();
                } else {
                    CmToast.showLong(InCodeActivity.this, "请输入正确的8位或13位条形码");
                }
                break;
        }
    }
}
