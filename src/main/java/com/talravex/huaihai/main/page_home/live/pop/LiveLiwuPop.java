/*
 * Shows a grid of items fetched from the gift list endpoint and sends the chosen one as an IM
 * message to the live room group. initCreate builds the list and adapter before initView binds
 * them to a four-column grid and starts the fetch. A successful fetch replaces dataList with the
 * server list and hands that same list to the adapter, so the clicks below index into what is
 * drawn. Tapping an item row marks it as the only selected one, and tapping its confirm control
 * sends it.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.gardevan.live.IMXClass;
import com.gardevan.live.bean.IMMsgBean;
import com.talravex.huaihai.bean.live_bean.LiwuData;
import com.gardevan.live.bean.SendRecriverInfo;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.live.adapter.LiveLiwuAdapter;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;

import java.util.ArrayList;
import java.util.List;

public class LiveLiwuPop extends BaseXPopup {





    public LiveLiwuPop(Context context) {
        super(context, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_liwu;
    }


    private RecyclerView pop_liwu_re;

    private List<LiwuData> dataList;
    private LiveLiwuAdapter adapter;

    @Override
    protected void initCreate() {
        super.initCreate();
        dataList = new ArrayList<>();
        adapter = new LiveLiwuAdapter(dataList);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_liwu_re = findViewById(R.id.pop_liwu_re);
        pop_liwu_re.setAdapter(adapter);
        pop_liwu_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_liwu_line:
                        // Clears every flag before setting the tapped one, so at most one item is
                        // marked. notifyDataSetChanged redraws all rows because the old selection
                        // could be anywhere.
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).isCleck=false;
                        }
                        dataList.get(position).isCleck = true;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.re_liwu_ok:
                        sendLiwu(dataList.get(position));
                        break;
                }
            }
        });
    }

    /**
     * 点赞
     */
    public IMMsgBean sendLiwu(LiwuData data) {
        // Builds a message whose payload carries the room's IM group and the item's integral as
        // likeNum, and tags it with the liveRoomLike business ID. It is sent from the room's robot
        // to that group through IMXClass, so LiveClass room data must be set before this runs.
        IMMsgBean msgBean = new IMMsgBean<SendRecriverInfo>();
        SendRecriverInfo info = new SendRecriverInfo();
        info.groupID = LiveClass.getInstance().getData().im_group + "";
        info.likeNum =  data.integral+"";
        msgBean.data = info;
        msgBean.businessID = "liveRoomLike";
        IMXClass.getInstance().sendReceiverMsg(LiveClass.getInstance().getData().robot, LiveClass.getInstance().getData().im_group, msgBean);
        return msgBean;
    }


    /**
     * Starts a new fetch and returns the current list at once. The reply replaces dataList later,
     * so the returned reference holds the items from before that reply.
     */
    public List<LiwuData> getList() {
        getData();
        return dataList;
    }

    private void getData() {
        CommonApi.getgiftlist().submit(new RequestBack<ResponseData<List<LiwuData>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<LiwuData>> t) {
                if (t.getCode() == 200) {
                    dataList = t.getContent();
                    adapter.setNewData(dataList);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
