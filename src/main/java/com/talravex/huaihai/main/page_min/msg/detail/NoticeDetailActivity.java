/*
 * Shows one notice passed in through start(), which puts a NoticeData into the launching Intent
 * under "msgData". onCreateUI inflates the layout and binds the views, then initData copies the
 * title, time, optional picture and HTML content onto the screen. The ongoing and ended badges
 * appear only when a picture is shown and the end time parses. An unread notice triggers read(),
 * which reports it to the server and marks the local copy read if the server answers with code
 * 200.
 */
package com.talravex.huaihai.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.view.EjImageView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.NoticeData;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.views.other.LinkMovementMethodEx;
import com.talravex.huaihai.web.CommonWebActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 消息通知详情
 */
public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_img)
    EjImageView ivImg;
    /**
     * At most one of these two badges is visible; initData picks one by comparing the current time
     * with the notice's end time.
     */
    @BindView(R.id.tv_status_going)
    TextView tvStatusGo;
    @BindView(R.id.tv_status_end)
    TextView tvStatusEnd;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Notice shown by this screen; null until initData reads it from the Intent, and the screen
     * closes if it is still null then.
     */
    NoticeData data;

    /**
     * The key "msgData" must match the one read in initData, and NoticeData must be Serializable
     * so that putExtra and getSerializableExtra pair up.
     */
    public static void start(Context context, NoticeData data) {
        Intent it = new Intent(context, NoticeDetailActivity.class);
        it.putExtra("msgData", data);
        context.startActivity(it);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_detail);
        // Binding must follow setContentView and come before initView and initData, because both
        // use the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("消息详情");
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            data = (NoticeData) intent.getSerializableExtra("msgData");
        }

        // A missing extra, or an Intent without one, closes the screen instead of dereferencing
        // null below.
        if (data == null) {
            finish();
            return;
        }

        tvTime.setText(data.getCreatTime());
        tvTitle.setText(data.getTitle());
        // A null or empty picture URL hides the image, and that visibility later decides whether
        // the status badges are shown at all.
        if (TextUtils.isEmpty(data.getPicture())) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ImgDown.load(ivImg, data.getPicture(), R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
        }


        // fromHtml turns the notice content into styled spans, so links written as HTML anchors
        // become clickable spans in tvContent.
        Spanned sp = Html.fromHtml(data.getContent());
        // 让富文本的 超链接 可点击
        tvContent.setText(sp);
        // Each tapped link's URL is opened in CommonWebActivity from this screen.
        tvContent.setMovementMethod(new LinkMovementMethodEx(link -> {
            CommonWebActivity.start(NoticeDetailActivity.this, link);
            return true;
        }));

        // Example: with an end time one hour in the past, currentTimeMillis is larger than the
        // parsed value, so only the ended badge shows; with an end time in the future, only the
        // ongoing badge shows.
        if (ivImg.getVisibility() == View.VISIBLE) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The end time must match "yyyy-MM-dd HH:mm:ss" and is read in the device's
                // default time zone; a null or differently formatted value throws, and the catch
                // then hides both badges.
                if (System.currentTimeMillis() > df.parse(data.getEndTime()).getTime()) {
                    tvStatusEnd.setVisibility(View.VISIBLE);
                    tvStatusGo.setVisibility(View.GONE);
                } else {
                    tvStatusEnd.setVisibility(View.GONE);
                    tvStatusGo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvStatusEnd.setVisibility(View.GONE);
                tvStatusGo.setVisibility(View.GONE);
            }
        } else {
            tvStatusEnd.setVisibility(View.GONE);
            tvStatusGo.setVisibility(View.GONE);
        }

        // Only unread notices (read == 0) are reported, so reopening a notice that is already read
        // sends no request.
        if (data.getRead() == 0) {
            read();
        }
    }

    /**
     * Sends the notice's readType and id, both turned into strings, to the read API. The
     * callback's parameter shadows the field, hence the qualified NoticeDetailActivity.this.data.
     * Any code other than 200, or a failed request, leaves the local flag unread.
     */
    public void read() {
        CommonApi.buildSysMsgReadApi(data.getReadType() + "", data.getId() + "").submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    NoticeDetailActivity.this.data.setRead(1);
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        // Back closes the screen.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                break;
        }
    }
}
