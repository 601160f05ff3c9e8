/*
 * Hosts a scrolling comment overlay for a live screen. The base class inflates the layout and
 * calls iniView, which configures a DanmakuContext, wires a callback that starts playback once
 * preparation ends, and prepares the view with an empty parser. After that, addDamu, addBuyHint
 * and addRed each build one right-to-left item through the view's factory. Each item gets a map
 * tag whose "type" is 1, 2 or 3, is timed from the view's current time, and is then added. start,
 * onPause, onResume and onDestroy follow the host lifecycle and keep isShow in step.
 */
package com.gardevan.live.view.liveplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;

import com.gardevan.live.R;
import com.gardevan.live.danmaku.controller.DrawHandler;
import com.gardevan.live.danmaku.danma.model.BaseDanmaku;
import com.gardevan.live.danmaku.danma.model.DanmakuTimer;
import com.gardevan.live.danmaku.danma.model.IDanmakus;
import com.gardevan.live.danmaku.danma.model.android.BaseCacheStuffer;
import com.gardevan.live.danmaku.danma.model.android.DanmakuContext;
import com.gardevan.live.danmaku.danma.model.android.Danmakus;
import com.gardevan.live.danmaku.danma.model.android.SpannedCacheStuffer;
import com.gardevan.live.danmaku.danma.parser.BaseDanmakuParser;
import com.gardevan.live.danmaku.ui.DanmakuView;
import com.gardevan.live.view.LiveViewGroup;

import java.util.HashMap;
import java.util.Map;

public class LiveDanmakView extends LiveViewGroup {

    /**
     * These fields have no initializers, so whatever iniView stores during the base constructor is
     * not overwritten when this class's own field setup runs afterwards.
     */
    private boolean isShow;
    private DanmakuContext danmakuContext;
    private DanmakuView sim_danmak_view;

    public LiveDanmakView(Context context) {
        super(context);
    }

    public LiveDanmakView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDanmakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public LiveDanmakView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_danmak;
    }

    @Override
    public void iniView() {
        super.iniView();
        // Stays null if the layout lacks this id, and then the callback and prepare steps below
        // are skipped.
        sim_danmak_view = findViewById(R.id.sim_danmak_view);

        // 最大滚动行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 4); // 滚动弹幕最大显示4行

        // 是否允许弹幕重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        // 防止弹幕重叠
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        // The context is fully built before prepare below receives it. The cache proxy's two hooks
        // are empty, so no per-item drawing preparation or resource release happens through them.
        danmakuContext.setDanmakuStyle(DanmakuContext.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SpannedCacheStuffer(), new BaseCacheStuffer.Proxy() {

                    @Override
                    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

                    }

                    @Override
                    public void releaseResource(BaseDanmaku danmaku) {

                    }
                })
                .setMaximumLines(maxLinesPair)
                .setDuplicateMergingEnabled(false)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);


        if (sim_danmak_view != null) {

            sim_danmak_view.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    // Playback begins here, once prepare has finished. isShow is not set on this
                    // path.
                    sim_danmak_view.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void drawingFinished() {

                }
            });
            sim_danmak_view.prepare(new BaseDanmakuParser() {

                @Override
                protected IDanmakus parse() {
                    // Returns an empty collection, so nothing is preloaded and every item shown
                    // comes from the add methods.
                    return new Danmakus();
                }
            }, danmakuContext);
            sim_danmak_view.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * 帧刷新率
     *
     * @param activity
     */
    public void setUpateRate(Activity activity) {
        // danmakuContext exists only after iniView has run.
        if (danmakuContext != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            float refreshRate = display.getRefreshRate();
            // Turns the display rate into a per-frame interval, truncated to an int. At 60 Hz,
            // 1000 / 60 = 16.67 and 16 is stored; at 90 Hz, 11 is stored.
            int i = (int) (1000 / refreshRate);
            danmakuContext.setFrameUpateRate(i);
        }
    }

    /**
     * 弹幕
     *
     * @param sendMsg
     * @param live
     */
    public void addDamu(String sendMsg, boolean live) {
        // Returns quietly when the view reports no config. The view field itself must still be
        // set, so this method is not meant for use after onDestroy.
        if (sim_danmak_view.getConfig() == null) {
            return;
        }
        BaseDanmaku danmaku = sim_danmak_view.getConfig().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null) {
            // The tag's "type" entry tells the kinds apart: 1 for a plain message here, 2 for a
            // purchase hint, 3 for a red packet hint.
            Map<String, String> mappingJson = new HashMap<>(16);
            mappingJson.put("type", "1");
            danmaku.text = sendMsg;
            danmaku.tag = mappingJson;
            danmaku.padding = 5;// 在背景绘制模式下增加padding
            danmaku.priority = 1;// 可能会被各种过滤器过滤并隐藏显示
            danmaku.isLive = false;// 是否是直播弹幕
            danmaku.textSize = dp2px(getContext(), 12);
            // The item is timed at the view's current position, unlike addBuyHint, which adds 1200
            // to it.
            danmaku.setTime(sim_danmak_view.getCurrentTime());
            danmaku.textColor = Color.WHITE;
            danmaku.textShadowColor = Color.TRANSPARENT;
            // The 00 alpha byte of this #AARRGGBB value makes the border fully transparent.
            danmaku.borderColor = Color.parseColor("#00555555");
            danmaku.forceBuildCacheInSameThread = true;
            sim_danmak_view.addDanmaku(danmaku);
        }
    }

    /**
     * 用户购买提示
     */
    public void addBuyHint(String user, String goodsName) {
        if (sim_danmak_view.getConfig() == null) {
            return;
        }
        BaseDanmaku danmaku = sim_danmak_view.getConfig().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }

        // Three coloured spans are joined: the greeting word and the closing phrase in one colour,
        // with the user name in white between them.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableStringBuilder text1 = new SpannableStringBuilder("恭喜");
        text1.setSpan(new ForegroundColorSpan(Color.parseColor("#E41EA3")), 0, text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(text1);

        // Appending an empty string turns a null user into the text "null" rather than passing
        // null on.
        SpannableStringBuilder text2 = new SpannableStringBuilder(user + "");
        text2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(text2);

        // getShowName cuts the goods name to at most 6 characters plus an ellipsis.
        SpannableStringBuilder text3 = new SpannableStringBuilder("把「" + getShowName(goodsName, 6) + "」加入购物车");
        text3.setSpan(new ForegroundColorSpan(Color.parseColor("#E41EA3")), 0, text3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(text3);

        Map<String, String> mappingJson = new HashMap<>(16);
        mappingJson.put("type", "2");
        // The tag keeps the full, untruncated names, so anything reading the tag sees the whole
        // goods name.
        mappingJson.put("userName", user);
        mappingJson.put("goodsName", goodsName);
        danmaku.text = spannableStringBuilder;
        danmaku.tag = mappingJson;
        danmaku.padding = 0;// 在背景绘制模式下增加padding
        danmaku.priority = 1;// 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = false;// 是否是直播弹幕
        // Scheduled 1200 units of the view's clock after now, so it comes later than an item that
        // addDamu or addRed adds at the same moment.
        danmaku.setTime(sim_danmak_view.getCurrentTime() + 1200);
        danmaku.textSize = dp2px(getContext(), 12);
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmaku.borderColor = Color.parseColor("#003DBB2B");
        danmaku.forceBuildCacheInSameThread = true;
        sim_danmak_view.addDanmaku(danmaku);
    }

    /**
     * 用户抢到红包提示
     */
    public void addRed(String user) {
        if (sim_danmak_view.getConfig() == null) {
            return;
        }
        BaseDanmaku danmaku = sim_danmak_view.getConfig().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableStringBuilder text1 = new SpannableStringBuilder("恭喜");
        text1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3B30")), 0, text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(text1);

        // Unlike addBuyHint, the user string is used as it is, with no empty-string append.
        SpannableStringBuilder text2 = new SpannableStringBuilder(user);
        text2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(text2);

        SpannableStringBuilder text3 = new SpannableStringBuilder("抢到红包 ");
        text3.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3B30")), 0, text3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(text3);

        Map<String, String> mappingJson = new HashMap<>(16);
        mappingJson.put("type", "3");
        mappingJson.put("userName", user);
        danmaku.text = spannableStringBuilder;
        danmaku.tag = mappingJson;
        danmaku.padding = 0;// 在背景绘制模式下增加padding
        danmaku.priority = 1;// 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = false;// 是否是直播弹幕
        danmaku.setTime(sim_danmak_view.getCurrentTime());
        danmaku.textSize = dp2px(getContext(), 12);
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmaku.borderColor = Color.parseColor("#003DBB2B");
        danmaku.forceBuildCacheInSameThread = true;
        sim_danmak_view.addDanmaku(danmaku);
    }

    /**
     * When onDestroy has cleared the view, this rebuilds it through iniView, and playback then
     * starts from the prepared callback. On that path isShow stays false until onResume.
     */
    public void start() {
        if (sim_danmak_view == null) {
            iniView();
        } else {
            sim_danmak_view.start();
            isShow = true;
        }
    }

    public void onPause() {
        // Pause and resume act only on a prepared view, so calls made before preparation ends
        // leave isShow unchanged.
        if (sim_danmak_view != null && sim_danmak_view.isPrepared()) {
            sim_danmak_view.pause();
            isShow = false;
        }
    }

    public void onResume() {
        if (sim_danmak_view != null && sim_danmak_view.isPrepared()) {
            sim_danmak_view.resume();
            isShow = true;
        }
    }

    public void onDestroy() {
        if (sim_danmak_view != null) {
            // The field is cleared after release, so a later start rebuilds the view rather than
            // reusing the released one.
            sim_danmak_view.release();
            sim_danmak_view = null;
            isShow = false;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * dp to px
     *
     * @param context
     * @param dpValue
     * @return int
     */
    public static int dp2px(Context context, int dpValue) {
        // Truncates rather than rounds: 12 dp at density 2.625 gives 31.5, which returns as 31.
        return ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()));
    }

    public String getShowName(String nickName, int num) {
        if (nickName == null) {
            nickName = "";
        }
        // Names longer than num + 1 are cut to num characters plus "...". With num 6, an
        // 8-character name becomes its first 6 characters followed by "...", while a 7-character
        // name is kept whole. A null name becomes an empty string.
        if (nickName.length() > num + 1) {
            nickName = nickName.substring(0, num) + "...";
        }
        return nickName;
    }

}
