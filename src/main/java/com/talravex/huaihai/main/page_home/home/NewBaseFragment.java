/*
 * Hosts the home screen: a tab strip and pager whose first page is one XNewHomeFragment and whose
 * other pages come from the nav list of the home response, plus the message, search, web-page and
 * QR-scan buttons. initData starts getHome and getColor together, and they may finish in either
 * order. An empty stringList marks that the tabs are not built yet, and colorBut with isColorUp
 * carries the bottom style from getColor to the first successful getHome. setTopImg styles the top
 * area and tabs, and initEvery sets the system bars, may offer phone binding and calls upQuee on
 * the first page.
 */
package com.talravex.huaihai.main.page_home.home;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.ui.other.CmToast;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.common.HomeNav;
import com.talravex.huaihai.main.page_home.home.bean.CheckPhoneBean;
import com.talravex.huaihai.main.page_home.home.bean.NewHomeItem;
import com.talravex.huaihai.main.page_home.home.more.NewMoreFrgament;
import com.talravex.huaihai.main.page_home.home.pop.BingPhonePop;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeColorBean;
import com.talravex.huaihai.main.page_min.msg.MsgActivity;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.module.qr.CaptureActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewBaseFragment extends BaseXFragment {
    private ViewPager pager;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;
    private ArrayList<HomeNav> lowList;
    private SlidingTabLayout view_tab_top;
    private ImageView btn_msg, btn_qd, btn_qr;
    private View home_loading, home_nodata;
    private RelativeLayout new_home_topbg;
    private ImageView new_home_topimg;
    private MsgClass msgClass;
    private LinearLayout ll_btn_search;
    /**
     * Built once in initCreate and kept for the fragment's life; it is the first pager page,
     * receives home data, the bottom style and the upQuee call, and gets this fragment through
     * setBaseFragment.
     */
    private XNewHomeFragment newHomeFragment;
    private MyPagerAdapter pagerAdapter;

    public static NewBaseFragment newInstance() {
        Bundle args = new Bundle();
        NewBaseFragment fragment = new NewBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        lowList = new ArrayList<>();
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Created before any request is sent, so getHome, getColor and initEvery can hand it data
        // before the tabs exist.
        newHomeFragment = XNewHomeFragment.newInstance();
        newHomeFragment.setBaseFragment(this);
    }

    @Override
    protected void initView() {
        super.initView();
        new_home_topbg = findViewById(R.id.new_home_topbg);
        new_home_topimg = findViewById(R.id.new_home_topimg);
        view_tab_top = findViewById(R.id.simple_sliding_tab);

        home_loading = findViewById(R.id.home_loading);
        home_nodata = findViewById(R.id.home_nodata);

        btn_msg = findViewById(R.id.btn_msg);
        ll_btn_search = findViewById(R.id.ll_btn_search);
        pager = findViewById(R.id.pager);

        btn_qd = findViewById(R.id.btn_qd);
        btn_qr = findViewById(R.id.btn_qr);
        btn_msg = findViewById(R.id.btn_msg);
        msgClass = new MsgClass(getContext(), btn_msg);
    }

    @Override
    protected void initListener() {
        super.initListener();
        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });

        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(), "签到", "https://web.mall-app.example/#/mySign");
            }
        });

        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(getContext(), "签到", "https://web.mall-app.example/#/mySign");
            }
        });
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntActivity.start(getContext());
            }
        });
        // Retry after a failed load: the loading view shows again and getHome runs; tabs already
        // built are not rebuilt, since getHome only builds them while stringList is empty.
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                home_loading.setVisibility(View.VISIBLE);
                getHome();
            }
        });
        // Without camera permission an explanatory XXPopup comes first and its button starts the
        // request; with the permission already held, iniPermission runs at once.
        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                if (!Tools.isPermissions(getActivity(), permissions)) {
                    XXPopup xxPopup = new XXPopup(getActivity(), "操作相机拍摄\n需要使用相机权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iniPermission();
                        }
                    });
                    xxPopup.show();
                } else {
                    iniPermission();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests start together and either may return first; colorBut and isColorUp let the
        // bottom style wait until the tabs are built.
        home_loading.setVisibility(View.VISIBLE);
        getHome();
        getColor();
    }

    /**
     * Picks style entries by position: backgrandup for the top background and image, font for the
     * tab text and indicator colour, backgranddown for the bottom style of newHomeFragment. When
     * several entries share a position the last one in the list wins, and a position with no entry
     * leaves its bean null, which setTopImg skips.
     */
    public void getColor() {
        Map<String, String> map = new HashMap<>();
        map.put("client_type", "1");
        OKHttp.get(map, "https://api.mall-app.example/api/promotion/ad/intact/style_info", new StringCallBack<HttpRoot<List<HomeColorBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<HomeColorBean>>> response) {
                // An empty style list changes nothing, so the views keep the look the layout gives
                // them.
                if (!ListUtils.isEmpty(response.body().content)) {
                    List<HomeColorBean> list = response.body().content;
                    HomeColorBean bean1 = null;
                    HomeColorBean bean2 = null;
                    HomeColorBean bean3 = null;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).position.equals("backgrandup")) {
                            bean2 = list.get(i);
                        }
                        if (list.get(i).position.equals("font")) {
                            bean3 = list.get(i);
                        }
                        if (list.get(i).position.equals("backgranddown")) {
                            bean1 = list.get(i);
                        }
                    }
                    // The bottom style is applied now when the home page is already shown, else
                    // it waits for the next time getHome succeeds.
                    colorBut = bean1;
                    if (ListUtils.isEmpty(stringList)) {
                        isColorUp = true;
                    } else {
                        newHomeFragment.setButImg(colorBut);
                    }
                    // bean2 is the top style and bean3 the font style, which become setTopImg's
                    // bean1 and bean2.
                    setTopImg(bean2, bean3);
                }
            }

            @Override
            public void onError(Response<HttpRoot<List<HomeColorBean>>> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Bottom style from the last getColor success, kept so getHome can apply it after building the
     * tabs.
     */
    private HomeColorBean colorBut;
    /**
     * True when the bottom style arrived before the tabs were built; getHome clears it once it has
     * applied colorBut, so on that path the style is applied a single time.
     */
    private boolean isColorUp;

    /**
     * Loads the home layout. The view work runs on the pager's message queue: the first success
     * builds the tabs, and a success passes the data to newHomeFragment and hides the loading and
     * no-data views.
     */
    public void getHome() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", 0);
        map.put("client_type", "1");
        OKHttp.get(map, "https://api.mall-app.example/api/promotion/ad/index", new StringCallBack<HttpRoot<NewHomeItem>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<NewHomeItem>> response) {
                final NewHomeItem data = response.body().content;
                if (newHomeFragment == null) {
                    return;
                }
                // A zero delay still defers the update to a later turn of the main message queue,
                // after this callback has returned.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An empty stringList means the tabs were never built; later successes,
                        // such as a retry, skip this block. Example: a nav list of three entries
                        // gives four tabs, the fixed first one plus three NewMoreFrgament pages.
                        if (ListUtils.isEmpty(stringList)) {
                            // With both lists empty, clearList seeds the fixed first title and
                            // newHomeFragment at index 0, so nav pages start at index 1.
                            clearList();
                            if (!ListUtils.isEmpty(data.nav)) {
                                for (int i = 0; i < data.nav.size(); i++) {
                                    stringList.add(data.nav.get(i).name);
                                    fragmentList.add(NewMoreFrgament.newInstance(data.nav.get(i)));
                                }
                            }
                            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                            pager.setAdapter(pagerAdapter);
                            view_tab_top.setViewPager(pager);
                            // The limit equals the tab count, four in the example above, so every
                            // page stays created while the user swipes.
                            pager.setOffscreenPageLimit(stringList.size());
                        }
                        newHomeFragment.setHomeData(data);
                        // Applies the bottom style that getColor stored while stringList was still
                        // empty.
                        if (isColorUp) {
                            isColorUp = false;
                            newHomeFragment.setButImg( colorBut);
                        }
                        home_nodata.setVisibility(View.GONE);
                        home_loading.setVisibility(View.GONE);
                    }
                }, 0);
            }

            @Override
            public void onError(Response<HttpRoot<NewHomeItem>> response) {
                // Shows the no-data view, whose tap retries the request, and toasts the exception
                // message.
                home_nodata.setVisibility(View.VISIBLE);
                home_loading.setVisibility(View.GONE);
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            // Clears newHomeFragment's own loading state; this fragment's loading and no-data
            // views are set in onSuccess and onError.
            @Override
            public void onFinish() {
                if (newHomeFragment != null) {
                    newHomeFragment.hideLoeading();
                }
            }
        });
    }

    /**
     * Posting to the tab view runs the update on the main thread. bean1 sets the top background
     * colour and image, bean2 the tab colours; a null bean or empty colour is skipped, while a
     * colour string Color.parseColor cannot read throws IllegalArgumentException.
     */
    public void setTopImg(final HomeColorBean bean1, final HomeColorBean bean2) {
        // Until initView has found the tab view it is null, and the styles are dropped rather than
        // queued.
        if (view_tab_top == null) {
            return;
        }
        view_tab_top.post(new Runnable() {
            @Override
            public void run() {
                if (bean1 != null) {
                    if (!TextUtils.isEmpty(bean1.color)) {
                        new_home_topbg.setBackgroundColor(Color.parseColor(bean1.color));
                    }
                    ImgDown.load_null(new_home_topimg, bean1.img);
                }
                // Selected text, unselected text and the indicator all take the one colour.
                if (bean2 != null && !TextUtils.isEmpty(bean2.color)) {
                    view_tab_top.setTextSelectColor(Color.parseColor(bean2.color));
                    view_tab_top.setTextUnselectColor(Color.parseColor(bean2.color));
                    view_tab_top.setIndicatorColor(Color.parseColor(bean2.color));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }

    /**
     * Keeps only the tab title equal to the fixed first title and only NewHomeFragment pages; an
     * empty list is instead seeded with that title or with newHomeFragment. getHome calls it only
     * while stringList is empty, so there it seeds both lists.
     */
    private void clearList() {
        if (!ListUtils.isEmpty(stringList)) {
            Iterator<String> it = stringList.iterator();
            while (it.hasNext()) {
                String x = it.next();
                if (!x.equals("推荐")) {
                    it.remove();
                }
            }
        } else {
            stringList.add("推荐");
        }
        if (!ListUtils.isEmpty(fragmentList)) {
            Iterator<Fragment> it = fragmentList.iterator();
            while (it.hasNext()) {
                Fragment x = it.next();
                if (x instanceof NewHomeFragment) {

                } else {
                    it.remove();
                }
            }
        } else {
            fragmentList.add(newHomeFragment);
        }
    }

    /**
     * Requests the camera permission through PermissionX; if granted CaptureActivity opens,
     * otherwise a toast asks for the permission.
     */
    private void iniPermission() {
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @androidx.annotation.NonNull List<String> grantedList, @androidx.annotation.NonNull List<String> deniedList) {
                        if (allGranted) {
                            CaptureActivity.start(getContext());
                        } else {
                            CmToast.showShort(getContext(), "请开启相机权限");
                        }
                    }
                });
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
        getCheckMobile();
        Tools.getUpApp(getContext());
        if (newHomeFragment != null) {
            newHomeFragment.upQuee();
        }
    }


    /**
     * Skipped when the user is logged in and UserTool.isYwy is true; anyone else gets the
     * checkMobile request.
     */
    private void getCheckMobile() {
        if (UserTool.isLogin() && UserTool.isYwy()) {

        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            OKHttp.get(map, "https://api.mall-app.example/api/user/info/checkMobile", new StringCallBack<HttpRoot<CheckPhoneBean>>(getContext()) {
                @Override
                public void onSuccess(Response<HttpRoot<CheckPhoneBean>> response) {
                    // When mobile_pop_up is 1, the bind popup opens after 3000 ms, unless the
                    // fragment has been detached by then.
                    if (response.body().content.mobile_pop_up == 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() != null) {
                                    new BingPhonePop(getContext()).show();
                                }
                            }
                        }, 3000);
                    }
                }

                @Override
                public void onError(Response<HttpRoot<CheckPhoneBean>> response) {

                }
            });
        }
    }
}
