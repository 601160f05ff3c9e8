/*
 * Binds qualification groups the same way QualItemAdapter does: each row shows a title and a
 * three-column grid of QualImgAdapter slots. The group's pictures are padded to qualifyTypeNumber,
 * and the padded list is stored back in the bean, so edits made in the grid land on the bean's own
 * PictureItem objects.
 */
package com.talravex.huaihai.main.page_min.qual.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.qual.bean.PictureItem;
import com.talravex.huaihai.main.page_min.qual.bean.QualItemBean;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class QualUserAdapter extends BaseQuickAdapter<QualItemBean, BaseViewHolder> {

    public QualUserAdapter(List<QualItemBean> list) {
        super(R.layout.item_qualification, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualItemBean item) {
        helper.setText(R.id.tv_title, item.qualifyTypeName);
        setImgList(helper.getView(R.id.rv_grid_view), item);
    }

    // pads the picture list with empty slots up to qualifyTypeNumber
    private void setImgList(RecyclerView view, QualItemBean item) {
        List<PictureItem> itemBeanList = new ArrayList<>();
        // Example: qualifyTypeNumber 2 with no pictures gives two empty slots, each editable only
        // if the group is; three pictures with number 2 keep all three, as the list is never
        // trimmed.
        if (ListUtils.isEmpty(item.qualifyPicture)) {
            for (int i = 0; i < item.qualifyTypeNumber; i++) {
                itemBeanList.add(new PictureItem(item.isEdit));
            }
        } else {
            if (item.qualifyTypeNumber > item.qualifyPicture.size()) {
                itemBeanList.addAll(item.qualifyPicture);
                for (int i = 0; i < item.qualifyTypeNumber - item.qualifyPicture.size(); i++) {
                    itemBeanList.add(new PictureItem(item.isEdit));
                }
            } else {
                itemBeanList.addAll(item.qualifyPicture);
            }
        }
        // After this assignment the list already meets qualifyTypeNumber, so rebinding the row
        // pads nothing further; the new grid adapter works on this very list.
        item.qualifyPicture = itemBeanList;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        view.setAdapter(new QualImgAdapter(itemBeanList));
        view.setLayoutManager(gridLayoutManager);
        view.setNestedScrollingEnabled(false);
    }
}
