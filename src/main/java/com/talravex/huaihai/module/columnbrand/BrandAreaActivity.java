/*
 * Hosts a brand list fragment under a title bar with a search box that expands and collapses. The
 * search button and the keyboard's search key pass the trimmed input to the fragment through
 * setKeywords, which reloads its list; typing alone only recolours the button. The box grows and
 * shrinks with a 300 ms ValueAnimator that calls updateVal on every frame. The status field
 * records collapsed, animating or expanded, and the open, cancel and search-button handlers act
 * only in their matching state. The back and more buttons come through the ButterKnife binding,
 * and the more button opens a ShortcutMenu that is built once.
 */
package com.talravex.huaihai.module.columnbrand;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.badge.DisplayUtil;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.tools.KeyboardTools;

public class BrandAreaActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.ll_in_unit)
    LinearLayout llIn;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.et_in)
    EditText etIn;
    @BindView(R.id.tv_btn_hunt)
    TextView tvBtnHunt;
    /**
     * Built on the first tap of the more button and reused after that.
     */
    private ShortcutMenu shortcutMenu;
    /**
     * Kept so the search listeners push keywords into the same fragment instance that initView
     * puts in fragment_content.
     */
    private BrandAreaFragment brandAreaFragment;


    public static void start(Context context) {
        context.startActivity(new Intent(context, BrandAreaActivity.class));
    }


    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_brand);
        // Binding has to follow setContentView so the views exist, and precede the init calls,
        // because all of them use bound fields.
        ButterKnife.bind(this);
        initView();
        initIn();
        initListener();
    }

    private void initView() {
        tvTitleCenter.setText("品牌专区");
        brandAreaFragment = BrandAreaFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, brandAreaFragment )
                .commit();

    }

    private void initListener() {

        etIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button colour changes here: green when the box holds any text, grey
                // when it is empty.
                if (s.toString().length() > 0) {
                    tvBtnHunt.setTextColor(Color.parseColor("#3cbc2b"));
                } else {
                    tvBtnHunt.setTextColor(Color.parseColor("#c2c2c2"));
                }
            }
        });
        // Searches on ACTION_UP only while the box is fully expanded (status 1) and consumes that
        // event. Every other event, and an UP while collapsed or animating, returns false so the
        // view's normal handling continues.
        tvBtnHunt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (status == 1) {
                        // The input is trimmed, so a run of spaces searches with an empty keyword,
                        // the same value the cancel button uses to reset the list.
                        String keywords = etIn.getText().toString().trim();
                        KeyboardTools.hintKeyBoard(BrandAreaActivity.this);
                        brandAreaFragment.setKeywords(keywords);
                        return true;
                    }
                } else {
                    return false;
                }
                return false;

            }

        });
        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the button but skips the
                // status check, so it works in any state.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = etIn.getText().toString().trim();
                    KeyboardTools.hintKeyBoard(BrandAreaActivity.this);
                    brandAreaFragment.setKeywords(keywords);
                    return true;
                } else {
                    return false;
                }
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
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }

    ///////////////////////////////////////
    //搜索控件动画

    private int status = -1;    //-1:初始化   1：展开  0:动画状态
    private void initIn() {
        // Extra width at full expansion: if dp2px(161) is 483 on a 1080-pixel-wide screen,
        // growWidth is 597.
        growWidth = (getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(this, 161));


        llIn.setOnClickListener(view -> {
            // 仅在收起状态下展开，防止重复操作
            if (status == -1) {
                open();
            }
        });


        tvBtnCancel.setOnClickListener(view -> {
            // 仅在展开状态下收起，防止重复操作
            if (status == 1) {
                // Hides the keyboard and reloads the fragment with an empty keyword before the box
                // collapses.
                KeyboardTools.hintKeyBoard(this);
                brandAreaFragment.setKeywords("");
                colse();
            }
        });
    }

    /**
     * Pixels added to the box at full expansion. It stays 0 until initIn runs, so updateVal before
     * then would use only the 75 dp base.
     */
    private int growWidth = 0;

    private void open() {
        // Animates a fraction from 0 to 1 over 300 ms, slowing toward the end; updateVal turns
        // each fraction into a width and offsets.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Status 0 makes the open tap, the cancel tap and the search button ignore input
                // until the animation ends.
                status = 0;
                tvBtnCancel.setVisibility(View.VISIBLE);
                etIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only now is the box treated as expanded, which enables the cancel tap and the
                // search button's touch handling.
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
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fl = (float) animation.getAnimatedValue();
                updateVal(fl);
            }
        });
        animator.start();
    }

    private void colse() {

        // Runs the same curve backwards from 1 to 0, shrinking the box to its 75 dp base.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                status = 0;
                // Clearing the text fires afterTextChanged, which turns the search button grey
                // again.
                etIn.setText("");
                tvBtnHunt.setClickable(false);
                tvBtnHunt.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                status = -1;
                // GONE takes the cancel button out of the layout, while INVISIBLE keeps the
                // input's space.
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
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fl = (float) animation.getAnimatedValue();
                updateVal(fl);
            }
        });
        animator.start();
    }

    private void updateVal(float val) {
        ViewGroup.LayoutParams lp = llIn.getLayoutParams();
        // At val 0 the width is the 75 dp base and at val 1 it is growWidth plus that base. With
        // growWidth 597 and a 225 px base, val 0.5 gives 523.5, which the cast truncates to 523.
        lp.width = (int) (growWidth * val + DisplayUtil.dp2px(this, 75));
        llIn.setLayoutParams(lp);
        // The box slides up to 30 dp left as it grows. The cancel button starts 40 dp to the right
        // at val 0 and reaches its laid-out place at val 1.
        llIn.setTranslationX(-DisplayUtil.dp2px(this, 30) * val);
        tvBtnCancel.setTranslationX(DisplayUtil.dp2px(this, 40) * (1 - val));
    }


}
