/*
 * Binds each gift option group to a row whose text joins every GiftInfo's getGiftMsg() with a
 * full-width comma and passes the result through Tools.clearStringEnd. The row whose layout
 * position equals click shows the checked box. setClick only stores the index, so the caller must
 * notify the adapter to redraw.
 */
package com.talravex.huaihai.module.place.view;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.place.bean.GiftInfo;
import com.talravex.huaihai.tools.Tools;

import java.util.List;

public class SurePopAdapter extends BaseQuickAdapter<List<GiftInfo>, BaseViewHolder> {
    int click;

    public SurePopAdapter(@Nullable List<List<GiftInfo>> data, int click) {
        super(R.layout.re_gift_pop_item, data);
        this.click = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<GiftInfo> item) {


        String info = "";
        // An empty group leaves the text as the empty string.
        for (int i = 0; i < item.size(); i++) {
            info = info + item.get(i).getGiftMsg() + "，";
        }
        helper.setText(R.id.pop_gift_txt, Tools.clearStringEnd(info));

        if (click == helper.getLayoutPosition()) {
            helper.setBackgroundResource(R.id.pop_gift_check, R.drawable.icon_checkbox_cart_ok);
        } else {
            helper.setBackgroundResource(R.id.pop_gift_check, R.drawable.icon_checkbox_cart_un);
        }
    }

    public void setClick(int click) {
        this.click = click;
    }
}
