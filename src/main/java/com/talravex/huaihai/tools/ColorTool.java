/*
 * Builds a top-to-bottom two-colour gradient drawable from colour strings.
 */
package com.talravex.huaihai.tools;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 颜色
 */
public class ColorTool {

    /**
     * 从上到下的渐变背景，颜色写成 "#RRGGBB"
     */
    public static GradientDrawable getTBColor(String topColor, String bottomColor) {
        // Color.parseColor accepts "#RRGGBB" and "#AARRGGBB" and throws IllegalArgumentException
        // for text it cannot parse.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(topColor), Color.parseColor(bottomColor)});
    }
}
