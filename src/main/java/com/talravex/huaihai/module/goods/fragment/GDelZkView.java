/*
 * Shows a discount label for a goods item: hidden by default, and made visible only when setData
 * gets a bean with a positive discount, whose value is formatted by Tools.subZeroAndDot.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.goods_list.bean.GoodsZkBean;
import com.talravex.huaihai.tools.Tools;

/**
 * 商品详情折扣标签
 */
public class GDelZkView extends BaseXViewGroup {

    private TextView view_dzk_txt;

    public GDelZkView(Context context) {
        super(context);
    }

    public GDelZkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelZkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_zk;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_dzk_txt = findViewById(R.id.view_dzk_txt);
        // Starts hidden so nothing shows before setData runs.
        this.setVisibility(GONE);
    }

    public void setData(GoodsZkBean bean) {
        // A null bean or a discount of zero or less, e.g. 0, hides the label instead of showing
        // it.
        if (bean == null || bean.discount <= 0) {
            this.setVisibility(GONE);
        } else {
            view_dzk_txt.setText(Tools.subZeroAndDot(bean.discount));
            this.setVisibility(VISIBLE);
        }
    }

}
