/*
 * Draws each sub-category cell as its name, its count in brackets, and an icon. ImgDown loads the
 * icon only when the item has one.
 */
package com.talravex.huaihai.main.page_cate.low_cate.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

public class CateRightAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateRightAdapter(List<CateBean> data) {
        super(R.layout.item_cate_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        // The count is wrapped as "(" + count + "种)", so a count of 12 shows as (12种).
        helper.setText(R.id.tv_name,item.name).setText(R.id.tv_num,"("+item.count+"种)");
        // setGone's flag means visible, so an empty or null icon hides iv_pic. Both branches set
        // it because cells are recycled.
        if(TextUtils.isEmpty(item.icon)){
            helper.setGone(R.id.iv_pic,false);
        }else {
            helper.setGone(R.id.iv_pic,true);
            ImgDown.load((ImageView) helper.getView(R.id.iv_pic),item.icon);
        }
    }
}
