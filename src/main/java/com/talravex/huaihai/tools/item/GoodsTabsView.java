/*
 * Renders promotion label codes as small colored text chips inside a FlexboxLayout. Every setter
 * clears the layout first, then turns each code into a chip through getView. getView inflates
 * re_tabs, applies an optional text size and picks the text and colors by code, returning null for
 * unknown codes so they are skipped. getDelView builds the same texts but always in one
 * white-on-red style. The int argument passed through the setters is the chip's text size, with 0
 * meaning the layout's own size.
 */
package com.talravex.huaihai.tools.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evil.rlayout.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsTabsView extends BaseXViewGroup {
    /**
     * Filled by iniView, and every setter uses it, so none of them can be called before iniView.
     */
    private FlexboxLayout view_tabs_lyout;

    public GoodsTabsView(Context context) {
        super(context);
    }

    public GoodsTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTabsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_tabs_lyout = (FlexboxLayout) findViewById(R.id.view_tabs_lyout);
    }

    /**
     * 设置标签
     *
     * @param bean
     */
    public void setTabs(Goods bean) {
        // Clearing comes before the empty check, so goods without labels end up with no chips
        // rather than keeping the previous goods' chips.
        view_tabs_lyout.removeAllViews();
        List<String> tabList = new ArrayList<>();
        // Labels go through ListUtils.deepCopy into a new list. Chips built from a Goods use text
        // size 10.
        tabList.addAll(ListUtils.deepCopy(bean.getLabel()));
        if (ListUtils.isEmpty(tabList)) {
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            // getView runs twice per code: once to test that the code is known, and once to build
            // the chip that is added. Chips appear in the same order as the label list.
            if (getView(tabList.get(i), 10) != null) {
                view_tabs_lyout.addView(getView(tabList.get(i), 10));
            }
        }
    }

    /**
     * Shows a single code in getDelView's uniform red style at size i. The getView call with size
     * 0 only serves to reject unknown codes, which works because both switches list the same
     * codes.
     */
    public void setTabsDel(String showTabs, int i) {
        view_tabs_lyout.removeAllViews();
        if (TextUtils.isEmpty(showTabs)) {
            return;
        }
        List<String> tabList = new ArrayList<>();
        tabList.add(showTabs);
        for (int i1 = 0; i1 < tabList.size(); i1++) {
            if (getView(tabList.get(i1), 0) != null) {
                view_tabs_lyout.addView(getDelView(tabList.get(i1), i));
            }
        }
    }

    /**
     * Single-code variant at the default text size; an empty or null code leaves the layout empty.
     */
    public void setTabs(String showTabs) {
        view_tabs_lyout.removeAllViews();
        if (TextUtils.isEmpty(showTabs)) {
            return;
        }
        List<String> tabList = new ArrayList<>();
        tabList.add(showTabs);
        for (int i = 0; i < tabList.size(); i++) {
            if (getView(tabList.get(i), 0) != null) {
                view_tabs_lyout.addView(getView(tabList.get(i), 0));
            }
        }
    }

    /**
     * Single code at text size i. The known-code test uses size 0, while the chip that is added
     * uses i.
     */
    public void setTabs(String showTabs, int i) {
        view_tabs_lyout.removeAllViews();
        if (TextUtils.isEmpty(showTabs)) {
            return;
        }
        List<String> tabList = new ArrayList<>();
        tabList.add(showTabs);
        for (int i1 = 0; i1 < tabList.size(); i1++) {
            if (getView(tabList.get(i1), 0) != null) {
                view_tabs_lyout.addView(getView(tabList.get(i1), i));
            }
        }
    }

    /**
     * 设置标签
     *
     * @param tabList
     */
    public void setTabs(List<String> tabList) {
        // List variant at the default size. Codes are shown in list order, and unknown ones are
        // dropped.
        view_tabs_lyout.removeAllViews();
        if (ListUtils.isEmpty(tabList)) {
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            if (getView(tabList.get(i), 0) != null) {
                view_tabs_lyout.addView(getView(tabList.get(i), 0));
            }
        }
    }

    /**
     * 设置标签  多标签
     *
     * @param tabList
     * @param i
     */
    public void setTabs(List<String> tabList, int i) {
        // Same as the list variant above, but with text size i for every chip.
        view_tabs_lyout.removeAllViews();
        if (ListUtils.isEmpty(tabList)) {
            return;
        }
        for (int i1 = 0; i1 < tabList.size(); i1++) {

            if (getView(tabList.get(i1), i) != null) {
                view_tabs_lyout.addView(getView(tabList.get(i1), i));
            }
        }
    }

    /**
     * Inflates a fresh re_tabs chip on every call, so each returned view is unattached and can be
     * added once. Backgrounds use the #AARRGGBB form: "#33FF5259" repeats the text color's RGB at
     * alpha 0x33 (51 of 255, about 20%), giving a pale tint behind colored text. Six-digit values
     * are opaque and pair with white text.
     */
    private View getView(String s, int i) {
        View view = inflate(getContext(), R.layout.re_tabs, null);
        RoundTextView tabs_text = (RoundTextView) view.findViewById(R.id.tabs_text);
        // Zero keeps the text size from the layout; any other value is passed to setTextSize.
        if (i != 0) {
            tabs_text.setTextSize(i);
        }
        // Codes "2", "3" and "5" share one green style and differ only in text. "37" and "38" also
        // share a style.
        switch (s) {
            case "10":      //特价
                tabs_text.setText("特价");
                tabs_text.setTextColor(Color.WHITE);
                tabs_text.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "11":  //抢购
                tabs_text.setText("秒杀");
                tabs_text.setTextColor(Color.parseColor("#FF5259"));
                tabs_text.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "16":  //爆品
                tabs_text.setText("爆品");
                tabs_text.setTextColor(Color.parseColor("#FF574B"));
                tabs_text.setBackgroundColor(Color.parseColor("#33FF574B"));
                break;
            case "17":  //换购
                tabs_text.setText("换购");
                tabs_text.setTextColor(Color.WHITE);
                tabs_text.setBackgroundColor(Color.parseColor("#5376FF"));
                break;
            case "4":   //满赠
                tabs_text.setText("买赠");
                tabs_text.setTextColor(Color.parseColor("#9382FA"));
                tabs_text.setBackgroundColor(Color.parseColor("#339382FA"));
                break;
            case "14":  //拼团
                tabs_text.setText("拼团");
                tabs_text.setTextColor(Color.parseColor("#FECA07"));
                tabs_text.setBackgroundColor(Color.parseColor("#33FECA07"));
                break;
            case "6":   //独家
                tabs_text.setText("独家");
                tabs_text.setTextColor(Color.parseColor("#72A0FF"));
                tabs_text.setBackgroundColor(Color.parseColor("#3372A0FF"));
                break;
            case "2":   //优惠
                tabs_text.setText("优惠");
                tabs_text.setTextColor(Color.parseColor("#3A9B6D"));
                tabs_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "3":   //效期
                tabs_text.setText("效期");
                tabs_text.setTextColor(Color.parseColor("#3A9B6D"));
                tabs_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "5":   //阶梯
                tabs_text.setText("阶梯");
                tabs_text.setTextColor(Color.parseColor("#3A9B6D"));
                tabs_text.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "18":  //组合购
                tabs_text.setText("组合购");
                tabs_text.setTextColor(Color.WHITE);
                tabs_text.setBackgroundColor(Color.parseColor("#FF5A39"));
                break;
            case "22":  //组合满赠
                tabs_text.setText("组合满赠");
                tabs_text.setTextColor(Color.WHITE);
                tabs_text.setBackgroundColor(Color.parseColor("#3BBAFB"));
                break;
            case "33":  //最低拉单
                tabs_text.setText("拉单");
                tabs_text.setTextColor(Color.WHITE);
                tabs_text.setBackgroundColor(Color.parseColor("#02C1C5"));
                break;
            case "38":  //折扣满减
                tabs_text.setText("折扣满减");
                tabs_text.setTextColor(Color.WHITE);
                tabs_text.setBackgroundColor(Color.parseColor("#24E9A1"));
                break;
            case "37":  //单品满减
                tabs_text.setText("单品满减");
                tabs_text.setTextColor(Color.WHITE);
                tabs_text.setBackgroundColor(Color.parseColor("#24E9A1"));
                break;
            case "21":  //新人特价
                tabs_text.setText("新人特价");
                tabs_text.setTextColor(Color.WHITE);
                tabs_text.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            // Unknown codes return null, and every caller checks for that before adding a chip.
            default:
                return null;
        }
        return view;
    }

    /**
     * Uses the same code-to-text table as getView, but the text color and background are set
     * before the switch. As a result, every known code gets white text on #FF574B, and an unknown
     * code still returns null.
     */
    private View getDelView(String s, int i) {
        View view = inflate(getContext(), R.layout.re_tabs, null);
        RoundTextView tabs_text = (RoundTextView) view.findViewById(R.id.tabs_text);
        if (i != 0) {
            tabs_text.setTextSize(i);
        }
        tabs_text.setTextColor(Color.WHITE);
        tabs_text.setBackgroundColor(Color.parseColor("#FF574B"));
        switch (s) {
            case "10":      //特价
                tabs_text.setText("特价");
                break;
            case "11":  //抢购
                tabs_text.setText("秒杀");
                break;
            case "16":  //爆品
                tabs_text.setText("爆品");
                break;
            case "17":  //换购
                tabs_text.setText("换购");
                break;
            case "4":   //满赠
                tabs_text.setText("买赠");
                break;
            case "14":  //拼团
                tabs_text.setText("拼团");
                break;
            case "6":   //独家
                tabs_text.setText("独家");
                break;
            case "2":   //优惠
                tabs_text.setText("优惠");
                break;
            case "3":   //效期
                tabs_text.setText("效期");
                break;
            case "5":   //阶梯
                tabs_text.setText("阶梯");
                break;
            case "18":  //组合购
                tabs_text.setText("组合购");
                break;
            case "22":  //组合满赠
                tabs_text.setText("组合满赠");
                break;
            case "33":  //最低拉单
                tabs_text.setText("拉单");
                break;
            case "38":  //折扣满减
                tabs_text.setText("折扣满减");
                break;
            case "37":  //单品满减
                tabs_text.setText("单品满减");
                break;
            case "21":  //新人特价
                tabs_text.setText("新人特价");
                break;
            default:
                return null;
        }
        return view;
    }

}
