/*
 * Shows one bundle entry of the cart: a header with title, checkbox, quantity stepper and clear
 * button, and a nested list of the bundle's goods with their count and summed price. iniCreate
 * builds the adapter that iniView attaches, so iniCreate must run first. setData must be called
 * before any tap, because every click handler reads cartItem. Quantity edits are checked against
 * the item's minimum and quantity, written back to the CartItem, then sent to
 * CartListTool.updateNum as a CartGoods keyed by the pack id. Selection and clearing go through
 * CartListTool as well.
 */
package com.talravex.huaihai.main.page_cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.bean.ChoiceGoods;
import com.talravex.huaihai.main.page_cart.new_cart.CartListTool;
import com.talravex.huaihai.main.page_cart.new_cart.adapter.CartBaoAdapter;
import com.talravex.huaihai.main.page_cart.new_cart.pop.XNumInputPop;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CartBaoView extends BaseXViewGroup {

    /**
     * Created in iniCreate over the initially empty beanList; setData later hands it the item's
     * own goods list.
     */
    private CartBaoAdapter adpater;
    private List<CartGoods> beanList;
    private ImageView cart_bao_clear;
    private ImageView iv_btn_cut;
    private ImageView iv_btn_add;
    private TextView et_num_in;
    private RecyclerView cart_bao_re;
    /**
     * Null until setData runs; every listener below dereferences it without a check.
     */
    private CartItem cartItem;
    private TextView cb_title;
    private ImageView check_0;
    private TextView cb_numstr;
    private TextView cb_allprice;

    public CartBaoView(Context context) {
        super(context);
    }

    public CartBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bao_item;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // The adapter exists before any data, so iniView can attach it to the RecyclerView
        // straight away.
        adpater = new CartBaoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();

        cart_bao_clear = findViewById(R.id.cart_bao_clear);
        iv_btn_cut = findViewById(R.id.iv_btn_cut);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        et_num_in = findViewById(R.id.et_num_in);
        cb_title = findViewById(R.id.cb_title);

        check_0 = findViewById(R.id.check_0);
        cb_numstr = findViewById(R.id.cb_numstr);
        cb_allprice = findViewById(R.id.cb_allprice);

        cart_bao_re = findViewById(R.id.cart_bao_re);
        cart_bao_re.setAdapter(adpater);
        cart_bao_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initListener() {
        super.initListener();

        check_0.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Toggles between 1 and 0; any value other than 1, such as 2, becomes 1. The new
                // state is then pushed through CartListTool.upCheck.
                cartItem.setSelection(cartItem.getSelection()==1?0:1);
                CartListTool.upCheck(CartListTool.getUpCheckList());
            }
        });

        et_num_in.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The popup starts from the current pack count; onBack keeps the count unchanged
                // and shows a toast for input outside [minimum, quantity].
                XNumInputPop.newInstance((Activity) getContext(), cartItem.getPackNum(),
                        new XNumInputPop.OnNumCallback() {
                            @Override
                            public void onBack(int num) {
                                // Example: with minimum 2, an input of 1 shows "buy at least 2"
                                // and returns before anything is written.
                                if (num < cartItem.getMinimum()){
                                    ToastUtils.show("最少购买"+cartItem.getMinimum()+"份");
                                    return;
                                }
                                if (num > cartItem.getQuantity()) {
                                    ToastUtils.show("最多购买" + cartItem.getQuantity()+"份");
                                    return;
                                }

                                // The CartItem is updated first because the CartGoods below reads
                                // the count back through getPackNum.
                                cartItem.setPackNum(num);
                                // The update request reuses CartGoods with an empty
                                // full-combination id, the basket type, the pack id as id, and the
                                // new count as the temp number; the stepper buttons build the same
                                // object.
                                CartGoods cartGoods = new CartGoods();
                                cartGoods.setFullCombinationId("");
                                cartGoods.setBasketType(cartItem.getBasketType());
                                cartGoods.setId(cartItem.getPackId());
                                cartGoods.setCartTempNumber(cartItem.getPackNum());
                                CartListTool.updateNum(cartGoods);
                            }
                        }).show();
            }
        });

        iv_btn_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p_num = cartItem.getPackNum();
                // The stepper stops at the minimum: with minimum 1, a pack count of 1 is refused,
                // while 3 becomes 2.
                if (p_num <= cartItem.getMinimum()){
                    ToastUtils.show("最少购买"+cartItem.getMinimum()+"份");
                    return;
                }

                cartItem.setPackNum(p_num-1);
                CartGoods cartGoods = new CartGoods();
                cartGoods.setFullCombinationId("");
                cartGoods.setBasketType(cartItem.getBasketType());
                cartGoods.setId(cartItem.getPackId());
                cartGoods.setCartTempNumber(cartItem.getPackNum());
                CartListTool.updateNum(cartGoods);
            }
        });

        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p_num = cartItem.getPackNum();
                // A count equal to quantity is refused, so this button never raises it above
                // quantity; with quantity 5, a count of 5 only shows the toast.
                if (p_num >= cartItem.getQuantity()){
                    ToastUtils.show("最多购买"+cartItem.getQuantity()+"份");
                    return;
                }

                cartItem.setPackNum(p_num+1);
                CartGoods cartGoods = new CartGoods();
                cartGoods.setFullCombinationId("");
                cartGoods.setBasketType(cartItem.getBasketType());
                cartGoods.setId(cartItem.getPackId());
                cartGoods.setCartTempNumber(cartItem.getPackNum());
                CartListTool.updateNum(cartGoods);
            }
        });

        cart_bao_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Clearing sends a one-element ChoiceGoods list that, unlike the quantity path,
                // carries the item's combination id.
                List<ChoiceGoods> choiceGoods = new ArrayList<>();
                ChoiceGoods cb = new ChoiceGoods();
                cb.setFullCombinationId(cartItem.getCombinationId());
                cb.setType(cartItem.getBasketType());
                cb.setGoodsId(cartItem.getPackId());
                choiceGoods.add(cb);

                CartListTool.clearItem(choiceGoods);
            }
        });


    }

    public void setData(CartItem itemD){
        cartItem = itemD;
        et_num_in.setText(""+itemD.getPackNum());
        cb_title.setText(itemD.getMsg());

        // A selection of 1 shows the checked icon; every other value shows the unchecked one.
        check_0.setImageResource(
                itemD.getSelection() == 1 ?
                        R.drawable.icon_checkbox_cart_ok :
                        R.drawable.icon_checkbox_cart_un);

        // Shows how many goods entries the bundle has, not the sum of their quantities.
        cb_numstr.setText(""+itemD.getList().size());
        double all = 0;
        // Sums cartNumber × price over every goods through Arith, for example 2 × 3.5 + 1 × 4.0 =
        // 11.0, which the string concatenation displays as "11.0".
        for (int i=0;i<cartItem.getList().size();i++){
            double mulall = Arith.mul(cartItem.getList().get(i).getCartNumber(),
                    cartItem.getList().get(i).getPrice());
            all = Arith.add(all,mulall);
        }
        cb_allprice.setText(""+all);

        // The adapter now works on the CartItem's own list object rather than the empty list from
        // iniCreate.
        beanList = itemD.getList();
        adpater.setNewData(beanList);
    }
}
