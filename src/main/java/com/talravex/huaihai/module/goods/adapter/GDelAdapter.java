/*
 * Binds a list of Goods into re_gdel_labs rows, one row per item, filling the image through
 * ImgDown plus the name and specification texts. BaseQuickAdapter handles inflation and recycling,
 * so convert only copies fields.
 */
package com.talravex.huaihai.module.goods.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class GDelAdapter  extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GDelAdapter(List<Goods> list) {
        super(R.layout.re_gdel_labs,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        ImgDown.load((ImageView) helper.getView(R.id.dfull_img),item.getImg());
        helper.setText(R.id.dfull_name,item.getName());
        helper.setText(R.id.dfull_gg,item.getSpecification());
    }

}
