/*
 * Renders live-room messages into re_live_new_msg rows, where the single text view re_msg carries
 * both the text and a background bubble chosen by message type. Types 1 to 4 build coloured HTML
 * around the name from getName, which appends ": " and reads LiveClass's show_real_name on each
 * bind. Other types build a SpannableString that colours the name and, for owner 2, prefixes a
 * manager icon drawn by the inner MyIm span.
 */
package com.talravex.huaihai.main.page_home.live.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.XMsgBean;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;

import java.util.List;

public class LiveNewMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {
    public LiveNewMsgAdapter(List<XMsgBean> data) {
        super(R.layout.re_live_new_msg, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, XMsgBean bean) {
        String name = getName(bean);
        // Type 1 shows the bean's goods_name and type 2 a fixed red-packet line. Types 3 and 4
        // show the message text, differing only in name colour and bubble.
        switch (bean.type) {
            case 1:
                String msg = "<font color='#7BEEFF'>" + name + "</font> ";
                String msgGoods = "<font color='#e41ea3'>把「" + bean.goods_name + "」加入购物车</font> ";

                String msg1 = "<font color='#e41ea3'>恭喜</font> "+msg + msgGoods;
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_chat_1);
                holder.setText(R.id.re_msg, Html.fromHtml(msg1));


                break;
            case 2:

                String msg2 = "<font color='#7BEEFF'>" + name + "</font> ";
                String msg3 = "<font color='#ff3b30'>恭喜</font> "+msg2+ "<font color='#ff3b30'>抢到红包</font> ";
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_chat_3);
                holder.setText(R.id.re_msg, Html.fromHtml(msg3));
                break;
            case 3:
                String msg4 = "<font color='#7BEEFF'>" + name + "</font>  "  +
                        "<font color='#ffffff'>" + ToDBC(bean.msg) + "</font>";
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_1);
                holder.setText(R.id.re_msg, Html.fromHtml(msg4));
                break;
            case 4:
                String msg5 = "<font color='#ECECEC'>" + name + "</font>  "  +
                        "<font color='#ffffff'>" + ToDBC(bean.msg) + "</font>";
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_3);
                holder.setText(R.id.re_msg, Html.fromHtml(msg5));
                break;
            default:
                TextView textView = holder.getView(R.id.re_msg);
                // The message is parsed as HTML and flattened to trimmed plain text, so the span
                // offsets computed below index the same characters that are displayed.
                String msg6 = Html.fromHtml(ToDBC(bean.msg)).toString().trim();
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_1);
                if (bean.owner == 2) {

                    // The first character is a placeholder that the image span over 0..1 replaces
                    // with the manager icon. The name then starts at index 2, so the name "Tom: "
                    // is coloured over 2..7.
                    String msg7 = "图 " + name + msg6;
                    SpannableString spannableString = new SpannableString(msg7);
                    MyIm imageSpan = new MyIm(mContext, R.drawable.icon_zb_gly);
                    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int i = msg7.indexOf(name);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7BEEFF"));
                    spannableString.setSpan(foregroundColorSpan, i,
                            i + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                    textView.setTextColor(Color.WHITE);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // indexOf finds the name at index 0 here, so the colour covers exactly the
                    // name prefix.
                    String msg7 = name + msg6;
                    SpannableString spannableString = new SpannableString(msg7);
                    int i = msg7.indexOf(name);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7BEEFF"));
                    spannableString.setSpan(foregroundColorSpan, i,
                            i + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                    textView.setTextColor(Color.WHITE);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
        }
    }

    /**
     * Follows the same rule as LiveMsgAdapter.getName but uses ": " as the separator, giving for
     * example "Tom(Li): " when real names are shown.
     */
    public String getName(XMsgBean bean) {
        if (LiveClass.getInstance().getData() != null) {
            if (LiveClass.getInstance().getData().show_real_name) {
                return ToDBC(bean.nick_name + "(" + bean.real_name + "): ");
            } else {
                return ToDBC(bean.nick_name + ": ");
            }
        } else {
            return ToDBC(bean.nick_name + ": ");
        }

    }

    //全角转换为半角
    public static String ToDBC(String input) {
        // Null or empty input gives "". Otherwise U+3000 becomes a space and U+FF01 to U+FF5E drop
        // by 65248, so U+FF01 (65281) becomes 33, "!".
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        String returnString = new String(c);

        return returnString;
    }

    /**
     * An image span that centres its drawable vertically on the text line instead of resting it on
     * the baseline.
     */
    class MyIm extends ImageSpan {

        public MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            // fm is null when only the width is requested. Otherwise the line metrics span the
            // drawable's half height, shifted up by a quarter of the font height. For example,
            // font top -40 and bottom 10 give fontHeight 50 and centerY 12; a 40px drawable then
            // gets ascent and top of -32, descent and bottom of 8.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = fontHeight / 4;
                int top = drHeight / 2 - centerY;
                fm.ascent = -drHeight / 2 - centerY;
                fm.top = fm.ascent;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            canvas.save();
            // Centres the drawable in the line box: top 0, bottom 50 and drawable bottom 40 give
            // transY 5. save and restore keep the translate from affecting later drawing.
            int transY = (bottom - top - d.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }
    }

}
