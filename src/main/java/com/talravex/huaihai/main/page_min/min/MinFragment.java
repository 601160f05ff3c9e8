/*
 * Builds the account page: it looks up three custom views, routes taps in their lists to other
 * screens, and loads asset totals and a QR code from the server. initListener and initEvery both
 * use the view fields set in initView, so they must run after it. Asset totals load in initData
 * and again whenever the shared PublicHttp user-update helper reports a refresh. The isPost flag
 * stops a second asset request from starting while one is still pending. Most menu taps are routed
 * by the text label of the tapped item, not by its position. onDestroy unregisters the message
 * helper built on the top view.
 */
package com.talravex.huaihai.main.page_min.min;

import android.os.Bundle;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.PublicHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.user.AssetsBean;
import com.talravex.huaihai.main.page_home.qiye_img.QyDelActivity;
import com.talravex.huaihai.main.page_min.demand.DemandListActivity;
import com.talravex.huaihai.main.page_min.feed.NewFeedbackActivity;
import com.talravex.huaihai.main.page_min.information.InformationActivity;
import com.talravex.huaihai.main.page_min.min.bean.AssetsItem;
import com.talravex.huaihai.main.page_min.min.bean.MenuItem;
import com.talravex.huaihai.main.page_min.min.bean.MinTitleEwm;
import com.talravex.huaihai.main.page_min.min.bean.MinTopBean;
import com.talravex.huaihai.main.page_min.min.pop.TitleEwmPop;
import com.talravex.huaihai.main.page_min.min.view.MinButView;
import com.talravex.huaihai.main.page_min.min.view.MinCenterView;
import com.talravex.huaihai.main.page_min.min.view.MinTopView;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.main.page_min.qual.QualActivity;
import com.talravex.huaihai.main.page_min.set.SetActivity;
import com.talravex.huaihai.main.page_min.sub_accounts.SubAccActivity;
import com.talravex.huaihai.main.page_min.sub_accounts.SwitchSubActivity;
import com.talravex.huaihai.main.page_min.switch_user.SwitchActivity;
import com.talravex.huaihai.main_driver.xianx_list.XianxOrderActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.means.MeansActivity;
import com.talravex.huaihai.module.order.OrderMangerActivity;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.ui.activits.CommonListActivity;
import com.talravex.huaihai.web.CommonWebActivity;

public class MinFragment extends BaseXFragment {
    /**
     * Returns a fragment with an empty argument bundle; nothing in this class reads its arguments.
     */
    public static MinFragment newInstance() {
        Bundle bundle = new Bundle();
        MinFragment fragment = new MinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private MinTopView min_top_view;
    private MinCenterView min_cen_view;
    private MinButView min_but_view;
    /**
     * Created in initView on the top view's message view and unregistered in onDestroy.
     */
    private MsgClass msgClass;

    @Override
    protected void initView() {
        super.initView();
        min_top_view = findViewById(R.id.min_top_view);
        min_cen_view = findViewById(R.id.min_cen_view);
        min_but_view = findViewById(R.id.min_but_view);
        // Must come after min_top_view is found, because the helper is built on that view's
        // message view.
        msgClass = new MsgClass(getContext(), min_top_view.getMsgView());

    }

    @Override
    protected void initData() {
        // Goes through the isPost guard, so this call is dropped if an asset request is already
        // pending.
        getZc();

    }


    @Override
    protected void initListener() {
        super.initListener();
        // Any callback from the top view, whatever its what code, fetches the QR code and shows it
        // in a popup.
        min_top_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int what, Object... o) {
                getNameHttp();
            }
        });
        min_top_view.getOrderAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order entries are routed by title. The after-sales entry opens a web page, and
                // every other entry opens order management with position + 1. For example,
                // position 2 opens it with 3, which leaves 0 for the all-orders link below.
                String title = min_top_view.getOrderAdapter().getData().get(position).title;
                switch (title) {
                    case "售后":
                        CommonWebActivity.start(getContext(), "https://appweb.mall.example/#/shOrderList");
                        break;
                    default:
                        OrderMangerActivity.start(getContext(), position + 1);
                }
            }
        });
        min_top_view.getOrderAll().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes 0, a value no list item produces, since the items above pass position +
                // 1.
                OrderMangerActivity.start(getContext(), 0);
            }
        });
        min_top_view.getZcAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Asset entries are matched on menuName, and each label passes its own code to
                // MeansActivity. A label with no case does nothing, so renaming a label in the
                // data stops its tap from working.
                String menuName = min_top_view.getZcAdapter().getData().get(position).menuName;
                switch (menuName) {
                    case "优惠券":
                        MeansActivity.start(getContext(), 8);
                        break;
                    case "余额":
                        MeansActivity.start(getContext(), 0);
                        break;
                    case "积分":
                        MeansActivity.start(getContext(), 2);
                        break;
                    case "红包":
                        MeansActivity.start(getContext(), 5);
                        break;

                }
            }
        });
        min_cen_view.getMyAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String menuName = min_cen_view.getMyAdapter().getData().get(position).menuName;
                switch (menuName) {
                    case "我的资质":
                        // The qualification screen opens only once the cached user has a non-empty
                        // licence list. Until then a toast asks the user to wait, and the listener
                        // returns before QualActivity starts.
                        if (ListUtils.isEmpty(UserTool.getUser().licence)) {
                            ToastUtils.show("数据加载中,请稍后");
                            return;
                        }
                        QualActivity.start(getContext(), UserTool.getUser().licence);
                        break;
                    case "我的收藏":
                        CommonListActivity.start(getContext(), 2, true);
                        break;
                    case "常购清单":
                        CommonListActivity.start(getContext(), 1, true);
                        break;
                    case "积分订单":
                        CommonWebActivity.start(getContext(), "积分订单", "https://appweb.mall.example/#/PointsOrder");
                        break;
                    case "我的求购":
                        DemandListActivity.start(getContext());
                        break;
                    case "商品资料":
                        InformationActivity.start(getContext());
                        break;
                    case "企业资质":
                        QyDelActivity.start(getContext());
                        break;
                    case "我的资产":
                        MeansActivity.start(getContext(), 2);
                        break;
                    case "线下订单":
                        XianxOrderActivity.start(getContext());
                        break;
                }
            }
        });
        min_but_view.getQtAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same label matching as the lists above; labels with no case are ignored.
                String menuName = min_but_view.getQtAdapter().getData().get(position).menuName;
                switch (menuName) {
                    case "反馈":
                        NewFeedbackActivity.start(getContext());
                        break;
                    case "账号管理":
                        SubAccActivity.start(getContext());
                        break;
                    case "设置":
                        SetActivity.start(getContext());
                        break;
                    case "帮助中心":
                        CommonWebActivity.start(getContext(), "帮助中心", "https://appweb.mall.example/#/help");
                        break;
                    case "切换会员":
                        SwitchActivity.start(getContext());
                        break;
                    case "切换门店":
                        SwitchSubActivity.start(getContext());
                        break;
                }
            }
        });

    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Sets the navigation bar to color C7 and turns the dark status bar font off.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
        // Registers on the shared user-update helper. Only callbacks whose what is 24 refresh the
        // page: they push the cached user into the top view, rebuild the bottom view and fetch the
        // assets again.
        PublicHttp.getInstance().getUpUser().setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int what, Object... o) {
                if (what == 24) {
                    LogUtils.e("更新用户信息完毕");
                    min_top_view.setData(UserTool.getUser());
                    min_but_view.setData();
                    getZc();
                }
            }
        });
    }

    /**
     * True while no asset request is pending. getZc clears it before posting, and onFinish sets it
     * back.
     */
    boolean isPost = true;

    //获取MINgerment的数据
    private void getZc() {
        //获取资产接口
        if (!isPost) return;
        // Cleared before the request is sent. A second getZc, for example from the user-update
        // callback arriving while the first request is pending, then returns at the guard above.
        isPost = false;
        OKHttp.get("https://pc.mall.example/api/user/assets/allAmount",
                new StringCallBack<HttpRoot<AssetsBean>>(getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                        // The asset content is passed to UserTool.upZc first and then drawn by the
                        // top view.
                        UserTool.upZc(response.body().content);
                        min_top_view.setZcData(response.body().content);
                    }

                    @Override
                    public void onFinish() {
                        // The flag is set back here rather than in onSuccess, so a request that
                        // does not succeed cannot block later calls, as long as onFinish runs for
                        // it.
                        isPost = true;
                    }
                });


    }

    //获取二维码链接
    private void getNameHttp() {
        //获取二维码接口
        showLoadingView();
        // showLoadingView just above is paired with hideLoadingView in onFinish, so the loading
        // view is cleared whatever the outcome.
        OKHttp.get("https://pc.mall.example/api/user/info/qrCode",
                new StringCallBack<HttpRoot<MinTitleEwm>>(getContext()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<MinTitleEwm>> response) {
                        try {
                            // The popup is shown only for code 200 with non-null content. Any
                            // exception while reading the body or building the popup is logged,
                            // and no popup appears.
                            if (response.body().code == 200 && response.body().content != null) {
                                TitleEwmPop titleEwmPop = new TitleEwmPop(getContext(), response.body().content);
                                titleEwmPop.show();
                            }
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingView();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // msgClass is still null if initView never ran, and the check keeps unRegister from being
        // called on null.
        if (msgClass != null)
            msgClass.unRegister();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the three view ids looked up in initView.
        return R.layout.fragment_my;
    }
}
