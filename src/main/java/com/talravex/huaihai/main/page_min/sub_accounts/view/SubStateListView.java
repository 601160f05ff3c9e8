/*
 * A multi-select list of the user's accounts with checkboxes. A caller first passes previously
 * chosen ids through setStateCheck. When httpRequestData loads the account list, it sets isCheck
 * on each item whose id appears in those ids before display. Row taps flip isCheck and redraw the
 * rows. getStateList later reads the ticked ids back out of the adapter's items, which hold the
 * selection state between these steps.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_min.sub_accounts.adapter.SubStateApater;
import com.talravex.huaihai.main.page_min.switch_user.AccountData;
import com.talravex.huaihai.main.page_min.switch_user.AccountItem;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SubStateListView extends BaseLitsViewGroup {

    /**
     * Ids to pre-tick on the next load. Null or empty means nothing is pre-ticked. It is read only
     * when a response arrives, so row taps never change it.
     */
    private List<Integer> stateList;

    public SubStateListView(Context context) {
        super(context);
    }

    public SubStateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubStateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubStateListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new SubStateApater(new ArrayList<AccountItem>());
    }

    @Override
    protected void httpRequestData(int p) {
        // The page number p is ignored, so the same request runs for every page value.
        CommonApi.buildUserMultipleList().submit(new RequestBack<ResponseData<AccountData>>() {
            @Override
            public void onSuccess(ResponseData<AccountData> data) {
                hideLoading();
                if(data.getCode()==200){
                    List<AccountItem> listt = data.getContent().getList();

                    // 预先勾选已选中的账号
                    if(!ListUtils.isEmpty(stateList)&&!ListUtils.isEmpty(listt)){
                        // The nested scan checks every item against every stored id. Example:
                        // items with ids 5, 7 and 9 plus stateList [7] tick only item 7. Unmatched
                        // items keep whatever isCheck they arrived with.
                        for (int i=0;i<listt.size();i++){
                            for (int a=0;a<stateList.size();a++){
                                if(listt.get(i).id==stateList.get(a)){
                                    listt.get(i).isCheck=true;
                                }
                            }
                        }
                    }

                    // The list, now with its pre-ticks set, goes to the base helper for display.
                    simpleRequestData(listt, 0, 0);
                }else {
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    public void AdapterListener() {
        super.AdapterListener();
        // Nested scrolling is turned off so scroll gestures pass to an enclosing scrolling parent
        // rather than to this RecyclerView.
        getRecy().setNestedScrollingEnabled(false);


        // A tap toggles isCheck directly on the data item. Because SubStateApater draws from that
        // flag, notifying the adapter is enough to redraw the row with its new background and
        // checkbox.
        this.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ((AccountItem) getAdapter().getData().get(position)).isCheck = !((AccountItem) getAdapter().getData().get(position)).isCheck;

                //刷新适配器, 重新绘制可见的itemView
                getAdapter().notifyDataSetChanged();

            }
        });
    }

    /**
     * Builds a new list of the ids of every ticked item, in adapter order. It returns an empty
     * list, never null, when there are no items or none is ticked. Example: items 5 (ticked), 7
     * and 9 (ticked) give [5, 9].
     */
    public List<Integer> getStateList(){
        List<Integer> stateid =new ArrayList<>();

        List<AccountItem> adaList = getAdapter().getData();

        if(!ListUtils.isEmpty(adaList)){
            for (int i=0;i<adaList.size();i++){
                if(adaList.get(i).isCheck){
                    stateid.add(adaList.get(i).id);
                }
            }
        }

        return stateid;
    }

    /**
     * Must be called before the load for these ids to be ticked, because matching happens only
     * when the response arrives. The caller's list is stored by reference.
     */
    public void setStateCheck(List<Integer> stateList){
        this.stateList = stateList;
    }

    @Override
    protected boolean isWrapContent() {
        return true;
    }
}
