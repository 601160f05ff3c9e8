/*
 * Lists submitted feedback records and puts an Add button in the toolbar that opens the form for a
 * new entry. The list is asked to refresh every time the screen resumes, so coming back from the
 * form fetches it again.
 */
package com.talravex.huaihai.main.page_home.live.tishi_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class LiveTsActivity extends BaseXActivity {
    private LiveTsListView ts_list_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveTsActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("投诉与建议");
        // The toolbar view is built by getRight(), and its text button opens TsDelActivity.
        setToolbarRightView(getRight());
        isTopVisible(true);
        isTitleVisible(true);
    }


    @Override
    protected void initView() {
        super.initView();
        ts_list_view = findViewById(R.id.ts_list_view);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs on every resume, both the first one and each return from TsDelActivity,
        // not just once in initView.
        ts_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private View getRight() {
        View view = View.inflate(this, R.layout.view_right_txt, null);
        TextView right = (TextView) view.findViewById(R.id.txt_right);
        right.setText("添加");
        right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TsDelActivity.start(LiveTsActivity.this);
            }
        });
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_ts;
    }
}
