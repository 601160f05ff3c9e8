/*
 * Message center screen. A ViewPager holds the notice, demand and feedback fragments in that
 * order, and a sliding tab strip bound to the pager switches between them.
 */
package com.talravex.huaihai.main.page_min.msg;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.main.page_home.home.MyPagerAdapter;
import com.talravex.huaihai.main.page_min.msg.fragment.DemandMsgFragment;
import com.talravex.huaihai.main.page_min.msg.fragment.FeedbackMsgFragment;
import com.talravex.huaihai.main.page_min.msg.fragment.NoticeMsgFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 消息中心: system notices, replies to demands and replies to feedback, one tab each.
 */
public class MsgActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("消息中心");
        SlidingTabLayout msg_tab = findViewById(R.id.msg_tab);
        ViewPager msg_pager = findViewById(R.id.msg_pager);
        // Fragments and tab titles are matched by position, so a new tab needs an entry in both
        // lists at the same index.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(NoticeMsgFragment.newInstance());
        fragments.add(DemandMsgFragment.newInstance());
        fragments.add(FeedbackMsgFragment.newInstance());
        msg_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("系统消息", "求购消息", "反馈消息")));
        // The tab strip reads its tabs from the pager's adapter, so it is bound only after
        // setAdapter. SlidingTabLayout throws if the adapter is still null.
        msg_tab.setViewPager(msg_pager);
    }
}
