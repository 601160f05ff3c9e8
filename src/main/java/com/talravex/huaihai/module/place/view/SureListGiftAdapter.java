/*
 * Binds each PlaceGift to a row with its name, its description and a status line built from
 * get_xname(). Gifts with send_type 1 show a fixed gift label and no choose button. Any other type
 * shows the chosen label plus a button that opens SureGiftPop for that same PlaceGift object.
 */
package com.talravex.huaihai.module.place.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.place.bean.PlaceGift;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;

import java.util.List;

public class SureListGiftAdapter extends BaseQuickAdapter<PlaceGift, BaseViewHolder> {
    public SureListGiftAdapter(@Nullable List<PlaceGift> data) {
        super(R.layout.view_sure_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceGift data) {
        helper.setText(R.id.re_gift_name, data.name);
        helper.setText(R.id.re_gift_msg, data.describe);
        TextView re_gift_ok = helper.getView(R.id.re_gift_ok);
        if (data.send_type == 1) {
            //直接赠送
            re_gift_ok.setVisibility(View.GONE);
            helper.setText(R.id.re_gift_state, "赠品：" + data.get_xname());

        } else {
            helper.setText(R.id.re_gift_state, "已选择：" + data.get_xname());
            re_gift_ok.setVisibility(View.VISIBLE);
            // The pop edits click_int on this PlaceGift directly, and its confirm callback then
            // refreshes the status text and the whole list so get_xname() is read again. The pop's
            // clear icon hides without calling back, so that path triggers no refresh.
            re_gift_ok.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SureGiftPop pop = new SureGiftPop(mContext, data);
                    pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int type, Object... os) {
                            helper.setText(R.id.re_gift_state,"已选择：" + data.get_xname());
                            notifyDataSetChanged();
                        }
                    });
                    pop.show();
                }
            });
        }

    }
}
