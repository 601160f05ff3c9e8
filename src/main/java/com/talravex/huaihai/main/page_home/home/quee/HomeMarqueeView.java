/*
 * Home-page strip that uses MarqueeView to flip through HomeBanner names one at a time, with
 * ComplexView building the rows. Callers pass the list to setData, which hides the whole strip for
 * an empty list or else shows it and rebuilds the marquee. Hiding the strip, directly or through
 * an ancestor, stops flipping in onVisibilityChanged, and only a later setData call starts it
 * again.
 */
package com.talravex.huaihai.main.page_home.home.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ListUtils;

import java.util.List;

public class HomeMarqueeView extends BaseXViewGroup{
    /**
     * Public, and null until iniView runs.
     */
    public MarqueeView<LinearLayout, HomeBanner> simpleMarqueeView;

    private ImageView qree_img;

    public HomeMarqueeView(Context context) {
        super(context);

    }

    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = findViewById(R.id.simpleMarqueeView);

        qree_img = findViewById(R.id.qree_img);
        // Glide loads the icon with the application instance rather than this view's context, so
        // the request is not bound to an activity's lifecycle.
        Glide.with(MyApp.getInstance()).load(R.drawable.icon_gg_xlb).into(qree_img);
    }

    public void setData(List<HomeBanner> lists){
        if (ListUtils.isEmpty(lists)){
            // setVisibility(GONE) also fires onVisibilityChanged, which stops any flipping left
            // over from an earlier list.
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        initMarqueeView4(lists);
    }

    private void initMarqueeView4(List<HomeBanner> lists) {
        // A fresh factory is made on every call, so the previous rows are replaced by one row per
        // entry of lists.
        final ComplexView markfactory = new ComplexView(getContext());
        markfactory.setData(lists);
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, HomeBanner>() {

            @Override
            public void onItemClickListener(LinearLayout viewHolder, HomeBanner data, int position) {

            }
        });
        // The animations and the factory are set before flipping starts, and setData is the only
        // path that reaches startFlipping.
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(markfactory);
        simpleMarqueeView.startFlipping();

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // simpleMarqueeView is null until iniView runs, so visibility events that arrive before
        // then are ignored.
        if (simpleMarqueeView == null){
            return;
        }
        // stop scrolling while hidden
        if (visibility != View.VISIBLE) {
            simpleMarqueeView.stopFlipping();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_marquee;
    }
}
