/*
 * Shows a zone page of combination bundles whose rows can change a purchase count and be added to
 * the cart, on an optional background colour passed in at creation. Every count change is written
 * straight into the row's ComBean in the adapter's data list, which is then redrawn. The plus and
 * minus buttons and the number popup all hold the count between the bean's minimum and
 * getMaximum(). The add button sends the bean's id and its current count to the cart API and
 * reports the server's answer in a toast.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.combination.ComBean;
import com.talravex.huaihai.main.page_home.zone_all.pop.XInputNumPop;
import com.talravex.huaihai.main.page_home.zone_all.view.ZoneComListView;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ToastUtils;

public class ZoneComFragment extends ZoneBaseFragment {

    /**
     * Colour string read from the arguments and given to Color.parseColor, so it must be in a form
     * that method accepts, such as "#RRGGBB".
     */
    private String color;

    private LinearLayout view_zcom_lyout;
    private ZoneComListView view_zcom_list;

    /**
     * Putting the colour into the arguments Bundle rather than a field lets Android restore it
     * when it recreates the fragment.
     */
    public static ZoneComFragment newInstance(String color) {
        Bundle args = new Bundle();
        args.putSerializable("color", color);
        ZoneComFragment view = new ZoneComFragment();
        view.setArguments(args);
        return view;
    }

    @Override
    protected void initCreate(View contentView) {
        super.initCreate(contentView);
        // A fragment built without newInstance has no arguments; color then stays null and the
        // background is left unchanged.
        Bundle args = getArguments();
        if (args != null) {
            color = (String) args.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zcom_lyout = (LinearLayout) findViewById(R.id.view_zcom_lyout);
        view_zcom_list = (ZoneComListView) findViewById(R.id.view_zcom_list);
        // The list starts loading as soon as it is bound, because this class has no initData of
        // its own.
        view_zcom_list.refreshLoading();
        if (!TextUtils.isEmpty(color)) {
            view_zcom_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zcom_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the bean taken here is the same
                // object the row displays, and changing it changes the row.
                final ComBean comBean = (ComBean) view_zcom_list.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_zcom_add: // 增加
                        // With a maximum of 5, a count of 3 becomes 4, while a count of 5 stays 5
                        // and shows the limit toast; a count somehow above the maximum is pulled
                        // back down to it.
                        if (comBean.num >= comBean.getMaximum()) {
                            comBean.num = comBean.getMaximum();
                            ToastUtils.show("最多购买" + comBean.getMaximum() + "份");
                        } else {
                            comBean.num++;
                        }
                        // Redrawing every row is what makes the new count appear on screen.
                        view_zcom_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zcom_remove: // 移除
                        // With a minimum of 1, a count of 2 becomes 1, while a count of 1 stays 1
                        // and shows the limit toast.
                        if (comBean.num > comBean.minimum) {
                            comBean.num--;
                        } else {
                            comBean.num = comBean.minimum;
                            ToastUtils.show("最少购买" + comBean.minimum + "份");
                        }
                        view_zcom_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zcom_edt: // 编辑
                        // The popup opens showing the current count.
                        XInputNumPop popEdt = new XInputNumPop(getContext(), comBean.num, 1);
                        popEdt.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int type, Object... args) {
                                // args[0] is the entered text and is parsed as a whole number,
                                // then clamped against the minimum first and the maximum second.
                                // With minimum 2 and maximum 10, an entry of 0 becomes 2 and an
                                // entry of 15 becomes 10. If a minimum were ever above the
                                // maximum, the maximum would win.
                                int num = Integer.parseInt((String) args[0]);
                                if (num < comBean.minimum) {
                                    num = comBean.minimum;
                                    ToastUtils.show("最少购买" + comBean.minimum + "份");
                                }
                                if (num > comBean.getMaximum()) {
                                    num = comBean.getMaximum();
                                    ToastUtils.show("最多购买" + comBean.getMaximum() + "份");
                                }
                                comBean.num = num;
                                view_zcom_list.getAdapter().notifyDataSetChanged();
                            }
                        });
                        popEdt.show();
                        break;
                    case R.id.re_zcom_ok: // 添加
                        // Whatever count the row shows at this moment is the quantity sent.
                        addCart(comBean);
                        break;
                }
            }
        });
    }

    private void addCart(ComBean comBean) {
        // Both callbacks hide the loading view, so it clears whether the request succeeds or
        // fails.
        showLoadingView();
        CommonApi.buildAddCartApi(comBean.id, comBean.num, 9).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> backBean) {
                hideLoadingView();
                // Only code 200 counts as success; any other code shows the server's own message.
                if (backBean.getCode() == 200) {
                    CmToast.showLong(getContext(), "添加成功");
                } else {
                    CmToast.showLong(getContext(), backBean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                hideLoadingView();
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com;
    }

}
