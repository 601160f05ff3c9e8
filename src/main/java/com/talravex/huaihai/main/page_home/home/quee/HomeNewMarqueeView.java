/*
 * Clickable home-page strip that flips through HomeBanner entries with MarqueeView and opens the
 * entry that is tapped. It starts hidden, becomes visible when setData gets a non-empty list, and
 * keeps that list in mqrqussListXList so that a tap on the whole strip can find the entry on
 * screen from the marquee's displayed child index. Both tap paths send an entry with target_type 4
 * and an empty url to HomeQueeActivity by adId, and send every other entry to
 * SkipTools.newSkipAdv. Hiding the strip stops flipping, and start resumes it once a list has been
 * set.
 */
package com.talravex.huaihai.main.page_home.home.quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.List;

public class HomeNewMarqueeView extends BaseXViewGroup{
    private MarqueeView<LinearLayout, HomeBanner> simpleMarqueeView;
    /**
     * Set only by initMarqueeView4, so a setData call with an empty list leaves the previous list
     * here.
     */
    private List<HomeBanner> mqrqussListXList;

    private ImageView qree_img;
    private LinearLayout qree_lyout;

    public HomeNewMarqueeView(Context context) {
        super(context);

    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = findViewById(R.id.simpleMarqueeView);

        qree_img = findViewById(R.id.qree_img);
        qree_lyout = findViewById(R.id.qree_lyout);
        // Hidden from the start, so nothing shows until setData receives entries.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        qree_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (ListUtils.isEmpty(mqrqussListXList))
                    return;
                // The displayed child index is used as a list index, which relies on ComplexView
                // making exactly one row per entry, in list order. Example: if entry 2 is on
                // screen with target_type 4 and an empty url, HomeQueeActivity opens with that
                // entry's adId; if its url is not empty, the tap goes to SkipTools instead.
                if (mqrqussListXList.get(simpleMarqueeView.getDisplayedChild()).target_type == 4 && TextUtils.isEmpty(mqrqussListXList.get(simpleMarqueeView.getDisplayedChild()).url)){
                    HomeQueeActivity.start(getContext(),mqrqussListXList.get(simpleMarqueeView.getDisplayedChild()).adId);

                }else {
                    SkipTools.newSkipAdv(getContext(),mqrqussListXList.get(simpleMarqueeView.getDisplayedChild()));
                }
            }
        });
    }

    public void setData(List<HomeBanner> lists){

        if (ListUtils.isEmpty(lists)){
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        initMarqueeView4(lists);
    }

    private void initMarqueeView4(List<HomeBanner> lists) {
        // Stored for the strip-level click handler and for start.
        mqrqussListXList = lists;
        final ComplexView markfactory = new ComplexView(getContext());
        markfactory.setData(lists);
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, HomeBanner>() {

            @Override
            public void onItemClickListener(LinearLayout viewHolder, HomeBanner data, int position) {
                // Uses the same rule as the strip-level click: type 4 with no url opens
                // HomeQueeActivity by adId, and anything else goes to SkipTools.
                if (data.target_type == 4 && TextUtils.isEmpty(data.url)){
                    HomeQueeActivity.start(getContext(),data.adId);
                }else {
                    SkipTools.newSkipAdv(getContext(),data);
                }
            }
        });
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(markfactory);
        simpleMarqueeView.startFlipping();

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (simpleMarqueeView == null){
            return;
        }
        // stop scrolling while hidden
        if (visibility != View.VISIBLE) {
            simpleMarqueeView.stopFlipping();
        }
    }

    public void start(){
        // Resumes flipping after onVisibilityChanged has stopped it, and does nothing before
        // iniView has run or while no list is stored.
        if (simpleMarqueeView == null)
            return;
        if (ListUtils.isEmpty(mqrqussListXList)){
            return;
        }
        simpleMarqueeView.startFlipping();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee;
    }
}
