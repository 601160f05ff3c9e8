/*
 * Lists an order's goods in the shared goods-list fragment and binds order-specific details into
 * each row. These details are spec, expiry, price, quantity, first gift, discounted price, and
 * delivered count. Row actions re-add an item to the cart, open its detail page, or open its
 * report PDF. Items that are not `OrderGoods` get only the hidden add button; every action ignores
 * them.
 */
package com.talravex.huaihai.module.order.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.OrderGoods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ShareInvoiceUtils;
import com.talravex.huaihai.tools.TimeTools;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsFragment extends BaseGoodsListFragment {
    /**
     * Created on first add-to-cart and reused for later adds.
     */
    private LoadingView loadingView;

    public static OrderGoodsFragment newInstance() {
        Bundle args = new Bundle();
        OrderGoodsFragment fragment = new OrderGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void setOrderGoods(List<OrderGoods> list) {
        // Copied into a `List<Object>` because `setData` takes objects and a `List<OrderGoods>` is
        // not assignable to that type.
        List<Object> data = new ArrayList<>();
        for (OrderGoods g : list) {
            data.add(g);
        }
        setData(data);
    }


    @Override
    public void bindImg(ImageView imageView, Object obj) {
        if (obj instanceof OrderGoods) {
            OrderGoods o = (OrderGoods) obj;
            ImgDown.loadGoods(imageView, o.getPicture());
        }

    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object obj) {
        if (obj instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) obj;
            ImgDown.loadGoods(holder.ivIcon, goods.getPicture());
            // The add button is shown only for order goods; the else branch hides it for any other
            // item type.
            holder.ivBtnAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText(goods.getName());
            holder.tvCompany.setText(goods.getManufacturerName());
            holder.tvModel.setText("规格：" + goods.getSpecification());
            // The report button appears only when the goods carry a report URL, matching the check
            // in `onXzClick`.
            if (TextUtils.isEmpty(goods.getReportUrl())) {
                holder.place_info_xz.setVisibility(View.GONE);
            } else {
                holder.place_info_xz.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(goods.getExpirationTime())) {
                holder.tvDate.setText("效期：无");
            } else {
                holder.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(goods.getExpirationTime()));
            }
            holder.tvMoney.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            holder.tvNum.setText("X" + goods.getQuantity());
            // Only the first gift is shown, and only when its count is positive; for example, a
            // list whose first gift has count 0 hides the gift rows even if later gifts exist.
            if (goods.getGiveaways() != null && goods.getGiveaways().size() > 0 && goods.getGiveaways().get(0).getGiftNumber() > 0) {
                //赠品信息
                holder.vZpTop.setVisibility(View.VISIBLE);
                holder.vZpUnit.setVisibility(View.VISIBLE);
                OrderGoods.GiveView giveView = goods.getGiveaways().get(0);
                holder.tvZpName.setText(giveView.getGiftName());
                holder.tvZpNum.setText("X " + giveView.getGiftNumber());
                // The gift price is cleared explicitly so a recycled row cannot keep text from an
                // earlier binding.
                holder.tvZpPrice.setText("");
            } else {
                holder.vZpTop.setVisibility(View.GONE);
                holder.vZpUnit.setVisibility(View.GONE);
            }

            // The discounted-price line shows only for a positive value; zero or negative hides
            // it.
            if (goods.getDiscountPrice() > 0) {
                holder.tv_price_dsj.setVisibility(View.VISIBLE);
                holder.tv_price_dsj.setText("到手价：" + BankTools.showRmbMoney(goods.getDiscountPrice()));
            } else {
                holder.tv_price_dsj.setVisibility(View.GONE);
            }

            // The delivered-quantity line appears only for order types 4 and above.
            if (goods.getOrderType() >= 4) {
                holder.tv_ck.setVisibility(View.VISIBLE);
                String tx = "";
                String zq = "";
                // For example, ordered 5 and delivered 3 renders the 3 in red through
                // `Html.fromHtml`; equal counts use plain text.
                if (goods.getQuantity() != goods.getDeliveryQuantity()) {
                    tx = "实际出库";
                    zq = "件";
                    String capitalNum = "<font color='red'>" + goods.getDeliveryQuantity() + "</font>";
                    String msg = tx + capitalNum + zq;
                    holder.tv_ck.setText(Html.fromHtml(msg));
                } else {
                    String msg = "实际出库" + goods.getDeliveryQuantity() + "件";
                    holder.tv_ck.setText(msg);
                }
            } else {
                holder.tv_ck.setVisibility(View.GONE);
            }
        } else {
            holder.ivBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickAdd(Object object) {
        if (object instanceof OrderGoods) {
            if (loadingView == null) {
                loadingView = new LoadingView(getContext());
            }
            loadingView.show();
            OrderGoods goods = (OrderGoods) object;
            // Adds the item's id with its ordered quantity, so the cart gets the same amount as
            // the original order.
            CommonApi.buildAddCartApi(goods.getId(), goods.getQuantity(), 1).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if (data.getCode() == 200) {
                        CmToast.showLong(getContext(), "添加成功");
                        // On code 200 the success toast is followed by a broadcast event, so other
                        // screens can react to the cart change.
                        MyEvent.sendEvent(332133);
                    } else {
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                    // The loading view is hidden on both success and error codes, and also in
                    // `onFailed`.
                    loadingView.hide();
                }

                @Override
                public void onFailed(ERR err) {
                    loadingView.hide();
                    CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                }
            });
        }
    }

    @Override
    public void onItemClick(Object object) {
        if (object instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) object;
            GoodsDetailActivity.start(getContext(), goods.getId());
        }
    }

    @Override
    public void onXzClick(Object object) {
        if (object instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) object;
            // Without a report URL the user gets a toast and no PDF load is attempted.
            if (TextUtils.isEmpty(goods.getReportUrl())){
                ToastUtils.show("暂无商品资料");
                return;
            }
            ShareInvoiceUtils.loadPdf(getActivity(), goods.getReportUrl(), goods.getName());
        }
    }
}
