/*
 * Holds the state of the current live room as one shared instance: the live player view, a
 * floating-window host for that view, the room data, a chat list capped at 100 messages, a colour
 * palette and a repeating timer. initView lazily builds the player, the float view and the
 * palette, and getLive and getFloatView call it, so anything released by clearLive or hideFloat is
 * rebuilt on next access. isExistence is true once a player has been created and false after
 * clearLive.
 */
package com.talravex.huaihai.main.page_home.live.tools;

import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.gardevan.live.IMXClass;
import com.gardevan.live.view.liveplay.LivePlayView;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.bean.live_bean.VideoDelBean;
import com.talravex.huaihai.bean.live_bean.XMsgBean;
import com.talravex.huaihai.main.page_home.live.view.FloatView;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

//直播播放类
public class LiveClass {
    private static LiveClass instance;
    private LivePlayView mVideoView;//视频布局
    public List<String> colorList;
    public boolean isExistence;
    private VideoDelBean delBean;
    public List<XMsgBean> msgList;
    private FloatView mFloatView;
    /**
     * Timer period in milliseconds, set by startTime.
     */
    private int Time = 1000;
    private int N = 0;
    public boolean isFM = true;

    public int shop_num ;

    public static LiveClass getInstance() {
        if (instance == null) {
            synchronized (LiveClass.class) {
                if (instance == null) {
                    instance = new LiveClass();
                    instance.initView();
                }
            }
        }
        return instance;
    }

    public void setData(VideoDelBean delBean) {
        this.delBean = delBean;
    }

    public VideoDelBean getData() {
        return delBean;
    }

    /**
     * A null or empty list is replaced with a new one, so an empty list passed in through
     * upMsgList is not the one that gets appended to.
     */
    public void addMsg(XMsgBean msg) {
        if (ListUtils.isEmpty(this.msgList)) {
            msgList = new ArrayList<>();
        }
        msgList.add(msg);
        // Keeps at most 100 messages by dropping the oldest. For example, the 101st add removes
        // index 0.
        if (msgList.size() > 100) {
            msgList.remove(0);
        }
    }

    public List<XMsgBean> getMsgList() {
        if (ListUtils.isEmpty(msgList)) {
            msgList = new ArrayList<>();
        }
        return msgList;
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference are shared.
     */
    public List<XMsgBean> upMsgList(List<XMsgBean> msgs) {
        msgList = msgs;
        return msgList;
    }

    //显示窗口播放
    public void showFloat() {
        if (mFloatView == null) {
            mFloatView = new FloatView(MyApp.getInstance(), 0, 0);
        }
        // The float view is detached from the window before the player is added and it is shown
        // again, so repeated calls do not add it to the window twice.
        mFloatView.removeFromWindow();
        mFloatView.addFloatView(mVideoView);
        mFloatView.addToWindow();
    }

    //关闭窗口播放
    public void hideFloat() {
        if (mFloatView != null) {
            mFloatView.clearFloatView();
            mFloatView.removeFromWindow();
            mFloatView = null;
        }
    }

    //销毁直播间
    public void clearLive() {
        // The player is released and nulled, so getLive builds a new one and sets isExistence back
        // to true.
        if (mVideoView != null) {
            mVideoView.clear();
            mVideoView = null;
        }
        if (!ListUtils.isEmpty(msgList)) {
            msgList.clear();
            msgList = null;
        }
        // With room data, the IM group named by im_group is cleared; without it, only the IM login
        // is cleared.
        if (getData() != null) {
            IMXClass.getInstance().IMClear(getData().im_group);
        } else {
            IMXClass.getInstance().IMClearLogin();
        }
        isExistence = false;//直播间不存在

    }

    //初始化
    public void initView() {
        // Each part is created only when it is missing, so this can be called on every access.
        if (mFloatView == null) {
            mFloatView = new FloatView(MyApp.getInstance(), 0, 0);
        }
        if (mVideoView == null) {
            LogUtils.e("mVideoView初始化");
            mVideoView = new LivePlayView(MyApp.getInstance());
            isExistence = true;//直播间已存在
        }
        // The seven palette colours are added only when the list is empty or null.
        if (ListUtils.isEmpty(colorList)) {
            colorList = new ArrayList<>();
            colorList.add("#224b8f");
            colorList.add("#f47920");
            colorList.add("#1d953f");
            colorList.add("#f05b72");
            colorList.add("#6950a1");
            colorList.add("#9d9087");
            colorList.add("#aa2116");
        }
    }


    //返回播放器直播
    public LivePlayView getLive() {
        initView();
        return mVideoView;
    }

    public FloatView getFloatView() {
        initView();
        return mFloatView;
    }

    public void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }


    public boolean isFM() {
        return isFM;
    }

    public void setFM(boolean FM) {
        isFM = FM;
    }

    public int getShop_num() {
        return shop_num;
    }

    public void setShop_num(int shop_num) {
        this.shop_num = shop_num;
    }



    /**
     * Seconds are turned into milliseconds. For example, startTime(3) cancels any pending run,
     * then first fires after 3000 ms and then every 3000 ms.
     */
    public void startTime(int time) {
        stopTime();
        Time = time * 1000;
        handler.postDelayed(runnable, Time);
    }

    public void stopTime() {
        handler.removeCallbacks(runnable);
    }

    /**
     * A no-argument Handler posts to the Looper of the thread that creates this instance.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Posting itself again before its work keeps the run going every Time ms until
            // stopTime removes it. N counts the runs.
            handler.postDelayed(this, Time);  //每隔Time毫秒重复执行
            N++;
            LogUtils.e("-------------- 第" + N + "次执行 --------------");

        }
    };

}
