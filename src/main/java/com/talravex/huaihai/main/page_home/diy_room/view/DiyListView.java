/*
 * Paged goods list for the special-area page, driven by the PostDiy and the activity passed to
 * upData. Each page request goes to CommonApi.buildDiyGoodsList. On a 200 response, the first page
 * also fills the activity's top area, the page type decides whether the goods rows are used, and
 * setVisList is given the type. A non-200 response empties the list and shows the server message.
 * A failed request only stops the loading state.
 */
package com.talravex.huaihai.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.diy_room.DiyListActivity;
import com.talravex.huaihai.main.page_home.diy_room.adapter.DiyListAdapter;
import com.talravex.huaihai.main.page_home.diy_room.bean.PostDiy;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;

public class DiyListView extends BaseLitsViewGroup {
    /**
     * Set by upData. The response callbacks call back into it, so upData must run before any
     * request is made.
     */
    private DiyListActivity context;
    private PostDiy postDiy;
    public DiyListView(Context context) {
        super(context);
    }

    public DiyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new DiyListAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int page_no) {
        // Without criteria, no request is made and loading simply stops.
        if (postDiy==null){
            hideLoading();
            return;
        }
        CommonApi.buildDiyGoodsList(page_no,postDiy).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> responseData) {
                hideLoading();
                if (responseData.getCode()==200){
                    // The top area is only refreshed for page 1, so loading later pages leaves the
                    // banner and title unchanged.
                    if (responseData.getContent().pageNumber==1){
                        context.setTopView(responseData.getContent());
                    }
                    // Rows are only added for type 0. For other types the list keeps its current
                    // rows, and setVisList hides it.
                    if (responseData.getContent().type==0){
                        simpleRequestData(responseData.getContent().list,responseData.getContent().pageNumber,responseData.getContent().totalPage);
                    }
                    context.setVisList(responseData.getContent().type);
                }else {
                    // Passes an empty list with a page number and total of 0, then shows the
                    // server message.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }


    public void upData(DiyListActivity context,PostDiy postDiy){
        this.context=context;
        // The same PostDiy object is kept, so keyword changes the activity makes are seen by the
        // next request.
        this.postDiy=postDiy;
        refreshLoading();
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}
