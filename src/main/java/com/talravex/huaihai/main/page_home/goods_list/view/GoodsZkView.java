/*
 * Badge that shows the discount from a GoodsZkBean and stays hidden unless the discount is
 * positive.
 */
package com.talravex.huaihai.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.goods_list.bean.GoodsZkBean;
import com.talravex.huaihai.tools.Tools;

public class GoodsZkView extends BaseXViewGroup {

    private TextView view_zk_txt;

    public GoodsZkView(Context context) {
        super(context);
    }

    public GoodsZkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsZkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsZkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();

        view_zk_txt = findViewById(R.id.view_zk_txt);
        // Hidden from the start, so nothing shows before setData supplies a discount.
        setVisibility(View.GONE);

    }

    public void setData(GoodsZkBean bean){
        // A null bean or a zero or negative discount hides the view again, clearing any earlier
        // badge.
        if(bean==null||bean.discount<=0){
            setVisibility(View.GONE);
            return;
        }
        // The discount is multiplied by 100 and formatted with Tools.subZeroAndDot before display.
        view_zk_txt.setText(Tools.subZeroAndDot(bean.discount*100));
        setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_zk;
    }
}
