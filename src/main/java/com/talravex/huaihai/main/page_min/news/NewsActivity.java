/*
 * Screen titled 系统消息 that places one NoticeMsgFragment in news_frame, giving the same notice list
 * as the first tab of MsgActivity.
 */
package com.talravex.huaihai.main.page_min.news;

import android.content.Context;
import android.content.Intent;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.main.page_min.msg.fragment.NoticeMsgFragment;

/**
 * 系统消息: the list of system notices.
 */
public class NewsActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("系统消息");
        // replace rather than add keeps a single list fragment in news_frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.news_frame, NoticeMsgFragment.newInstance())
                .commit();
    }
}
