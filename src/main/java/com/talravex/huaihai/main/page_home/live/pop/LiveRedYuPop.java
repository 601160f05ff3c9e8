/*
 * Shows a red-envelope grab dialog for a live room. It opens on a start panel with a spinning
 * image, asks the server to grab one second later, then swaps to a success panel showing the
 * amount or to a failure panel. The RedYuData and live id passed at construction feed both the
 * count label and the grab request. Once a response or failure arrives, an 11-second countdown
 * labels both result buttons and hides the dialog when it ends. Every close goes through hide,
 * which stops the countdown and reports code 114 to the listener.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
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

public class LiveRedYuPop extends BaseXPopup {
    private RedYuData redYuData;
    private String liveId;

    private FrameLayout pop_play_redst;
    private ImageView pop_play_redst_no;
    private ImageView pop_play_redst_ok;
    private TextView pop_play_redst_num;

    private FrameLayout pop_play_redok;
    private TextView pop_play_redok_price;
    private TextView pop_play_redok_ok;
    private FrameLayout pop_play_redno;
    private TextView pop_play_redno_ok;
    private ObjectAnimator loadAnim;

    private TimeCount timeCount;
    private boolean hidden;
    /**
     * Args must be a RedYuData followed by a String live id, in that order; iniCreateData casts
     * them by position.
     */
    public LiveRedYuPop(Context context,  Object... args) {
        super(context, 2, args);
    }
    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        redYuData=(RedYuData)args[0];
        liveId=(String)args[1];
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // Auto hide is turned off so the dialog stays up until a button or the countdown closes
        // it.
        setAutoHide(false);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_play_redst = findViewById(R.id.pop_play_redst);
        pop_play_redst_ok = findViewById(R.id.pop_play_redst_ok);
        pop_play_redst_no = findViewById(R.id.pop_play_redst_no);
        pop_play_redst_num = findViewById(R.id.pop_play_redst_num);
        pop_play_redok = findViewById(R.id.pop_play_redok);
        pop_play_redok_price = findViewById(R.id.pop_play_redok_price);
        pop_play_redok_ok= findViewById(R.id.pop_play_redok_ok);
        pop_play_redno = findViewById(R.id.pop_play_redno);
        pop_play_redno_ok = findViewById(R.id.pop_play_redno_ok);
        // The count is turned into a String first, because setText with a bare int would be read
        // as a string resource id.
        pop_play_redst_num.setText(""+redYuData.redRain.count);
        getRedestShow();
        open();
    }

    /**
     * Starts the rotating animation on the start panel's ok image and sends the grab request one
     * second later, on a Handler bound to the calling thread's looper. The animation handle is
     * kept so both response callbacks can pause it.
     */
    private void open() {
        loadAnim =  XAnimatorTool.getAnimatorRotateAchievements(pop_play_redst_ok);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHttp();
            }
        },1000);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Fades the start panel out over 250 ms and only then hides the dialog; both result
        // buttons reuse this close path through performClick.
        pop_play_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... args) {
                        hide();
                    }
                });
            }
        });
        pop_play_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_play_redst_no.performClick();
            }
        });
        pop_play_redok_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_play_redst_no.performClick();
            }
        });

    }
    /**
     * Initial state: only the start panel is visible, and it fades in over 250 ms.
     */
    private void getRedestShow(){
        pop_play_redok.setVisibility(View.GONE);
        pop_play_redno.setVisibility(View.GONE);
        pop_play_redst.setVisibility(View.VISIBLE);
        XAnimatorTool.setJianBianShow(pop_play_redst,250);
    }
    /**
     * Once the start panel has animated out, the success panel replaces it and fades in; the
     * amount text must be set before this is called.
     */
    private void getRedokShow(){
        XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                pop_play_redno.setVisibility(View.GONE);
                pop_play_redst.setVisibility(View.GONE);
                pop_play_redok.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_play_redok,250);
            }
        });

    }
    /**
     * Same sequence as getRedokShow, but it ends on the failure panel.
     */
    private void getRednoShow(){
        XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                pop_play_redst.setVisibility(View.GONE);
                pop_play_redok.setVisibility(View.GONE);
                pop_play_redno.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_play_redno,250);
            }
        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_red;
    }

    /**
     * A hide while the request is in flight sets hidden to true, which keeps the callbacks below
     * from starting a countdown.
     */
    private void getHttp() {
        hidden=false;
        CommonApi.getYuGrab(redYuData,liveId).submit(new RequestBack<ResponseData<VideoRedBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoRedBean> data) {
                loadAnim.pause();
                // At most one countdown runs: timeCount is non-null from the first start until
                // hide clears it.
                if (timeCount==null && !hidden) {
                    timeCount = new TimeCount(11000, 1000);
                    timeCount.start();
                }
                // The success panel needs both code 200 and fail_code 0; a non-zero fail_code or
                // any other code shows the failure panel.
                if(data.getCode()==200){
                    if(data.getContent().fail_code==0){
                        pop_play_redok_price.setText(data.getContent().info.amount);
                        getRedokShow();
                    }else {
                        getRednoShow();
                    }
                }else {
                    getRednoShow();
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request is handled like a lost grab, with the same countdown and the
                // failure panel.
                if (timeCount==null && !hidden) {
                    timeCount = new TimeCount(11000, 1000);
                    timeCount.start();
                }
                loadAnim.pause();
                getRednoShow();
            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * Runs 11000 ms in 1000 ms steps; each tick shows the whole seconds left, e.g. 9400 ms left
     * gives 9400/1000 = 9 on both result buttons, and onFinish closes the dialog.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            hide();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long num=millisUntilFinished/1000;
            pop_play_redok_ok.setText("收下("+num+")");
            pop_play_redno_ok.setText("知道了("+num+")");

        }
    }
    @Override
    public void hide() {
        super.hide();
        hidden=true;
        if(timeCount!=null){
            timeCount.cancel();
            timeCount=null;
        }
        getListener().onCallback(114);
    }
}
