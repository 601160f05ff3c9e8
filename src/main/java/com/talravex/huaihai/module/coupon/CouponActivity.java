/*
 * Hosts the coupon screen: an advert fragment above a coupon-list fragment, a title bar with back
 * and more buttons, and a receive-all bar. The list fragment calls showWaitCount with the ids of
 * coupons still to be received. The activity stores that list in ids and shows or hides the bar. A
 * tap on the receive-all button sends the whole list in one request, and on success asks the list
 * fragment to refresh, which reloads coupons and calls showWaitCount again with a fresh list.
 */
package com.talravex.huaihai.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.ui.base.AdvFragment;

import java.util.HashMap;
import java.util.List;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.ll_btn_receive)
    LinearLayout llBtnReceive;
    @BindView(R.id.tv_btn_receive)
    TextView tvBtnReceive;

    /**
     * Starts this screen with no extras, so nothing is carried in from the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    private AdvFragment advFragment;
    private CouponAllFragment couponAllFragment;
    private ShortcutMenu shortcutMenu;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);

        // Binding has to follow setContentView because it looks up views in the layout just set;
        // the view fields stay null and the click handler is unwired until this runs.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitleCenter.setText("领券中心");

        findViewById(R.id.iv_btn_more).setVisibility(View.VISIBLE);
        msgClass = new MsgClass(CouponActivity.this, findViewById(R.id.iv_btn_more));

        advFragment = AdvFragment.newInstance();
        couponAllFragment = CouponAllFragment.newInstance();
        // Both fragments go in one transaction. couponAllFragment is kept in a field because the
        // receive-all success path calls refreshAndLoading on it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, couponAllFragment).commit();
    }

    private void initData() {
        // Asks for adverts under the key "tiered". On code 200 it takes the "tieredPoster" entry
        // of the returned map and hands its items to advFragment; other codes show the server
        // message, and a failed request is ignored.
        CommonApi.buildAdvApi("tiered").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode() == 200) {
                    advFragment.setDatas(data.getContent().get("tieredPoster").getItems());
                } else {
                    CmToast.showLong(CouponActivity.this, data.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.tv_btn_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and the same instance is reused afterwards.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.tv_btn_receive:
                // Sends whatever list showWaitCount last stored; ids stays null until the list
                // fragment has loaded a page at least once.
                CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(CouponActivity.this, "领取失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode() == 200) {
                            CmToast.showLong(CouponActivity.this, "领取成功");
                            // Refreshing reloads the coupons, and the fragment's success path
                            // calls showWaitCount again, so the count on the bar is recomputed.
                            couponAllFragment.refreshAndLoading();
                        } else {
                            CmToast.showLong(CouponActivity.this, data.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Ids of coupons waiting to be received, written only by showWaitCount and read by the
     * receive-all request.
     */
    List<Integer> ids;

    /**
     * Example: [3, 7, 9] shows the bar and puts a count of 3 in the button label; null or an empty
     * list sets GONE, so the bar takes no layout space.
     */
    public void showWaitCount(List<Integer> list) {
        this.ids = list;
        if (list != null && list.size() > 0) {
            llBtnReceive.setVisibility(View.VISIBLE);
            tvBtnReceive.setText("全部领取(" + ids.size() + ")");
        } else {
            llBtnReceive.setVisibility(View.GONE);
        }
    }
}
