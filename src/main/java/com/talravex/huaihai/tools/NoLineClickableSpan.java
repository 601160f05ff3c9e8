/*
 * Clickable span base class that skips the default link styling and only turns underlining off.
 */
package com.talravex.huaihai.tools;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * 可点击文字，不画下划线，也不改成链接色（颜色由别的 span 或文字本身决定）
 */
public abstract class NoLineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
