/*
 * Shows a special-area goods page built from a PostDiy passed in the launching Intent. After the
 * base init steps run, the activity hands itself and the PostDiy to DiyListView, which loads the
 * pages. On the first page DiyListView calls back setTopView for the banner, colour, background
 * and title, and it calls setVisList to show or hide the search box and list. A search writes its
 * keyword into the same PostDiy and reloads. Tapping a child view in a row opens that goods item
 * through GoodsItemGo.
 */
package com.talravex.huaihai.main.page_home.diy_room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.diy_room.bean.PostDiy;
import com.talravex.huaihai.main.page_home.diy_room.view.DiyImageView;
import com.talravex.huaihai.main.page_home.diy_room.view.DiyListView;
import com.talravex.huaihai.main.page_home.diy_room.view.DiySearchView;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.item.GoodsItemGo;

public class DiyListActivity extends BaseXActivity {
    private PostDiy postDiy;

    private LinearLayout diy_color_lyout;
    private DiyImageView diy_img_view;
    private ImageView diy_img_lyout;
    private DiySearchView diy_search_view;
    private DiyListView diy_list_view;

    /**
     * The PostDiy travels as a Serializable extra under the key "postDiy", which initCreate reads
     * back.
     */
    public static void start(Context content,PostDiy postDiy) {
        Intent it = new Intent(content, DiyListActivity.class);
        it.putExtra("postDiy",postDiy);
        content.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("");
        isTitleVisible(true);
        isTopVisible(true);
        try {
            // A failed cast falls back to an empty PostDiy. A missing extra returns null instead,
            // and DiyListView then only hides its loading state.
            postDiy=(PostDiy) getIntent().getSerializableExtra("postDiy");
        }catch (Exception e){
            postDiy=new PostDiy();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        diy_color_lyout=findViewById(R.id.diy_color_lyout);
        diy_img_view=findViewById(R.id.diy_img_view);
        diy_img_lyout=findViewById(R.id.diy_img_lyout);
        diy_search_view=findViewById(R.id.diy_search_view);
        diy_list_view=findViewById(R.id.diy_list_view);

        // The search box starts hidden and only appears once setVisList receives type 0.
        diy_search_view.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        diy_list_view.upData(this,postDiy);
    }

    @Override
    protected void initListener() {
        super.initListener();
        diy_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, whose entries are Goods.
                Goods goods = (Goods) diy_list_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(DiyListActivity.this,view,goods);
            }
        });
        diy_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... object) {
                try {
                    // The keyword arrives as the first callback argument and the type code is
                    // ignored. Any cast or index failure is swallowed without a reload.
                    postDiy.keyWords=(String)object[0];
                    diy_list_view.upData(DiyListActivity.this,postDiy);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * All steps sit in one try block. A colour string that Color.parseColor cannot read throws,
     * which skips the background image and the title that follow.
     */
    public void setTopView(XPageList data){
        try {
            diy_img_view.setData(data.appBanner);
            if (!TextUtils.isEmpty(data.appColor)){
                diy_color_lyout.setBackgroundColor(Color.parseColor(data.appColor));
            }
            if (!TextUtils.isEmpty(data.appBackGround)){
                ImgDown.loadNull(diy_img_lyout,data.appBackGround);
            }
            if (!TextUtils.isEmpty(data.name)){
                setTitleText(data.name);
            }
        }catch (Exception e){

        }
    }
    /**
     * Type 0 shows both the search box and the list. Any other type hides both, leaving only the
     * top image and colours.
     */
    public void setVisList(int type){
        if (type==0){
            diy_search_view.setVisibility(View.VISIBLE);
            diy_list_view.setVisibility(View.VISIBLE);
        }else {
            diy_search_view.setVisibility(View.GONE);
            diy_list_view.setVisibility(View.GONE);
        }
    }
}
