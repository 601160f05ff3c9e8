/*
 * Custom View that holds the pending collection from a parser and the list of items on screen.
 * prepare builds a DrawHandler on the main looper. Once started, each frame invalidates the view,
 * and onDraw first moves due items from pending to shown, giving each a line or dropping it. It
 * then draws every shown item at the x given by its time and removes items that are fully off the
 * left edge. addDanmaku may run on other threads; the shown list's monitor guards both lists
 * between it and onDraw.
 */
package com.gardevan.live.danmaku.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.gardevan.live.danmaku.controller.DrawHandler;
import com.gardevan.live.danmaku.danma.model.BaseDanmaku;
import com.gardevan.live.danmaku.danma.model.IDanmakus;
import com.gardevan.live.danmaku.danma.model.android.DanmakuContext;
import com.gardevan.live.danmaku.danma.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹幕视图: 到时的弹幕放入一行, 从右边进入、匀速向左移出
 */
public class DanmakuView extends View {

    private DrawHandler.Callback callback;
    private DrawHandler handler;
    private DanmakuContext config;
    /**
     * 待显示的弹幕
     */
    private IDanmakus danmakus;
    /**
     * 屏幕上的弹幕, 按进入顺序
     */
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When true, prepared items render into a bitmap cache that onDraw blits.
     */
    private boolean drawingCache;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The handler copies callback here, so prepared and updateTimer reach only a callback set
     * before this call.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        danmakus = parser.getDanmakus();
        handler = new DrawHandler(Looper.getMainLooper(), this, context, callback);
        handler.prepare();
    }

    public boolean isPrepared() {
        return handler != null && handler.isPrepared();
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public long getCurrentTime() {
        // This is 0 before prepare or after release.
        return handler == null ? 0 : handler.getCurrentTime();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        // Items added before prepare or after release are dropped.
        if (danmakus == null) return;
        if (danmaku.isLive) {
            // Live items take the current clock whatever time the caller set, so they become due
            // on the next frame.
            danmaku.setTime(getCurrentTime());
        }
        synchronized (shown) {
            // The duplicate check and the add hold the lock onDraw uses, so onDraw cannot move
            // items between the two lists in the middle of them.
            if (config.duplicateMergingEnabled && isDuplicate(danmaku)) return;
            if (drawingCache && danmaku.forceBuildCacheInSameThread) {
                // Building the cache here moves bitmap work out of onDraw; the flag tells the
                // proxy whether this is off the main thread.
                config.cacheStuffer.prepare(danmaku, Looper.myLooper() != Looper.getMainLooper(), true, paint, config);
            }
            danmakus.addItem(danmaku);
        }
    }

    private boolean isDuplicate(BaseDanmaku danmaku) {
        // Only plain text is compared, so the same words with different spans still count as
        // duplicates; null text becomes the string "null".
        String text = String.valueOf(danmaku.text);
        for (BaseDanmaku item : shown) {
            if (text.equals(String.valueOf(item.text))) return true;
        }
        for (BaseDanmaku item : danmakus) {
            if (text.equals(String.valueOf(item.text))) return true;
        }
        return false;
    }

    public void start() {
        if (handler != null) handler.start();
    }

    public void pause() {
        if (handler != null) handler.pause();
    }

    public void resume() {
        start();
    }

    public void release() {
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        for (BaseDanmaku danmaku : shown) {
            config.cacheStuffer.release(danmaku);
        }
        shown.clear();
        danmakus = null;
        // config is cleared too; onDraw returns early on the null handler before it would read
        // config.
        config = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before prepare or after release nothing is drawn.
        if (handler == null) return;
        long time = getCurrentTime();
        long duration = config.getScrollDuration();
        int width = getWidth();
        synchronized (shown) {
            // 到时的弹幕进入屏幕, 没有可用的行则丢弃
            for (Iterator<BaseDanmaku> it = danmakus.iterator(); it.hasNext(); ) {
                BaseDanmaku danmaku = it.next();
                // Pending items are sorted by time, so the first future item ends the scan.
                if (danmaku.getTime() > time) break;
                it.remove();
                // Items not measured in addDanmaku are measured here on the main thread, with a
                // cache built only if drawing cache is on.
                if (danmaku.paintHeight == 0) {
                    config.cacheStuffer.prepare(danmaku, false, drawingCache, paint, config);
                }
                if (placeLine(danmaku, time, width, duration)) {
                    shown.add(danmaku);
                    if (callback != null) callback.danmakuShown(danmaku);
                } else {
                    // A dropped item releases its cache and is never shown.
                    config.cacheStuffer.release(danmaku);
                }
            }
            // Records whether anything was on screen before this frame, so drawingFinished fires
            // only on the frame where the last item leaves, not on every idle frame after it.
            boolean drawing = !shown.isEmpty();
            for (Iterator<BaseDanmaku> it = shown.iterator(); it.hasNext(); ) {
                BaseDanmaku danmaku = it.next();
                float left = danmaku.getLeft(time, width, duration);
                // An item is removed once its right edge passes the left border, e.g. left -201
                // with width 200.
                if (left + danmaku.paintWidth < 0) {
                    it.remove();
                    config.cacheStuffer.release(danmaku);
                    continue;
                }
                float top = danmaku.line * (danmaku.paintHeight + config.danmakuMargin);
                if (danmaku.cache != null) {
                    canvas.drawBitmap(danmaku.cache, left, top, null);
                } else {
                    config.cacheStuffer.drawDanmaku(danmaku, canvas, left, top, paint, config);
                }
            }
            if (drawing && shown.isEmpty() && danmakus.isEmpty() && callback != null) {
                callback.drawingFinished();
            }
        }
    }

    /**
     * 选一行: 第一条不会与该行前一条重叠的行; 都会重叠时, 不防重叠的类型或优先的弹幕放进最快空出的一行
     */
    private boolean placeLine(BaseDanmaku danmaku, long time, int width, long duration) {
        // The row count is view height over one row's height, capped by maxLinesPair for the type.
        // For example, height 500 and an item 40 high with margin 10 give 10 rows, or 3 with a cap
        // of 3.
        int lines = (int) (getHeight() / (danmaku.paintHeight + config.danmakuMargin));
        Integer max = config.maxLinesPair.get(danmaku.type);
        if (max != null) lines = Math.min(lines, max);
        int soonest = -1;
        float soonestRight = Float.MAX_VALUE;
        for (int line = 0; line < lines; line++) {
            // shown is in entry order, so the last match is the newest item in this row.
            BaseDanmaku last = null;
            for (BaseDanmaku item : shown) {
                if (item.line == line) last = item;
            }
            if (last == null || !collides(last, danmaku, time, width, duration)) {
                danmaku.line = line;
                return true;
            }
            // Tracks the row whose last item has its right edge furthest left, i.e. the row that
            // clears soonest.
            float right = last.getLeft(time, width, duration) + last.paintWidth;
            if (right < soonestRight) {
                soonestRight = right;
                soonest = line;
            }
        }
        // A missing entry for the type counts as allowing overlap.
        boolean prevent = Boolean.TRUE.equals(config.overlappingPair.get(danmaku.type));
        // soonest stays -1 when there are no rows at all, e.g. a view shorter than one row, and
        // then the item is dropped.
        if (soonest >= 0 && (!prevent || danmaku.priority > 0)) {
            danmaku.line = soonest;
            return true;
        }
        return false;
    }

    /**
     * 前一条的尾部还没完全进入, 或新的一条在前一条移出之前就会追上它
     */
    private boolean collides(BaseDanmaku last, BaseDanmaku danmaku, long time, int width, long duration) {
        // The previous item's tail is still beyond the right edge, so the new one would start on
        // top of it.
        if (last.getLeft(time, width, duration) + last.paintWidth > width) return true;
        // Otherwise, check the moment the previous item fully leaves (its time plus duration). For
        // example, width 1000, duration 3800, a new item 300 wide arriving at 1000: at 3800 its
        // left is 1000 − 2800×1300/3800 ≈ 42, not below 0, so there is no collision.
        return danmaku.getLeft(last.getTime() + duration, width, duration) < 0;
    }
}
