/*
 * Popup with confirm, close and phone controls whose behavior depends on an isHome flag set at
 * construction. In home mode every control reports 0 to the base popup's listener instead of
 * hiding the popup; otherwise confirm and close hide it. The phone control always opens the system
 * dialer with a fixed number, after notifying the listener when in home mode.
 */
package com.talravex.huaihai.module.goods.pop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class GoodsJoinPop extends BaseXPopup {
    private TextView pop_goods_ok,pop_goods_phone;
    private ImageView pop_goods_close;
    /**
     * false unless the two-argument constructor sets it; every click handler reads it.
     */
    private boolean isHome = false;
    public GoodsJoinPop (Activity activity) {
        super(activity, 2);
    }
    public GoodsJoinPop (Activity activity,boolean isHome) {
        super(activity, 2);
        this.isHome = isHome;
    }

    @Override
    public void initView() {
        pop_goods_ok = (TextView)findViewById(R.id.pop_goods_ok);
        pop_goods_phone = (TextView)findViewById(R.id.pop_goods_phone);
        pop_goods_close = (ImageView)findViewById(R.id.pop_goods_close);
        // The popup's auto-hide is switched off; closing is driven by the click handlers in
        // initListener.
        setAutoHide(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_join;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        pop_goods_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Home mode relies on getListener() returning a callback; the popup does not hide
                // itself on this path.
                if(isHome){
                    getListener().onCallback(0);
                }else{
                    hide();
                }
            }
        });
        pop_goods_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(isHome){
                    getListener().onCallback(0);
                }else{
                    hide();
                }
            }
        });
        pop_goods_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(isHome){
                    getListener().onCallback(0);
                }
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));//跳转到拨号界面，同时传递电话号码
                // NEW_TASK lets startActivity work even when the stored context is not an
                // Activity.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dialIntent);
            }
        });
    }
}
