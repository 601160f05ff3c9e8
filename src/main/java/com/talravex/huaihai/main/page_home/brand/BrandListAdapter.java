/*
 * Binds each HomeUnit to an item_list_bind2 cell. The image is loaded into bind_img through
 * ImgDown, the name goes into bind_name and the title into bind_num.
 */
package com.talravex.huaihai.main.page_home.brand;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class BrandListAdapter  extends BaseQuickAdapter<HomeUnit, BaseViewHolder> {

    public BrandListAdapter(List<HomeUnit> data) {
        super(R.layout.item_list_bind2, data);
    }

    /**
     * Runs each time a row is bound, so every field is set again when a cell is recycled.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeUnit item) {
        ImgDown.load((ImageView) holder.getView(R.id.bind_img), item.getImg());
        holder.setText(R.id.bind_name,item.getName());
        holder.setText(R.id.bind_num,item.getTitle());
    }
}
