/*
 * A paged list of goods filtered by a numeric id and a keyword string, with header and footer bars
 * in a fixed hex colour and C7 text. upData sets both filters and restarts loading.
 * httpRequestData fetches each page and copies each row's minimum into num before the rows go to
 * simpleRequestData. getEmpView builds a transparent empty-state view that reloads when tapped.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZonePtAdapter;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZPtListBean;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;

public class ZonePtListView extends BaseLitsViewGroup {
    /**
     * The filter id sent with each page request. It defaults to 0 until upData sets it, and
     * because it is public, callers can also set it directly.
     */
    public int id;
    /**
     * The keyword sent with each request; it starts as an empty string rather than null.
     */
    public String keyWords = "";

    public ZonePtListView(Context context) {
        super(context);
    }

    public ZonePtListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZonePtListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setfooter_color() {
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
    protected boolean isErr() {
        return false;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZonePtAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int pageNum) {
        // Unlike the goods lists, there is no guard here, so a request goes out even before
        // upData, using id 0 and an empty keyword.
        CommonApi.buildListGoodsNew(pageNum, id, keyWords).submit(new RequestBack<ResponseData<XPageData<ZPtListBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<ZPtListBean>> rb) {
                hideLoading();
                if (rb.getCode() == 200) {
                    // Sets num to minimum on every row before display; for example, a row with
                    // minimum 3 starts with num 3.
                    for (int i = 0; i < rb.getContent().data.size(); i++) {
                        rb.getContent().data.get(i).num = rb.getContent().data.get(i).minimum;
                    }
                    // This response type names its paging fields current_page and last_page.
                    simpleRequestData(rb.getContent().data, rb.getContent().current_page, rb.getContent().last_page);
                } else {
                    // Non-200 codes produce an empty page with paging 0 and 0 and a toast of the
                    // server's message.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                    ToastUtils.show(rb.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }

    private View getEmpView() {
        View vv = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout ll = vv.findViewById(R.id.simple_empty_lyout);
        ll.setBackgroundColor(getContext().getColor(R.color.transparent));
        // Tapping the empty view calls refreshLoading to load the list again.
        vv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                refreshLoading();
            }
        });
        return vv;
    }

    /**
     * Sets both filters together, then reloads.
     */
    public void upData(int id, String keyWords) {
        this.id = id;
        this.keyWords = keyWords;
        refreshLoading();
    }
}
