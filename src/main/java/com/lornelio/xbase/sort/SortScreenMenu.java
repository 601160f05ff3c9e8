/*
 * Builds one TextView per TabMenu and routes every click through onTabClick. onTabClick asks the
 * listener first, then, by tab type, changes sort orders or opens a popup. Sort state lives in the
 * TabMenu objects themselves, so the caller's list items are mutated. updateTabs repaints every
 * tab from that state after each change.
 */
package com.lornelio.xbase.sort;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.xbase.sort.model.TabMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序筛选菜单: 一行等宽的 tab. 单排序 tab 点击后选中; 双排序 tab 首次点击取默认方向, 再点击在 1、2
 * 之间切换; 同一时间只有一个排序 tab 被选中. 跳转 tab 只回调 onMenuClick, 弹窗 tab 在菜单下方弹出它的 View.
 */
public class SortScreenMenu extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#0d84e0");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * menus and tabViews share indexes: entry i in one always belongs to entry i in the other.
     */
    private final List<TabMenu> menus = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private MenuOnClickListener menuOnClickListener;
    private PopupWindow popupWindow;

    public SortScreenMenu(Context context) {
        super(context);
    }

    public SortScreenMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortScreenMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuOnClickListener(MenuOnClickListener menuOnClickListener) {
        this.menuOnClickListener = menuOnClickListener;
    }

    /**
     * 按顺序生成 tab, 替换原有的 tab
     */
    public void setTabMenuViewButtom(List<TabMenu> tabMenus) {
        // Clearing both lists together with the views keeps the indexes aligned when tabs are
        // replaced.
        removeAllViews();
        menus.clear();
        tabViews.clear();
        setOrientation(HORIZONTAL);
        for (int i = 0; i < tabMenus.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(v -> onTabClick(position));
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            menus.add(tabMenus.get(i));
            tabViews.add(tab);
        }
        updateTabs();
    }

    private void onTabClick(int position) {
        TabMenu tab = menus.get(position);
        TextView current = tabViews.get(position);
        if (menuOnClickListener != null && menuOnClickListener.onMenuClick(current, position, tab)) {
            return;
        }
        if (tab.getType() == 1) {
            // A selected single-order tab has nothing to switch to.
            if (tab.getOrder() != 0) {
                return;
            }
            selectOrder(position, tab.getDefaultOrder());
        } else if (tab.getType() == 2) {
            // Subtracting the order from 3 toggles the direction: 1 becomes 2 and 2 becomes 1.
            selectOrder(position, tab.getOrder() == 0 ? tab.getDefaultOrder() : 3 - tab.getOrder());
        } else {
            // Types other than 1, 2 and 3 only reach onMenuClick, and none of these branches calls
            // onOrderChange.
            if (tab.getType() == 3) {
                showPopup(tab);
            }
            return;
        }
        if (menuOnClickListener != null) {
            // This is read after selectOrder, so it reports the new direction.
            menuOnClickListener.onOrderChange(current, position, tab.getOrder() == 1);
        }
    }

    private void selectOrder(int position, int order) {
        for (int i = 0; i < menus.size(); i++) {
            TabMenu menu = menus.get(i);
            if (menu.getType() == 1 || menu.getType() == 2) {
                // Every other sort tab is reset to 0, which keeps at most one selected; popup and
                // jump tabs keep their state.
                menu.setOrder(i == position ? order : 0);
            }
        }
        updateTabs();
    }

    private void showPopup(final TabMenu tab) {
        // Dismissing the old popup runs its listener, which closes the old tab before the new one
        // opens.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(tab.getPopupView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(() -> {
            tab.setOpen(false);
            updateTabs();
        });
        tab.setOpen(true);
        updateTabs();
        // The popup is anchored to the whole menu, so it opens beneath the row rather than beneath
        // one tab.
        popupWindow.showAsDropDown(this);
    }

    /**
     * A double-order tab shows its direction with an arrow after its name.
     */
    private void updateTabs() {
        for (int i = 0; i < menus.size(); i++) {
            TabMenu menu = menus.get(i);
            TextView tab = tabViews.get(i);
            String text = menu.getName();
            if (menu.getType() == 2) {
                // Order 0 shows both arrows, 1 shows a down arrow and any other order an up arrow.
                text += menu.getOrder() == 0 ? " ↕" : (menu.getOrder() == 1 ? " ↓" : " ↑");
            }
            tab.setText(text);
            // A tab is highlighted while it sorts, while its popup is open, or when isHasVal() is
            // true.
            boolean selected = menu.getOrder() != 0 || menu.isOpen() || menu.isHasVal();
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // Only type 0 tabs get a right icon; passing 0 clears the icon on all other tabs.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, menu.getType() == 0 ? menu.getIconResId() : 0, 0);
        }
    }
}
