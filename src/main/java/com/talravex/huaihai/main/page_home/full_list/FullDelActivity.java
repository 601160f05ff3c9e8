/*
 * Shows the goods of one full-gift campaign. `start` puts a `FullListBean` into the Intent under
 * the key "FullListBean", and `initCreate` reads it back under the same key. `initView` then uses
 * the bean's id to set up the goods list, its name as the title, and its times and `describe` for
 * the header texts. Item-child taps on a goods row open that `Goods` through `GoodsItemGo`.
 */
package com.talravex.huaihai.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;
import com.talravex.huaihai.main.page_home.full_list.view.FullDelListView;
import com.talravex.huaihai.tools.TimeTools;
import com.talravex.huaihai.tools.item.GoodsItemGo;

public class FullDelActivity extends BaseXActivity {
    private FullListBean fullListBean;
    private FullDelListView fuld_list_view;
    private TextView fh_time, fh_msg;

    public static void start(Context context, FullListBean fullListBean) {
        Intent intent = new Intent(context, FullDelActivity.class);
        intent.putExtra("FullListBean", fullListBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_del;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        // The key must match the one written in `start`; without the extra, `fullListBean` is
        // null, and the try block in `initView` catches the exception this causes, leaving the
        // list ids and header texts unset.
        fullListBean = (FullListBean) getIntent().getSerializableExtra("FullListBean");
    }

    @Override
    protected void initView() {
        super.initView();
        fuld_list_view = findViewById(R.id.fuld_list_view);
        fh_time = findViewById(R.id.fh_time);
        fh_msg = findViewById(R.id.fh_msg);
        try {
            // This hands the campaign id to the list view, which decides what it loads for that
            // id.
            fuld_list_view.setIds(fullListBean.id);
            setTitleText(fullListBean.name);

            // With no start time the whole time row is hidden; otherwise both ends are formatted
            // by `TimeTools.getClearTime` and joined with " - " after the label.
            if (TextUtils.isEmpty(fullListBean.start_time)) {
                fh_time.setVisibility(View.GONE);
            } else {
                fh_time.setVisibility(View.VISIBLE);
                fh_time.setText("活动时间：" + TimeTools.getClearTime(fullListBean.start_time) + " - " + TimeTools.getClearTime(fullListBean.end_time));
            }
            fh_msg.setText(fullListBean.describe);

        } catch (Exception e) {
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        fuld_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) fuld_list_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(FullDelActivity.this, view, goods);
            }
        });
    }
}
