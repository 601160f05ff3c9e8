/*
 * Binds a category to a grid cell in HomeMoreTopView: its name always, and its icon only when the
 * category has one.
 */
package com.talravex.huaihai.main.page_home.home.more;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class MoreTopAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {
    public MoreTopAdapter(List<CateBean> data) {
        super(R.layout.re_more_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.re_tname, item.name);
        // A null or empty icon hides the picture view and skips loading. Otherwise the view is
        // shown before ImgDown fills it.
        if (TextUtils.isEmpty(item.icon)) {
            helper.setGone(R.id.re_tpic, false);
        } else {
            helper.setGone(R.id.re_tpic, true);
            ImgDown.load((ImageView) helper.getView(R.id.re_tpic), item.icon);
        }
    }
}
