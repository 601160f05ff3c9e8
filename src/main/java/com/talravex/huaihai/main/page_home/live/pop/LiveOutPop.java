/*
 * Shows a popup with three controls. The close icon only hides it, while the two text buttons
 * report a choice to the listener before hiding: 100 from pop_lout and 101 from pop_lfloar.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class LiveOutPop extends BaseXPopup {


    public LiveOutPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_out;
    }

    private ImageView pop_clear;
    private TextView pop_lfloar;
    private TextView pop_lout;

    @Override
    protected void initView() {
        super.initView();
        pop_clear = findViewById(R.id.pop_clear);
        pop_lfloar = findViewById(R.id.pop_lfloar);
        pop_lout = findViewById(R.id.pop_lout);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        pop_lout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The code is sent before hide, so the caller learns the choice even though the
                // popup closes right after. The handler for 101 below follows the same order.
                getListener().onCallback(100);
                hide();
            }
        });
        pop_lfloar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(101);
                hide();
            }
        });
    }
}
