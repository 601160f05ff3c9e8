/*
 * Lays out an item's text with a StaticLayout at the text's natural width, so spans such as colors
 * are kept. measure and drawDanmaku both reset the shared TextPaint from the item first, because
 * one paint object is reused for every item.
 */
package com.gardevan.live.danmaku.danma.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.gardevan.live.danmaku.danma.model.BaseDanmaku;

/**
 * 用 StaticLayout 排版, 带颜色等样式的文字(Spanned)按样式画出
 */
public class SpannedCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, DanmakuContext config) {
        StaticLayout layout = layout(danmaku.text, setPaint(danmaku, paint, config));
        // Padding is added on both sides; e.g. a 100x30 layout with padding 5 measures 110x40.
        danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint, DanmakuContext config) {
        setPaint(danmaku, paint, config);
        canvas.save();
        canvas.translate(left + danmaku.padding, top + danmaku.padding);
        // The stroke pass lays out a plain-string copy, so color spans do not recolor the outline.
        // The normal text is then drawn over it.
        if (config.danmakuStyle == DanmakuContext.DANMAKU_STYLE_STROKEN && danmaku.textShadowColor != 0) {
            // 描边: 文字按描边色先画一层
            TextPaint stroke = new TextPaint(paint);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(config.styleValues[0]);
            stroke.setColor(danmaku.textShadowColor);
            layout(danmaku.text.toString(), stroke).draw(canvas);
        }
        layout(danmaku.text, paint).draw(canvas);
        canvas.restore();
        // Drawn after restore in the unpadded coordinates, so the border frames the full measured
        // box including padding.
        if (danmaku.borderColor != 0) {
            Paint border = new Paint();
            border.setStyle(Paint.Style.STROKE);
            border.setColor(danmaku.borderColor);
            canvas.drawRect(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight, border);
        }
    }

    private TextPaint setPaint(BaseDanmaku danmaku, TextPaint paint, DanmakuContext config) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(danmaku.textSize * config.scaleTextSize);
        paint.setColor(danmaku.textColor);
        return paint;
    }

    private StaticLayout layout(CharSequence text, TextPaint paint) {
        // Laying out at the rounded-up desired width keeps the text from wrapping except at
        // explicit line breaks.
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
    }
}
