/*
 * Renders live-room chat and event messages into re_live_msg rows, showing each message in one of
 * four views chosen by its type and owner. convert builds coloured HTML from a display name from
 * getName and the message text, both run through ToDBC. It then calls one show* helper so exactly
 * one view is visible before setting that view's text. getName reads the shared LiveClass
 * singleton on every bind, so a change to show_real_name affects rows bound after it.
 */
package com.talravex.huaihai.main.page_home.live.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.XMsgBean;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;

import java.util.List;

public class LiveMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {

    public LiveMsgAdapter(List<XMsgBean> data) {
        super(R.layout.re_live_msg, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, XMsgBean bean) {
        String name = getName(bean);
        // Types 1 and 2 put a fixed label after the name in re_shop_msg. Type 3 puts the message
        // text in re_msg. Any other type falls to default, where owner 2 shows the message as raw
        // HTML in the manager layout, and everyone else gets a "name:" prefix in re_pt2_msg.
        switch (bean.type) {
            case 1:
                showSpin(holder);
                String msg = "<font color='#7BEEFF'>" + name + "</font>  " +
                        "<font color='#ffffff'>" + ToDBC("正在下单") + "</font>";
                holder.setText(R.id.re_shop_msg, Html.fromHtml(msg));
                break;
            case 2:
                showSpin(holder);
                String msg2 = "恭喜 <font color='#7BEEFF'>" + name + "</font>  " +
                        "<font color='#ffffff'>" + ToDBC("抢到红包") + "</font>";
                holder.setText(R.id.re_shop_msg, Html.fromHtml(msg2));
                break;
            case 3:
                showMsg(holder);
                String msg3 = "<font color='#7BEEFF'>" + name + "</font>  "  +
                        "<font color='#ffffff'>" + ToDBC(bean.msg) + "</font>";
                holder.setText(R.id.re_msg, Html.fromHtml(msg3));
                break;

            default:
                if (bean.owner == 2) {
                    showGly(holder);
                    holder.setText(R.id.re_manage_msg, Html.fromHtml(ToDBC(bean.msg)));
                } else {
                    showPt(holder);
                    String msg1 = "<font color='#7BEEFF'>" + name + ":</font> " +
                            "<font color='#ffffff'>" + ToDBC(bean.msg) + "</font>";
                    holder.setText(R.id.re_pt2_msg, Html.fromHtml(msg1));
                }
        }
    }

    /**
     * Each show* helper sets all four views, one visible and three gone, because a recycled row
     * may still show the view chosen for its previous message.
     */
    public void showMsg(BaseViewHolder holder) {
        holder.setGone(R.id.re_manage_msg_lyout, false);
        holder.setGone(R.id.re_shop_msg, false);
        holder.setGone(R.id.re_msg, true);
        holder.setGone(R.id.re_pt2_msg, false);
    }

    public void showPt(BaseViewHolder holder) {
        holder.setGone(R.id.re_manage_msg_lyout, false);
        holder.setGone(R.id.re_shop_msg, false);
        holder.setGone(R.id.re_msg, false);
        holder.setGone(R.id.re_pt2_msg, true);
    }

    public void showSpin(BaseViewHolder holder) {
        holder.setGone(R.id.re_msg, false);
        holder.setGone(R.id.re_manage_msg_lyout, false);
        holder.setGone(R.id.re_shop_msg, true);
        holder.setGone(R.id.re_pt2_msg, false);
    }

    public void showGly(BaseViewHolder holder) {
        holder.setGone(R.id.re_msg, false);
        holder.setGone(R.id.re_shop_msg, false);
        holder.setGone(R.id.re_manage_msg_lyout, true);
        holder.setGone(R.id.re_pt2_msg, false);
    }

    /**
     * Without live data, or with show_real_name off, the name is the nickname plus a space.
     * Otherwise the real name follows in parentheses, so nick "Tom" and real "Li" give "Tom(Li) ".
     */
    public String getName(XMsgBean bean){
        if(LiveClass.getInstance().getData() != null){
            if(LiveClass.getInstance().getData().show_real_name){
                return ToDBC(bean.nick_name + "("+bean.real_name+") ");
            }else{
                return ToDBC(bean.nick_name + " ");
            }
        }else{
            return ToDBC(bean.nick_name + " ");
        }

    }

    //全角转换为半角
    public static String ToDBC(String input) {
        // Null or empty input returns an empty string rather than null.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char c[] = input.toCharArray();
        // The ideographic space U+3000 becomes a plain space, and U+FF01 to U+FF5E shift down by
        // 65248 to ASCII; for example, U+FF21 (65313) becomes 65, "A". All other characters pass
        // through unchanged.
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
}
