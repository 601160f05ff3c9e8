/*
 * Shows the live room's product list with a title, a search box and a close button. The title and
 * an id string arrive as construction args. The id string is passed to the list with an empty
 * keyword on first load and with the typed keyword on each search. Tapping an item's grab button
 * checks its cartBasketStatus, then either hands the item to the listener as code 111 or shows a
 * toast. Events from the list view are forwarded to the listener unchanged.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.main.page_home.live.view.LiveSearchView;
import com.talravex.huaihai.main.page_home.live.view.ZbPopListView;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.XToast;

import java.util.List;

public class LiveShopListPop extends BaseXPopup {
    private ZbPopListView view_zbs_list;
    private ImageView view_zbs_clear;
    private TextView view_zbs_title;
    private String ids;
    private String title;

    private LiveSearchView view_zbs_search;
    /**
     * Args are the title String, then the id String, cast by position.
     */
    public LiveShopListPop(Context context,  Object... args) {
        super(context, 1, args);
    }
    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        this.title=(String)args[0];
        this.ids=(String)args[1];
    }

    @Override
    protected void initView() {
        super.initView();
        view_zbs_search = findViewById(R.id.view_zbs_search);
        view_zbs_title = findViewById(R.id.view_zbs_title);
        view_zbs_clear = findViewById(R.id.view_zbs_clear);
        view_zbs_list = findViewById(R.id.view_zbs_list);
        view_zbs_title.setText(title);

        // List view events pass through with their type and args exactly as they came.
        view_zbs_list.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                getListener().onCallback(type,args);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zbs_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the re_zbs_ok child view triggers a grab; the item is looked up by adapter
                // position and sent with is_popup 0.
                if (view.getId() == R.id.re_zbs_ok) {
                    VideoPShopBean bean=(VideoPShopBean) view_zbs_list.getAdapter().getData().get(position);
                    addCart(bean,0);
                }
            }
        });
        view_zbs_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        view_zbs_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                // Type 100 carries the search text in args[0]; a missing or non-String arg is
                // swallowed, and the list stays as it was.
                if(type==100){
                    try {
                        String key=(String)args[0];
                        view_zbs_list.upData(ids,key);
                    }catch (Exception e){}
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses an empty keyword, so the list is filtered only by ids.
        view_zbs_list.upData(ids,"");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_shop_list;
    }

    public List<VideoPShopBean>getShopList(){
        return view_zbs_list.getAdapter().getData();
    }

    /**
     * Status 0 forwards the item and is_popup to the listener as code 111, status 1 and status 2
     * each show a toast, and any other value does nothing.
     */
    public void addCart(VideoPShopBean addBean,int is_popup){
        if (addBean.cartBasketStatus==0) {
            getListener().onCallback(111, addBean,is_popup);
        }else if (addBean.cartBasketStatus==1) {
            XToast.show("该商品已抢购");
        }else if (addBean.cartBasketStatus==2) {
            XToast.show("商品已抢光");
        }
    }

    /**
     * True when the list view's own list is empty, as judged by ListUtils.isEmpty.
     */
    public boolean isShopNull(){
        return ListUtils.isEmpty(view_zbs_list.getList());
    }

    public void setUpData() {
        view_zbs_list.refresh();
    }

    public void upKc() {
        view_zbs_list.upQu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // romveHandler on the list runs after the base teardown.
        view_zbs_list.romveHandler();
    }
}
