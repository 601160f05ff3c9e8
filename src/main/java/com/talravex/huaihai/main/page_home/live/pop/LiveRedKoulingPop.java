/*
 * Shows a red-packet popup in a live room that needs a typed code, with three panels: an open
 * panel with a code input, an amount panel and a failure panel. The open button reads the trimmed
 * input and sends it, with the packet id and category from the RedYuData and the live id, through
 * CommonApi.getGrabKouling, and the response picks the next panel. The first onSuccess callback
 * starts an 11-second TimeCount whose ticks label both result buttons and whose end calls hide().
 * The network callback and hide() share the hidden flag and timeCount, so a response arriving
 * after closing starts no timer, and closing cancels a running one.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 领取口令红包
 **/
public class LiveRedKoulingPop extends BaseXPopup {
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
     * Null until the first onSuccess starts it, and null again after hide() cancels it; the null
     * check in onSuccess keeps a retried request from starting a second timer.
     */
    private TimeCount timeCount;
    /**
     * Set false as each request is sent and true in hide(); onSuccess reads it so a response that
     * lands after the popup closed does not start the countdown.
     */
    private boolean hidden;
    private LinearLayout pop_zb_redst_kouling;
    private TextView pop_zb_redok_open_txt;
    private TextView pop_zb_redok_open;
    private EditText pop_zb_redst_edt;
    /**
     * Rotation animator on the open button, created on each open click just before the request;
     * both request callbacks pause it.
     */
    private ObjectAnimator loadAnim;
    public LiveRedKoulingPop(Context context, Object... dataObj) {
        super(context, 2, dataObj);
    }

    @Override
    public void iniCreateData(Object... dataObj) {
        super.iniCreateData(dataObj);
        // dataObj must hold a RedYuData at index 0 and the live id String at index 1; fewer items
        // or other types throw ArrayIndexOutOfBoundsException or ClassCastException here.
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
        //拆红包界面
        pop_zb_redst = findViewById(R.id.pop_zb_redst);
        pop_zb_redst_ok = findViewById(R.id.pop_zb_redst_ok);
        pop_zb_redst_no = findViewById(R.id.pop_zb_redst_no);
        //红包金额的显示
        pop_zb_redok = findViewById(R.id.pop_zb_redok);
        pop_zb_redok_price = findViewById(R.id.pop_zb_redok_price);
        pop_zb_redok_ok = findViewById(R.id.pop_zb_redok_ok);
        //抢红包领取未成功的显示
        pop_zb_redno = findViewById(R.id.pop_zb_redno);
        pop_zb_redno_ok = findViewById(R.id.pop_zb_redno_ok);
        //口令输入框
        pop_zb_redst_kouling = findViewById(R.id.pop_zb_redst_kouling);
        pop_zb_redok_open_txt = findViewById(R.id.pop_zb_redok_open_txt);
        pop_zb_redok_open = findViewById(R.id.pop_zb_redok_open);
        pop_zb_redst_edt = findViewById(R.id.pop_zb_redst_edt);
        // Starts in the open state: amount and failure panels gone, open panel visible and faded
        // in over 250 ms.
        getRedestShow();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //1、打开口令的跳转
        pop_zb_redok_open.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Delegates to the open button so this tap goes through the same empty check and
                // request.
                pop_zb_redst_ok.performClick();
            }
        });

        //3、点击开红包
        pop_zb_redst_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               String  kouling=pop_zb_redst_edt.getText().toString().trim();
               // Trimmed first, so input of only spaces counts as empty and shows the prompt
               // instead of sending a request.
               if(TextUtils.isEmpty(kouling)){
                   pop_zb_redok_open_txt.setText("请输入口令");
               }else{
                   pop_zb_redok_open_txt.setText("");
                   // Hides the input row and shows the open button so its rotation plays while the
                   // request runs; fail_code 4 reverses both.
                   pop_zb_redst_kouling.setVisibility(View.GONE);
                   pop_zb_redst_ok.setVisibility(View.VISIBLE);
                   loadAnim=XAnimatorTool.getAnimatorRotateAchievements(pop_zb_redst_ok);
                   getHttp(kouling);
               }
            }
        });
        //2、关闭红包点击事件
        pop_zb_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fades the open panel out over 250 ms and hides the popup only in the callback;
                // both result buttons reuse this path through performClick.
                XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int its, Object... objs) {
                      hide();
                    }
                });
            }
        });
        //3、抢红包领取失败点击事件
        pop_zb_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_zb_redst_no.performClick();;
            }
        });
        //4、领取成功点击事件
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
    private void getHttp(String kouling){
        hidden=false;
        CommonApi.getGrabKouling(yuData.redRain.live_packet_id, liveId,yuData.redRain.category,kouling)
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
                        if(data.getCode()== 200){
                            // fail_code 0 shows the amount panel, 4 brings back the input row with
                            // the server message so the code can be retyped, and any other value
                            // or a non-200 code shows the failure panel.
                            if(data.getContent().fail_code==0){
                                pop_zb_redok_price.setText(data.getContent().info.amount);
                                getRedokShow();
                            }else if(data.getContent().fail_code==4){
                                pop_zb_redok_open_txt.setText(data.getContent().msg);
                                pop_zb_redst_kouling.setVisibility(View.VISIBLE);
                                pop_zb_redst_ok.setVisibility(View.GONE);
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
        // Cancelling stops later onTick and onFinish calls, and resetting to null lets the null
        // check in onSuccess pass again.
        if( timeCount!=null){
            timeCount.cancel();
            timeCount=null;
        }
        // Sends 114 to the listener from getListener() on every hide, whether reached through the
        // close buttons or the timer ending.
        getListener().onCallback(114);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_zb_red_kl;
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
            // Whole seconds, truncated: with 7400 ms left this gives 7, so the buttons read 收下(7)
            // and 知道了(7).
            long ms=millisUntilFinished/1000;
            pop_zb_redok_ok.setText("收下("+ms+")");
            pop_zb_redno_ok.setText("知道了("+ms+")");
        }
        @Override
        public void onFinish() {
            // When the 11 seconds run out the popup is hidden directly, without the 250 ms fade
            // the close buttons use.
            hide();
        }
    }
}
