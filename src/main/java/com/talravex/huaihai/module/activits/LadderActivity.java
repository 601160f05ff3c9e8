/*
 * Shows the tiered-price screen: a fixed title, a banner fragment above a ladder content fragment,
 * and a more button that opens a shortcut menu. ButterKnife binds the views right after
 * setContentView. initView then sets the title, shows the more button, attaches a MsgClass to it
 * and places both fragments. initData requests the "tiered" ads and passes the items under
 * "tieredPoster" to the banner, and onDestroy unregisters the MsgClass.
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
import com.talravex.huaihai.module.activits.fragment.ActivitsLadderFragment;
import com.talravex.huaihai.ui.base.AdvFragment;

import java.util.HashMap;

public class LadderActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    private AdvFragment advFragment;

    private ShortcutMenu shortcutMenu;

    public static void start(Context context) {
        Intent starter = new Intent(context, LadderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_ladder);
        // Binding must come after setContentView and before initView, which reads the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("阶梯好价");
        ivBtnMore.setVisibility(View.VISIBLE);

        // msgClass is tied to the more button and released in onDestroy.
        msgClass = new MsgClass(this, findViewById(R.id.iv_btn_more));

        advFragment = AdvFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, ActivitsLadderFragment.newInstance())
                .commit();
    }

    private void initData() {
        CommonApi.buildAdvApi("tiered").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode() == 200) {
                    // Expects the "tieredPoster" key; a missing key leaves the banner unset.
                    // Failures are silent.
                    HomeUnit banner = data.getContent().get("tieredPoster");
                    if (banner != null) {
                        advFragment.setDatas(banner.getItems());
                    }
                } else {
                    // A non-200 code shows the server message as a long toast.
                    CmToast.showLong(LadderActivity.this, data.getMessage());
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
                // The menu is built on the first tap and reused for every later one.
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
        // unRegister runs only when a MsgClass was created.
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }
}
