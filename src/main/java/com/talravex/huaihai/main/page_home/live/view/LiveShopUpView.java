/*
 * Shows a pop-up card for one goods item over the live page and hides it again after a countdown.
 * setShopData fills the image, name and price, makes the card visible and, unless the root view
 * carries a tag, starts a 10-second TimeCount. When the countdown ends, the card is hidden and the
 * listener gets code 115. Tapping the inner layout sends code 120 with the goods last passed in.
 * iniView binds the child views, so it must run before setShopData.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevan.live.bean.GoodsData;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;

/**
 * 直播页面的商品弹出层
 */

public class LiveShopUpView extends BaseXViewGroup {

    private LinearLayout pop_sup_root;
    private LinearLayout pop_sup_lyout;
    private ImageView pop_sup_img;
    private TextView pop_sup_name;
    private TextView pop_sup_price;
    private TimeCount timeCount;
    private GoodsData data;


    public LiveShopUpView( Context context) {
        super(context);
    }

    public LiveShopUpView( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopUpView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveShopUpView( Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        pop_sup_root = (LinearLayout) findViewById(R.id.pop_sup_root);
        pop_sup_lyout = (LinearLayout) findViewById(R.id.pop_sup_lyout);
        pop_sup_img = (ImageView) findViewById(R.id.pop_sup_img);
        pop_sup_name = (TextView) findViewById(R.id.pop_sup_name);
        pop_sup_price = (TextView) findViewById(R.id.pop_sup_price);
        // The card starts hidden and only appears once setShopData runs.
        pop_sup_root.setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        pop_sup_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getListener().onCallback(120, data);
            }
        });
    }

    public void setShopData(GoodsData data) {
        this.data = data;
        // Calling onFinish directly hides the card, sends 115 and cancels the countdown that is
        // running, so new goods restart the full 10 seconds instead of overlapping the old timer.
        if (timeCount != null) {
            timeCount.onFinish();
        }
        ImgDown.loadNoCache(pop_sup_img, data.goods.thumbnail);
        pop_sup_name.setText(data.goods.name);
        // The price is formatted as money only when is_show_price is 1; any other value shows the
        // fixed waiting text.
        pop_sup_price.setText(data.goods.is_show_price == 1 ? BankTools.showRmbMoney(data.goods.price) : "等待揭晓");

        pop_sup_root.setVisibility(VISIBLE);
        // A root that has a tag set stays visible with no countdown, so it never hides itself.
        if (pop_sup_root.getTag() == null) {
            if (timeCount == null) {
                // One timer is reused: 10000 ms in total with 1000 ms ticks. For example, goods
                // set again after 7 s are hidden 10 s after that second call, not 3 s later.
                timeCount = new TimeCount(10000, 1000);// 构造CountDownTimer对象
            }
            timeCount.start();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_up_shop;
    }

    class TimeCount extends CountDownTimer {


        public TimeCount(long millisinfuture, long countDownInterval) {
            super(millisinfuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            pop_sup_root.setVisibility(GONE);

            getListener().onCallback(115);
            // cancel makes a manual onFinish call also stop the timer that is still counting.
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
