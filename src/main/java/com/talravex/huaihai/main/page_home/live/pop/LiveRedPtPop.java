/*
 * Shows a red-packet popup in a live room with an open panel, an amount panel and a failure panel,
 * and no input. Tapping the open button starts a rotation on it and calls CommonApi.getGrabPt with
 * the packet id and category from the RedYuData and the live id. A 200 response with fail_code 0
 * shows the amount; any other result or a failed request shows the failure panel. The first
 * onSuccess starts an 11-second TimeCount that counts down on both result buttons and closes the
 * popup at the end, while hide() sets hidden and cancels the timer so late responses start none.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.gardevan.live.bean.RedYuData;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.VideoRedBean;
import com.talravex.huaihai.main.page_home.live.tools.XAnimatorTool;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;

/**
 * 领取普通红包
 **/
public class LiveRedPtPop extends BaseXPopup {
    //红包雨对象
    private RedYuData yuData;
    //直播间的ID
    private String liveId;
    private FrameLayout pop_zb_redst;
    private ImageView pop_zb_redst_ok;
    private ImageView pop_zb_redst_no;
    private FrameLayout pop_zb_redok;
    private TextView pop_zb_redok_ok;
    private TextView pop_zb_redok_price;
    private FrameLayout pop_zb_redno;
    private TextView pop_zb_redno_ok;
    /**
     * Null until the first onSuccess starts it and again after hide(); the null check keeps
     * repeated open taps from stacking timers.
     */
    private TimeCount timeCount;
    /**
     * Replaced on each open tap and paused by whichever request callback runs.
     */
    private ObjectAnimator loadAnim;
    /**
     * False while a request is pending, true once hide() runs; onSuccess skips the timer when it
     * is true.
     */
    private boolean hidden;
    public LiveRedPtPop(Context context, Object... dataObj) {
        super(context, 2, dataObj);
    }

    @Override
    public void iniCreateData(Object... dataObj) {
        super.iniCreateData(dataObj);
        // Expects a RedYuData at index 0 and the live id String at index 1; anything else throws
        // ArrayIndexOutOfBoundsException or ClassCastException.
        yuData=(RedYuData)dataObj[0];
        liveId=(String)dataObj[1];
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_zb_redst = findViewById(R.id.pop_zb_redst);
        pop_zb_redst_ok = findViewById(R.id.pop_zb_redst_ok);
        pop_zb_redst_no = findViewById(R.id.pop_zb_redst_no);
        pop_zb_redok = findViewById(R.id.pop_zb_redok);
        pop_zb_redok_price = findViewById(R.id.pop_zb_redok_price);
        pop_zb_redok_ok = findViewById(R.id.pop_zb_redok_ok);
        pop_zb_redno = findViewById(R.id.pop_zb_redno);
        pop_zb_redno_ok = findViewById(R.id.pop_zb_redno_ok);
        // Opens with only the open panel visible, faded in over 250 ms.
        getRedestShow();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //1、拆开红包点击事件
        pop_zb_redst_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap starts a new rotation and a new request, since nothing here disables
                // the button while one is pending.
                loadAnim=XAnimatorTool.getAnimatorRotateAchievements(pop_zb_redst_ok);
                getHttp();
            }
        });
        //2、关闭红包点击事件
        pop_zb_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The popup is hidden only after the 250 ms fade-out calls back; both result
                // buttons reach this through performClick.
                XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int its, Object... objs) {
                      hide();
                    }
                });
            }
        });
        //1、抢红包失败后关闭窗口
        pop_zb_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                 pop_zb_redst_no.performClick();;
            }
        });
        //2、领取到红包关闭窗口
        pop_zb_redok_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_zb_redst_no.performClick();;
            }
        });
    }
    //显示拆开红包
    private void getRedestShow() {
        pop_zb_redok.setVisibility(View.GONE);
        pop_zb_redno.setVisibility(View.GONE);
        pop_zb_redst.setVisibility(View.VISIBLE);
        XAnimatorTool.setJianBianShow(pop_zb_redst, 250);
    }
    //抢红包成功
    private void getRedokShow() {
        //显示金额
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int its, Object... objs) {
                pop_zb_redno.setVisibility(View.GONE);
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redok, 250);
            }
        });
    }
    //抢红包失败
    private void getRednoShow() {
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int its, Object... objs) {
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.GONE);
                pop_zb_redno.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redno, 250);
            }
        });
    }
    //网络请求
    private void getHttp(){
        hidden=false;
        CommonApi.getGrabPt(yuData.redRain.live_packet_id, liveId,yuData.redRain.category)
                .submit(new RequestBack<ResponseData<VideoRedBean>>() {
                    @Override
                    public void onStart() {}
                    @Override
                    public void onSuccess(ResponseData<VideoRedBean> data) {
                        loadAnim.pause();
                        //11秒的倒计时
                        if( timeCount==null && !hidden){
                             timeCount=new TimeCount(11*1000,1000);
                             timeCount.start();
                        }
                        //请求成功
                        if(data.getCode()==200){
                            if(data.getContent().fail_code==0){
                                pop_zb_redok_price.setText(data.getContent().info.amount);
                                getRedokShow();
                            }else{
                                getRednoShow();
                            }
                        }else{
                            getRednoShow();
                        }
                    }
                    @Override
                    public void onFailed(ERR err) {
                        loadAnim.pause();
                        getRednoShow();
                    }
                });
    }

    @Override
    public void hide() {
        super.hide();
        hidden=true;
        // Cancel before nulling so no further ticks update the button labels after close.
        if( timeCount!=null){
            timeCount.cancel();
            timeCount=null;
        }
        // Called on every hide, so the listener hears 114 whether the user closed the popup or the
        // timer did.
        getListener().onCallback(114);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_zb_red_pt;
    }

    /*
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division: 3900 ms left shows 3, so the labels read 收下(3) and 知道了(3).
            long ms=millisUntilFinished/1000;
            pop_zb_redok_ok.setText("收下("+ms+")");
            pop_zb_redno_ok.setText("知道了("+ms+")");
        }
        @Override
        public void onFinish() {
            // Closes straight away when the countdown ends, skipping the fade the buttons use.
            hide();
        }
    }
}
