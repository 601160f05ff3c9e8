/*
 * Shows the gift promotions of an order and turns the user's choices into a flat gift list and a
 * total gift price. setData resets each gift's selection and hands the list to
 * SureListGiftAdapter, whose rows open SureGiftPop to change click_int on the same PlaceGift
 * objects. get_state_list and getZpPriceAll then read those objects. The view stays hidden until
 * setData receives a non-empty list.
 */
package com.talravex.huaihai.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.module.place.bean.GiftInfo;
import com.talravex.huaihai.module.place.bean.PlaceGift;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SureListGiftView extends BaseXViewGroup {
    public RecyclerView view_gift_re;
    public List<PlaceGift> sureBeanList;
    public SureListGiftAdapter adapter;

    public SureListGiftView(Context context) {
        super(context);
    }

    public SureListGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        sureBeanList = new ArrayList<>();
        adapter = new SureListGiftAdapter(sureBeanList);
    }

    @Override
    public void iniView() {
        super.iniView();

        view_gift_re = (RecyclerView) findViewById(R.id.view_gift_re);
        view_gift_re.setAdapter(adapter);
        view_gift_re.setLayoutManager(new LinearLayoutManager(getContext()));
        view_gift_re.setNestedScrollingEnabled(false);
        setVisibility(View.GONE);
    }

    /**
     * For empty or null input, this hides the view and keeps the previous list. Otherwise
     * click_int is reset: -1 for send_type 1, where every group is given, and 0 for the others, so
     * their first group starts selected.
     */
    public void setData(List<PlaceGift> data) {

        if (ListUtils.isEmpty(data)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        sureBeanList = data;

        for (int i = 0; i < sureBeanList.size(); i++) {

            if (sureBeanList.get(i).send_type == 1) {
                sureBeanList.get(i).click_int = -1;
            } else {
                sureBeanList.get(i).click_int = 0;
            }
        }
        adapter.setNewData(sureBeanList);
    }


    /**
     * Collects every group of send_type 1 gifts, but only the click_int group of the others.
     * Example: gift A of send_type 1 with groups [a],[b], plus gift B with click_int 1 and groups
     * [c],[d,e], yields a, b, d, e.
     */
    public List<GiftInfo> get_state_list() {
        List<GiftInfo> beanList = new ArrayList<>();

        for (int i = 0; i < sureBeanList.size(); i++) {
            for (int i1 = 0; i1 < sureBeanList.get(i).full_gifts_new.size(); i1++) {
                if (sureBeanList.get(i).send_type == 1) {
                    beanList.addAll(sureBeanList.get(i).full_gifts_new.get(i1));
                } else {
                    if (sureBeanList.get(i).click_int == i1) {
                        beanList.addAll(sureBeanList.get(i).full_gifts_new.get(i1));
                    }
                }
            }

        }

        LogUtils.e(beanList);

        return beanList;
    }

    /**
     * 获取赠品价格
     */
    public double getZpPriceAll() {
        // Sums each gift's get_price() through Arith.add, starting from 0. Prices 1.5 and 2 give
        // 3.5, and an empty list gives 0.
        double price = 0;
        for (int i = 0; i < sureBeanList.size(); i++) {
            price = Arith.add(sureBeanList.get(i).get_price(), price);
        }
        return price;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_list;
    }
}
