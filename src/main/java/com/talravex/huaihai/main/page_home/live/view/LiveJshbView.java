/*
 * Shows a minutes-and-seconds countdown for the current live entry held by LiveClass, and stays
 * hidden when no time remains. Attaching to the window calls startTime, which asks
 * CommonApi.getDelayTime for the entry's remaining seconds. A positive value starts a
 * CountDownTimerSupport that ticks each second, shows the view, updates the text and writes the
 * remaining seconds back into LiveClass's data. A failed request, a non-200 code, a zero value,
 * the timer finishing or cancelling, and detaching all stop the timer and hide the view. LiveClass
 * must hold data when the view attaches, because the request reads its id.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.LiveDelTime;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;
import com.talravex.huaihai.tools.time.CountDownTimerSupport;
import com.talravex.huaihai.tools.time.OnCountDownTimerListener;

public class LiveJshbView extends BaseXViewGroup {
    private TextView jshb_txt;
    /**
     * Remaining time in whole seconds, taken from the server; it is multiplied by 1000 for the
     * timer.
     */
    private long max_time;
    private CountDownTimerSupport timeCount;

    public LiveJshbView(Context context) {
        super(context);
    }

    public LiveJshbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveJshbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveJshbView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        jshb_txt=findViewById(R.id.jshb_txt);
        // The view starts hidden; the timer's onTick is the only place that shows it.
        setVisibility(GONE);
    }

    public void startTime() {
          getDelayTime();
    }

    private void startIn() {
        if(max_time>0){
            // Stopping the previous timer before replacing it keeps two timers from writing the
            // same text.
            if(timeCount!=null)
                timeCount.stop();
            // For example, 90 seconds becomes 90 000 ms, counted down in 1000 ms steps.
            timeCount=new CountDownTimerSupport(max_time*1000, 1000);
            timeCount.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    setVisibility(VISIBLE);
                    // For example, 65 000 ms left becomes 65 seconds, shown as "01:05".
                    jshb_txt.setText(transfom(millisUntilFinished/1000));
                    // The shared live data's time is kept equal to the seconds left on this
                    // countdown.
                    if(LiveClass.getInstance().getData()!=null)
                    LiveClass.getInstance().getData().time=millisUntilFinished/1000;
                }

                @Override
                public void onFinish() {
                    setVisibility(GONE);
                }

                @Override
                public void onCancel() {
                    setVisibility(GONE);
                }
            });
            timeCount.start();
        }else {
            if(timeCount!=null)
                timeCount.stop();
            setVisibility(GONE);
        }

    }
    /**
     * Formats seconds as two fields. Under an hour, 125 gives "02:05". From an hour up the first
     * field is the total minutes, so 3725 gives "62:05".
     */
    public String transfom(long time){
        long hours=time/3600;
        time=time%3600;

        long minutes = time / 60;
        time=time%60;
        long seconds=time;

        long totalMinutes;
        if(hours==0){
            totalMinutes=minutes;
        }else{
            totalMinutes=hours*60+minutes;
        }

        // Each field below 10 gets a leading zero. Minutes of 100 or more are printed as they are,
        // so 6000 gives "100:00".
        return (totalMinutes<10?"0"+totalMinutes:totalMinutes)+":"+(seconds<10?"0"+seconds:seconds);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_live_jshb;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333","已经开启");
        // Every attach fetches the time again, so a view that returns to the window restarts from
        // the server's current value.
        startTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333","已经关闭");
        // Stopping on detach keeps ticks from updating and showing a view that is no longer in the
        // window.
        if(timeCount!=null)
        timeCount.stop();
        setVisibility(GONE);

    }
    private void getDelayTime() {
        // Unlike onTick, this reads getData() without a null check.
        CommonApi.getDelayTime(LiveClass.getInstance().getData().id)
                .submit(new RequestBack<ResponseData<LiveDelTime>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<LiveDelTime> data) {
                        // Only code 200 with a positive time starts the countdown; every other
                        // path hides the view.
                        if(data.getCode()==200){
                            max_time=data.getContent().time;
                            if(max_time>0){
                                startIn();
                            }else{
                                if(timeCount!=null)
                                    timeCount.stop();
                                setVisibility(GONE);
                            }

                        }else{
                            if(timeCount!=null)
                                timeCount.stop();
                            setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        if(timeCount!=null)
                            timeCount.stop();
                        setVisibility(GONE);
                    }
                });
    }
}
