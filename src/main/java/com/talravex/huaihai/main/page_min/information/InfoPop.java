/*
 * A popup listing the downloadable attachments for one batch. The caller passes the list of
 * InfoPopBean as the first constructor argument, and iniCreateData builds the adapter from it.
 * initView attaches that adapter to the RecyclerView, and initListener hooks its clicks, so
 * iniCreateData must run before both. Tapping an entry with a URL opens it as a PDF and closes the
 * popup.
 */
package com.talravex.huaihai.main.page_min.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.ShareInvoiceUtils;

import java.util.List;

public class InfoPop extends BaseXPopup {
    private InfoPopAdapter adapter;
    private RecyclerView pop_info_re;
    private List<InfoPopBean> popList;

    public InfoPop(@NonNull Context context, Object... data) {
        super(context, 1, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // Unchecked cast: data[0] must be a List of InfoPopBean, or a ClassCastException is thrown
        // here.
        popList = (List<InfoPopBean>) data[0];
        adapter = new InfoPopAdapter(popList);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_info_re = findViewById(R.id.pop_info_re);
        pop_info_re.setAdapter(adapter);
        pop_info_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from popList, the same list the adapter shows, so the position maps
                // directly to the tapped entry.
                InfoPopBean item = popList.get(position);
                // Entries without a URL are ignored, and the popup stays open. InfoPopAdapter
                // tints their icon to show this.
                if (!TextUtils.isEmpty(item.url)) {
                    ShareInvoiceUtils.loadPdf(getContext(), item.url, item.name);
                    hide();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_info;
    }
}
