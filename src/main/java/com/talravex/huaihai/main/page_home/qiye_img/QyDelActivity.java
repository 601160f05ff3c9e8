/*
 * Shows company qualification entries, each with a title and its images, in a vertical
 * RecyclerView. The list and adapter are built in initCreate, attached in initView and filled in
 * initData by one card request. On a 200 response the adapter gets the returned list. Any other
 * response or a failed request only hides the loading view, so the list stays as it was. A
 * separate button opens a fixed PDF through ShareInvoiceUtils.
 */
package com.talravex.huaihai.main.page_home.qiye_img;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ShareInvoiceUtils;

import java.util.ArrayList;
import java.util.List;

public class QyDelActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QyDelActivity.class));
    }

    private TextView qy_del_ok;

    private RecyclerView qy_del_re;

    private List<QyListInfo> infoList;
    private QyDelAdapter adapter;

    private int type = 0;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("企业资质");
        isTopVisible(true);
        isTitleVisible(true);
        infoList = new ArrayList<>();
        // Built here so the adapter exists before initView attaches it to the RecyclerView.
        adapter = new QyDelAdapter(infoList);
    }

    @Override
    protected void initView() {
        super.initView();
        qy_del_ok = findViewById(R.id.qy_del_ok);
        qy_del_re = findViewById(R.id.qy_del_re);

        qy_del_re.setAdapter(adapter);
        qy_del_re.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        qy_del_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // NoDoubleClickListener keeps a quick second tap from opening the PDF twice.
                ShareInvoiceUtils.loadPdf(QyDelActivity.this,"http://image.example/%E8%AF%81%E7%85%A7%E6%96%87%E4%BB%B6.pdf");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void getHttp() {
        // Shown before the request, and each of the three callback paths hides it again.
        showLoadingView();
        CommonApi.buildCardApi().submit(new RequestBack<ResponseData<List<QyListInfo>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<QyListInfo>> response) {
                hideLoadingView();
                if (response.getCode() == 200) {
                    // infoList is replaced by the response list rather than filled, and setNewData
                    // gives the adapter that same list.
                    infoList = response.getContent();
                    adapter.setNewData(infoList);

                } else {
                    hideLoadingView();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qy_img_del;
    }
}
