/*
 * Fills a goods card's image area from a Goods bean: the main picture, the label chips in
 * GoodsTabsView, the picture tags in GoodsTupView, the GoodsZkView panel fed with getLadanInfo,
 * and three promotion strips plus a stock overlay. The strips and overlay are shown or hidden from
 * the bean's labels, promotion fields and quantity. iniView looks up every child once, and setData
 * then writes all of them, so setData has to run after iniView. Each visibility is set on both
 * branches, so a reused view never keeps the previous goods' state.
 */
package com.talravex.huaihai.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsZkView;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

public class GoodsStateImgView extends BaseXViewGroup {
    /**
     * Each strip is toggled on its own in setData; a layout set to GONE keeps whatever text it
     * last held.
     */
    private RelativeLayout regmn_tj_lyout, regmn_hg_lyout, regmn_mz_lyout;      //促销信息   换购    赠品
    private TextView regmn_tj_title, regmn_tj_msg, regmn_hg_price, regmn_hg_msg, regmn_mz_msg;
    private ImageView regmn_img, regmn_img_error;
    private GoodsTupView regmn_tups;
    private GoodsTabsView regmn_tabs;
    private GoodsZkView regmn_zk;

    public GoodsStateImgView(Context context) {
        super(context);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_state_img;
    }

    @Override
    public void iniView() {
        super.iniView();
        regmn_tj_lyout = (RelativeLayout) findViewById(R.id.regmn_tj_lyout);
        regmn_tj_title = (TextView) findViewById(R.id.regmn_tj_title);
        regmn_tj_msg = (TextView) findViewById(R.id.regmn_tj_msg);
        regmn_hg_lyout = (RelativeLayout) findViewById(R.id.regmn_hg_lyout);
        regmn_hg_price = (TextView) findViewById(R.id.regmn_hg_price);
        regmn_hg_msg = (TextView) findViewById(R.id.regmn_hg_msg);
        regmn_mz_lyout = (RelativeLayout) findViewById(R.id.regmn_mz_lyout);
        regmn_mz_msg = (TextView) findViewById(R.id.regmn_mz_msg);
        regmn_tups = (GoodsTupView) findViewById(R.id.regmn_tups);
        regmn_tabs = (GoodsTabsView) findViewById(R.id.regmn_tabs);
        regmn_zk = (GoodsZkView) findViewById(R.id.regmn_zk);
        regmn_img_error = (ImageView) findViewById(R.id.regmn_img_error);
        regmn_img = (ImageView) findViewById(R.id.regmn_img);
    }

    /**
     * 设置数据
     *
     * @param bean
     */
    public void setData(Goods bean) {
        ImgDown.load(regmn_img, bean.getImg());
        regmn_tabs.setTabs(bean);
        regmn_tups.setTups(bean);
        regmn_zk.setData(bean.getLadanInfo());
        // Labels are matched as whole list entries, and the exchange-purchase code "17" and the
        // gift code "4" exclude each other: labels ["17"] show this strip, ["4"] show the gift
        // strip, and ["17","4"] show neither.
        if (bean.getLabel().contains("17") && !bean.getLabel().contains("4")) {
            regmn_hg_lyout.setVisibility(View.VISIBLE);
            regmn_hg_price.setText(BankTools.showRmbMoney(bean.getGiftPrice()));
            regmn_hg_msg.setText(bean.getGiftDesc());
        } else {
            regmn_hg_lyout.setVisibility(View.GONE);
        }
        if (bean.getLabel().contains("4") && !bean.getLabel().contains("17")) {
            regmn_mz_lyout.setVisibility(View.VISIBLE);
            regmn_mz_msg.setText(bean.getGiftDesc());
        } else {
            regmn_mz_lyout.setVisibility(View.GONE);
        }
        // This is the same test GoodsStatePriceClass.getPrice uses for an active promotion: a
        // non-empty pre-time text and a promotion price above zero. The pre-time text becomes the
        // strip's message.
        if (!TextUtils.isEmpty(bean.getPromotionPreTime()) && bean.getPromotionPrice() > 0) {
            regmn_tj_lyout.setVisibility(View.VISIBLE);
            regmn_tj_title.setText("特价");
            regmn_tj_msg.setText(bean.getPromotionPreTime());
        } else {
            regmn_tj_lyout.setVisibility(View.GONE);
        }
        // Zero or negative stock shows the sold-out overlay on top of the picture.
        if (bean.getQuantity() <= 0) {
            regmn_img_error.setVisibility(View.VISIBLE);
        } else {
            regmn_img_error.setVisibility(View.GONE);
        }
    }

}
