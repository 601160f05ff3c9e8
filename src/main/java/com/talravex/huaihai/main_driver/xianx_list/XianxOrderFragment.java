/*
 * Shows one tab page of orders filtered by the PostSearch passed in its arguments, which initEvery
 * hands to XianxOrderListView.upData for loading. Row taps do one of three things: open the order
 * detail, toggle the row's check flag and refresh the count of checked rows, or open a payment
 * dialog for that single order. The merge button gathers every checked row, sums their amounts and
 * opens a combined payment dialog. UserTool.isDri() chooses the driver or the offline variant of
 * each dialog. Check flags live on the beans inside the adapter, so each handler re-reads the
 * adapter's data before using it.
 */
package com.talravex.huaihai.main_driver.xianx_list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.bean.PostSearch;
import com.talravex.huaihai.bean.driver_bean.DriverOrderBean;
import com.talravex.huaihai.main_driver.drv_order.DriverOrderDetailActivity;
import com.talravex.huaihai.main_driver.xianx_list.adapter.XianxOrderAdapter;
import com.talravex.huaihai.main_driver.xianx_list.view.XianxOrderListView;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class XianxOrderFragment extends BaseXFragment {

    /**
     * The filter is stored under the key "PostSearch", and initCreate reads it back with the same
     * key.
     */
    public static XianxOrderFragment newInstance(PostSearch postSearch) {
        Bundle args = new Bundle();
        XianxOrderFragment fragment = new XianxOrderFragment();
        args.putSerializable("PostSearch",postSearch);
        fragment.setArguments(args);
        return fragment;
    }

    private XianxOrderListView dri_list_view;

    private TextView order_hb_num,order_hb_ok;

    private List<DriverOrderBean> itemList;

    private PostSearch postSearch;

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        Bundle arguments = getArguments();
        // With no arguments, postSearch stays null and is passed to upData as null.
        if (arguments != null) {
            postSearch = (PostSearch) arguments.getSerializable("PostSearch");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        dri_list_view = (XianxOrderListView) findViewById(R.id.dri_list_view);

        order_hb_num = (TextView) findViewById(R.id.order_hb_num);
        order_hb_ok = (TextView) findViewById(R.id.order_hb_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        dri_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // itemList is read from the adapter's current data here and when the merge-pay
                // button is tapped.
                itemList = dri_list_view.getAdapter().getData();
                DriverOrderBean driverOrderBean = itemList.get(position);
                switch (view.getId()){
                    case R.id.tv_order_lyout:
                        // The detail screen receives the numeric id as a string.
                        DriverOrderDetailActivity.start(getContext(),driverOrderBean.id+"");
                        break;
                    case R.id.xianx_order_check:
                        // Rows that isOpenCheck rejects ignore the tap, so paid orders and orders
                        // held by another check_user_id can never become checked.
                        if (!XianxOrderAdapter.isOpenCheck(driverOrderBean)){
                            return;
                        }

                        // The flag is kept on the bean itself, so it survives rebinding.
                        // notifyDataSetChanged redraws every row so that convert picks the
                        // matching checkbox icon.
                        driverOrderBean.isCheck = !driverOrderBean.isCheck;
                        adapter.notifyDataSetChanged();

                        // The count is recomputed by scanning all rows on each toggle. For
                        // example, checking a second row while one is already checked gives 2.
                        int checkedCount = 0;

                        for (int i =0;i<itemList.size();i++){
                            if (itemList.get(i).isCheck){
                                checkedCount++;
                            }
                        }
                        order_hb_num.setText(checkedCount + "");
                        break;
                    case R.id.tv_btn_1:

                        // A single order is paid through the same list-based payment helpers, with
                        // a list built from just this row's order_number and its own amount.
                        if (UserTool.isDri()){
                            Tools.showDriverPay(getContext(), Tools.getHbListOrder(driverOrderBean.order_number)
                                    ,driverOrderBean.business_name,driverOrderBean.order_amount);
                        }else{
                            Tools.showXianxPay(getContext(), Tools.getHbListOrder(driverOrderBean.order_number)
                                    ,driverOrderBean.business_name,driverOrderBean.order_amount);
                        }

                        break;
                }

            }
        });

        order_hb_ok.setOnClickListener(new NoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View view) {
                itemList = dri_list_view.getAdapter().getData();
                // An empty list returns silently. A non-empty list with nothing checked shows the
                // toast below instead.
                if (ListUtils.isEmpty(itemList)){
                    return;
                }
                ArrayList<String> stringsList = new ArrayList<>();
                // The business name shown is taken from the checked rows.
                String business_name = "";

                double pay_price = 0;
                for (int i =0;i<itemList.size();i++){
                    if (itemList.get(i).isCheck){
                        stringsList.add(itemList.get(i).order_number);
                        business_name = itemList.get(i).business_name;
                        // The amounts are parsed and summed through Arith.add. For example, "12.5"
                        // and "7.3" sum to 19.8, which is passed on as "19.8". An order_amount
                        // that is not numeric makes parseDouble throw.
                        pay_price = Arith.add(pay_price,Double.parseDouble(itemList.get(i).order_amount));
                    }
                }

                if (ListUtils.isEmpty(stringsList)){
                    ToastUtils.show("请选择订单");
                    return;
                }

                if (UserTool.isDri()){
                    Tools.showDriverHbPay(getContext(),stringsList,business_name,pay_price+"");
                }else{
                    Tools.showXianxHbPay(getContext(),stringsList,business_name,pay_price+"");
                }
            }
        });

    }

    @Override
    protected void initEvery() {
        super.initEvery();
        dri_list_view.upData(postSearch);
        // The counter display is reset to 0 whenever upData reloads the list, and it changes again
        // only on the next checkbox toggle.
        order_hb_num.setText("0");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xianx_order;
    }
}
