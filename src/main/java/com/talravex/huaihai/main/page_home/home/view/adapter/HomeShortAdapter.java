/*
 * Fills an item_view_home_shortcut cell from a HomeEntry with its name and icon image.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.HomeEntry;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class HomeShortAdapter extends BaseQuickAdapter<HomeEntry,BaseViewHolder> {
    public HomeShortAdapter(@Nullable List<HomeEntry> data) {
        super(R.layout.item_view_home_shortcut, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntry item) {
        helper.setText(R.id.tv_title,item.name);
        // The label view is hidden for every entry.
        helper.setGone(R.id.iv_label,false);
        ImgDown.load((ImageView) helper.getView(R.id.iv_icon),item.img);
    }
}
