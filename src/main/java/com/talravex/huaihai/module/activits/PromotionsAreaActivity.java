/*
 * Shows a promotions screen whose title, list and banner depend on the "type" extra passed to
 * start. initIntentData reads that extra first, because initView passes it to PromotionFragment.
 * initData uses it to choose between the "normalPromotional" and "activityPromotional" ad requests
 * and the matching banner key. ButterKnife binds the title and more button; the more button opens
 * a shortcut menu built on first use, and a MsgClass attached to it is unregistered in onDestroy.
 */
package com.talravex.huaihai.module.activits;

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
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.module.activits.fragment.PromotionFragment;
import com.talravex.huaihai.ui.base.AdvFragment;

import java.util.HashMap;

//特价专区
public class PromotionsAreaActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    private AdvFragment advFragment;
    private PromotionFragment promotionFragment;

    /**
     * Set in initIntentData and read by initView, initData and the banner callback.
     */
    private String type;

    private ShortcutMenu shortcutMenu;

    /**
     * type travels as the "type" extra, which initIntentData reads back.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, PromotionsAreaActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_promotions);
        ButterKnife.bind(this);
        // Must run before initView and initData, since both read type.
        initIntentData();
        initView();
        initData();
    }

    /**
     * type: "discountNormal" selects the goods promotion area, anything else the activity one
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
        }

        if (type.equals("discountNormal")) {
            tvTitleCenter.setText("商品特价");
        } else {
            tvTitleCenter.setText("活动特价");
        }
    }

    private void initView() {
        ivBtnMore.setVisibility(View.VISIBLE);

        msgClass = new MsgClass(this, findViewById(R.id.iv_btn_more));

        advFragment = AdvFragment.newInstance();
        // The fragment receives the same type, so its list matches the title and banner.
        promotionFragment = PromotionFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, promotionFragment)
                .commit();
    }

    private void initData() {
        // For example, "discountNormal" requests normalPromotional and reads
        // normalPromotionalBanner, while any other type requests activityPromotional and reads
        // activityPromotionalBanner.
        CommonApi.buildAdvApi(type.equals("discountNormal") ? "normalPromotional" : "activityPromotional")
                .submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                        if (data.getCode() == 200) {
                            if (type.equals("discountNormal")) {
                                // A missing banner key leaves the banner unset. Network failures show
                                // nothing.
                                HomeUnit banner = data.getContent().get("normalPromotionalBanner");
                                if (banner != null) {
                                    advFragment.setDatas(banner.getItems());
                                }
                            } else {
                                HomeUnit banner = data.getContent().get("activityPromotionalBanner");
                                if (banner != null) {
                                    advFragment.setDatas(banner.getItems());
                                }
                            }
                        } else {
                            // A non-200 code shows the server message as a long toast.
                            CmToast.showLong(PromotionsAreaActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The shortcut menu is created once and shown again on later taps.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }

                shortcutMenu.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unRegister runs only if a MsgClass was created in initView.
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }
}
