/*
 * Binds each attachment to a re_info_pop_item row, showing its name and tinting its download icon.
 * An entry with an empty or null URL gets the C4 color, and one with a URL gets a fixed accent
 * color. This matches InfoPop, where only entries with a URL respond to taps.
 */
package com.talravex.huaihai.main.page_min.information;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;

import java.util.List;

public class InfoPopAdapter extends BaseQuickAdapter<InfoPopBean, BaseViewHolder> {

    public InfoPopAdapter(@Nullable List<InfoPopBean> data) {
        super(R.layout.re_info_pop_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InfoPopBean item) {
        helper.setText(R.id.re_info_pop_name, item.name);
        ImageView imageView = helper.getView(R.id.re_info_pop_down);

        if (TextUtils.isEmpty(item.url)) {
            // mutate() gives this row's drawable its own state. Without it the tint would spread
            // to every view sharing the same drawable resource.
            imageView.getDrawable().mutate().setTint(mContext.getColor(R.color.C4));
        } else {
            imageView.getDrawable().mutate().setTint(Color.parseColor("#2577e3"));
        }


    }


}
