/*
 * A link movement method that, when the finger lifts over a URLSpan, first offers that span's URL
 * to the listener. If the listener returns true, the tap is consumed. Otherwise, and for every
 * other event, LinkMovementMethod's own handling runs, which opens the link.
 */
package com.talravex.huaihai.views.other;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点富文本里的链接时先交给监听处理，监听返回 false 时按系统默认打开
 */
public class LinkMovementMethodEx extends LinkMovementMethod {
    private final OnLinkClickListener listener;

    public LinkMovementMethodEx(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Converts the touch point to text-layout coordinates by removing the padding
            // (including compound drawables) and adding the current scroll.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // Finds the line under y, then the character offset nearest x on that line.
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // The empty range from off to off returns the spans covering that character. When
            // spans are nested, only the first is used.
            URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
            // With no link, no listener, or a listener that returns false, the event goes to
            // super.
            if (links.length != 0 && listener != null && listener.onLinkClick(links[0].getURL())) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface OnLinkClickListener {
        /**
         * @return true 表示已处理
         */
        boolean onLinkClick(String link);
    }
}
