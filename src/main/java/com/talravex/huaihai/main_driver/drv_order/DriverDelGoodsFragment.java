/*
 * Lists the goods of one driver order on top of BaseGoodsListFragment. setOrderGoods feeds the
 * items in, and the bind methods draw only DriverOdelInfo entries, with name, maker,
 * specification, price and quantity. Tapping an item opens its goods detail page by goods_id. The
 * add action calls the add-to-cart API behind a shared loading view and sends event 332133 on
 * success.
 */
package com.talravex.huaihai.main_driver.drv_order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.driver_bean.DriverOdelInfo;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class DriverDelGoodsFragment extends BaseGoodsListFragment {


    public static DriverDelGoodsFragment newInstance() {
        Bundle args = new Bundle();
        DriverDelGoodsFragment fragment = new DriverDelGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The items are copied into a List<Object> because setData takes objects, and the order is
     * kept. The loop needs a non-null list.
     */
    public void setOrderGoods(List<DriverOdelInfo> orderGoodsList) {
        List<Object> list = new ArrayList<>();
        for (DriverOdelInfo orderGoods : orderGoodsList) {
            list.add(orderGoods);
        }
        setData(list);
    }

    @Override
    public void bindImg(ImageView ivIcon, Object modelGoods) {
        if(modelGoods instanceof DriverOdelInfo){
            ImgDown.loadGoods(ivIcon, ((DriverOdelInfo) modelGoods).picture);
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object modelGoods) {
        if(modelGoods instanceof DriverOdelInfo){
            DriverOdelInfo info = (DriverOdelInfo) modelGoods;
            //商品的base信息
            ImgDown.loadGoods(holder.ivIcon, info.picture);
            holder.ivBtnAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText(info.name);
            holder.tvCompany.setText(info.manufacturer_name);
            // For example, specification "500ml" becomes "规格：500ml" and quantity 3 becomes "x3".
            // The price is formatted by BankTools.showRmbMoney.
            holder.tvModel.setText("规格："+info.specification);
            holder.tvMoney.setText(BankTools.showRmbMoney(info.goods_price));
            holder.tvNum.setText("x"+info.goods_quantity);

            // This overrides the VISIBLE set above, so for order items the add button ends up
            // hidden, together with the selection, top and unit views.
            holder.ivBtnAdd.setVisibility(View.GONE);
            holder.place_info_xz.setVisibility(View.GONE);
            holder.vZpTop.setVisibility(View.GONE);
            holder.vZpUnit.setVisibility(View.GONE);
        }else {
            holder.ivBtnAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the first add action and reused for later ones.
     */
    private LoadingView loadingView;

    @Override
    public void onItemClickAdd(Object entity) {
        if(entity instanceof DriverOdelInfo){
            if(loadingView == null){
                loadingView = new LoadingView(getContext());
            }
            loadingView.show();
            DriverOdelInfo odelInfo = (DriverOdelInfo) entity;
            // The cart call sends the item's id rather than goods_id, along with its ordered
            // quantity and a fixed 1.
            CommonApi.buildAddCartApi(odelInfo.id,odelInfo.goods_quantity, 1).submit(
                    new RequestBack<ResponseData<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseData<String> o) {
                            // Only code 200 counts as success: it toasts and broadcasts event
                            // 332133. Any other code shows the server's message. The loading view
                            // is hidden in both cases.
                            if (o.getCode() == 200) {
                                CmToast.showLong(getContext(),"添加成功");
                                MyEvent.sendEvent(332133);
                            }else {
                                CmToast.showLong(getContext(),o.getMessage());
                            }
                            loadingView.hide();
                        }

                        @Override
                        public void onFailed(ERR err) {
                            loadingView.hide();
                            CmToast.showLong(getContext(),"加入购物车失败,请检查网络是否通畅");
                        }
                    });
        }
    }

    @Override
    public void onItemClick(Object modelGoods) {
        if(modelGoods instanceof DriverOdelInfo){
            DriverOdelInfo info = (DriverOdelInfo) modelGoods;
            // The detail page is opened by goods_id, not by the item id used for the cart call.
            GoodsDetailActivity.start(getContext(),info.goods_id);
        }
    }
}
