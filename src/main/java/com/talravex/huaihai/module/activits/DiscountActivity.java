/*
 * Screen for the discount area: it sets the title, shows the more button, and places an advert
 * fragment above a DiscountFragment content area. It then requests the "discount" advert data and
 * fills the advert banner from the discountPoster entry of a 200 reply. For other codes it shows
 * the server message as a toast. Back closes the screen, more opens a ShortcutMenu, and the
 * MsgClass set up in initView is unregistered in onDestroy.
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
import com.talravex.huaihai.module.activits.fragment.DiscountFragment;
import com.talravex.huaihai.ui.base.AdvFragment;

import java.util.HashMap;

public class DiscountActivity extends BaseActivity {
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private AdvFragment advFragment;

    private ShortcutMenu shortcutMenu;


    /**
     * Launches this screen with an explicit Intent and no extras.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, DiscountActivity.class));
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_promotions);
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("折扣专区");
        ivBtnMore.setVisibility(View.VISIBLE);
        msgClass = new MsgClass(this, findViewById(R.id.iv_btn_more));
        // Kept in a field so initData's callback can later hand it the banner items.
        advFragment = AdvFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, DiscountFragment.newInstance())
                .commit();
    }

    private void initData() {
        // The request is asynchronous; onStart and onFailed do nothing, so a failed request leaves
        // the banner empty with no message.
        CommonApi.buildAdvApi("discount").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> responseData) {
                switch (responseData.getCode()) {
                    case 200:
                        // A 200 reply without a discountPoster entry leaves the banner unset.
                        HomeUnit homeUnit = responseData.getContent().get("discountPoster");
                        if (homeUnit != null) {
                            advFragment.setDatas(homeUnit.getItems());
                        }
                        break;
                    default:
                        CmToast.showLong(DiscountActivity.this, responseData.getMessage());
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
                // Built on the first tap and reused after that.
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
        // Null-checked in case the screen is destroyed before initView assigned msgClass.
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }
}
