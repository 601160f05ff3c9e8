/*
 * Displays one purchase request passed in through the launching Intent and submits a request
 * marking it as read. start() packs the record under the key "demand"; onCreateUI binds the views,
 * builds the three-column image grid, then fills every field from that record and hands its
 * picture URLs to the grid. If the record is still unread (read == 0), read() submits the
 * mark-read request and on a 200 response sets read to 1 on this activity's record. With no Intent
 * or no record the screen finishes at once.
 */
package com.talravex.huaihai.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.DemandData;
import com.talravex.huaihai.bean.common.ImageItem;
import com.talravex.huaihai.main.page_min.msg.adapter.ImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class DemandDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    private ImageGridAdapter adapter;
    private DemandData demand;
    /**
     * Same list object the adapter holds; initData clears and refills it in place and then
     * notifies the adapter, so it must not be replaced with a new list.
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * The extra key must match the one initData reads back.
     */
    public static void start(Context context, DemandData demand) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("demand", demand);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // Views are null until ButterKnife.bind runs, and initData needs the adapter built in
        // initView, so this order must hold.
        setContentView(R.layout.activity_demand_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("求购详情");
        // Three columns, filled row by row: five pictures give a row of three and a row of two.
        GridLayoutManager gridLaoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(gridLaoutManager);
        adapter = new ImageGridAdapter(this, imgs);
        rvImg.setAdapter(adapter);
        // Turns off nested scrolling for the grid, so an enclosing scrolling parent does not
        // coordinate scrolling with it.
        rvImg.setNestedScrollingEnabled(false);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            demand = (DemandData) intent.getSerializableExtra("demand");
        }
        // Either the Intent or the extra may be missing; in both cases demand stays null and the
        // else branch closes the screen.
        if (demand != null) {
            tvTime.setText(demand.getCreateTime());
            tvName.setText(demand.getName());
            tvCompany.setText(demand.getManufacturer());
            tvModel.setText(demand.getSpecification());
            tvDate.setText(demand.getExpirationTime());
            // Appending an empty string turns the number into text; passing a bare int to setText
            // would be read as a string resource id.
            tvNum.setText(demand.getQuantity() + "");
            // A double prints with its decimal part, e.g. 12 shows as 12.0 and 12.5 as 12.5.
            tvPrice.setText(demand.getPrice() + "");
            tvContent.setText(demand.leaveMessage);
            // A null or empty reply hides the whole reply block; otherwise the block is shown with
            // the text.
            if (TextUtils.isEmpty(demand.getReply())) {
                llReply.setVisibility(View.GONE);
            } else {
                llReply.setVisibility(View.VISIBLE);
                tvReply.setText(demand.getReply());
            }
            // Clearing first keeps a repeated call from appending the pictures twice.
            imgs.clear();
            // Only the original-picture URL of each item is used; a null or empty list leaves the
            // grid empty.
            if (demand.picture != null && demand.picture.size() > 0) {
                for (ImageItem imageItem : demand.picture) {
                    imgs.add(imageItem.getOriginalPicture());
                }
            }
            adapter.notifyDataSetChanged();
            // Only an unread record (0) triggers the request; 1 or any other value skips it.
            if (demand.getRead() == 0)
                read();
        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        // The more button has no action here; only back closes the screen.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                break;
        }
    }

    /**
     * 标记为已读
     */
    public void read() {
        // Passes 1 as the first argument where the feedback screen passes 2; a 200 code updates
        // just this activity's record, and any other code leaves read unchanged.
        CommonApi.buildMsgReadApi(1, demand.getId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    demand.setRead(1);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
