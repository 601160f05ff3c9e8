/*
 * Shows a small live tool menu. Each of its three options reports its own code to the listener (fx
 * 100, nc 101, fk 102) and then closes the menu. The close icon only hides the menu and sends no
 * callback.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class LiveToolPop extends BaseXPopup {
    private LinearLayout pop_tool_fx;
    private LinearLayout pop_tool_nc;
    private LinearLayout pop_tool_fk;
    private ImageView pop_tool_clear;


    public LiveToolPop(Context context) {
        super(context, 1);
    }


    @Override
    protected void initView() {
        super.initView();
        pop_tool_clear=findViewById(R.id.pop_tool_clear);
        pop_tool_fx=findViewById(R.id.pop_tool_fx);
        pop_tool_nc=findViewById(R.id.pop_tool_nc);
        pop_tool_fk=findViewById(R.id.pop_tool_fk);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // The listener is called before hide runs, so it handles the choice first.
        pop_tool_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(100);
                hide();
            }
        });
        pop_tool_nc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(101);
                hide();
            }
        });
        pop_tool_fk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(102);
                hide();
            }
        });
        pop_tool_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_tool;
    }
}
