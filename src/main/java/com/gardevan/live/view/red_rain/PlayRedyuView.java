/*
 * Hosts the red-packet rain: a rotating glow image and a TranslateSurfaceView whose events this
 * group receives. Type 102 events from the surface view show or hide the whole group, starting or
 * ending the glow rotation with it. Every other event is passed up to the group's listener.
 * iniView leaves the group hidden and the surface view GONE.
 */
package com.gardevan.live.view.red_rain;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.gardevan.live.R;
import com.gardevan.live.tools.OnRedListener;
import com.gardevan.live.view.RedViewGroup;

public class PlayRedyuView extends RedViewGroup implements OnRedListener.OnRedMsgListener{
    private ImageView red_redalm_guang;
    private TranslateSurfaceView redView;

    public PlayRedyuView(Context context) {
        super(context);
    }

    public PlayRedyuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayRedyuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayRedyuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_redyu;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
    }

    @Override
    public void iniView() {
        super.iniView();

        red_redalm_guang = (ImageView) findViewById(R.id.red_redalm_guang);
        redView = (TranslateSurfaceView) findViewById(R.id.redView);
        redView.setOnRedMsgListener(this);

        startRotation(red_redalm_guang);

        // The rotation started just above is ended here again because the group starts hidden;
        // setVis(true) starts a new one.
        setVis(false);
        redView.setVisibility(GONE);
    }

    public TranslateSurfaceView getRedView(){
        return redView;
    }

    @Override
    public void onRedCallback(int type, Object... arg) {
        switch (type){
            // The surface view's setVis sends its own visibility as a Boolean under 102, so this
            // group follows the rain on and off.
            case 102:
                setVis((Boolean) arg[0]);
                break;
            default:
                getListener().onRedCallback(type, arg);
                break;
        }
    }

    public void setVis(boolean isVis){
        if(isVis){
            setVisibility(VISIBLE);
            startRotation(red_redalm_guang);
        }else{
            setVisibility(GONE);
            stopRotation();
        }
    }

    private ObjectAnimator rotationAnimator;
    public void startRotation(View view) {
        // Two full turns over 20000 ms, which is 36 degrees per second; with a linear interpolator
        // and infinite repeat, the jump from 720 back to 0 shows no pause or slowdown.
        rotationAnimator = ObjectAnimator.ofFloat(view,"rotation",0,720);
        rotationAnimator.setInterpolator(new LinearInterpolator());// 添加匀速效果
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);// 循环播放
        rotationAnimator.setDuration(20000);// 播放时长
        rotationAnimator.start();
    }

    public void stopRotation() {
        if(rotationAnimator != null) {
            // end() jumps the animator to its final value of 720, which looks the same as 0, and
            // stops the repeats.
            rotationAnimator.end();
        }
    }
}
