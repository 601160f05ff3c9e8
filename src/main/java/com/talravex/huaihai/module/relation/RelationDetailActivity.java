/*
 * Shows one sale activity: a header image with countdown and description, a sort menu, and a goods
 * list fragment, all keyed by the activitId from the launching intent. onCreateUI binds the views,
 * reads the intent, adds the fragment and sort tabs, sets up the expanding search box, and links
 * the outer ParentScrollView to the inner ChildView. Sort changes and search keywords are
 * forwarded to the one RelationGoodsFragment. allowParent decides for each drag whether the outer
 * scroll view or the list takes it. The search box moves through status -1 (closed), 0 (animating)
 * and 1 (open), and clicks are accepted only in the matching state.
 */
package com.talravex.huaihai.module.relation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.badge.DisplayUtil;
import com.lornelio.xbase.nest.ChildView;
import com.lornelio.xbase.nest.NestListener;
import com.lornelio.xbase.nest.ParentScrollView;
import com.lornelio.xbase.sort.MenuOnClickListener;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.lornelio.xbase.sort.model.TabMenu;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.bean.common.RelationDetail;
import com.talravex.huaihai.module.relation.fragment.RelationGoodsFragment;
import com.talravex.huaihai.module.relation.view.GoodsTimeView;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.KeyboardTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */

public class RelationDetailActivity extends BaseActivity implements NestListener {
    /**
     * Filled by ButterKnife.bind in onCreateUI, so these are null until setContentView and bind
     * have run.
     */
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
    @BindView(R.id.scrollView)
    ParentScrollView scrollView;
    @BindView(R.id.childview)
    ChildView childView;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.gtv_time)
    GoodsTimeView gvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.sortmenu)
    SortScreenMenu sortMenu;

    private String activitId;
    /**
     * Created in initView, and used by the sort listener, the search box and allowParent. Any of
     * those firing before initView would hit null.
     */
    private RelationGoodsFragment goodsFragment;

    /**
     * The extra keys "activitId" and "name" must match the ones initIntent reads.
     */
    public static void start(Context context, String activitId , String name){
        Intent intent = new Intent(context, RelationDetailActivity.class);
        intent.putExtra("activitId", activitId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_relation_detail);
        // Binding has to precede initIntent, because initIntent writes the title into
        // tvTitleCenter.
        ButterKnife.bind(this);
        // The order matters: the fragment built in initView needs activitId from initIntent, and
        // initIn's listeners call into that fragment.
        initIntent();
        initView();
        initIn();
        initNest(scrollView, childView);
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        String name = "";
        if (intent != null) {
            activitId = intent.getStringExtra("activitId");
            name = intent.getStringExtra("name");
        }
        if (TextUtils.isEmpty(activitId)) {
            // finish() only schedules closing. The remaining steps of onCreateUI still run with
            // the empty id.
            finish();
        }else {
            tvTitleCenter.setText(name);
        }
    }

    private void initView() {
        goodsFragment = RelationGoodsFragment.newInstance(activitId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, goodsFragment).commit();
        List<TabMenu> tabMenus = new ArrayList<>();
        // Tab positions 0, 1 and 2 here are the indexes that onOrderChange branches on.
        tabMenus.add(TabMenu.buildSingleOrderTab("综合",true));
        tabMenus.add(TabMenu.buildDoubleOrderTab("销量", false, false));
        tabMenus.add(TabMenu.buildDoubleOrderTab("价格", true,false));
        sortMenu.setTabMenuViewButtom(tabMenus);
        sortMenu.setMenuOnClickListener(new MenuOnClickListener() {
            @Override
            public void onOrderChange(TextView textView, int index, boolean isTopToBottom) {
                if (index == 0) {
                    // The first tab always sends direction 2. The other two send 1 when
                    // isTopToBottom is true and 2 otherwise; for example, tapping price in that
                    // state gives setOrder(2, 1).
                    goodsFragment.setOrder(0, 2);
                }else if (index == 1) {
                    goodsFragment.setOrder(1, isTopToBottom ? 1 : 2);
                }else if (index == 2) {
                    goodsFragment.setOrder(2, isTopToBottom ? 1 : 2);
                }
            }

            @Override
            public boolean onMenuClick(TextView textView, int index, TabMenu menu) {
                return false;
            }
        });
        childView.setParentView(scrollView);
    }

    private void initListener() {
        // Runs on every layout pass to keep the top image as tall as its container. If clTop is
        // 600px and ivTop is 0, the image is set to 600, and the next pass finds them equal and
        // changes nothing.
        clTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams ivPhoneTopLp = ivTop.getLayoutParams();
                if (ivPhoneTopLp.height != clTop.getHeight()) {
                    ivPhoneTopLp.height = clTop.getHeight();
                    ivTop.setLayoutParams(ivPhoneTopLp);
                }
            }
        });
    }
    public void setDataInfo(RelationDetail.CombinationSaleInfoBean info) {
        // The countdown gets both the current time and the end date from the same info object.
        gvTime.setDate(info.getSystemCurrentTime(),info.getEndDate());
        tvInfo.setText(info.getDescription());
        ImgDown.load(ivTop, info.getAppAdvertisementPictureUrl(), R.drawable.icon_ralation_detail_top_default, R.drawable.icon_ralation_detail_top_default);
    }
    /**
     * parent 监听
     * child 内容被滑动的视图
     * 滑动对接
     * @param parentScrollView
     * @param childView 被代理滑动的view 如xrecycleview
     */
    private void initNest(final ParentScrollView parentScrollView, final ChildView childView) {
        childView.setParentView(parentScrollView);
        final ViewTreeObserver viewTreeObserver = parentScrollView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = childView.getLayoutParams();
                // Makes the child exactly as tall as the scroll view. Once the header scrolls
                // away, the list then fills the screen and takes over scrolling.
                // Only a changed height is set (as for the top image): setting it on every pass
                // started a new layout each time, without end.
                if (params.height != parentScrollView.getHeight()) {
                    params.height = parentScrollView.getHeight();
                    childView.setLayoutParams(params);
                }
            }
        });
        // Both views report drags to allowParent on this activity.
        parentScrollView.setNestListener(this);
        childView.setNestListener(this);
    }
    @Override
    public boolean allowParent(int dx, int dy) {
        if (dy < 0) {  //上滑
            Log.e("222", "上滑");
            if (scrollView.isToBottom()) {
                return false;
            }
            return true;
        } else if (dy > 0) {
            Log.e("222", "下滑");     //下滑
            if (scrollView.isToTop()) {
                return false;
            }
            if (goodsFragment.isToTop()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Derived from the screen width minus 161dp. At 1080px with density 3, that is 1080 - 483 =
     * 597px.
     */
    private int growWidth = 0;//展开的宽度
    private int status = -1;//-1关闭， 0进中 ，1开
    private void initIn() {
        // Computed once at creation, so it does not follow later changes to the screen width.
        growWidth = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(this, 161);
        llIn.setOnClickListener(v->{
            // Taps while the box is animating or already open are ignored.
            if (status == -1) {
                open();
            }
        });
        tvBtnCancel.setOnClickListener(v->{
            if (status == 1) {
                // Resets the fragment's keywords to empty before collapsing the box and hiding the
                // keyboard.
                goodsFragment.setKeywords("");
                close();
                KeyboardTools.hintKeyBoard(this);
            }
        });
        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true); any other editor action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed text is sent even when it is empty, which passes "" to the fragment.
                    String keywords = etIn.getText().toString().trim();
                    KeyboardTools.hintKeyBoard(RelationDetailActivity.this);
                    goodsFragment.setKeywords(keywords);
                    return true;
                }
                return false;
            }
        });
    }

    private void open() {
        // Drives updateVal from 0 to 1 over 300 ms with deceleration, widening the box.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Status 0 during the animation blocks both the open and cancel handlers.
                status = 0;
                tvBtnCancel.setVisibility(View.VISIBLE);
                etIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                status = 1;
                // The hunt button becomes clickable only once fully open; close turns it off again
                // at its start.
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
                float fraction = (float) animation.getAnimatedValue();
                updateVal(fraction);
            }
        });
        animator.start();
    }

    private void close() {
        // The same animation run backwards, 1 to 0, narrowing the box back to 75dp.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                status = 0;
                // Clears the typed text as soon as closing starts, not when it ends.
                etIn.setText("");
                tvBtnHunt.setClickable(false);
                tvBtnHunt.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                status = -1;
                tvBtnCancel.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the input's space in the layout while cancel is
                // removed.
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
                float fraction = (float) animation.getAnimatedValue();
                updateVal(fraction);
            }
        });
        animator.start();
    }

    private void updateVal(float f) {
        ViewGroup.LayoutParams layoutParams = llIn.getLayoutParams();
        // The width runs from 75dp when f is 0 to 75dp plus growWidth when f is 1. The box shifts
        // left by up to 30dp, and cancel slides in from 40dp to the right.
        layoutParams.width = (int) (DisplayUtil.dp2px(RelationDetailActivity.this, 75) + growWidth * f);
        llIn.setLayoutParams(layoutParams);
        // At f 0.5 with dp2px(30) as 90px and dp2px(40) as 120px, the box moves 45px left and
        // cancel sits 60px right of its place.
        llIn.setTranslationX(-DisplayUtil.dp2px(this, 30) * f);
        tvBtnCancel.setTranslationX(DisplayUtil.dp2px(this, 40) * (1 - f));
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        // Back hides the keyboard before finishing, so it does not stay up over the previous
        // screen.
        if (view.getId() == R.id.iv_btn_back) {
            KeyboardTools.hintKeyBoard(this);
            finish();
        }
    }
}
