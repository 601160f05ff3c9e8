/*
 * Plays back an ended live session and lets the viewer browse the products sold in it. The session
 * is read from the BackPlayClass singleton, which must already hold data before this screen opens.
 * initView hands the player a container, shows the session title, and builds a product-list popup
 * for the room with this screen as its listener. Popup events return through onCallback, which
 * updates the item counter or opens an add-to-cart popup. Leaving with back clears the singleton.
 */
package com.talravex.huaihai.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.main.page_home.live.pop.LiveShopListPop;
import com.talravex.huaihai.main.page_home.live.pop.PlayAddPop;
import com.talravex.huaihai.main.page_home.live.tools.BackPlayClass;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.XToast;

import java.util.List;

public class TBackLivePayActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {

    private FrameLayout back_live_shop;
    private FrameLayout back_live_lyout;
    private TextView back_live_title;
    private LinearLayout back_live_back;
    private LiveShopListPop shopPop;
    private TextView back_spnum;

    /**
     * The new-task flag lets a caller start this from a non-Activity context. Callers must fill
     * BackPlayClass first, because initView reads getData() straight away.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TBackLivePayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true) //上方显示字体黑色
                .navigationBarColor(R.color.C7) //设置底部导航栏背景颜色
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        // Both base bars are hidden because the layout has its own back button and title.
        isTopVisible(false);
        isTitleVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tback_pay;
    }

    @Override
    protected void initView() {
        super.initView();

        back_live_shop = findViewById(R.id.back_live_shop);
        back_live_title = findViewById(R.id.back_live_title);
        back_live_lyout = findViewById(R.id.back_live_lyout);
        back_live_back = findViewById(R.id.back_live_back);
        back_spnum = findViewById(R.id.back_spnum);

        // The shared player attaches its view to back_live_lyout. getData() must be non-null here,
        // or the title and room id reads throw.
        BackPlayClass.getInstance().videoInit(back_live_lyout);
        back_live_title.setText(BackPlayClass.getInstance().getData().title);
        shopPop = new LiveShopListPop(this, "直播商品", BackPlayClass.getInstance().getData().room_id);
        // Registering this screen as the listener is what lets the popup's list-loaded event (112)
        // update back_spnum.
        shopPop.setOnViewChangeListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();

        back_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        back_live_shop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rebuilds the popup with the same title and room id if the field has been lost.
                if (shopPop == null) {
                    shopPop = new LiveShopListPop(TBackLivePayActivity.this, "直播商品", BackPlayClass.getInstance().getData().room_id);
                }
                // With no products, the popup is not opened: a toast is shown and the counter is
                // forced to "0".
                if (shopPop.isShopNull()) {
                    XToast.show("暂无直播售卖商品");
                    back_spnum.setText("0");
                } else {
                    shopPop.show();
                }

            }
        });

    }

    @Override
    public void onCallback(int type, Object... dataEvent) {
        switch (type) {
            case 102:
                shopPop.upKc();
                break;
            case 111:

                // dataEvent[0] must be the item bean and dataEvent[1] a boxed Integer position, or
                // these casts throw.
                VideoPShopBean bean = (VideoPShopBean) dataEvent[0];
                int posi = (int) dataEvent[1];
                // The add popup opens only when cartBasketStatus is 0 and is_show_price is 1. Any
                // other combination does nothing.
                if (bean.cartBasketStatus == 0) {//未加购
                    if (bean.is_show_price == 1) {
                        PlayAddPop pop = new PlayAddPop(TBackLivePayActivity.this, bean, posi);
                        pop.setOnViewChangeListener(this);
                        pop.show();
                    }
                }
                break;
            case 112://弹窗商品列表加载回调
                LogUtils.e("弹窗商品列表加载回调");
                List<VideoPShopBean> list = (List<VideoPShopBean>) dataEvent[0];
                // An empty list leaves the counter unchanged. A list of 3 items sets it to "3".
                if (!ListUtils.isEmpty(list)) {
                    back_spnum.setText("" + list.size());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The on-screen back button also goes through here, so both ways of leaving release the
        // shared playback data.
        BackPlayClass.getInstance().clear();
    }
}
