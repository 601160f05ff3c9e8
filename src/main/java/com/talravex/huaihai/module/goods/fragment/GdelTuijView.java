/*
 * Shows a horizontal strip of recommended goods and hides itself when there is nothing to show.
 * getTuijian requests the recommendations for an id. A successful response with code 200 passes
 * its list to setData, which makes the view visible and hands the list to the adapter; any other
 * code, a failed request or an empty list sets the view to GONE. Tapping an item opens the goods
 * detail screen for that item's id. The adapter is built in iniCreate and then used by iniView and
 * initListener, so iniCreate has to run before them.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.goods.adapter.GdelTuijAdapter;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GdelTuijView extends BaseXViewGroup {

    private LinearLayout gdel_exten_conlyout;
    private RecyclerView gdel_exten_re;
    private GdelTuijAdapter adapter;
    /**
     * Backs click lookups by position; setData repoints it at the same list it gives the adapter,
     * so a clicked position indexes the items the adapter is actually displaying.
     */
    private List<Goods> beanList;

    public GdelTuijView(Context context) {
        super(context);
    }

    public GdelTuijView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelTuijView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelTuijView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new GdelTuijAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        gdel_exten_conlyout = findViewById(R.id.gdel_exten_conlyout);

        gdel_exten_re = findViewById(R.id.gdel_exten_re);
        gdel_exten_re.setAdapter(adapter);
        gdel_exten_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Turns off nested scrolling so this list does not dispatch its scrolls to a
        // nested-scrolling parent.
        gdel_exten_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Goods bean_ = beanList.get(position);
                // An id of 0 is treated as having no goods record, so instead of opening the
                // detail screen a long toast reports that the goods information was not found.
                if(bean_.getId()!=0){
                    GoodsDetailActivity.start(getContext(), bean_.getId());
                }else{
                    CmToast.showLong(getContext(), "未查询到商品信息");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_tuij;
    }

    /**
     * 设置推荐商品列表，为空时隐藏
     *
     * @param bookInfo
     */
    private void setData(List<Goods> bookInfo) {
        // An empty list only hides the view and leaves the adapter's previous items in place; only
        // a non-empty list replaces both beanList and the adapter data.
        if (!ListUtils.isEmpty(bookInfo)) {
            setVisibility(VISIBLE);
            this.beanList = bookInfo;
            adapter.setNewData(bookInfo);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 获取 推荐商品
     * @param cbid
     */
    public void getTuijian(int cbid){
        CommonApi.buildDetailRecommend(cbid).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> xPageListResponseData) {
                // Only code 200 counts as success, and the list is read from the content's list
                // field; any other code hides the view just as a failed request does.
                if (xPageListResponseData.getCode() == 200) {
                    setData(xPageListResponseData.getContent().list);
                } else {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                setVisibility(GONE);
            }
        });
    }
}
