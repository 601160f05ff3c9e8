/*
 * Screen opened through start with an integer type, which initCreate reads back from the intent
 * extra of the same key and keeps in a field after setting the title.
 */
package com.talravex.huaihai.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;

public class BindingWxActivity extends BaseXActivity {

    private int type;

    public static void start(Context context, int type) {

        Intent intent = new Intent(context, BindingWxActivity.class);
        intent.putExtra("type", type);

        context.startActivity(intent);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_wx;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        setTitleText("绑定微信");
        // Falls back to 0 when the activity is launched without the extra, for example when it is
        // not opened through start.
        type = getIntent().getIntExtra("type", 0);


    }
}
