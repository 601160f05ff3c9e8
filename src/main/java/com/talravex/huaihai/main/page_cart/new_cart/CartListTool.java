/*
 * Keeps the cart's rows and list view in static fields, and derives from them the lists, selection
 * state and total that the cart screen and its server calls need. setList (or apply) and setView
 * must run first. Every getter walks cartList by itemType and rebuilds its result on each call, so
 * results follow the current rows and selection flags. Each request method except upOpen and
 * addCollect shows the view's loading state and sends one CommonApi request. On a 200 code it
 * hands off to the view's refresh; otherwise it hides loading and shows a toast.
 */
package com.talravex.huaihai.main.page_cart.new_cart;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.PlaceGoods;
import com.talravex.huaihai.main.page_cart.bean.BaseCartBean;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.bean.CartPrice;
import com.talravex.huaihai.main.page_cart.bean.CartZhInfoBean;
import com.talravex.huaihai.main.page_cart.bean.CheckGoods;
import com.talravex.huaihai.main.page_cart.bean.ChoiceGoods;
import com.talravex.huaihai.main.page_cart.new_cart.cart_view.CartListView;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CartListTool {

    /**
     * Shared by all static methods and by every CartListTool instance. It is null until setList or
     * apply runs, and every getter dereferences it.
     */
    private static List<BaseCartBean> cartList;
    /**
     * Dereferenced by upData and by every request method except upOpen and addCollect, so setView
     * must be called before any of them.
     */
    private static CartListView cart_list_view;
    public static List<BaseCartBean> getList(){
        return cartList;
    }
    /**
     * Row type codes matched against BaseCartBean.itemType. Only PUTONG, ZUHE, SHIXIAO and ZEBAO
     * are read in this class, and each one decides which class baseBean is cast to.
     */
    public static final int PUTONG = 1;
    public static final int ZUHE = 2;
    public static final int BIAOTI = 3;
    public static final int SHIXIAO = 4;
    public static final int ZEBAO = 5;
    public static final int BUT = 100;
    public static final int ZUHE_GOODS = 21;
    public static final int ZUHE_MSG = 22;
    public static final int ZUHE_ZENGPIN = 23;
    public static final int ZUHE_ZENGPIN_NEW = 24;

    /**
     * Returns a new object on every call. The state it reaches is static, so calling apply on any
     * instance clears the one shared list.
     */
    public static CartListTool getInstance(){
        return new CartListTool();
    }
    /**
     * Replaces the shared list with an empty one. Afterwards every getter returns an empty list
     * and isCheckAll returns false.
     */
    public void apply(){
        cartList =  new ArrayList<>();
    }
    public static void setList(List<BaseCartBean> list){
        cartList = list;
    }
    public static void setView(CartListView view){
        cart_list_view = view;
    }
    /**
     * PUTONG rows add their CartGoods directly, and ZUHE rows add every goods entry of their
     * CartItem, both in row order.
     */
    public static List<CartGoods> getPtList(){
        List<CartGoods> ptList = new ArrayList<>();
        for (int i=0;i<cartList.size();i++){
            if(cartList.get(i).itemType == PUTONG ){
               ptList.add((CartGoods)cartList.get(i).baseBean);
            }
            if(cartList.get(i).itemType == ZUHE ){
                ptList.addAll(((CartItem)cartList.get(i).baseBean).getList());
            }
        }
        return ptList;
    }
    /**
     * Only ZEBAO rows come back here, as whole CartItem packs; ZUHE groups are flattened into
     * getPtList instead.
     */
    public static List<CartItem> getZhList(){
        List<CartItem> zhList = new ArrayList<>();
        for (int i=0;i<cartList.size();i++){
            if(cartList.get(i).itemType == ZEBAO ){
                zhList.add((CartItem)cartList.get(i).baseBean);
            }
        }
        return zhList;
    }
    public static List<CartGoods> getSxList(){
        List<CartGoods> sxList = new ArrayList<>();
        for (int i=0;i<cartList.size();i++){
            if(cartList.get(i).itemType == SHIXIAO ){
                sxList.add((CartGoods)cartList.get(i).baseBean);
            }
        }
        return sxList;
    }
    /**
     * Ordinary goods count as checked only when selection equals 1. Each checked pack becomes a
     * new CartGoods with the pack id as id, the pack count as cartTempNumber, its basket type and
     * an empty full combination id, so it fits the same list.
     */
    public static List<CartGoods> getCheckList(){
        List<CartGoods> list = new ArrayList<>();
        // getPtList is rebuilt from cartList for each bound check and each get, so the loop reads
        // the rows as they are at each step.
        for (int i=0;i<CartListTool.getPtList().size();i++){
            CartGoods item = CartListTool.getPtList().get(i);
            if(item.getSelection()==1){
                list.add(item);
            }
        }
        for (int i=0;i<CartListTool.getZhList().size();i++){
            CartItem item = CartListTool.getZhList().get(i);
            if(item.getSelection()==1){
                CartGoods cartGoods = new CartGoods();
                cartGoods.setFullCombinationId("");
                cartGoods.setBasketType(item.getBasketType());
                cartGoods.setId(item.getPackId());
                cartGoods.setCartTempNumber(item.getPackNum());
                list.add(cartGoods);
            }
        }
        return list;
    }
    /**
     * Unlike getCheckList, this includes every ordinary goods and every pack whatever its
     * selection, ordinary goods first, so the list covers every line of the cart.
     */
    public static List<CheckGoods> getUpCheckList(){
        List<CheckGoods> list = new ArrayList<>();
        for (int i=0;i<CartListTool.getPtList().size();i++){
            CartGoods item = CartListTool.getPtList().get(i);
               CheckGoods checkG = new CheckGoods(item);
                list.add(checkG);
        }
        for (int i=0;i<CartListTool.getZhList().size();i++){
            CartItem item = CartListTool.getZhList().get(i);
                CheckGoods checkG = new CheckGoods(item);
                list.add(checkG);
        }
        return list;
    }
    /**
     * Produces the same list as getOkList: one ChoiceGoods per entry of getCheckList, including
     * the pack entries built there.
     */
    public static List<ChoiceGoods> getClearList(){
        List<ChoiceGoods> list = new ArrayList<>();
        for (int i=0;i<CartListTool.getCheckList().size();i++){
            CartGoods selectlist = CartListTool.getCheckList().get(i);
            ChoiceGoods choiceGoods = new ChoiceGoods(selectlist);
            list.add(choiceGoods);
        }
        return list;
    }
    public static List<ChoiceGoods> getOkList(){
        List<ChoiceGoods> list = new ArrayList<>();
        for (int i=0;i<CartListTool.getCheckList().size();i++){
            CartGoods selectlist = CartListTool.getCheckList().get(i);
            ChoiceGoods choiceGoods = new ChoiceGoods(selectlist);
            list.add(choiceGoods);
        }
        return list;
    }
    /**
     * Reads getCartGoodsId from each checked entry. For pack entries built in getCheckList, that
     * method sets only id, basket type, count and full combination id.
     */
    public static List<Integer> getCollectList(){
        List<Integer> list = new ArrayList<>();
        for (int i=0;i<CartListTool.getCheckList().size();i++){
            CartGoods selectlist = CartListTool.getCheckList().get(i);
            list.add(selectlist.getCartGoodsId());
        }
        return list;
    }
    /**
     * Takes every SHIXIAO row with no selection filter.
     */
    public static List<ChoiceGoods> getClearSXList(){
        List<ChoiceGoods> list = new ArrayList<>();
        for (int i=0;i<CartListTool.getSxList().size();i++){
            CartGoods selectlist = CartListTool.getSxList().get(i);
            ChoiceGoods choiceGoods = new ChoiceGoods(selectlist);
            list.add(choiceGoods);
        }
        return list;
    }

    /**
     * Returns false when there are no ordinary goods and no packs, so an empty cart does not count
     * as all checked.
     */
    public static boolean isCheckAll(){
        if(ListUtils.isEmpty(getPtList())&& ListUtils.isEmpty(getZhList())){
            return false;
        }
        boolean check = true;
        //所有普通商品入组条件
        for (int i=0;i<CartListTool.getPtList().size();i++){
            CartGoods item = CartListTool.getPtList().get(i);
            // Only selection 0 clears the flag, so a value other than 0 or 1 counts as checked
            // here but is left out of getCheckList. For example, three goods at 1 and one pack at
            // 0 give false in the pack loop.
            if(item.getSelection()==0){
                check =false;
                break;
            }
        }
        for (int i=0;i<CartListTool.getZhList().size();i++){
            CartItem item = CartListTool.getZhList().get(i);
            if(item.getSelection()==0){
                check =false;
                break;
            }
        }
        return check;
    }

    /**
     * Adds up only lines whose selection is 1; ZUHE goods are priced one by one, by their own
     * selection, through getPtList.
     */
    public static CartPrice getAllPrice(){
        CartPrice cp = new CartPrice();
        for (int i=0;i<CartListTool.getPtList().size();i++){
            CartGoods item = CartListTool.getPtList().get(i);
            if(item.getSelection() == 1) {
                // Without tiered prices, a line costs the unit price for its current count times
                // that count: a count of 3 at a unit price of 2.5 adds 7.5.
                if(ListUtils.isEmpty(item.getMultiPrice())) {
                    cp.price = Arith.add(cp.price,Arith.mul(item.getNumPrice(item.getCartTempNumber()),item.getCartTempNumber()));
                }else {
                    for (int j = 0; j< item.getMultiPrice().size(); j++) {
                        // Each tier holds price and number as strings. Double.parseDouble throws
                        // NumberFormatException if either is not numeric, which aborts the whole
                        // total.
                        double price_ = Double.parseDouble(item.getMultiPrice().get(j).getPrice());
                        double numner_ = Double.parseDouble(item.getMultiPrice().get(j).getNumber());
                        cp.price = Arith.add(cp.price,Arith.mul(price_,numner_));
                    }
                }
                // Only the first gift entry is priced: a quantity of 1 at 0.5, added to the 7.5
                // above, gives 8.0.
                if(item.getGiftGoodsViews()!=null && item.getGiftGoodsViews().size()>0){
                    PlaceGoods.GiftGoods giftGoods = item.getGiftGoodsViews().get(0);
                    cp.price = Arith.add(cp.price,Arith.mul(giftGoods.getGiveawayQuantity(),giftGoods.getGiftPrice()));
                }
            }
        }
        // Packs are priced from their contained goods as cartNumber times price; the pack's own
        // packNum is not multiplied in.
        for (int i=0;i<CartListTool.getZhList().size();i++){
            CartItem item = CartListTool.getZhList().get(i);
            if(item.getSelection()==1) {
                for (int j = 0; j < item.getList().size(); j++) {
                    cp.price = Arith.add(cp.price, Arith.mul(item.getList().get(j).getCartNumber(), item.getList().get(j).getPrice()));
                }
            }
        }
        return cp;
    }

    /**
     * Only redraws the adapter from its current data and sends no request.
     */
    public static void upData(){
        cart_list_view.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sends the CartItem to cartOpen with empty callbacks, so neither success nor failure changes
     * the view or shows a message.
     */
    public static void upOpen(CartItem cartItem){
        CommonApi.cartOpen(cartItem).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {

            }

            @Override
            public void onFailed(ERR ERR) {

            }
        });
    }

    public static void upZpCheck(CartZhInfoBean czb){
        // Loading is shown before the request. On a 200 code it is not hidden here but left to the
        // view's refresh; every other outcome hides it before the toast.
        cart_list_view.showLoadingView();
        CommonApi.addDiscountGift(czb).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> obj) {
                // Any code other than 200 shows the server's own message.
                if(obj.getCode() == 200){
                    cart_list_view.refresh();
                }else {
                    cart_list_view.hideLoadingView();
                    CmToast.showLong(MyApp.getInstance(), obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                cart_list_view.hideLoadingView();
                // A transport failure shows a fixed message asking the user to check the network.
                CmToast.showLong(MyApp.getInstance(), "商品勾选失败,请检查网络");
            }
        });
    }

    /**
     * Same flow as upZpCheck, but sends selection states, such as the list getUpCheckList builds.
     */
    public static void upCheck(List<CheckGoods> czb){
        cart_list_view.showLoadingView();
        CommonApi.buildUpdateSelect(czb).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> obj) {
                if(obj.getCode() == 200){
                    cart_list_view.refresh();
                }else {
                    cart_list_view.hideLoadingView();
                    CmToast.showLong(MyApp.getInstance(), obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                cart_list_view.hideLoadingView();
                CmToast.showLong(MyApp.getInstance(), "商品勾选失败,请检查网络");
            }
        });
    }

    public static void updateNum(CartGoods cg){
        cart_list_view.showLoadingView();
        // Sends the goods with its cartTempNumber as the new quantity, so the caller must set that
        // field before calling.
        CommonApi.buildUpdateCartGNumApi(cg,cg.getCartTempNumber()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> obj) {
                if(obj.getCode() == 200){
                    cart_list_view.refresh();
                }else {
                    cart_list_view.hideLoadingView();
                    CmToast.showLong(MyApp.getInstance(), obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                cart_list_view.hideLoadingView();
                CmToast.showLong(MyApp.getInstance(), "数量修改失败，请检查网络是否通畅");
            }
        });
    }

    public static void clearItem(List<ChoiceGoods> gList){
        cart_list_view.showLoadingView();
        // Accepts ChoiceGoods lists such as the ones getClearList (checked lines) or
        // getClearSXList (SHIXIAO rows) build.
        CommonApi.buildDellCartGoodsApi(gList).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> obj) {
                if(obj.getCode() == 200){
                    cart_list_view.refresh();
                }else {
                    cart_list_view.hideLoadingView();
                    CmToast.showLong(MyApp.getInstance(), obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                cart_list_view.hideLoadingView();
                CmToast.showLong(MyApp.getInstance(), "删除失败,请检查网络是否通畅");
            }
        });
    }

    public static void addCollect(){
        // Gathers the ids of checked lines. With none, it toasts and returns before any request,
        // and no loading view is shown either way.
        final List<Integer> listint = getCollectList();
        if (listint.size() <= 0){
            CmToast.showLong(MyApp.getInstance(),"暂无选择商品");
            return;
        }
        CommonApi.buildGoodsCollectApi(1,1,listint,null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> obj) {
                // Success and failure only show a toast; the cart list is not refreshed after
                // collecting.
                if (obj.getCode() == 200){
                    CmToast.showLong(MyApp.getInstance(),"收藏成功");
                }else{
                    CmToast.showLong(MyApp.getInstance(),obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                CmToast.showLong(MyApp.getInstance(),"收藏失败,请检查网络是否通畅");
            }
        });
    }
}
