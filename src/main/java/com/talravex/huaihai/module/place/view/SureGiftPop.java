/*
 * Lets the user choose one option group for a single PlaceGift. The gift's full_gifts_new groups
 * become the rows of a SurePopAdapter, with the gift's click_int as the initially checked row.
 * Tapping a row writes the new index straight onto that PlaceGift and rechecks the list. Confirm
 * reports code 100 to the listener and hides, while the clear icon only hides, so the caller
 * learns the choice by reading click_int from the gift it passed in.
 */
package com.talravex.huaihai.module.place.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.module.place.bean.GiftInfo;
import com.talravex.huaihai.module.place.bean.PlaceGift;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class SureGiftPop extends BaseXPopup {
    private RecyclerView pop_gift_re;
    private SurePopAdapter adapter;
    private List<List<GiftInfo>> beanList;
    private TextView pop_gift_title;
    private PlaceGift placeGift;
    private TextView pop_gift_ok;
    private ImageView pop_gift_clear;

    public SureGiftPop(Context context, Object... data) {
        super(context, 2, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        try {
            placeGift = (PlaceGift) data[0];
            beanList = placeGift.full_gifts_new;

        } catch (Exception e) {
            hide();
        }
    }

    /**
     * Depends on placeGift having been set in iniCreateData. A null or empty group list is swapped
     * for an empty one before the adapter is built, and initView and initListener rely on the
     * adapter made here.
     */
    @Override
    protected void initCreate() {
        super.initCreate();
        if (ListUtils.isEmpty(beanList)) {
            beanList = new ArrayList<>();
        }
        adapter = new SurePopAdapter(beanList, placeGift.click_int);

    }

    @Override
    protected void initView() {
        super.initView();
        pop_gift_clear = (ImageView) findViewById(R.id.pop_gift_clear);
        pop_gift_title = (TextView) findViewById(R.id.pop_gift_title);
        pop_gift_ok = (TextView) findViewById(R.id.pop_gift_ok);
        pop_gift_title.setText(placeGift.name);
        pop_gift_re = (RecyclerView) findViewById(R.id.pop_gift_re);
        pop_gift_re.setAdapter(adapter);
        pop_gift_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the checked row does nothing. Otherwise the index is stored both on
                // the gift and in the adapter, so the next rebind moves the check mark.
                if (placeGift.click_int == position) {
                    return;
                }
                placeGift.click_int = position;
                SureGiftPop.this.adapter.setClick(position);
                SureGiftPop.this.adapter.notifyDataSetChanged();
            }
        });


        //确定
        pop_gift_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Sends the whole group list rather than the chosen group, because the choice
                // itself is already held in placeGift.click_int.
                getListener().onCallback(100, beanList);
                hide();

            }
        });

        //清除
        pop_gift_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_gift;
    }
}
