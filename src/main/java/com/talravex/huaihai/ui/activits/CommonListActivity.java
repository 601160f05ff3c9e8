/*
 * Generic list screen whose title and content fragment are chosen by an int type passed in the
 * launching intent. start packs the type and a more flag into extras. onCreateUI binds the views,
 * and then initView maps the type to one of five fragments placed in fragment_list and shows or
 * hides the more button. The back and more buttons share onViewClicked, which either finishes the
 * screen or shows a shortcut menu that is created on first use.
 */
package com.talravex.huaihai.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.module.collection.CollectionFragment;
import com.talravex.huaihai.module.means.other.CashRecdFragment;
import com.talravex.huaihai.module.means.other.HongBaoLogsFragment;
import com.talravex.huaihai.module.regular.RegularFragment;
import com.talravex.huaihai.ui.fragments.PeriodFragment;

public class CommonListActivity extends BaseActivity {

    ///常购清单Type_Regular、账期汇总Type_Period、我的收藏
    public static final int Type_Regular = 1;
    /**
     * Values of the type extra read by initView; any other value, including the -1 default when
     * the extra is absent, closes the screen.
     */
    public static final int Type_Collection = 2;
    public static final int Type_CashRecd = 3;
    public static final int Type_Period = 4;
    public static final int Type_HongBao = 5;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    private ShortcutMenu shortcutMenu;

    /**
     * more controls only the visibility of the more button; for example start(ctx,
     * Type_Collection, false) opens the favourites list with that button gone.
     */
    public static void start(Context context, int type, boolean more) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("more", more);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_list);
        // Binding must come after setContentView so the views exist when initView writes the title
        // and button visibility.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case Type_Regular:
                    tvTitleCenter.setText("常购清单");
                    showFragment(RegularFragment.newInstance());
                    break;
                case Type_Period:
                    tvTitleCenter.setText("账期汇总订单");
                    showFragment(PeriodFragment.newInstance());
                    break;
                case Type_Collection:
                    tvTitleCenter.setText("我的收藏");
                    showFragment(CollectionFragment.newInstance());
                    break;
                case Type_CashRecd:
                    tvTitleCenter.setText("提现记录");
                    showFragment(CashRecdFragment.newInstance());
                    break;
                case Type_HongBao:
                    tvTitleCenter.setText("红包使用记录");
                    showFragment(HongBaoLogsFragment.newInstance());
                    break;
                // An unknown type finishes the activity, but execution still continues to the
                // visibility update below.
                default:
                    finish();
                    break;
            }
            boolean more = intent.getBooleanExtra("more", false);
            ivBtnMore.setVisibility(more ? View.VISIBLE : View.GONE);
            return;
        }
        finish();
    }

    /**
     * replace removes any fragment already in fragment_list, so only one list is shown at a time.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_list, fragment)
                .commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and reused on later taps.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }

}
