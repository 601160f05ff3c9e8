/*
 * Shows a loading popup whose visibility is counted by tags. Each showTag records a tag and shows
 * the popup. Each hideTag removes one tag and hides the popup once none are left. hideAll drops
 * every tag and hides the popup at once.
 */
package com.talravex.huaihai.base.loading;

import android.content.Context;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends BaseXPopup {



    public LoadingView(Context context) {
        super(context,2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading_view;
    }

    private List<String> tagList;

    @Override
    protected void initView() {
        clearBackground();
        setAutoHide(false);
        tagList = new ArrayList<>();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Calls show() once per count and records no tags. A count of zero or less does nothing.
     */
    public void showList(int showNumber){
        for (int i = 0;i < showNumber; i++){
            show();
        }
    }

    /**
     * The tags are cleared first, so later hideTag calls find an empty list and simply hide.
     */
    public void hideAll(){
        tagList.clear();
        hide();
    }
    public void showTag(String showTag){
        tagList.add(showTag);
        show();
    }
    /**
     * List.remove drops only the first equal tag. After showTag("a") twice, hideTag("a") must run
     * twice before the popup hides. A tag that was never added leaves the list unchanged and the
     * popup shown.
     */
    public void hideTag(String showTag){
        // With no tags recorded, the popup is hidden straight away.
        if(ListUtils.isEmpty(tagList)){
            super.hide();
        }else{
            tagList.remove(showTag);
            if(ListUtils.isEmpty(tagList)){
                hide();
            }
        }
    }
}
