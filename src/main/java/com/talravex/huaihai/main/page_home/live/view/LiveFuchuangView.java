/*
 * Shows one floating advertisement over the live page and hides itself whenever there is nothing
 * to show. upData asks the server for the first ad at the "liveFloatingWindow" position. setData
 * keeps that banner, loads its image and makes the view visible. An empty or broken reply hides
 * the view instead. A tap on the image passes the stored banner to SkipTools.newSkipAdv, while the
 * close button only hides the view. The click listeners depend on the two image views that iniView
 * looks up.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.HashMap;
import java.util.Map;

public class LiveFuchuangView extends BaseXViewGroup {
    private ImageView view_fc_img;
    private ImageView view_fc_clear;
    /**
     * Set only by setData, once a banner with a non-empty image passes its check. The image click
     * hands over whatever is stored here.
     */
    private HomeBanner banner;

    public LiveFuchuangView(Context context) {
        super(context);
    }

    public LiveFuchuangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFuchuangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveFuchuangView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_fuchuang;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_fc_img=findViewById(R.id.view_fc_img);
        view_fc_clear=findViewById(R.id.view_fc_clear);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_fc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closing only hides the view; a later upData that returns a usable banner makes
                // it visible again.
                setVisibility(GONE);
            }
        });
        view_fc_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.newSkipAdv(getContext(),banner);
            }
        });
    }

    public void upData() {
        Map<String, Object> map = new HashMap<>();
        map.put("position","liveFloatingWindow");
        // With pageNumber 1 and pageSize 1 the reply holds at most one ad, which is the one shown.
        map.put("pageNumber",1);
        map.put("pageSize",1);
        OKHttp.post(map, "https://api.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeBanner>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeBanner>>> response) {
                try {
                    // If body, content or list is missing, or the list is empty, this throws
                    // (NullPointerException or IndexOutOfBoundsException). The catch then hides
                    // the view rather than letting the callback fail.
                    setData(response.body().content.list.get(0));
                }
                catch (Exception e){
                    setVisibility(GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
    private void setData(HomeBanner ban){
        // A null banner or an empty image URL hides the view and keeps the earlier banner in the
        // field.
        if(ban==null||TextUtils.isEmpty(ban.img)){
            setVisibility(GONE);
            return;
        }
        banner=ban;
        ImgDown.loadNull(view_fc_img,ban.img);
        setVisibility(VISIBLE);
    }
}
