/*
 * Binds each Goods into a re_cate_list row: manufacturer, specification, and near and far expiry
 * dates with a placeholder when missing. It then hands the item to custom views for title, cart
 * quantity, state image and price.
 */
package com.talravex.huaihai.main.page_cate.new_cate.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_cate.new_cate.GoodsCateAddView;
import com.talravex.huaihai.tools.item.GoodsPriceView;
import com.talravex.huaihai.tools.item.GoodsStateClass;
import com.talravex.huaihai.tools.item.GoodsStateImgView;

import java.util.List;

public class NCateRightAdapter extends BaseQuickAdapter<Goods, BaseViewHolder>
{
    public NCateRightAdapter(List<Goods> goodsList)
    {
        super(R.layout.re_cate_list, goodsList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item)
    {
        // Registers taps on the quantity control and on the row, so the adapter's child click
        // listener receives them with the row position.
        helper.addOnClickListener(R.id.cate_add, R.id.cate_lyout);
        //1. 生产厂家
        helper.setText(R.id.cate_cj, item.getManufacturerName());
        //2. 规格
        helper.setText(R.id.cate_gg, "规格: " + item.getSpecification());
        //3. 近效期
        String str_jxq = TextUtils.isEmpty(item.getExpirationRecentlyDate()) ? "暂无" : item.getExpirationRecentlyDate();
        // TextUtils.isEmpty treats null and "" alike, so either case shows the placeholder rather
        // than "null" or a bare label.
        helper.setText(R.id.cate_jxq, "近效期: " + str_jxq);
        //4. 远效期
        String str_yxq = !TextUtils.isEmpty(item.getExpirationDate()) ? item.getExpirationDate() : "暂无";
        helper.setText(R.id.cate_xq, "远效期: " + str_yxq);
        //5. 名称
        TextView tv = helper.getView(R.id.cate_name);
        GoodsStateClass.show_cate_title(item, tv);
        //6. 数量 + 加减号
        GoodsCateAddView addView = helper.getView(R.id.cate_add);
        // The quantity view gets the whole item on every bind, since a recycled row may have shown
        // a different goods before.
        addView.setCartData(item);
        //7. 商品状态图片
        GoodsStateImgView view = helper.getView(R.id.goods_img_view);
        view.setData(item);
        //8. 价格
        GoodsPriceView price_view = helper.getView(R.id.goods_price_view);
        price_view.showPrice(item);
    }
}
