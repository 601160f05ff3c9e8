/*
 * Shows the user's shipping address. On creation it binds views, wires the load view's retry to
 * the same request, then fetches the address list and fills the name, phone and address fields
 * from its first entry. The load view moves between loading, data and failure states as the
 * request runs. A non-200 answer closes the screen, while a network failure leaves it open in the
 * failure state.
 */
package com.talravex.huaihai.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.listener.ILoadRefresh;
import com.lornelio.xbase.xui.load.LoadView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.load.YygLoad;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.module.place.bean.PlaceAddress;

import java.util.List;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.v_laod)
    LoadView loadingView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        // Views must be bound before initView and initListener touch them. initListener installs
        // the YygLoad before initData calls showLoading.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("收货地址");
    }

    private void initListener() {
        loadingView.setLoad(new YygLoad());
        loadingView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                // Retry shows loading again and repeats the same request as the first load.
                loadingView.showLoading();
                requestData();
            }
        });
    }

    private void initData() {
        loadingView.showLoading();
        requestData();
    }


    /*获取收货地址*/
    private void requestData() {
        // The route answers the list of addresses (as the order screen reads it); the first is shown.
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<List<PlaceAddress>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PlaceAddress>> data) {
                // Only code 200 counts as success. An empty list leaves the name, phone and
                // address views as the layout set them.
                if (data.getCode() == 200) {
                    loadingView.showData();
                    if (!data.getContent().isEmpty()) setPlaceAddress(data.getContent().get(0));
                } else {
                    // A non-200 answer closes the screen and shows the server message; showFail
                    // still runs on the finishing activity.
                    finish();
                    loadingView.showFail();
                    CmToast.showLong(AddressActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure keeps the screen open in the failure state, unlike a non-200
                // answer.
                loadingView.showFail();
                CmToast.showLong(AddressActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }


    private void setPlaceAddress(PlaceAddress placeAddress) {
        tvName.setText(placeAddress.getConsignee());
        tvPhone.setText(placeAddress.getMobile());
        // District and street address are joined with one space.
        tvAddress.setText(placeAddress.getDistrict() + " " + placeAddress.getAddress());

    }


    /**
     * iv_btn_more is registered here but falls to the default case, so tapping it does nothing.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;

            default:
                break;
        }
    }
}
