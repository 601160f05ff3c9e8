/*
 * The driver's order list tab. A PostSearch filter is passed to DriverOrderListView.upData in
 * initData, after each search-view callback and on each initEvery. Rows can be checked for a
 * merged payment. Once any row is checked, every row's check_user_id is set to that row's user,
 * and order_hb_num shows how many rows are checked. The merge button gathers the checked order
 * numbers, adds up their amounts, and opens the driver or the xianx merged-pay dialog depending on
 * UserTool.isDri.
 */
package com.talravex.huaihai.main_driver.drv_order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.bean.PostSearch;
import com.talravex.huaihai.bean.driver_bean.DriverOrderBean;
import com.talravex.huaihai.main_driver.drv_order.view.DriverOrderListView;
import com.talravex.huaihai.main_driver.drv_order.view.DriverSearchView;
import com.talravex.huaihai.main_driver.xianx_list.adapter.XianxOrderAdapter;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.ColorTool;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class DriverHomeFragment extends BaseXFragment {
    public static DriverHomeFragment newInstance() {
        Bundle args = new Bundle();
        DriverHomeFragment fragment = new DriverHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initCreate, emptied of string_type in initData, and replaced whole by each
     * search-view emission.
     */
    private PostSearch postSearch;
    private TextView order_hb_num, order_hb_ok;

    private DriverSearchView dri_search_view;
    private DriverOrderListView dri_list_view;

    private View dri_top_bg;

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        postSearch = new PostSearch();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driver_home;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();

        dri_top_bg = findViewById(R.id.dri_top_bg);

        dri_search_view = findViewById(R.id.dri_search_view);
        dri_list_view = findViewById(R.id.dri_list_view);
        order_hb_num = findViewById(R.id.order_hb_num);
        order_hb_ok = findViewById(R.id.order_hb_ok);

        dri_top_bg.setBackground(ColorTool.getTBColor("#3C85F6","#f5f5f5"));
    }

    @Override
    protected void initData() {
        super.initData();
        postSearch.string_type = "";
        dri_list_view.upData(postSearch);
    }

    @Override
    protected void initListener() {
        super.initListener();
        dri_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                // args[0] must be a PostSearch, or the cast throws. The new filter replaces the
                // old one and reloads the list.
                postSearch = (PostSearch) args[0];
                dri_list_view.upData(postSearch);
            }
        });

        dri_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // itemList is read from the adapter here and when the merge-pay button is tapped.
                itemList = dri_list_view.getAdapter().getData();
                DriverOrderBean bean = itemList.get(position);

                switch (view.getId()) {

                    case R.id.dri_order_check:
                        // Taps on rows that XianxOrderAdapter.isOpenCheck rejects leave their
                        // check state unchanged.
                        if(!XianxOrderAdapter.isOpenCheck(bean)){
                            return;
                        }


                        bean.isCheck = !bean.isCheck;

                        // Example: checking a row whose user_id is 7 sets check_user_id to 7 on
                        // every row. Unchecking it while no other row is checked resets all rows
                        // to 0.
                        if(isOrCheck()){
                            for (int i = 0; i < itemList.size(); i++) {
                                itemList.get(i).check_user_id = bean.user_id;
                            }
                        }else {
                            for (int i = 0; i < itemList.size(); i++) {
                                itemList.get(i).check_user_id = 0;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        setCheckNum();

                        break;
                    case R.id.tv_btn_1:

                        if (UserTool.isDri()) {
                            // A single-order payment wraps the one order number into a list
                            // through Tools.getHbListOrder and picks the dialog by role, just like
                            // the merge button.
                            Tools.showDriverPay(getContext(),Tools.getHbListOrder(bean.order_number),bean.business_name,bean.order_amount);
                        }else {
                            Tools.showXianxPay(getContext(),Tools.getHbListOrder(bean.order_number),bean.business_name,bean.order_amount);
                        }

                        break;

                    case R.id.tv_order_lyout:
                        // The order id is passed as a string.
                        DriverOrderDetailActivity.start(getContext(),""+bean.id);
                        break;

                }


            }
        });
        order_hb_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The list is read fresh here too, so tapping this button before any row tap still
                // works.
                itemList = dri_list_view.getAdapter().getData();
                if (ListUtils.isEmpty(itemList)) {
                    return;
                }

                ArrayList<String> orders = new ArrayList<>();
                // The business name comes from the checked rows.
                String business_name = "";
                double totalAmount = 0;
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isCheck) {
                        orders.add(itemList.get(i).order_number);
                        // When checked rows differ, the name of the last checked row is used.
                        business_name = itemList.get(i).business_name;
                        // Each amount is parsed with Double.parseDouble, so a non-numeric
                        // order_amount throws. The total is built with Arith.add and passed on as
                        // its string form.
                        totalAmount = Arith.add(totalAmount,Double.parseDouble(itemList.get(i).order_amount));
                    }
                }
                // When nothing is checked, a toast appears and no dialog opens.
                if(ListUtils.isEmpty(orders)){
                    ToastUtils.show("请选择订单");
                    return;
                }

                if (UserTool.isDri()) {
                    Tools.showDriverHbPay(getContext(),orders,business_name,""+totalAmount);
                }else {
                    Tools.showXianxHbPay(getContext(),orders,business_name,""+totalAmount);
                }

            }
        });
    }

    /**
     * Returns true at the first checked row, and false for an empty list.
     */
    private boolean isOrCheck(){
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isCheck) {
               return true;
            }
        }
        return false;
    }
    /**
     * Counts every checked row, for example 3 checked out of 10 shows "3".
     */
    private void setCheckNum() {
        int num = 0;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isCheck) {
                num++;
            }
        }
        order_hb_num.setText("" + num);
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Reloads on every show and resets the counter to 0.
        dri_list_view.upData(postSearch);
        order_hb_num.setText("0");
    }

    /**
     * Null until the first row tap or merge tap assigns it. isOrCheck and setCheckNum run only
     * after a row tap has set it.
     */
    private List<DriverOrderBean> itemList;


}
