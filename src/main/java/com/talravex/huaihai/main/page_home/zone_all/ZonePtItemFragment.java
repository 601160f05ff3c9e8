/*
 * Shows one group-buying tab's goods list with a search box and lets the user choose a quantity
 * and join a group. The tab bean arrives through the newInstance arguments. initView loads the
 * list by the bean's id and keywords and puts those keywords in the search box; each new search
 * reloads the list with the same id. The quantity buttons change a row's num in place by a step of
 * 1, or of minimum when is_doubling is nonzero, and numPd then clamps the result between minimum
 * and maximum. The confirm button sends the goods id and quantity to CommonApi.buildJoinGroup and,
 * on success, offers to open the order screen.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZPtListBean;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZPtTopListBean;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZpOkBean;
import com.talravex.huaihai.main.page_home.zone_all.pop.XInputNumPop;
import com.talravex.huaihai.main.page_home.zone_all.view.ZonePtListView;
import com.talravex.huaihai.main.page_home.zone_all.view.ZonePtSearchView;
import com.talravex.huaihai.module.order.OrderMangerActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ToastUtils;

public class ZonePtItemFragment extends BaseXFragment {
    private ZonePtSearchView view_zpt_search;
    private ZonePtListView view_zpt_list;

    private ZPtTopListBean titleList;

    /**
     * The bean is stored as a Serializable argument and read back in initCreate; this is the only
     * place titleList is set.
     */
    public static ZonePtItemFragment newInstance(ZPtTopListBean titleList) {
        Bundle args = new Bundle();
        args.putSerializable("titleList", titleList);
        ZonePtItemFragment fragment = new ZonePtItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt_item;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleList = (ZPtTopListBean) arguments.getSerializable("titleList");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zpt_search = (ZonePtSearchView) findViewById(R.id.view_zpt_search);
        view_zpt_list = (ZonePtListView) findViewById(R.id.view_zpt_list);
        // Depends on titleList from the arguments. The first query uses the tab id together with
        // any keywords the parent copied onto the bean.
        view_zpt_list.upData(titleList.id, titleList.keywords);

        view_zpt_search.setSearchString(titleList.keywords);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zpt_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are ZPtListBean objects taken from the adapter's data, so changing zpBean
                // changes that row and notifyDataSetChanged is enough to show the new num.
                ZPtListBean zpBean = (ZPtListBean) view_zpt_list.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_zpt_add:
                        numAdd(zpBean);
                        view_zpt_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_edt:
                        // 起始默认值
                        int numMin = 1;
                        // 最少起订为是否翻倍
                        if (zpBean.is_doubling != 0) {
                            numMin = zpBean.minimum;
                        }
                        // The pop receives the row's current num and the same step the +/- buttons
                        // use. Whatever number it reports goes through numPd, so a typed 100 with
                        // maximum 50 becomes 50.
                        XInputNumPop pop = new XInputNumPop(getContext(), zpBean.num, numMin);
                        pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int code, Object... args) {
                                // 监听 键盘 输入
                                String content = (String) args[0];
                                // Integer.parseInt throws NumberFormatException if the reported
                                // text is not a whole number.
                                zpBean.num = Integer.parseInt(content);
                                numPd(zpBean);
                                view_zpt_list.getAdapter().notifyDataSetChanged();
                            }
                        });
                        pop.show();
                        break;
                    case R.id.re_zpt_remove:
                        numRemove(zpBean);
                        view_zpt_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_ok:
                        // Sends whatever num the row holds at the moment of the tap.
                        getPtok(zpBean);
                        break;
                    default:
                        break;
                }


            }
        });

        view_zpt_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... args) {
                // The code argument is ignored. Only the new keyword text is used, and the tab id
                // stays fixed.
                String keyString = (String) args[0];
                view_zpt_list.upData(titleList.id, keyString);
            }
        });
    }

    /**
     * 增加
     */
    private void numAdd(ZPtListBean zpBean) {
        // 起始默认值
        int numMin = 1;
        // 最少起订为是否翻倍
        if (zpBean.is_doubling != 0) {
            numMin = zpBean.minimum;
        }
        // With minimum 5 and doubling on, num goes from 5 to 10; with doubling off the step is 1,
        // so 5 becomes 6. numPd may then cut the result down to maximum.
        zpBean.num = zpBean.num + numMin;
        // 数量判断
        numPd(zpBean);
    }

    /**
     * 减少
     */
    private void numRemove(ZPtListBean zpBean) {
        // 起始默认值
        int numMin = 1;
        // 最少起订为是否翻倍
        if (zpBean.is_doubling != 0) {
            numMin = zpBean.minimum;
        }
        // With minimum 5 and doubling on, num 5 drops to 0, and numPd lifts it back to 5 with a
        // toast. With doubling off, num 7 becomes 6.
        zpBean.num = zpBean.num - numMin;
        // 数量判断
        numPd(zpBean);
    }

    /**
     * 数量判断
     */
    private void numPd(ZPtListBean zpBean) {
        // Maximum is checked first and minimum last, so if minimum is greater than maximum the
        // result is minimum. Example: with maximum 8, num 10 becomes 8 and a toast is shown.
        if (zpBean.num > zpBean.maximum) {
            zpBean.num = zpBean.maximum;
            ToastUtils.show("最多购买" + zpBean.maximum);
        }

        if (zpBean.num < zpBean.minimum) {
            zpBean.num = zpBean.minimum;
            ToastUtils.show("至少需要购买" + zpBean.minimum);
        }

    }


    /**
     * 发起拼团并加入
     */
    private void getPtok(ZPtListBean zpBean) {
        // The loading view is hidden in both onSuccess and onFailed, so it comes down after either
        // kind of reply.
        showLoadingView();
        CommonApi.buildJoinGroup(zpBean.group_purchase_goods_id, zpBean.num)
                .submit(new RequestBack<ResponseData<ZpOkBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<ZpOkBean> data) {
                        hideLoadingView();
                        // A non-200 code shows the server's message, and no retry is made.
                        if (data.getCode() == 200) {
                            new XXPopup(getContext(), "拼团成功！是否立即支付?", "立即支付", "暂不支付", new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    // Choosing to pay only opens the order screen with 0; no
                                    // payment request is sent from here.
                                    OrderMangerActivity.start(getContext(),0);
                                }
                            }, new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {

                                }
                            }).show();

                        } else {
                            ToastUtils.show(data.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On failure only the loading view is hidden, and no message is shown.
                        hideLoadingView();
                    }
                });
    }
}
