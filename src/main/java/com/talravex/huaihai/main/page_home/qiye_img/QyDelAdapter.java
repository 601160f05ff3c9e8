/*
 * Draws one qualification entry as a title plus a horizontal row of image views, one for each URL
 * from QyListInfo.getImage. Each image loads through ImgDown, and tapping it opens an ImageFdPop
 * preview of that URL.
 */
package com.talravex.huaihai.main.page_home.qiye_img;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.goods.fragment.ImageFdPop;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.List;

public class QyDelAdapter extends BaseQuickAdapter<QyListInfo, BaseViewHolder> {

    public QyDelAdapter(List<QyListInfo> data) {
        super(R.layout.view_qy_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QyListInfo info) {
        holder.setText(R.id.qy_list_name, info.title);

        LinearLayout view = holder.getView(R.id.qy_list_lyout);
        // Rows are reused by the RecyclerView, so the old images are cleared first. Without this,
        // images from earlier entries would pile up.
        view.removeAllViews();
        // getImage builds a new list on each call, and here it holds at most one URL.
        for (int i = 0; i < info.getImage().size(); i++) {
            view.addView(getItemView(info.getImage().get(i)));
        }
    }

    private View getItemView(String url) {
        View view = View.inflate(getContext(), R.layout.view_qy_list_img, null);
        ImageView img = view.findViewById(R.id.qy_list_img);
        ImgDown.load(img, url);
        img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty or null URL opens no preview.
                if (!TextUtils.isEmpty(url)) {
                    new ImageFdPop(mContext, url).show();
                }
            }
        });


        return view;
    }
}
