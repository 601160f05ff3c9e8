/*
 * Shows a red-packet grab popup for a live stream with three panels: a start panel, a success
 * panel and a failure panel. The packet and live ids given at construction feed the grab request
 * that the start panel's open button sends. The result of that request swaps the start panel out
 * for either the success panel, which shows the amount, or the failure panel. A response that
 * reaches onSuccess starts a countdown on the result buttons that closes the popup by itself.
 * hide() cancels that countdown and notifies the listener.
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
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.VideoRedBean;
import com.talravex.huaihai.main.page_home.live.tools.XAnimatorTool;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;

public class ZbRedPop extends BaseXPopup {
    private FrameLayout pop_zb_redst, pop_zb_redok, pop_zb_redno;
    private ImageView pop_zb_redst_ok, pop_zb_redst_no;
    private TextView pop_zb_redok_ok, pop_zb_redno_ok, pop_zb_redok_price;

    private String packetId;
    private String liveId;

    /**
     * Rotation animator on the open button, held so that both response callbacks can pause it.
     */
    private ObjectAnimator loadAnim;
    /**
     * Countdown that closes the popup; it is null when none is running, so at most one is started.
     */
    private TimeCount timeCount;
    /**
     * Set by hide() and cleared when a request starts, so a response that arrives after the popup
     * closed starts no countdown.
     */
    private boolean hidden;

    public ZbRedPop(Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // Expects at least two arguments, the packet id and then the live id; fewer throws
        // ArrayIndexOutOfBoundsException, and a non-String throws ClassCastException.
        packetId = (String) args[0];
        liveId = (String) args[1];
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
        getRedestShow();
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_zb_redst_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The animator is assigned before the request goes out, so the callbacks that call
                // loadAnim.pause() find it set.
                loadAnim = XAnimatorTool.getAnimatorRotateAchievements(pop_zb_redst_ok);
                getHttp();
            }
        });
        pop_zb_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fades the start panel out over 250 ms and closes the popup only when that
                // animation reports back.
                XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int result, Object... args) {
                        hide();
                    }
                });
            }
        });
        pop_zb_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both result buttons reuse the close button's path instead of calling hide()
                // directly.
                pop_zb_redst_no.performClick();
            }
        });
        pop_zb_redok_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_zb_redst_no.performClick();
            }
        });
    }

    private void getRedestShow() {
        pop_zb_redok.setVisibility(View.GONE);
        pop_zb_redno.setVisibility(View.GONE);
        pop_zb_redst.setVisibility(View.VISIBLE);
        XAnimatorTool.setJianBianShow(pop_zb_redst, 250);
    }

    private void getRedokShow() {
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int result, Object... args) {
                pop_zb_redno.setVisibility(View.GONE);
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redok, 250);
            }
        });
    }

    private void getRednoShow() {
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int result, Object... args) {
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.GONE);
                pop_zb_redno.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redno, 250);
            }
        });
    }

    private void getHttp() {
        // Reset here so a new grab can start the countdown even after an earlier hide().
        hidden = false;
        CommonApi.getGrab(packetId, liveId).submit(new RequestBack<ResponseData<VideoRedBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoRedBean> t) {
                loadAnim.pause();
                // Starts the 11-second countdown only once; a repeat response while one is
                // running, or a response after hide(), leaves it alone.
                if (timeCount == null && !hidden) {
                    timeCount = new TimeCount(11000, 1000);
                    timeCount.start();
                }
                // Success needs both code 200 and a fail_code of 0; any other code or fail_code
                // shows the failure panel instead.
                if (t.getCode() == 200) {
                    //抢红包成功
                    if (t.getContent().fail_code == 0) {
                        pop_zb_redok_price.setText(t.getContent().info.amount);
                        getRedokShow();
                    } else {
                        getRednoShow();
                    }
                } else {
                    getRednoShow();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows the failure panel without starting a countdown, so the
                // panel stays until a button is pressed.
                loadAnim.pause();
                getRednoShow();
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        // The popup is marked hidden and the timer is dropped, so a later response cannot start a
        // new countdown.
        hidden = true;
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // Reports code 114 to the popup's listener on every hide, whether it came from a button or
        // from the countdown.
        getListener().onCallback(114);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_zb_red;
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) { //每隔countDownInterval毫秒会回调一次onTick()方法

            // Integer division truncates, so 10999 ms left shows 10 and 999 ms shows 0; both
            // result buttons get the same number.
            long l = millisUntilFinished / 1000;
            pop_zb_redok_ok.setText("收下(" + l + ")");
            pop_zb_redno_ok.setText("知道了(" + l + ")");
        }

        @Override
        public void onFinish() {
            // When the 11 seconds run out, the popup closes itself through hide().
            hide();
        }
    }

}
