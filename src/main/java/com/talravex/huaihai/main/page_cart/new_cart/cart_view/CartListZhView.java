/*
 * Shows one combination group of the cart: a title, a message, a limit tip, and a nested list of
 * its goods followed by at most one gift row. setZhList stores the group and its index in
 * CartListTool's shared row list. The click handlers look goods up through that shared list at
 * Index, not through itemRoot, so Index must match the row this view is showing. Quantity taps ask
 * NumTools for the allowed value, write it to the goods' temp number and call
 * CartListTool.updateNum; checkbox taps call CartListTool.upCheck.
 */
package com.talravex.huaihai.main.page_cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.dialog.NumInputPop;
import com.talravex.huaihai.main.page_cart.bean.BaseCartBean;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.new_cart.CartListTool;
import com.talravex.huaihai.main.page_cart.new_cart.adapter.CartListZhAdpater;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.num.NumTools;

import java.util.ArrayList;
import java.util.List;

public class CartListZhView extends BaseXViewGroup {

    private List<BaseCartBean> beanList;
    private CartListZhAdpater adpater;
    private TextView zh_title;
    private LinearLayout zh_cd_go;
    /**
     * Position of this group in CartListTool.getList(); the baseBean of that entry is cast to
     * CartItem, so it must hold one.
     */
    private int Index;
    private CartItem itemRoot;
    private TextView zh_info;
    private TextView zh_msg;
    private TextView zh_cd_add;
    private RecyclerView zh_re;

    public CartListZhView(Context context) {
        super(context);
    }

    public CartListZhView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListZhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListZhView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zh_item;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // iniView attaches this adapter, so iniCreate has to run before it.
        adpater = new CartListZhAdpater(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        zh_cd_go = findViewById(R.id.zh_cd_go);
        zh_info = findViewById(R.id.zh_info);
        zh_title = findViewById(R.id.zh_title);
        zh_msg = findViewById(R.id.zh_msg);
        zh_cd_add = findViewById(R.id.zh_cd_add);

        zh_re = findViewById(R.id.zh_re);
        zh_re.setAdapter(adpater);
        zh_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling disabled, the inner list does not scroll on its own inside the
        // outer list.
        zh_re.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        super.initListener();

        zh_cd_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
            }
        });

        adpater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.et_num_in:
                        // position indexes the group's goods list directly; this holds because
                        // setZhList appends the goods rows before any gift row.
                        final CartGoods incartGoods = ((CartItem) (CartListTool.getList().get(Index)).baseBean).getList().get(position);

                        // Only goods whose isUpdateNumber is 1 can be edited; taps on any other
                        // goods are ignored.
                        if (incartGoods.getIsUpdateNumber() != 1){
                            return;
                        }

                        // The current number and the id are captured so that the callback can skip
                        // an unchanged value and confirm it is still updating the same goods.
                        final double nownum = incartGoods.getCartTempNumber();
                        final int id = incartGoods.getId();
                        NumInputPop.newInstance((Activity) getContext(), nownum,NumTools.getChangeNum(incartGoods), new NumInputPop.OnNumCallback() {
                            @Override
                            public void onBack(double num) {
                                // NumTools.computerNum turns the raw input into the allowed
                                // quantity; nothing is sent when that quantity equals the starting
                                // number.
                                NumTools.ComNum comNum = NumTools.computerNum(getContext(),incartGoods,num);
                                if (incartGoods != null && (incartGoods.getId() == id)) {
                                    if (comNum.num == nownum){
                                        return;
                                    }

                                    incartGoods.setCartTempNumber(comNum.num);
                                    CartListTool.updateNum(incartGoods);
                                }
                            }
                        }).show();
                        break;
                    case R.id.iv_btn_cut:
                        final CartGoods cut_gain = ((CartItem) (CartListTool.getList().get(Index)).baseBean).getList().get(position);
                        if (cut_gain.getIsUpdateNumber() != 1){
                            return;
                        }

                        // When computerMinus returns the current number unchanged, nothing is
                        // written or sent; computerAdd below follows the same rule.
                        NumTools.ComNum cutNum = NumTools.computerMinus(getContext(),cut_gain,cut_gain.getCartTempNumber());
                        if (cutNum.num == cut_gain.getCartTempNumber()){
                            return;
                        }
                        cut_gain.setCartTempNumber(cutNum.num);
                        CartListTool.updateNum(cut_gain);
                        break;
                    case R.id.iv_btn_add:
                        final CartGoods add_gain = ((CartItem) (CartListTool.getList().get(Index)).baseBean).getList().get(position);
                        if (add_gain.getIsUpdateNumber() != 1){
                            return;
                        }

                        NumTools.ComNum addNum = NumTools.computerAdd(getContext(),add_gain,add_gain.getCartTempNumber());
                        if (addNum.num == add_gain.getCartTempNumber()){
                            return;
                        }
                        add_gain.setCartTempNumber(addNum.num);
                        CartListTool.updateNum(add_gain);
                        break;
                    case R.id.check_0:
                        CartGoods cartGoods = ((CartItem) (CartListTool.getList().get(Index)).baseBean).getList().get(position);
                        // Toggles the selection between 1 and 0, then recomputes the check state
                        // through CartListTool.
                        cartGoods.setSelection(cartGoods.getSelection() == 1 ? 0 : 1);
                        CartListTool.upCheck(CartListTool.getUpCheckList());
                        break;
                }
            }
        });
    }

    public void setZhList(CartItem itemRoot, int index) {
        this.itemRoot = itemRoot;
        Index = index;

        zh_title.setText(itemRoot.getTag());
        zh_msg.setText(itemRoot.getMsg());


        // selectedTotal adds price × tempNumber over the selected goods only, for example 2.5 × 4 = 10.0. It
        // is computed here but never displayed.
        double selectedTotal = 0;
        for (int i = 0; i < itemRoot.getList().size(); i++) {
            if (itemRoot.getList().get(i).getSelection() == 1) {
                selectedTotal = Arith.add(selectedTotal, Arith.mul(itemRoot.getList().get(i).getPrice(),
                        itemRoot.getList().get(i).getCartTempNumber()));
            }
        }

        /**
         * 限购信息
         */
        zh_info.setVisibility(View.VISIBLE);
        // The tip view is made visible every time, even when the tip text is empty.
        zh_info.setText(itemRoot.getLimitTip());

        // The list is cleared and refilled in place; the adapter was built on this same list
        // object.
        beanList.clear();
        for (int i = 0; i < this.itemRoot.getList().size(); i++) {
            // Each goods item becomes a type-21 row, in the group's own order.
            BaseCartBean bean = new BaseCartBean(21);
            bean.baseBean = this.itemRoot.getList().get(i);
            beanList.add(bean);
        }

        //添加赠品
        if (this.itemRoot.getGiftList() != null && !ListUtils.isEmpty(this.itemRoot.getGiftList())) {
            //我的赠品
            if (this.itemRoot.getDiscountType() == 3) {
                // A type-23 gift row holding the whole group is added only when the gift list is
                // non-empty and discountType is 3.
                BaseCartBean bean = new BaseCartBean(23);
                bean.baseBean = this.itemRoot;
                beanList.add(bean);
            }
        }

        // A type-24 gift-pool row is added when a pool exists and discountType is 4. Because
        // discountType can't be both 3 and 4, at most one gift row follows the goods.
        if (this.itemRoot.getGiftPool() != null && this.itemRoot.getDiscountType() == 4) {
            BaseCartBean bean = new BaseCartBean(24);
            bean.baseBean = this.itemRoot;
            beanList.add(bean);
        }


        adpater.setNewData(beanList);
    }
}
