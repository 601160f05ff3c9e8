/*
 * Shows a row of tag pictures in a FlexboxLayout, one square image per string, with each string
 * handed to ImgDown.load_null as the picture source. The setters clear the layout and add one view
 * per entry through getView, which inflates re_tups and sizes the image. The list setters use size
 * 30, and setDelTups uses 80.
 */
package com.talravex.huaihai.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsTupView extends BaseXViewGroup {
    /**
     * Public, so code outside the class can reach the layout directly; it is filled by iniView.
     */
    public FlexboxLayout view_tup_lyout;

    public GoodsTupView(Context context) {
        super(context);
    }

    public GoodsTupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tup;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_tup_lyout = (FlexboxLayout) findViewById(R.id.view_tup_lyout);
    }

    /**
     * 设置标签图
     *
     * @param bean
     */
    public void setTups(Goods bean) {
        // A null or empty tag list is replaced on the bean itself with an empty list. The bean is
        // therefore changed, and later reads see a non-null list.
        if (ListUtils.isEmpty(bean.getGoodsTagApp())) {
            bean.setGoodsTagApp(new ArrayList<>());
        }
        view_tup_lyout.removeAllViews();
        for (int i = 0; i < bean.getGoodsTagApp().size(); i++) {
            view_tup_lyout.addView(getView(bean.getGoodsTagApp().get(i), 30));
        }
    }

    /**
     * 设置标签图
     *
     * @param hotLablelist
     */
    public void setTups(List<String> hotLablelist) {
        // Here the empty list replaces only the local parameter, and the caller's list is left
        // untouched.
        if (ListUtils.isEmpty(hotLablelist)) {
            hotLablelist = new ArrayList<>();
        }
        view_tup_lyout.removeAllViews();
        for (int i = 0; i < hotLablelist.size(); i++) {
            view_tup_lyout.addView(getView(hotLablelist.get(i), 30));
        }
    }

    public void setDelTups(Goods bean) {
        if (ListUtils.isEmpty(bean.getGoodsTagApp())) {
            bean.setGoodsTagApp(new ArrayList<>());
        }
        view_tup_lyout.removeAllViews();
        for (int i = 0; i < bean.getGoodsTagApp().size(); i++) {
            view_tup_lyout.addView(getView(bean.getGoodsTagApp().get(i), 80));
        }
    }

    /**
     * The cast requires the image's parent in re_tups to be a RelativeLayout; otherwise a
     * ClassCastException is thrown. Width and height get the same value, so i = 30 gives a 30 dp
     * square via DisplayUtil.dip2px.
     */
    private View getView(String s, int i) {
        View view = inflate(getContext(), R.layout.re_tups, null);
        ImageView img = (ImageView) view.findViewById(R.id.re_tups_img);
        ImgDown.load_null(img, s);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(i);
        layoutParams.height = DisplayUtil.dip2px(i);
        img.setLayoutParams(layoutParams);
        return view;
    }

}
