/*
 * A concrete web page. start puts the title and address into Intent extras, joining addresses that
 * start with "/" onto WEB_HOST. The two overrides read the extras back for BaseWebActivity.
 */
package com.talravex.huaihai.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talravex.huaihai.web.base.BaseWebActivity;

/**
 * 通用网页页面
 */
public class CommonWebActivity extends BaseWebActivity {
    /**
     * 以 "/" 开头的页面路径挂在商城网页下
     */
    private static final String WEB_HOST = "https://appweb.shop.example/#";

    public static void start(Context context, String url) {
        // An empty title makes the page show the web page's own title.
        start(context, "", url);
    }

    /**
     * @param title 为空时显示网页自己的标题
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        // An address starting with "/" is appended to WEB_HOST. Full addresses and null pass
        // through unchanged.
        intent.putExtra("url", url != null && url.startsWith("/") ? WEB_HOST + url : url);
        // A context that is not an Activity, such as the Application, can only start an activity
        // into a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getStartUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String getWebTitle() {
        return getIntent().getStringExtra("title");
    }
}
