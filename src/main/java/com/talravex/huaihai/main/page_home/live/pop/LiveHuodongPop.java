/*
 * Shows a popup for one live activity, whose LiveHuodBean arrives as the first construction
 * argument and is kept in huodBean. The open button requests the activity result from the server.
 * On success the view swaps from its first panel to a result panel that shows a type label and an
 * amount. The type from the server is written back into huodBean, and the confirm button later
 * reads it to choose which MeansActivity screen to start before hiding. Confirm therefore depends
 * on the open request having succeeded first, while the close button only hides.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.LiveHuodBean;
import com.talravex.huaihai.module.means.MeansActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class LiveHuodongPop extends BaseXPopup {

    public LiveHuodongPop(Context context, Object... data) {
        super(context, 2, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_huodong;
    }

    private FrameLayout pop_lhd_zblyout;
    private FrameLayout pop_lhd_oklyout;
    private RelativeLayout pop_lhd_loading;
    private ImageView pop_lhd_open;
    private ImageView pop_lhd_ok;
    private TextView pop_lhd_txt;
    private TextView pop_lhd_contxt;
    private ImageView pop_lhd_hide;
    private LinearLayout pop_lhd_lyout;

    private LiveHuodBean huodBean;

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        try {
            // Takes the first data argument as the bean. An empty array or a value of another type
            // throws, which is logged and hides the popup, and huodBean stays null so openHuodong
            // later returns at once.
            huodBean = (LiveHuodBean) data[0];
        }catch (Exception e){
            LogUtils.e(e);
            hide();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setOverlayMask(true);
        pop_lhd_zblyout = findViewById(R.id.pop_lhd_zblyout);
        pop_lhd_oklyout = findViewById(R.id.pop_lhd_oklyout);
        pop_lhd_loading = findViewById(R.id.pop_lhd_loading);
        pop_lhd_open = findViewById(R.id.pop_lhd_open);
        pop_lhd_ok = findViewById(R.id.pop_lhd_ok);
        pop_lhd_txt = findViewById(R.id.pop_lhd_txt);
        pop_lhd_contxt = findViewById(R.id.pop_lhd_contxt);
        pop_lhd_hide = findViewById(R.id.pop_lhd_hide);
        pop_lhd_lyout = findViewById(R.id.pop_lhd_lyout);
        // Sizes the content layout by a factor of 0.7 through the base class helper.
        setWidthSize(pop_lhd_lyout,0.7);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_lhd_open.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                openHuodong();
            }
        });
        pop_lhd_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Type 1 starts MeansActivity with 5 and type 2 with 8. Any other type starts
                // nothing, but the popup still hides below.
                switch (huodBean.type) {
                    case 1:
                        MeansActivity.start(getContext(), 5);
                        break;
                    case 2:
                        MeansActivity.start(getContext(), 8);
                        break;
                }

                hide();
            }
        });
        pop_lhd_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    /**
     * 打开活动
     */
    private void openHuodong() {
        if (huodBean == null)
            return;

        // The loading overlay is shown before the request and hidden in both onSuccess and
        // onFailed, so any reply clears it.
        pop_lhd_loading.setVisibility(View.VISIBLE);
        CommonApi.getOpenLiveTip(huodBean.live_activity_id).submit(new RequestBack<ResponseData<LiveHuodBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LiveHuodBean> t) {
                pop_lhd_loading.setVisibility(View.GONE);
                // Only code 200 switches panels. Any other code just drops the overlay and leaves
                // the first panel, so the user can tap open again. Type 1 picks the first label
                // and every other type picks the second, and the amount becomes text through
                // string concatenation.
                if (t.getCode() == 200) {
                    huodBean.type = t.getContent().type;
                    pop_lhd_txt.setText(t.getContent().type == 1 ? "红包" : "优惠券");
                    pop_lhd_contxt.setText(t.getContent().amount + "");
                    pop_lhd_zblyout.setVisibility(View.GONE);
                    pop_lhd_oklyout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                pop_lhd_loading.setVisibility(View.GONE);
            }
        });
    }


}
