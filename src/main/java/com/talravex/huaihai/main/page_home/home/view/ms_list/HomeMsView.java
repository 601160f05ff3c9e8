/*
 * Home-page flash-sale section. setData takes a HomeXActTitle, records the offset between the
 * server's now and the device clock, and calls updateUi, which pages the goods into a looping
 * banner, styles the backdrop and starts a CountTimer. Each tick calls updateTime, which compares
 * the offset clock against startTime and endTime to show a countdown to the start, the time
 * remaining, or an ended state. The timer is stopped on detach and restarted on reattach once one
 * exists. The view starts hidden and setData shows it only for a non-empty goods list.
 */
package com.talravex.huaihai.main.page_home.home.view.ms_list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lornelio.xbase.plug.CountTimer;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.base.xxbase.event.MsgEvent;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXActTitle;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.module.activits.SeckillActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.TimeTools;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.views.SeckillTimeView;
import com.youth.banner.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsView extends BaseXViewGroup {
    /**
     * Offset-clock time of the last ended-session event post; limits posts to one per minute.
     */
    private long lastPostTime;
    private HomeXActTitle flashItems;
    private List<HomeXGoods> goods = new ArrayList<>();


    private GoodsMsListBannerAdapter adapter;

    private FrameLayout msview_bg;
    private ImageView msview_img;


    private TextView tvTitle;
    private SeckillTimeView skillView;
    private Banner rv_ms_banner;


    @Override
    public void iniView() {
        super.iniView();
        msview_bg = findViewById(R.id.msview_bg);
        msview_img = findViewById(R.id.msview_img);

        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);

        rv_ms_banner = findViewById(R.id.rv_ms_banner);

        // Hidden until setData receives a non-empty goods list.
        setVisibility(GONE);


    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> SeckillActivity.start(getContext()));
    }

    public void setData(HomeXActTitle listBeanList) {
        // Null data or an empty list only hides the section; flashItems and any running timer are
        // left as they were.
        if(listBeanList==null || ListUtils.isEmpty(listBeanList.list) ){
            this.setVisibility(GONE);
        }else {
            flashItems = listBeanList;
            // dTime is the value TimeTools returns for the server's now minus the device clock;
            // getCurrentTime adds it back. Example: 1,000,010,000 returned while the device reads
            // 1,000,000,000 gives dTime = 10,000.
            dTime = TimeTools.getStringToLong(flashItems.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
            updateUi();
            setVisibility(VISIBLE);
        }


    }

    public void updateUi() {
        // goods is rebuilt from flashItems.list on every call, so updateUi needs flashItems set
        // first, which setData does.
        goods.clear();

        if (flashItems.list.size() > 0) {
            goods.addAll(flashItems.list);
        }
        if (goods.size() > 0) {
            setVisibility(VISIBLE);
        } else setVisibility(GONE);

        final List<BannerMsBean> list = new ArrayList<>();


        // Each sublist returned by ListUtils.splitList(goods, 3) becomes one banner slide, shown
        // in that slide's three-column grid.
        List<List<HomeXGoods>> lists = ListUtils.splitList(goods, 3);
        for (int i = 0; i < lists.size(); i++) {
            list.add(new BannerMsBean(lists.get(i)));
        }

        adapter = new GoodsMsListBannerAdapter(list);
        // The cast requires the hosting Context to be a LifecycleOwner, otherwise it throws
        // ClassCastException; the observer ties the banner to the host's lifecycle.
        rv_ms_banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Slides advance every 5000 ms.
        rv_ms_banner.setLoopTime(5000);


        // Created once and kept, so onAttachedToWindow and onDetachedFromWindow can reach it; null
        // means updateUi has not run yet.
        if (countTimer == null) countTimer = new CountTimer();
        // Span 4*60*60*1000 = 14,400,000 with a 200 interval; the tick argument is ignored because
        // updateTime recomputes from the clock, and any exception it throws is swallowed here.
        countTimer.startCountTimer(4 * 60 * 60 * 1000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long second) {
                try {
                    updateTime();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
            }
        });


        // The background drawable is built by Tools.setActColor from a drawable resource and
        // color_backdrop.
        msview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_mx_10dp, flashItems.color_backdrop));
        msview_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizing runs once, after the first layout pass, when
                // getWidth and getHeight hold real sizes instead of 0.
                msview_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The image gets the width and height of the background, so it covers it exactly.
                int pictureWidth = msview_bg.getWidth();
                int pictureHeight = msview_bg.getHeight();

                ViewGroup.LayoutParams pp = msview_img.getLayoutParams();
                // The cast assumes msview_img sits directly in a FrameLayout; any other parent's
                // params would throw ClassCastException.
                FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) pp;
                ll.width = pictureWidth;
                ll.height = pictureHeight;
                msview_img.setLayoutParams(ll);

                // The backdrop image is loaded only after its size has been set.
                ImgDown.load_null(msview_img, flashItems.img_backdrop);


            }
        });


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    private CountTimer countTimer;

    public void updateTime() {
        if (skillView != null) {
            // show(-1) is used for every state without a countdown: no goods, ended, or
            // unparseable times.
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                // States by the offset clock: before startTime count down to the start, before
                // endTime count down to the end, otherwise ended. Seconds are truncated: 90,500 ms
                // left shows 90.
                if (simplrDayFomat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    long time = (simplrDayFomat.parse(
                            flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(time);
                    tvTitle.setText("即将开始");
                } else if (simplrDayFomat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                    long time = (simplrDayFomat.parse(flashItems.endTime)
                            .getTime() - getCurrentTime()) / 1000;
                    skillView.show(time);
                    tvTitle.setText("本场剩余");
                } else {
                    // Every tick after the end lands here; the gap check posts MsgEvent(3) at most
                    // once per 60,000 ms of offset-clock time, and since lastPostTime starts at 0
                    // the first ended tick posts.
                    if (getCurrentTime() - lastPostTime > 1 * 60 * 1000) {
                        EventBus.getDefault().post(new MsgEvent(3));
                        lastPostTime = getCurrentTime();
                    }
                    skillView.show(-1);
                    tvTitle.setText("本场已结束");

                }
            } catch (ParseException e) {
                // An unparseable startTime or endTime falls back to show(-1) and leaves the title
                // text as it was.
                skillView.show(-1);
                e.printStackTrace();
            }
        }
    }


    /**
     * Server-minus-device offset in ms; 0 until setData runs.
     */
    private long dTime = 0;
    /**
     * startTime and endTime must match this pattern or updateTime takes the ParseException branch;
     * parsing uses the device's default time zone.
     */
    SimpleDateFormat simplrDayFomat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    public HomeMsView(Context context) {
        super(context);

    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops ticking while off screen; onAttachedToWindow restarts it.
        if (countTimer != null) countTimer.stopCountTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Null until updateUi has run, so an attach before any data starts nothing; later
        // reattaches start a fresh span with the same tick behaviour as updateUi.
        if (countTimer != null) {
            countTimer.startCountTimer(4 * 60 * 60 * 1000, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long second) {
                    try {
                        updateTime();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }
}
