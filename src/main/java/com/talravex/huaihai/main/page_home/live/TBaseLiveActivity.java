/*
 * Base screen for watching a live room. Subclasses give the ids of the player container and the
 * red-rain view, then call LiveInit. LiveInit moves the shared player held by LiveClass into the
 * container, starts the flv stream and creates the IM client. IM events then chain through
 * onIMCallback: init success logs in, login joins the room group, and joining queries the user's
 * own member entry. Chat, purchase and leave notices become XMsgBean records appended to
 * LiveClass. Red-packet and red-rain messages open popups or start a countdown on the red-rain
 * view, and the end of that countdown comes back through onRedCallback. wc_time is shared between
 * the IM handler and redYuStart.
 */
package com.talravex.huaihai.main.page_home.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardevan.live.IMXClass;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.MsgInfo;
import com.gardevan.live.bean.QgData;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.bean.UserOut;
import com.gardevan.live.tools.OnIMListener;
import com.gardevan.live.tools.OnLiveListener;
import com.gardevan.live.tools.OnRedListener;
import com.gardevan.live.view.red_rain.PlayRedyuView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.bean.live_bean.XMsgBean;
import com.talravex.huaihai.main.page_home.live.pop.LiveRedKoulingPop;
import com.talravex.huaihai.main.page_home.live.pop.LiveRedPtPop;
import com.talravex.huaihai.main.page_home.live.pop.LiveRedYuPop;
import com.talravex.huaihai.main.page_home.live.pop.ZbRedPop;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.TimeTools;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.KeyboardUtils;

public abstract class TBaseLiveActivity extends BaseXActivity
        implements OnLiveListener.OnLiveViewChangeListener,
        OnAppListener.OnViewChangeListener,
        OnIMListener.OnIMStateListener,
        OnRedListener.OnRedMsgListener {

    /**
     * Local time minus the time carried by the first warm-up message, in the same unit as that
     * time. It is set only while it is 0, so a gap of exactly 0 is recomputed by the next warm-up
     * message.
     */
    public int wc_time;//本地与服务端时间差
    private FrameLayout live_root_view;
    private PlayRedyuView live_redyu_view;
    private RedYuData redYuData;
    private boolean isIMCS;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true) //上方显示字体黑色
                .navigationBarColor(R.color.C7) //设置底部导航栏背景颜色
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        isTitleVisible(false);
        isTopVisible(false);
        super.initCreate(savedInstanceState);
    }

    /**
     * 直播初始化
     */
    public void LiveInit() {
        //直播初始化
        if (LiveClass.getInstance().getData() != null) {
            // A zero layout id means the subclass has no container. The screen clears live state
            // and leaves without running the setup below.
            if (LiveFrameLayout() == 0) {//返回码异常
                clearAll();
                onBackPressed();
                return;
            }

            // Both views are looked up on the first call only and reused when LiveInit runs again.
            // The red-rain listener is likewise registered once.
            if (live_root_view == null) {
                live_root_view = findViewById(LiveFrameLayout());
            }

            if (live_redyu_view == null) {
                live_redyu_view = findViewById(LiveRedYuLayout());
                live_redyu_view.setOnRedMsgListener(this);
            }

            // The container is emptied, the player is detached from any previous parent and the
            // floating window is hidden before addView. Android's addView throws
            // IllegalStateException for a view that still has a parent.
            live_root_view.removeAllViews();
            LiveClass.getInstance().removeViewFormParent(LiveClass.getInstance().getLive());
            LiveClass.getInstance().hideFloat();
            live_root_view.addView(LiveClass.getInstance().getLive());

            // The listener is attached before start so playback state callbacks reach this screen.
            LiveClass.getInstance().getLive().OnLiveViewChangeListener(this);
            LiveClass.getInstance().getLive().start(LiveClass.getInstance().getData().url.play_flv);
            LiveClass.getInstance().getLive().setLiveFill(true);
            //IM
            IMXClass.getInstance().createIM(TBaseLiveActivity.this, LiveClass.getInstance().getData().im_appid);
            IMXClass.getInstance().OnIMStateListener(TBaseLiveActivity.this);
        }


    }

    @Override
    public void onIMCallback(int type, Object... dataEvent) {
        switch (type) {
            case 3://IM SDK 初始化成功
                LogUtils.e("初始化连接成功");
                // Login uses the uid as a string together with the IM signature from the live
                // data.
                IMXClass.getInstance().addIMLogin("" + LiveClass.getInstance().getData().uid, LiveClass.getInstance().getData().im_sig);
                break;
            case 5://IM SDK 登录成功
                LogUtils.e("登录IM成功");
                IMXClass.getInstance().addIMJoinRoom(LiveClass.getInstance().getData().im_group);
                break;
            case 7://IM SDK 被踢下线
                // Auto-hide is turned off, so the dialog stays until the user taps it. Tapping it
                // finishes the screen.
                XXPopup popuo = new XXPopup(TBaseLiveActivity.this, "该账户在其他设备登录", new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        finish();
                    }
                });
                popuo.setAutoHide(false);
                popuo.show();
                break;
            case 9://IM SDK 加入群组成功
                LogUtils.e("加入群组成功");
                isIMCS = false;
                List<String> memberId = new ArrayList<>();
                memberId.add(LiveClass.getInstance().getData().uid + "");
                IMXClass.getInstance().getGroupMenbear(LiveClass.getInstance().getData().im_group, memberId);
                break;
            case 22://文本消息
                IMMsgBean bean1 = (IMMsgBean<MsgData>) dataEvent[0];
                XMsgBean msgBean1 = new XMsgBean();
                // A sender userID of exactly "live_admin" gives owner 2, and any other sender
                // gives owner 0. Case 49 applies the same rule but with type 4 instead of 0.
                if (!TextUtils.isEmpty(((MsgData) bean1.data).extInfo.userID)
                        && ((MsgData) bean1.data).extInfo.userID.equals("live_admin")) {
                    msgBean1.owner = 2;
                } else {
                    msgBean1.owner = 0;
                }
                msgBean1.type = 0;
                msgBean1.nick_name = ((MsgData) bean1.data).extInfo.nickName;
                msgBean1.real_name = ((MsgData) bean1.data).extInfo.realName;
                msgBean1.msg = ((MsgData) bean1.data).message;
                receiveMsg(msgBean1);
                break;

            case 49:
                IMMsgBean bean2 = (IMMsgBean<MsgData>) dataEvent[0];
                XMsgBean msgBean2 = new XMsgBean();
                if (!TextUtils.isEmpty(((MsgData) bean2.data).extInfo.userID)
                        && ((MsgData) bean2.data).extInfo.userID.equals("live_admin")) {
                    msgBean2.owner = 2;
                } else {
                    msgBean2.owner = 0;
                }
                msgBean2.type = 4;
                msgBean2.nick_name = ((MsgData) bean2.data).extInfo.nickName;
                msgBean2.real_name = ((MsgData) bean2.data).extInfo.realName;
                msgBean2.msg = ((MsgData) bean2.data).message;
                receiveMsg(msgBean2);

                break;
            case 23://红包消息
                IMMsgBean bean3 = (IMMsgBean<RedData>) dataEvent[0];
                // The soft keyboard is closed first, then the popup opens with the packet id and
                // the live id.
                KeyboardUtils.close(this);
                new ZbRedPop(this, ((RedData) bean3.data).redPacket.live_packet_id, LiveClass.getInstance().getData().id).show();
                break;
            case 34://购买通知
                // Purchase notices (34) become type 2 and grab notices (33) become type 1. Both
                // carry only the buyer's names, the grab also carries goods_name, and neither sets
                // msg.
                IMMsgBean bean4 = (IMMsgBean<QgData>) dataEvent[0];
                XMsgBean msgBean4 = new XMsgBean();
                msgBean4.type = 2;
                msgBean4.owner = 0;
                msgBean4.real_name = ((QgData) bean4.data).grab.u_name;
                msgBean4.nick_name = ((QgData) bean4.data).grab.user_nickname;
                receiveMsg(msgBean4);
                break;
            case 33://抢购消息
                IMMsgBean bean5 = (IMMsgBean<QgData>) dataEvent[0];
                XMsgBean msgBean5 = new XMsgBean();
                msgBean5.type = 1;
                msgBean5.owner = 0;
                msgBean5.real_name = ((QgData) bean5.data).grab.u_name;
                msgBean5.nick_name = ((QgData) bean5.data).grab.user_nickname;
                msgBean5.goods_name = ((QgData) bean5.data).grab.goods_name;
                receiveMsg(msgBean5);
                break;
            case 1://发送文本消息
                // Echoes the user's own sent text. It also overwrites the nickname on the incoming
                // bean itself. owner is 2 when show_real_name is true, else 1. This matches
                // sendGroupText, which sends userID "live_admin" in that case, so other viewers
                // also see owner 2.
                IMMsgBean bean6 = (IMMsgBean<MsgData>) dataEvent[0];
                ((MsgData) bean6.data).extInfo.nickName = "我";
                XMsgBean msgBean6 = new XMsgBean();
                msgBean6.type = 0;
                if (LiveClass.getInstance().getData().show_real_name) {
                    msgBean6.owner = 2;
                } else {
                    msgBean6.owner = 1;
                }
                msgBean6.nick_name = "我";
                msgBean6.real_name = "我";
                msgBean6.msg = ((MsgData) bean6.data).message;
                receiveMsg(msgBean6);
                break;
            case 37://红雨消息
                // While the rain view is already showing, every new red-rain message is dropped,
                // including the popup kinds.
                if (live_redyu_view.getRedView().getIsShow()) return;
                KeyboardUtils.close(TBaseLiveActivity.this);

                IMMsgBean<RedYuData> bean7 = (IMMsgBean<RedYuData>) dataEvent[0];
                redYuData = (RedYuData) bean7.data;
                // Category 0 opens the ordinary popup, 1 the password popup, and 2 starts the
                // warm-up countdown. Any other category does nothing.
                switch (redYuData.redRain.category) {
                    case 0://普通
                        new LiveRedPtPop(this, redYuData, LiveClass.getInstance().getData().id).show();
                        break;
                    case 1://口令
                        new LiveRedKoulingPop(this, redYuData, LiveClass.getInstance().getData().id).show();
                        break;
                    case 2://红雨预热开始消息
                        if (wc_time == 0) {
                            // Example: local now 1,000,500 and message time 1,000,000 give wc_time
                            // 500. The difference is cast to int.
                            wc_time = (int) (TimeTools.getCurTimem() - Long.parseLong(redYuData.time));
                        }
                        redYuStart(redYuData);
                        break;
                }
                break;
            case 38:
                IMMsgBean bean8 = (IMMsgBean<UserOut>) dataEvent[0];
                XMsgBean msgBean8 = new XMsgBean();
                msgBean8.owner = 0;
                msgBean8.type = 3;
                msgBean8.real_name = ((UserOut) bean8.data).real_name;
                msgBean8.nick_name = ((UserOut) bean8.data).nickname;
                msgBean8.msg = ((UserOut) bean8.data).text;
                receiveMsg(msgBean8);
                break;
        }
    }

    public void receiveMsg(XMsgBean bean) {
        LiveClass.getInstance().addMsg(bean);
    }

    @Override
    public void onRedCallback(int type, Object... dataEvent) {
        switch (type) {
            case 101://红包雨
                // Ignored until a red-rain message has stored redYuData. The count in dataEvent[0]
                // overwrites redRain.count, and the rain popup opens only when it is above 0.
                if (redYuData == null) return;
                redYuData.redRain.count = (int) dataEvent[0];
                if (redYuData.redRain.count > 0) {
                    new LiveRedYuPop(this, redYuData, LiveClass.getInstance().getData().id).show();
                }
                break;
        }
    }

    /**
     * 红雨预热
     */
    private void redYuStart(RedYuData data) {
        if (data == null) return;
        // When getIsRunInBack() is true, the warm-up is skipped entirely and is not retried later.
        if (!getIsRunInBack()) {
            // The countdown length is the rain's time plus the server-minus-local gap plus the
            // stored difference, both in milliseconds and so taken as whole seconds. It starts
            // only when this total is above 2, so a rain that is already almost due is skipped.
            int param = (int) (Long.parseLong(data.time) - TimeTools.getCurTimem() + wc_time) / 1000;
            // Example: time 1,010,000, now 1,000,500 and wc_time 500 give 10,000. Integer division
            // by 1000 gives param 10, truncated toward zero. With redRain.time 5 the total is 15,
            // which is above 2, so a 15 countdown starts.
            if ((data.redRain.time + param) > 2) {
                live_redyu_view.getRedView().prepare();
                live_redyu_view.getRedView().startRedTime(data.redRain.time + param);
            }
        }
    }

    /**
     * Starts a fixed countdown of 10, with no time gap or threshold check.
     */
    public void redYuStart() {
        live_redyu_view.getRedView().prepare();
        live_redyu_view.getRedView().startRedTime(10);
    }

    /**
     * Sends a barrage message tagged businessID "TUIBarrage" to the room group, with an empty
     * avatar URL. The userID becomes "live_admin" when show_real_name is set, so receivers mark it
     * owner 2 in case 22. It returns the bean it sent.
     */
    public IMMsgBean sendGroupText(String msg) {
        IMMsgBean<MsgData> msgText = new IMMsgBean<>();
        MsgData data = new MsgData();
        MsgInfo info = new MsgInfo();
        data.message = msg;

        info.realName = LiveClass.getInstance().getData().real_name;
        info.nickName = LiveClass.getInstance().getData().user_nickname;
        if (LiveClass.getInstance().getData().show_real_name) {
            info.userID = "live_admin";
        } else {
            info.userID = LiveClass.getInstance().getData().uid + "";
        }
        info.avatarUrl = "";
        data.extInfo = info;
        msgText.data = data;
        msgText.businessID = "TUIBarrage";
        IMXClass.getInstance().sendGroupMsg(LiveClass.getInstance().getData().im_group, msgText);
        LogUtils.e(msgText);
        return msgText;
    }

    /**
     * Built the same way as sendGroupText, but with the fixed text "正在购买" and businessID
     * "liveShopping", and no avatar URL set.
     */
    public IMMsgBean sendGroupShoping() {
        IMMsgBean msgText = new IMMsgBean<>();
        MsgData data = new MsgData();
        MsgInfo info = new MsgInfo();
        data.message = "正在购买";
        info.realName = LiveClass.getInstance().getData().real_name;
        info.nickName = LiveClass.getInstance().getData().user_nickname;
        if (LiveClass.getInstance().getData().show_real_name) {
            info.userID = "live_admin";
        } else {
            info.userID = LiveClass.getInstance().getData().uid + "";
        }
        data.extInfo = info;
        msgText.data = data;
        msgText.businessID = "liveShopping";
        IMXClass.getInstance().sendGroupMsg(LiveClass.getInstance().getData().im_group, msgText);
        LogUtils.e(msgText);
        return msgText;
    }

    /**
     * 清除直播相关
     */
    public void clearAll() {
        LogUtils.e("销毁数据");
        // The floating window is hidden before the live state is cleared. LiveInit calls this when
        // a subclass has no container id.
        LiveClass.getInstance().hideFloat();
        LiveClass.getInstance().clearLive();
    }


    /**
     * Must return the id of a FrameLayout in the subclass layout. Returning 0 makes LiveInit clear
     * everything and leave.
     */
    protected abstract int LiveFrameLayout();

    /**
     * Must be the id of a PlayRedyuView. A view of another type makes the assignment in LiveInit
     * throw ClassCastException.
     */
    protected abstract int LiveRedYuLayout();

    @Override
    protected boolean isOrientation() {
        return false;
    }


}
