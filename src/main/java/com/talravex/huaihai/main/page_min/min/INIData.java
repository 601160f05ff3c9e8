/*
 * Builds the fixed item lists for the personal page: order-status shortcuts, asset entries, the
 * middle menu and the bottom menu. Each method returns a new list on every call, so callers may
 * change the result freely. Only getMinTop needs a Context, because each entry gets its own
 * QBadgeView. getMinBut reads the current user's userSub flag on each call. It must therefore be
 * called when UserTool can supply a user, and it should be rebuilt if the account changes.
 */
package com.talravex.huaihai.main.page_min.min;

import android.content.Context;

import com.lornelio.xbase.badge.QBadgeView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.min.bean.AssetsItem;
import com.talravex.huaihai.main.page_min.min.bean.MenuItem;
import com.talravex.huaihai.main.page_min.min.bean.MinTopBean;
import com.talravex.huaihai.manage.UserTool;

import java.util.ArrayList;
import java.util.List;

public class INIData {
    //订单列表数据
    public static List<MinTopBean> getMinTop(Context context){
        List<MinTopBean> minTopList = new ArrayList<>();
        // Each status entry gets its own badge view, so counts can be set per entry without
        // affecting the others.
        minTopList.add(new MinTopBean("待付款", R.drawable.icon_my_dfk, new QBadgeView(context)));
        minTopList.add(new MinTopBean("待完成", R.drawable.icon_my_dwc, new QBadgeView(context)));
        minTopList.add(new MinTopBean("已完成", R.drawable.icon_my_ywc, new QBadgeView(context)));
        minTopList.add(new MinTopBean("已取消", R.drawable.icon_my_yqx, new QBadgeView(context)));
        minTopList.add(new MinTopBean("售后", R.drawable.icon_my_shouhou, new QBadgeView(context)));
        return minTopList;
    }

    //我的资产数据
    public static List<AssetsItem> getMinZc(){
        // The third argument is the same fixed placeholder text for both entries.
        List<AssetsItem> minZcList = new ArrayList<>();
        minZcList.add(new AssetsItem(2, "积分", "*****"));
        minZcList.add(new AssetsItem(8, "优惠券", "*****"));
        return minZcList;
    }

    //中间菜单数据
    public static List<MenuItem> getMinCenter(){
        List<MenuItem> centerList = new ArrayList<>();
        // The first argument is the value passed to MenuItem with each entry. Nine entries are
        // built here, in display order.
        centerList.add(new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏"));
        centerList.add(new MenuItem(1, R.drawable.icon_about_menu_2, "常购清单"));
        centerList.add(new MenuItem(1, R.drawable.icon_about_menu_3, "我的资产"));
        centerList.add(new MenuItem(2, R.drawable.icon_about_menu_4, "积分订单"));
        centerList.add(new MenuItem(3, R.drawable.icon_about_menu_5, "我的求购"));
        centerList.add(new MenuItem(4, R.drawable.icon_about_menu_13, "我的资质"));
        centerList.add(new MenuItem(5, R.drawable.icon_about_menu_14, "企业资质"));
        centerList.add(new MenuItem(6, R.drawable.icon_about_menu_15, "线下订单"));
        centerList.add(new MenuItem(7, R.drawable.icon_about_menu_8, "商品资料"));
        return centerList;
    }

    public static List<MenuItem> getMinBut(){

        List<MenuItem> butList = new ArrayList<>();
        // Sub-accounts get the store-switch entry, while other users get the member-switch entry
        // in the same first slot.
        if(UserTool.getUser().user_info.userSub){
            butList.add(new MenuItem(0, R.drawable.icon_about_qhmd, "切换门店"));
        }else{
            butList.add(new MenuItem(0, R.drawable.icon_about_menu_6, "切换会员"));
        }

        // The account-management entry is added only for users who are not sub-accounts. This
        // gives five items for them and four for a sub-account.
        if(!UserTool.getUser().user_info.userSub){
            butList.add(new MenuItem(0, R.drawable.icon_about_zhgl, "账号管理"));
        }

        // The last three entries are added for every user, after the account-dependent ones.
        butList.add(new MenuItem(1, R.drawable.icon_about_menu_7, "帮助中心"));
        butList.add(new MenuItem(2, R.drawable.icon_about_menu_14, "反馈"));
        butList.add(new MenuItem(3, R.drawable.icon_about_setting, "设置"));
        return butList;

    }

}
