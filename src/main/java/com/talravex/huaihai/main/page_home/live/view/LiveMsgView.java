/*
 * Displays live chat messages in a RecyclerView that stays pinned to the newest entry. A single
 * message from addMsg goes straight to the adapter. A batch from addMsgList is first handed to
 * LiveClass, and UpMsg then rebuilds the list from LiveClass's full message list. setVis sets the
 * view's visibility and the given icon from one flag, and getDmVis reads that flag back. iniCreate
 * must run before iniView, because iniView attaches the adapter that iniCreate builds.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.live_bean.XMsgBean;
import com.talravex.huaihai.main.page_home.live.adapter.LiveNewMsgAdapter;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;

import java.util.ArrayList;
import java.util.List;

public class LiveMsgView extends BaseXViewGroup {

    private RecyclerView play_re_msg;
    private LiveNewMsgAdapter adapter;
    private List<XMsgBean> dataList;

    public LiveMsgView(Context context) {
        super(context);
    }

    public LiveMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tlive_msg;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        dataList=new ArrayList<>();
        // The adapter is built on dataList. UpMsg changes that same list in place, so the field
        // must not be reassigned.
        adapter=new LiveNewMsgAdapter(dataList);
    }

    @Override
    public void iniView() {
        super.iniView();
        play_re_msg=findViewById(R.id.play_re_msg);
        play_re_msg.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        // stackFromEnd keeps a short list at the bottom, next to the newest message.
        linearLayoutManager.setStackFromEnd(true);
        play_re_msg.setLayoutManager(linearLayoutManager);
    }
    public void addMsg(XMsgBean msg){
        LogUtils.e(msg);
        adapter.addData(msg);
        // Scrolls to the last index; for example, with 12 items it scrolls to position 11.
        play_re_msg.scrollToPosition(adapter.getItemCount()-1);
    }
    public void addMsgList(List<XMsgBean> msg){
        LiveClass.getInstance().upMsgList(msg);
        UpMsg();
    }
    boolean isDm;
    /**
     * When off, the view is GONE rather than INVISIBLE, so it gives up its space. Returning the
     * flag lets a caller store the new state in one step.
     */
    public boolean setVis(boolean isDm, ImageView vis) {
        this.isDm=isDm;
        setVisibility(isDm?VISIBLE:GONE);
        vis.setImageResource(isDm?R.drawable.icon_zb_danm_yes:R.drawable.icon_zb_danm_no);
        return isDm;

    }
    public boolean getDmVis(){
        return isDm;
    }
    public void UpMsg(){
        // Clearing first makes dataList an exact copy of LiveClass's list, so any entry missing
        // from that list disappears here.
        dataList.clear();
        dataList.addAll(LiveClass.getInstance().getMsgList());
        adapter.notifyDataSetChanged();

        play_re_msg.scrollToPosition(adapter.getItemCount()-1);
    }
}
