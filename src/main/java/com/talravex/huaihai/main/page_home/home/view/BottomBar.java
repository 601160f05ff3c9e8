/*
 * Bottom navigation bar with five tabs that inflates its own layout, keeps one icon and label pair
 * selected, and announces tab changes through MyEvent. Each constructor runs init, which inflates
 * view_bottombar and only then looks up the child views, so the lookups must come after the
 * inflation. A tap on a tab container goes through onClick to refreshState, which moves the
 * selected state and reports whether anything changed. Only a real change sends an event.
 * setCartNum drives a separate count badge.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.event.MyEvent;

/**
 * desc   : 首页底部导航
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this places the inflated children directly inside this LinearLayout, so the
        // findViewById calls in initViews can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottombar, this);
        initViews();
    }

    View home_icon, cate_icon, cart_icon, pt_icon, mine_icon;
    TextView home_tv, cate_tv, cart_tv, bott_cart_num, pt_tv, mine_tv;
    ImageView view_bottombar_home_icon, view_bottombar_cate_icon, view_bottombar_cart_icon, view_bottombar_mine_icon;

    private void initViews() {
        home_icon = findViewById(R.id.view_bottombar_home_icon);
        cate_icon = findViewById(R.id.view_bottombar_cate_icon);
        cart_icon = findViewById(R.id.view_bottombar_cart_icon);
        pt_icon = findViewById(R.id.view_bottombar_pt_icon);
        mine_icon = findViewById(R.id.view_bottombar_mine_icon);
        home_tv = findViewById(R.id.view_bottombar_home_tv);
        cate_tv = findViewById(R.id.view_bottombar_cate_tv);
        cart_tv = findViewById(R.id.view_bottombar_cart_tv);
        pt_tv = findViewById(R.id.view_bottombar_pt_tv);
        mine_tv = findViewById(R.id.view_bottombar_mine_tv);
        bott_cart_num = findViewById(R.id.bott_cart_num);
        // These ImageView fields look up the same ids as home_icon, cate_icon, cart_icon and
        // mine_icon, only with a narrower type; the pt tab has no such field.
        view_bottombar_home_icon = findViewById(R.id.view_bottombar_home_icon);
        view_bottombar_cate_icon = findViewById(R.id.view_bottombar_cate_icon);
        view_bottombar_cart_icon = findViewById(R.id.view_bottombar_cart_icon);
        view_bottombar_mine_icon = findViewById(R.id.view_bottombar_mine_icon);
        // Click listeners sit on the tab containers rather than on the icons, and onClick switches
        // on these container ids.
        findViewById(R.id.view_bottombar_home).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cate).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cart).setOnClickListener(this);
        findViewById(R.id.view_bottombar_pt).setOnClickListener(this);
        findViewById(R.id.view_bottombar_mine).setOnClickListener(this);
    }

    /**
     * Selects a tab from code by simulating a click, so it runs through onClick and sends the same
     * event as a user tap. Ids other than the five container ids are ignored by the switch.
     */
    public void setDefSelection(int id) {
        findViewById(id).performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_bottombar_home:
                // The event carries code 333333 with the tapped container's id as payload. It is
                // sent only when refreshState reports a change, so tapping the tab that is already
                // selected sends nothing.
                if (refreshState(home_icon, home_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_home);
                break;
            case R.id.view_bottombar_cate:
                if (refreshState(cate_icon, cate_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cate);
                break;
            case R.id.view_bottombar_cart:
                if (refreshState(cart_icon, cart_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cart);
                break;
            case R.id.view_bottombar_pt:
                if (refreshState(pt_icon, pt_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_pt);
                break;
            case R.id.view_bottombar_mine:
                if (refreshState(mine_icon, mine_tv))
                    MyEvent.sendEvent(333333, R.id.view_bottombar_mine);
                break;
        }
    }

    /**
     * The currently selected icon and label; both stay null until the first selection.
     */
    View selIcon;
    TextView selTV;

    /**
     * Example: with home selected, tapping cate clears home's icon and label, marks cate's pair,
     * stores it and returns true. Tapping cate again returns false at the first check and leaves
     * the state untouched.
     */
    private boolean refreshState(View icon, TextView tv) {
        if (icon.isSelected() && tv.isSelected()) return false;
        if (selTV != null && selIcon != null) {
            selIcon.setSelected(false);
            selTV.setSelected(false);
        }
        selIcon = icon;
        selTV = tv;
        selIcon.setSelected(true);
        selTV.setSelected(true);
        return true;
    }

    /**
     * A count of 0 hides the badge entirely (GONE, so no space is kept). Any other value,
     * including a negative one, is shown as its decimal text, so 12 becomes "12".
     */
    public void setCartNum(int g) {
        if (g == 0) bott_cart_num.setVisibility(GONE);
        else {
            bott_cart_num.setVisibility(VISIBLE);
            bott_cart_num.setText(g + "");
        }
    }
}
