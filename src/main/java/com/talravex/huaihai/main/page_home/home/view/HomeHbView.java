/*
 * Shows a home-page image with a close button; tapping the image sends one claim request and hides
 * the view, tapping close only hides it. The image comes in through setImg and visibility through
 * isVis, which callers need for showing the view, since iniView leaves it hidden.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页红包ui
 */

public class HomeHbView extends BaseXViewGroup {

    ImageView home_hb_img,home_hb_clear;
    public HomeHbView(Context context) {
        super(context);
    }

    public HomeHbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeHbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_hb;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_hb_img = findViewById(R.id.home_hb_img);
        home_hb_clear = findViewById(R.id.home_hb_clear);
        // Starts hidden; callers show it with isVis(true).
        isVis(false);
        home_hb_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                isVis(false);
            }
        });

        home_hb_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The request is sent and the view hidden at once, without waiting for the reply,
                // so it cannot be tapped again while the request is out.
                getHongBaoReceive();
                isVis(false);
            }
        });

    }

    public void setImg(String url){
        ImgDown.loadNoCacheGif(home_hb_img,url);
    }
    /**
     * true shows the view, false sets GONE so it takes no space in the layout.
     */
    public void isVis(boolean isVis){setVisibility(isVis?VISIBLE:GONE);}

    /**
     * 领取红包
     */
    private void getHongBaoReceive() {
        Map<String, Object> map = new HashMap<>();
        // client_type goes out as 0 here, whereas the goods request in HomeHuaihaiView sends 1.
        map.put("client_type", 0);
        OKHttp.get(map, "https://pc.shop.example/api/promotion/coupon/receiveHongbao", new StringCallBack<HttpRoot<String>>(getContext()) {
            @Override
            public void onFinish() {
            }
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // Only success is handled in this class; onFinish does nothing.
                ToastUtils.show("红包领取成功");
            }
        });
    }


}
