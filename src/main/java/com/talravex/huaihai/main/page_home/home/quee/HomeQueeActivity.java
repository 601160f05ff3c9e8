/*
 * Screen that shows the HTML content of one ad, chosen by the adId passed to start. getHttp needs
 * adId, read from the intent in initCreate, and quee_html, found in initView; it fetches the
 * content through CommonApi.buildAdContent and hands the returned markup to QueeHtmlView.setUrl.
 */
package com.talravex.huaihai.main.page_home.home.quee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;

public class HomeQueeActivity extends BaseXActivity {

    public static void start(Context context, int adId){
        Intent intent = new Intent(context,HomeQueeActivity.class);
        intent.putExtra("adId",adId);
        context.startActivity(intent);
    }

    private int adId;
    private QueeHtmlView quee_html;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("公告");
        isTitleVisible(true);
        isTopVisible(true);
        // Falls back to 0 when the intent carries no adId extra, and that 0 is then requested as
        // it is.
        adId = getIntent().getIntExtra("adId",0);
    }

    @Override
    protected void initView() {
        super.initView();
        quee_html = findViewById(R.id.quee_html);
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_quee;
    }

    public void getHttp (){
        showLoadingView();
        CommonApi.buildAdContent(adId)
                .submit(new RequestBack<ResponseData<String>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // The loading view is hidden before the code check so that every response
                        // clears it. Only code 200 fills the page; any other code, like onFailed,
                        // leaves the page empty and shows no message.
                        hideLoadingView();
                        if (data.getCode() == 200){
                            quee_html.setUrl(data.getContent());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                    }
                });
    }
}
