/*
 * Hosts a history screen for one goods id, with two tabs in the title bar. Each tab click restyles
 * both tab labels and indicators. It also reloads the embedded list view with that tab's query
 * type, 2 for the left tab and 3 for the right, together with the goods id read from the launch
 * intent. Tapping a grid item opens the goods detail screen for that item's id.
 */
package com.talravex.huaihai.module.goods.lishi_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;

public class GoodsLisActivity extends BaseXActivity {
    private LinearLayout title_left_lyout, title_right_lyout;
    private TextView title_left_txt, title_right_txt;
    private View title_left_but, title_right_but;
    private GoodsLisListView goods_lis_view;
    private int goodsId;

    /**
     * Adds no goodsId extra, so initCreate reads the default -1 and calls finish().
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GoodsLisActivity.class));
    }

    /**
     * The id is passed under the "goodsId" key that initCreate reads back.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsLisActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("历史浏览");
        Intent intent = getIntent();
        if(intent != null){
            // -1 marks a missing extra, and any negative id ends the screen. goodsId must already
            // be set when stateList first runs, since setData sends it with the request.
            goodsId = intent.getIntExtra("goodsId",-1);
            if(goodsId < 0){
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        title_left_lyout = (LinearLayout) findViewById(R.id.title_left_lyout);
        title_right_lyout = (LinearLayout) findViewById(R.id.title_right_lyout);
        title_left_txt = (TextView) findViewById(R.id.title_left_txt);
        title_right_txt = (TextView) findViewById(R.id.title_right_txt);
        title_left_but = findViewById(R.id.title_left_but);
        title_right_but = findViewById(R.id.title_right_but);
        goods_lis_view = (GoodsLisListView) findViewById(R.id.goods_lis_view);

        // Selects the left tab at startup, which also triggers the first load with type 2.
        stateList(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        goods_lis_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position refers to the list as
                // last loaded for the selected tab.
                Goods item = (Goods)goods_lis_view.getAdapter().getData().get(position);
                GoodsDetailActivity.start(GoodsLisActivity.this,item.getId());
            }
        });
        title_left_lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateList(true);
            }
        });
        title_right_lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateList(false);
            }
        });
    }

    /**
     * true colors the left label C2 and shows its indicator while the right label is dimmed to C4
     * and its indicator hidden; false does the reverse. Every call, including a tap on the tab
     * already selected, calls setData and so starts a new load.
     */
    private void stateList(boolean isLeft) {
        if (isLeft) {
            title_left_txt.setTextColor(getColor(R.color.C2));
            title_left_but.setVisibility(View.VISIBLE);
            title_right_txt.setTextColor(getColor(R.color.C4));
            title_right_but.setVisibility(View.INVISIBLE);
            goods_lis_view.setData(2,goodsId);
        } else {
            title_left_txt.setTextColor(getColor(R.color.C4));
            title_left_but.setVisibility(View.INVISIBLE);
            title_right_txt.setTextColor(getColor(R.color.C2));
            title_right_but.setVisibility(View.VISIBLE);
            goods_lis_view.setData(3,goodsId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_lis;
    }


}
