/*
 * Keeps the cart screen's state and syncs it with the server. refresh fetches the cart groups, and
 * handleData moves goods with basketStatus 1 into one grey group tagged "失效" appended after all
 * others, sets each valid good's checked flag, and tells the view to redraw through CartView.
 * Selection, quantity, delete, collect and coupon actions read or edit the shared cartGroups,
 * unCheckIds and couponItems lists and send requests through CommonApi. Local lists change only
 * after a 200 reply. computer derives the totals from each good's temporary quantity, so a typed
 * quantity shows in the price before the server confirms it.
 */
package com.talravex.huaihai.main.page_cart.low_cart;

import android.app.Activity;
import android.content.DialogInterface;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.JpfPageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.bean.goods.PlaceGoods;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.bean.CheckGoods;
import com.talravex.huaihai.main.page_cart.bean.ChoiceGoods;
import com.talravex.huaihai.main.page_cart.low_cart.adapter.GoodViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @描述: 数据模型层
 */
public class CartModel {
    private Activity context;
    /**
     * Time in milliseconds when the latest refresh began; reset to 0 if that refresh gets a
     * non-200 code or a network failure.
     */
    public long checkTime = 0;

    private CartView cartView;
    /**
     * Groups on screen, in server order, with the single "失效" group, if any, appended last by
     * handleData.
     */
    public List<CartItem> cartGroups = new ArrayList<>();
    /**
     * Ids of valid goods that are unchecked; handleData, checkAll and ischeck each rebuild it from
     * scratch, and nothing patches it one item at a time.
     */
    public Set<Integer> unCheckIds = new HashSet<>();
    /**
     * Coupons from the last successful unreceived-coupon request; each 200 reply replaces the
     * whole list.
     */
    public List<CouponItem> couponItems=new ArrayList<>();
    /**
     * Message from the placement-tips request; empty when no tip applies, and null until that
     * request first answers.
     */
    public String tipMessage;
    public int tipStatus=0;//0没优惠券，1，有优惠券

    public CartModel(Activity context, CartView cartView) {
        this.context = context;
        this.cartView = cartView;
    }

    /**
     * Shows the lighter loading indicator when groups are already on screen and the full load
     * state otherwise. A 200 reply goes through handleData; any other code or a network failure
     * resets checkTime, shows the failure state and toasts.
     */
    public void refresh() {
        checkTime = System.currentTimeMillis();
        if (cartGroups.size() > 0) {
            cartView.showLoading();
        } else {
            cartView.showLoad();
        }

        CommonApi.buildCartApi()
                .submit(new RequestBack<ResponseData<List<CartItem>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<CartItem>> responseData) {
                        if (responseData.getCode() == 200) {
                            handleData(responseData.getContent());
                        } else {
                            checkTime = 0;
                            cartView.showFaill();
                            CmToast.showLong(context, responseData.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        checkTime = 0;
                        CmToast.showLong(context, "查询失败,请检查网络是否通畅");
                        cartView.showFaill();
                    }
                });
    }

    /**
     * Starts the placement-tips request, then the coupon-tips request, whose replies update
     * different state. Code 200 hides the tip; 200926 shows it with the server message and 200986
     * shows it with no message, and both then load the unreceived coupons. Any other code hides
     * it, toasting only when tipsToast is true. A network failure leaves the tip as it was.
     */
    public void getCouponTips(boolean tipsToast) {
        getCouponPlaceTips();
        CommonApi.buildCouponTipsApi()
                .submit(new RequestBack<ResponseData<Boolean>>() {
                    @Override
                    public void onSuccess(ResponseData<Boolean> responseData) {
                        if (responseData.getCode() == 200) {
                            cartView.showCouponTip(false, "");
                        } else if (responseData.getCode() == 200926) {
                            cartView.showCouponTip(true, responseData.getMessage());
                            getCouponUnreceive();
                        } else if(responseData.getCode() == 200986) {
                            cartView.showCouponTip(true, "");
                            getCouponUnreceive();
                        }else{
                            if (tipsToast) {
                                CmToast.showLong(context, "暂无待领取优惠券");
                            }
                            cartView.showCouponTip(false, "");
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    /**
     * A non-200 reply leaves couponItems as they were; only a network failure is toasted.
     */
    public void getCouponUnreceive() {
        CommonApi.buildCouponUnreceiveApi()
                .submit(new RequestBack<ResponseData<JpfPageResult<CouponItem>>>() {
                    @Override
                    public void onSuccess(ResponseData<JpfPageResult<CouponItem>> responseData) {
                        if (responseData.getCode() == 200) {
                            couponItems.clear();
                            couponItems.addAll(responseData.getContent().getData());
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(context, "优惠券列表获取失败,请检查网络是否通畅");
                    }
                });
    }

    /**
     * Only code 200926 sets the tip. Every other code and any network failure clear it, so a
     * message never outlives a later reply.
     */
    public void getCouponPlaceTips() {
        CommonApi.buildCouponPlaceTipsApi()
                .submit(new RequestBack<ResponseData<Boolean>>() {
                    @Override
                    public void onSuccess(ResponseData<Boolean> responseData) {
                        if (responseData.getCode() == 200926) {
                            tipStatus = 1;
                            tipMessage = responseData.getMessage();
                        } else {
                            tipStatus = 0;
                            tipMessage = "";
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        tipStatus = 0;
                        tipMessage = "";
                    }
                });
    }

    /**
     * Returns a new list of the coupons whose receive flag is 0, so changes to the result don't
     * touch couponItems.
     */
    public List<CouponItem> getUnReceiveCoupon() {
        List<CouponItem> unReceivCoupons=new ArrayList<>();
        for(CouponItem couponItem:couponItems){
            if(couponItem.getReceive()==0){
                unReceivCoupons.add(couponItem);
            }
        }
        return unReceivCoupons;
    }

    public boolean hasUnReceiveCoupon(){
        // True only when at least one loaded coupon has receive 0; an empty couponItems skips the
        // filtering scan.
        return couponItems.size()>0&&getUnReceiveCoupon().size()>0;
    }

    /**
     * With no goods in the "失效" group, it toasts and leaves edit mode at once instead of opening
     * the dialog.
     */
    public void clearUnEble() {
        final List<ChoiceGoods> checks = getDisableGoods();
        if (checks.size() <= 0) {
            CmToast.showLong(context, "暂无无效商品");
            cartView.hideEditUnit();
        } else {
            hintClear(checks);
        }
    }

    /**
     * On confirm, sends one delete request for all the given goods. Only a 200 reply removes the
     * group locally and leaves edit mode; any other code toasts the server message and leaves the
     * list untouched. Cancel only dismisses.
     */
    private void hintClear(final List<ChoiceGoods> checks) {
        DialogUI.createHint(context, "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                dialog.dismiss();
                CommonApi.buildDellCartGoodsApi(checks)
                        .submit(new RequestBack<ResponseData<String>>() {
                            @Override
                            public void onSuccess(ResponseData<String> responseData) {
                                if (responseData.getCode() == 200) {
                                    // Drops the whole group rather than single goods, since checks
                                    // held every good of that group.
                                    clearUnEbleGoods();
                                    cartView.hideEditUnit();
                                    CmToast.showLong(context, "清除成功");
                                } else {
                                    CmToast.showLong(context, responseData.getMessage());
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailed(ERR err) {
                                CmToast.showLong(context, "清除失败,请检查网络是否通畅");
                            }
                        });

            }
        });
    }

    /**
     * Wraps the item in a one-element delete list so it shares removeDellGoods with multi-select
     * delete; unlike hintDell, it does not leave edit mode on success.
     */
    public void dellOneGoods(final CartGoods item) {
        final List<ChoiceGoods> dellGoods = Arrays.asList(new ChoiceGoods(
                item.getBasketType(),
                item.getId(),
                item.getCartNumber(),
                item.getBasketId(),item.getPrice(),item.getGroup_purchase_sale_id()));
        DialogUI.createHint(context, "温馨提示", "是否确定删除该商品", "取消", "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                dialog.dismiss();
                CommonApi.buildDellCartGoodsApi(dellGoods)
                        .submit(new RequestBack<ResponseData<String>>() {
                            @Override
                            public void onSuccess(ResponseData<String> responseData) {
                                if (responseData.getCode() == 200) {
                                    removeDellGoods(dellGoods);
                                    CmToast.showLong(context, "删除成功");
                                } else {
                                    CmToast.showLong(context, responseData.getMessage());
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailed(ERR err) {
                                CmToast.showLong(context, "删除失败,请检查网络是否通畅");
                            }
                        });

            }
        });
    }

    public CartView getCartView() {
        return cartView;
    }

    /**
     * Sends the cart-goods ids (getCartGoodsId, not getId) of checked valid goods to the collect
     * API. The cart lists are not changed; a 200 reply only leaves edit mode.
     */
    public void addCollect(){
        final List<Integer> choiceGoods=getChoiceGoods2();
        if(choiceGoods.size()<=0){
            CmToast.showLong(context,"暂无选择商品");
            return;
        }
        CommonApi.buildGoodsCollectApi(1,1,choiceGoods,null)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        if(responseData.getCode()==200){
                            cartView.hideEditUnit();
                            CmToast.showLong(context,"收藏成功");
                        } else {
                            CmToast.showLong(context, responseData.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(context, "收藏失败,请检查网络是否通畅");
                    }
                });

    }

    /**
     * Invalid goods are never included, because getChoiceGoods skips the "失效" group.
     */
    public void dellGoods() {
        List<ChoiceGoods> checks = getChoiceGoods();
        if (checks.size() <= 0) {
            CmToast.showLong(context, "暂无选择商品");
        } else {
            hintDell(checks);
        }
    }

    public void hintDell(final List<ChoiceGoods> checks) {
        DialogUI.createHint(context, "温馨提示", "是否确定删除已选商品", "取消", "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                dialog.dismiss();
                CommonApi.buildDellCartGoodsApi(checks)
                        .submit(new RequestBack<ResponseData<String>>() {
                            @Override
                            public void onSuccess(ResponseData<String> responseData) {
                                if (responseData.getCode() == 200) {
                                    // Local removal waits for the server's 200, so a rejected or
                                    // failed request leaves the list as shown.
                                    removeDellGoods(checks);
                                    cartView.hideEditUnit();
                                    CmToast.showLong(context, "删除成功");
                                } else {
                                    CmToast.showLong(context, responseData.getMessage());
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailed(ERR err) {
                                CmToast.showLong(context, "删除失败,请检查网络是否通畅");
                            }
                        });

            }
        });
    }

    /**
     * Builds delete payloads, in display order, for checked goods outside the "失效" group; returns
     * an empty list when nothing is checked.
     */
    public List<ChoiceGoods> getChoiceGoods() {
        List<ChoiceGoods> choiceGoods = new ArrayList<>();
        for (CartItem item : cartGroups) {
            if (!"失效".equals(item.getTag())) {
                List<CartGoods> gs = item.getList();
                for (CartGoods g : gs) {
                    if (g.isChecked()) {
                        ChoiceGoods checkGoods = new ChoiceGoods(
                                g.getBasketType(),
                                g.getId(),
                                g.getCartNumber(),
                                g.getBasketId(),g.getPrice(),g.getGroup_purchase_sale_id());
                        choiceGoods.add(checkGoods);
                    }
                }
            }
        }
        return choiceGoods;
    }

    /**
     * Same walk as getChoiceGoods, but it yields only each good's cart-goods id.
     */
    public List<Integer> getChoiceGoods2() {
        List<Integer> choiceGoods = new ArrayList<>();
        for (CartItem item : cartGroups) {
            if (!"失效".equals(item.getTag())) {
                List<CartGoods> gs = item.getList();
                for (CartGoods g : gs) {
                    if (g.isChecked()) {
                        choiceGoods.add(g.getCartGoodsId());
                    }
                }
            }
        }
        return choiceGoods;
    }

    /**
     * Removes each good whose id matches a ChoiceGoods goods id and drops the groups left empty.
     * It then redraws, refetches when no group remains so handleData shows the empty state, and
     * sends event 332133.
     */
    private void removeDellGoods(List<ChoiceGoods> checks) {
        for (int i = 0; i < cartGroups.size(); i++) {
            CartItem bean = cartGroups.get(i);
            List<CartGoods> list = bean.getList();
            for (int j = 0; j < list.size(); j++) {
                if (hasId(checks, list.get(j).getId())) {
                    list.remove(j);
                    // Stepping back keeps the next good, now shifted into index j, from being
                    // skipped: removing index 1 of [a,b,c] puts c at 1, and j-- then j++ checks 1
                    // again.
                    j--;
                }
            }
            if (list.size() <= 0) {
                cartGroups.remove(i);
                // Same back-step for the group index after an empty group is removed.
                i--;
            }
        }
        cartView.updateData();
        if(cartGroups.size()==0){
            refresh();
        }
        MyEvent.sendEvent(332133);
    }

    /**
     * A linear scan, so a removal costs goods × checks comparisons; duplicate entries in checks
     * change nothing.
     */
    private boolean hasId(List<ChoiceGoods> checks, int id) {
        for (ChoiceGoods g : checks) {
            if (g.getGoodsId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects every good in groups tagged "失效", checked or not.
     */
    public List<ChoiceGoods> getDisableGoods() {
        List<ChoiceGoods> checks = new ArrayList<>();
        for (CartItem item : cartGroups) {
            if ("失效".equals(item.getTag())) {
                List<CartGoods> unGoods = item.getList();
                for (CartGoods g : unGoods) {
                    ChoiceGoods checkGoods = new ChoiceGoods(
                            g.getBasketType(),
                            g.getId(), g.getCartNumber(),
                            g.getBasketId(),
                            g.getPrice(),
                            g.getGroup_purchase_sale_id());
                    checks.add(checkGoods);
                }
            }
        }
        return checks;
    }

    /**
     * Scans from the end and stops at the first "失效" group, which handleData appends after all
     * others, so only that one group is removed.
     */
    private void clearUnEbleGoods() {
        for (int i = cartGroups.size() - 1; i >= 0; i--) {
            if ("失效".equals(cartGroups.get(i).getTag())) {
                cartGroups.remove(i);
                break;
            }
        }
        cartView.updateData();
    }

    /**
     * Rebuilds the display groups from a server reply. Each good takes its group's tag; goods with
     * basketStatus 1 move into one synthetic group, and the rest get their checked flag from
     * selection, where 0 means unchecked and is recorded. The new lists replace cartGroups and
     * unCheckIds before the view redraws and shows either the data or the empty state.
     */
    private void handleData(List<CartItem> groups) {
        List<CartItem> newGroups = new ArrayList<>();
        CartItem otherItem = new CartItem();
        Set<Integer> newUnChick = new HashSet<>();
        for (CartItem item : groups) {
            List<CartGoods> gs = item.getList();
            // A group with a null goods list never reaches newGroups, so it is dropped.
            if (gs == null) continue;
            for (int i = 0; i < gs.size(); i++) {
                CartGoods g = gs.get(i);
                // Set before the split, so a moved invalid good keeps its original group's tag,
                // not "失效".
                g.setTag(item.getTag());
                if (g.getBasketStatus() == 1) {//如果商品失效
                    otherItem.addCartGoods(g);
                    gs.remove(i);
                    // Offsets the removal so the good now shifted to index i is still visited.
                    i--;
                } else if (g.getSelection() == 0) {//未选择
                    newUnChick.add(g.getId());
                    g.setChecked(false);
                } else {
                    g.setChecked(true);
                }
            }
            // A group whose goods were all invalid is dropped here.
            if (gs.size() > 0) {
                newGroups.add(item);
            }
        }
        // The synthetic group is added only when at least one invalid good was found.
        if (otherItem.getList() != null && otherItem.getList().size() > 0) {
            otherItem.setColor("#bebebe");
            otherItem.setTag("失效");
            otherItem.setMsg("商品已失效");
            newGroups.add(otherItem);
        }

        // Cleared and refilled rather than reassigned, so the same list instances stay in the
        // public fields.
        cartGroups.clear();
        cartGroups.addAll(newGroups);
        unCheckIds.clear();
        unCheckIds.addAll(newUnChick);
        if (cartGroups.size() > 0) {
            cartView.updateData();
            cartView.showData();
        } else {
            cartView.updateData();
            cartView.showEMPTY();
        }
    }

    //一键选择
    public void checkAll(boolean onChecked) {
        // Sets every valid good to onChecked and rebuilds unCheckIds: all valid ids when
        // unchecking, empty when checking. It redraws and uploads one entry per valid good with
        // selection 1 or 0; it does not recompute totals.
        unCheckIds.clear();
        List<CheckGoods> checkGoods = new ArrayList<>();
        for (CartItem item : cartGroups) {
            if (!"失效".equals(item.getTag())) {
                List<CartGoods> gs = item.getList();
                for (CartGoods g : gs) {
                    g.setChecked(onChecked);
                    CheckGoods checkGoods1 = new CheckGoods(
                            g.getBasketType(),
                            g.getId(),
                            onChecked ? 1 : 0,
                            g.getBasketId(),
                            g.getGroup_purchase_sale_id());
                    checkGoods.add(checkGoods1);
                    if (!onChecked) unCheckIds.add(g.getId());
                }
            }
        }
        cartView.updateData();
        upCheck(checkGoods);
    }

    //单个选择
    public void ischeck() {
        // Reads the checked flags as they stand, rebuilds unCheckIds from them and uploads the
        // whole valid selection, not only the changed good. It neither redraws nor recomputes
        // totals.
        unCheckIds.clear();
        List<CheckGoods> checks = new ArrayList<>();
        for (CartItem item : cartGroups) {
            if (!"失效".equals(item.getTag())) {
                List<CartGoods> gs = item.getList();
                for (CartGoods g : gs) {
                    CheckGoods checkGoods = new CheckGoods(
                            g.getBasketType(),
                            g.getId(),
                            g.isChecked() ? 1 : 0,
                            g.getBasketId(),
                            g.getGroup_purchase_sale_id());
                    checks.add(checkGoods);
                    if (!g.isChecked()) unCheckIds.add(g.getId());
                }
            }
        }
        upCheck(checks);
    }

    //上传选择状态
    public void upCheck(List<CheckGoods> checkGoods) {
        // The reply code is read but not acted on and failures are silent, so local checked flags
        // stay as set whatever the server answers.
        CommonApi.buildUpdateSelect(checkGoods)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        responseData.getCode();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    //更新购物车商品数量
    public void updateNum(final GoodViewHolder holder, final CartGoods g) {
        // Recomputes totals from the typed temporary quantity before the request, so the price
        // updates at once; the committed cartNumber changes only after a 200 reply.
        computer();
        final double cartNumber = g.getCartTempNumber();
        final double newBasketType = g.getNewBasketType(cartNumber);
        // On a 200 reply, a basket-type change or a gift good triggers a full refresh; any other
        // good only commits cartNumber locally.
        final boolean typeChange = newBasketType != g.getBasketType();
        CommonApi.buildUpdateCartGNumApi(g, cartNumber)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        if (responseData.getCode() == 200) {
                            if (typeChange) {
                                refresh();
                            } else {
                                if(g.isGiftGoods()){
                                    refresh();
                                }else {
                                    updateNumSuccess(holder, g, cartNumber);
                                }
                            }
                        } else {
                            // A non-200 code or a network failure reverts the temporary quantity
                            // to the last committed one.
                            updateNumFail(holder, g);
                            CmToast.showLong(context, responseData.getMessage());
                        }
                    }


                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(ERR err) {
                        updateNumFail(holder, g);
                        CmToast.showLong(context, "数量修改失败，请检查网络是否通畅");
                    }
                });


    }

    /**
     * Commits the confirmed quantity as g's cartNumber, so a later failed update reverts to this
     * value.
     */
    private void updateNumSuccess(GoodViewHolder holder, CartGoods g, double cartNumber) {
        if (holder.goods == g) {
            holder.goods.setCartNumber(cartNumber);
        } else {
            g.setCartNumber(cartNumber);
        }
    }

    /**
     * When the holder still shows g, it reverts the temporary quantity, rewrites the input box and
     * recomputes totals. Otherwise the holder now shows another good, so only g's temporary
     * quantity is reverted and the whole list is redrawn.
     */
    private void updateNumFail(GoodViewHolder holder, CartGoods g) {
        if (holder.goods == g) {
            holder.goods.setCartTempNumber(g.getCartNumber());
            holder.etNum.setText(holder.goods.getCartNumber() + "");
            holder.goods.setChecked(holder.goods.isChecked());
            computer();
        } else {
            g.setCartTempNumber(g.getCartNumber());
            cartView.updateData();
        }

    }

    //购物车结算
    public void computer() {
        // Totals checked goods outside "失效" at each good's temporary quantity × the unit price
        // getNumPrice returns for it, plus the first gift's quantity × gift price. sumPrice counts
        // every checked good, price only coupon-enabled ones, and lastPrice only those whose
        // preview flag is 1, using previewPrice. isAllCheck stays true unless a valid good is
        // unchecked, and so also when no valid good exists. Example: A at 10 × 2 coupon-enabled
        // and B at 5 × 3 not enabled, with no gifts or previews, give sumPrice 35, price 20 and
        // lastPrice -1.
        boolean isAllCheck = true;
        double sumPrice = 0;
        double price = 0;
        double lastPrice = 0;
        boolean havePreviewPrice = false;
        for (CartItem cartItem : cartGroups) {
            if (!"失效".equals(cartItem.getTag())) {
                List<CartGoods> cartGoodses = cartItem.getList();
                for (CartGoods cartGoods : cartGoodses) {
                    if (cartGoods.isChecked()) {
                        sumPrice += cartGoods.getNumPrice(cartGoods.getCartTempNumber()) * cartGoods.getCartTempNumber();
                        if (cartGoods.isCouponEnabled()) {
                            price += cartGoods.getNumPrice(cartGoods.getCartTempNumber()) * cartGoods.getCartTempNumber();
                        }
                        if (cartGoods.getIsDisplayPreviewPrice()==1) {
                            lastPrice += (cartGoods.getPreviewPrice()) * cartGoods.getCartTempNumber();
                            havePreviewPrice=true;
                        }
                        if(cartGoods.getGiftGoodsViews()!=null&&cartGoods.getGiftGoodsViews().size()>0){
                             // Only the first gift entry is counted; any further gifts add
                             // nothing.
                             PlaceGoods.GiftGoods giftGoods=cartGoods.getGiftGoodsViews().get(0);
                             sumPrice+=(giftGoods.getGiveawayQuantity()*giftGoods.getGiftPrice());
                             if(cartGoods.isCouponEnabled()){
                                 price+=(giftGoods.getGiveawayQuantity()*giftGoods.getGiftPrice());
                             }
                            if (cartGoods.getIsDisplayPreviewPrice()==1) {
                                lastPrice +=giftGoods.getGiveawayQuantity()*giftGoods.getGiftPrice();
                            }
                        }
                    } else {
                        isAllCheck = false;
                    }
                }
            }
        }
        // -1 marks that no checked good has a preview price, which keeps it apart from a real
        // preview total of 0.
        lastPrice=lastPrice==0&&!havePreviewPrice?-1:lastPrice;
        cartView.showSumPrice(isAllCheck, sumPrice, lastPrice,price);
        MyEvent.sendEvent(332133);
    }
}
