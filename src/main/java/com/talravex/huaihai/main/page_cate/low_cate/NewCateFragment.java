/*
 * Builds the two-pane category page: a left list of top-level categories, a right grid of the
 * selected one's sub-categories, and message and search entries. initData shows a loading view and
 * fetches the category tree once. On success the left list gets the whole tree and the right grid
 * gets the first category's subList. A left tap moves the checked flag and swaps the grid's data.
 * A right tap opens CateListActivity for that sub-category.
 */
package com.talravex.huaihai.main.page_cate.low_cate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_cate.low_cate.cate_list.CateListActivity;
import com.talravex.huaihai.main.page_min.msg.MsgActivity;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.List;

public class NewCateFragment extends BaseXFragment {
    private CateLeftListView cate_left_list;
    private CateRightListView cate_right_list;
    private LinearLayout cate_msg;
    private LinearLayout cate_search;
    private MsgClass msgClass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_cate;
    }

    public static NewCateFragment newInstance() {
        Bundle args = new Bundle();
        NewCateFragment fragment = new NewCateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        cate_msg = (LinearLayout) findViewById(R.id.cate_msg);
        cate_search = (LinearLayout) findViewById(R.id.cate_search);
        cate_left_list = (CateLeftListView) findViewById(R.id.cate_left_list);
        cate_right_list = (CateRightListView) findViewById(R.id.cate_right_list);
        // MsgClass is given the cate_msg view. onDestroy releases it with unRegister, and the null
        // check there covers a destroy before initView has run.
        msgClass = new MsgClass(getContext(),cate_msg);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getCateData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(msgClass!=null){
            msgClass.unRegister();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listeners go on adapters owned by the list views, so initListener needs the views
        // that initView found.
        cate_left_list.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CateBean> data = cate_left_list.getAdapter().getData();
                // Every row is unchecked first so only the tapped one stays checked. For example,
                // tapping row 2 after row 0 clears row 0 and sets row 2. notifyDataSetChanged then
                // redraws every row, so both highlights repaint.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isCheck = false;
                }
                data.get(position).isCheck=true;
                cate_right_list.setCateData(data.get(position).subList);
                cate_left_list.getAdapter().notifyDataSetChanged();
            }
        });
        cate_right_list.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CateBean> data = cate_right_list.getAdapter().getData();
                CateBean bean = data.get(position);
                // The sub-category's id becomes cateParentId. CateListActivity uses it, with
                // cateLevel, to request child labels. The name is both the screen title and
                // cateName.
                GoodsWords words = new GoodsWords();
                words.cateParentId = bean.id;
                words.cateName = bean.name;
                words.cateLevel = bean.level;
                CateListActivity.start(getContext(),words.cateName,words);
            }
        });
        cate_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        cate_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntActivity.start(getContext());
            }
        });
    }

    /**
     *  获取分类数据
     */
    private void getCateData() {
        CommonApi.buildCateNewApi(-1,-1).submit(new RequestBack<ResponseData<List<CateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<CateBean>> data) {
                // The loading view from initData is hidden on success and on failure alike.
                hideLoadingView();
                // Any other code leaves both lists untouched and shows the server's message.
                if(data.getCode()==200){
                    cate_left_list.setNotfData(data.getContent());
                    // This check guards get(0). With an empty tree the left list still refreshes,
                    // but the right grid keeps its current data.
                    if (data.getContent() != null && !data.getContent().isEmpty()) {
                        cate_right_list.setCateData(data.getContent().get(0).subList);
                    }
                }else {
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                hideLoadingView();
                CmToast.showLong(getContext(),"查询失败,请检查网络是否通畅");
            }
        });
    }

}
