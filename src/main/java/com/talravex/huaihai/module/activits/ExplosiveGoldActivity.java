/*
 * Shows a goods list with a banner, a coin balance, a four-tab sort bar and a search box that
 * opens and closes with an animation. Sorting and searching work the same way: a handler writes
 * sortType, sortOrder or keyWords into the shared GoodsWords object, then calls refreshAndLoading
 * on the goods fragment. The search box moves through status -1 (collapsed), 0 (animating) and 1
 * (open). Taps on the box, the cancel button and the search button each act in only one of these
 * states, so taps during the 300 ms animation are ignored. Two requests at start fill the coin
 * count and the banner.
 */
package com.talravex.huaihai.module.activits;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.badge.DisplayUtil;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.sort.MenuOnClickListener;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.lornelio.xbase.sort.model.TabMenu;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.AboutBean;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.module.activits.fragment.ExplosiveGoldGoodsFragment;
import com.talravex.huaihai.module.means.MeansActivity;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.KeyboardTools;
import com.talravex.huaihai.tools.WordsTools;
import com.talravex.huaihai.ui.base.AdvFragment;
import com.talravex.huaihai.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExplosiveGoldActivity extends BaseActivity {
    private SortScreenMenu sortMenu;
    private EditText etIn;
    private LinearLayout llIn;
    private TextView tvBtnCancel;
    private TextView tvBtnHunt;
    private TextView tvNum;

    private AdvFragment advFragment;
    private ExplosiveGoldGoodsFragment goldGoodsFragment;

    /**
     * Sort and search parameters used by every handler. They are assigned only in initView and
     * then changed in place, so each reload sees the latest sortType, sortOrder and keyWords
     * together.
     */
    private GoodsWords words;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExplosiveGoldActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explosive_gold);

        // initView must run first: it loads words and finds the views that initIn, initListener
        // and initData use. initData runs last so its callbacks find tvNum and advFragment already
        // set.
        initView();
        initIn();
        initListener();
        initData();

    }

    private void initView() {
        words = WordsTools.getExplosiveGold();

        sortMenu = (SortScreenMenu) findViewById(R.id.sm_order);
        tvBtnHunt = (TextView) findViewById(R.id.tv_btn_hunt);
        etIn = (EditText) findViewById(R.id.et_in);
        llIn = (LinearLayout) findViewById(R.id.ll_in_unit);
        tvBtnCancel = (TextView) findViewById(R.id.tv_btn_cancel);
        tvNum = (TextView) findViewById(R.id.tv_num);

        TextView tvTitleCenter = (TextView) findViewById(R.id.tv_title_center);

        tvTitleCenter.setText("爆品金专区");

        // The order these four tabs are added fixes the positions 0 to 3 that onOrderChange
        // switches on.
        List<TabMenu> menus = new ArrayList<>();
        menus.add(TabMenu.buildDoubleOrderTab("销量", false, false));
        menus.add(TabMenu.buildDoubleOrderTab("人气", false, false));
        menus.add(TabMenu.buildDoubleOrderTab("价格", true, false));
        menus.add(TabMenu.buildDoubleOrderTab("爆品金", false, false));
        sortMenu.setTabMenuViewButtom(menus);

        goldGoodsFragment = ExplosiveGoldGoodsFragment.newInstance();
        advFragment = AdvFragment.newInstance();

        // Both fragments are placed in one transaction. goldGoodsFragment is created here, before
        // any handler can call refreshAndLoading on it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_goods, goldGoodsFragment)
                .commit();
    }

    private void initListener() {
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        tvNum.setOnClickListener(v -> MeansActivity.start(this, 4));
        findViewById(R.id.tv_btn_shop).setOnClickListener(v -> CommonWebActivity.start(this, "", "https://appweb.example/#/boomIndex"));
        sortMenu.setMenuOnClickListener(new MenuOnClickListener() {
            @Override
            public void onOrderChange(TextView current, int position, boolean doubleOrderflag) {
                // Position 0 maps to sortType 2, 1 to 1, 2 to 3 and 3 to 8. sortOrder is 0 when
                // doubleOrderflag is true and 1 otherwise; for example, the third tab with the
                // flag true gives sortType 3 and sortOrder 0.
                switch (position) {
                    case 0:
                        words.sortType = 2;
                        words.sortOrder = doubleOrderflag ? 0 : 1;

                        goldGoodsFragment.refreshAndLoading();
                        break;
                    case 1:
                        words.sortType = 1;
                        words.sortOrder = doubleOrderflag ? 0 : 1;

                        goldGoodsFragment.refreshAndLoading();
                        break;
                    case 2:
                        words.sortType = 3;
                        words.sortOrder = doubleOrderflag ? 0 : 1;

                        goldGoodsFragment.refreshAndLoading();
                        break;
                    case 3:
                        // The last tab ignores doubleOrderflag and always uses sortOrder 1.
                        words.sortType = 8;
                        words.sortOrder = 1;

                        goldGoodsFragment.refreshAndLoading();
                        break;
                }
            }

            @Override
            public boolean onMenuClick(TextView current, int position, TabMenu tab) {
                return false;
            }
        });

        etIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button turns green while the box holds any text and grey when it is
                // empty, which includes the moment colse clears it.
                if (s.toString().length() > 0) {
                    tvBtnHunt.setTextColor(Color.parseColor("#3cbc2b"));
                } else {
                    tvBtnHunt.setTextColor(Color.parseColor("#c2c2c2"));
                }
            }
        });

        tvBtnHunt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger release and only when the box is fully open. The trimmed
                // text becomes keyWords, an empty string if only spaces were typed, before the
                // reload. Returning true consumes the event; every other event passes on.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (status == 1) {
                        String val = etIn.getText().toString().trim();

                        words.keyWords = val;

                        KeyBoardUtils.hideInput(ExplosiveGoldActivity.this);

                        goldGoodsFragment.refreshAndLoading();

                        return true;
                    }
                }
                return false;
            }
        });

        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's search action runs the same search as the button, but it does not
                // check status.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String val =  etIn.getText().toString().trim();

                    words.keyWords = val;

                    KeyboardTools.hintKeyBoard(ExplosiveGoldActivity.this);

                    goldGoodsFragment.refreshAndLoading();

                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<AboutBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                // A non-200 code shows the server message. A null myAssets leaves the count as it
                // was.
                if (data.getCode() == 200) {
                    if (data.getContent().getMyAssets() != null) {
                        tvNum.setText("" + data.getContent().getMyAssets().getInVogueCoin());
                    }
                } else {
                    CmToast.showLong(ExplosiveGoldActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Transport failures show a fixed network-error toast, unlike the banner request
                // below, which shows nothing.
                CmToast.showLong(ExplosiveGoldActivity.this, "网络错误,请检查网络是否通畅");
            }
        });

        CommonApi.buildAdvApi("inVogue").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode() == 200) {
                    // Expects the "inVogueBanner" key in the content map; a missing key leaves
                    // the banner unset.
                    HomeUnit banner = data.getContent().get("inVogueBanner");
                    if (banner != null) {
                        advFragment.setDatas(banner.getItems());
                    }
                } else {
                    CmToast.showLong(ExplosiveGoldActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Returns the same words object that the sort, search and cancel handlers edit.
     */
    public GoodsWords getWords() {
        return words;
    }

    /**
     * Extra width in pixels the box gains when fully open. initIn sets it to the screen width
     * minus 161dp.
     */
    private int growWidth = 0;
    /**
     * -1 collapsed, 0 while an open or close animation runs, 1 open; it starts collapsed.
     */
    private int status = -1;

    private void initIn() {
        // For example, on a 1080 px wide screen where dp2px(161) gives 483, growWidth is 597.
        growWidth = this.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(this, 161);

        // Only a collapsed box opens, so repeated taps during or after opening do nothing.
        llIn.setOnClickListener(v -> {
            if (status == -1) {
                open();
            }
        });

        // keyWords is cleared before the reload so the list comes back unfiltered. Both keyboard
        // helpers run, and then the box collapses.
        tvBtnCancel.setOnClickListener(v -> {
            if (status == 1) {
                words.keyWords = "";
                KeyBoardUtils.hideInput(ExplosiveGoldActivity.this);
                KeyboardTools.hintKeyBoard(this);

                goldGoodsFragment.refreshAndLoading();

                colse();
            }
        });
    }

    /**
     * Animates mul from 0 to 1 over 300 ms. At the start, status becomes 0 and the cancel button
     * and text box are shown, so they are visible while the box widens. At the end, status becomes
     * 1 and the search button becomes clickable.
     */
    private void open() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

        long duration = 300;
        valueAnimator.setDuration(duration);

        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                status = 0;
                tvBtnCancel.setVisibility(View.VISIBLE);
                etIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                status = 1;
                tvBtnHunt.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mul = (Float) (animation.getAnimatedValue());

                updateVal(mul);
            }
        });

        valueAnimator.start();
    }

    /**
     * Runs open in reverse. At the start, the text is cleared, which turns the search button grey,
     * and the search button stops taking clicks. At the end, status returns to -1, cancel is
     * removed from layout, and the text box is hidden but keeps its space.
     */
    private void colse() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);

        long duration = 300;
        valueAnimator.setDuration(duration);

        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                status = 0;
                etIn.setText("");
                tvBtnHunt.setClickable(false);
                tvBtnHunt.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                status = -1;
                tvBtnCancel.setVisibility(View.GONE);
                etIn.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mul = (Float) (animation.getAnimatedValue());

                updateVal(mul);
            }
        });

        valueAnimator.start();
    }

    /**
     * mul runs 0 (collapsed) to 1 (open). Box width is growWidth*mul + 75dp, so at 0 it is 75dp and
     * at 1 it is the screen width minus 86dp. It slides left by up to 30dp, while the cancel
     * button slides in from 40dp right to 0.
     */
    private void updateVal(float mul) {
        ViewGroup.LayoutParams layoutParams = llIn.getLayoutParams();
        // The width is written into the layout params and set again on every frame, so the parent
        // lays the box out anew each time.
        int cur = (int) (growWidth * mul + DisplayUtil.dp2px(this, 75));
        layoutParams.width = cur;
        llIn.setLayoutParams(layoutParams);

        // For example, mul 0.5 moves the box 15dp left and leaves the cancel button 20dp to the
        // right.
        float curPx = (-DisplayUtil.dp2px(this, 30) * mul);
        llIn.setTranslationX(curPx);

        float curCan = (DisplayUtil.dp2px(this, 40) * (1 - mul));
        tvBtnCancel.setTranslationX(curCan);
    }

}
