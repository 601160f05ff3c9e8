/*
 * Paged list of combination items built on BaseLitsViewGroup. The refresh and load-more flags
 * return true and isErr returns false. httpRequestData fetches one page through
 * CommonApi.buildCombinationList. On success it passes the list and its current and last page
 * numbers to simpleRequestData; on a non-200 code it passes an empty list with pages 0 and 0 and
 * shows the server message. The header and footer share one colour pair.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.combination.ComBean;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZoneComAdapter;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZComListBean;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;

public class ZoneComListView extends BaseLitsViewGroup {
    public ZoneComListView(Context context) {
        super(context);
    }

    public ZoneComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneComListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ZComListBean beanList;

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setfooter_color() {
        // The header and footer both use the #FA735D background with C7 text.
        return Color.parseColor("#FA735D");
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setHeander_color() {
        return Color.parseColor("#FA735D");
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty; rows come only from the request results.
        return new ZoneComAdapter(new ArrayList());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildCombinationList(page).submit(new RequestBack<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only stops the loading state and asks the user to check the
                // network; the list keeps its rows.
                hideLoading();
                CmToast.showLong(getContext(), "获取失败,请检查网络");
            }

            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> response) {
                hideLoading();
                if (response.getCode() == 200) {

                    // Each row's num starts at that row's minimum, so a row with minimum 3 shows a
                    // quantity of 3.
                    for (int i = 0; i < response.getContent().list.size(); i++) {
                        response.getContent().list.get(i).num = response.getContent().list.get(i).minimum;
                    }
                    simpleRequestData(response.getContent().list, response.getContent().current_page, response.getContent().last_page);

                } else {
                    // A non-200 code is handed on as an empty page 0 of 0, and the server's own
                    // message is shown.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }
}
