/*
 * Binds HomeItem entries into item_view_home_bt_rx rows with image, name, specification and a
 * price that falls back to review text when the item's price flag is off.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

@SuppressWarnings("all")
public class HomeButRxAdapter extends BaseQuickAdapter<HomeItem,BaseViewHolder> {
    public HomeButRxAdapter(List<HomeItem> data) {
        super(R.layout.item_view_home_bt_rx,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImgDown.load((ImageView)helper.getView(R.id.home_but_img),item.img);
        helper.setText(R.id.home_but_name,item.name);
        helper.setText(R.id.home_but_gg,item.specification);

        // Only adapter positions 0 and 1 show home_but_view. The else branch resets it because
        // holders are recycled, so a holder reused from one of the top two rows would otherwise
        // keep it.
        if (helper.getAdapterPosition()==0||helper.getAdapterPosition()==1){
            helper.setGone(R.id.home_but_view,true);
        }else {
            helper.setGone(R.id.home_but_view,false);
        }

        if (item.priceEnable){
            helper.setText(R.id.home_but_price, BankTools.showRmbMoney(item.sellingPrice));
        }else {
            helper.setText(R.id.home_but_price,"审核中");
        }
    }

}
