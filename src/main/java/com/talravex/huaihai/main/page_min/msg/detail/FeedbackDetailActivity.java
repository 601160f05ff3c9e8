/*
 * Displays one feedback entry passed in through the launching Intent, together with its reply and
 * pictures, and submits a request marking it as read. start() packs the entry under the key
 * "feedback"; onCreateUI binds views, builds the three-column image grid, then maps the numeric
 * type to a label, fills the text fields and hands the picture URLs to the grid. An entry with
 * read == 0 triggers read(), which on a 200 response sets read to 1 on this activity's entry; with
 * no Intent or entry the screen finishes.
 */
package com.talravex.huaihai.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.talravex.huaihai.bean.common.FeedbackBean;
import com.talravex.huaihai.main.page_min.msg.adapter.ImageGridAdapter;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    private ImageGridAdapter adapter;
    private FeedbackBean feedback;
    /**
     * Shared with the adapter by reference; it is refilled in place and never reassigned.
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * The extra key must match the one initData reads.
     */
    public static void start(Context context, FeedbackBean feedback) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("feedback", feedback);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // Binding must precede initView, and initView must create the adapter before initData
        // notifies it.
        setContentView(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("反馈回复");
        // Three columns, vertical: seven pictures fill rows of three, three and one.
        GridLayoutManager gridLaoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(gridLaoutManager);
        adapter = new ImageGridAdapter(this, imgs);
        rvImg.setAdapter(adapter);
        rvImg.setNestedScrollingEnabled(false);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            feedback = (FeedbackBean) intent.getSerializableExtra("feedback");
        }
        // A missing Intent or extra leaves feedback null and closes the screen through the else
        // branch.
        if (feedback != null) {
            int type = feedback.getType();//  0-商品相关 1-物流状况 2-客户服务 3-优惠活动 4-功能异常 5-产品建议 6-其他
            // Codes 0 to 6 each get a label; any other value leaves tvType with whatever text the
            // layout gave it.
            if (type == 0) {
                tvType.setText("商品相关");
            } else if (type == 1) {
                tvType.setText("物流状况");
            } else if (type == 2) {
                tvType.setText("客户服务");
            } else if (type == 3) {
                tvType.setText("优惠活动");
            } else if (type == 4) {
                tvType.setText("功能异常");
            } else if (type == 5) {
                tvType.setText("产品建议");
            } else if (type == 6) {
                tvType.setText("其他");
            }
            tvContent.setText(feedback.getContent());
            tvPhone.setText(feedback.getMobile());
            // Unlike the demand screen, llReply's visibility is not changed here, and tvReply gets
            // the reply even when it is null or empty.
            tvReply.setText(feedback.getReply());
            // Clearing first keeps a repeated call from duplicating pictures.
            imgs.clear();
            if (feedback.getPicture() != null && !ListUtils.isEmpty(feedback.getPicture())) {
                // Each picture contributes its original-picture URL, in list order.
                for (int i = 0; i < feedback.getPicture().size(); i++) {
                    imgs.add(feedback.getPicture().get(i).getOriginalPicture());
                }
            }
            adapter.notifyDataSetChanged();
            // Only an unread entry (0) sends the mark-read request.
            if (feedback.getRead() == 0)
                read();
        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        // The more button does nothing here; back closes the screen.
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
        // First argument 2 here versus 1 on the demand screen; only a 200 code sets the local read
        // flag, and nothing else in this activity reacts to the result.
        CommonApi.buildMsgReadApi(2, feedback.getId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    feedback.setRead(1);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
