/*
 * A video-on-demand player view built on TXVodPlayer. It adds a play overlay, a play/pause button,
 * a loading spinner, time labels, a seek bar, a cover image, a full-screen button and a control
 * bar that hides itself. play() creates the video surface, cache config and player on first use,
 * then starts the stored URL with autoplay off. Player events then drive the UI: the prepared
 * event seeks to inTime and resumes, progress events update the times and seek bar, and end or
 * error events call stopPlay. The flags isZt, playStopped, drag and isFirstPlay are shared across
 * these paths. clearPlay drops the player and surface, so the next play() builds them again.
 */
package com.gardevan.live.view.replay;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardevan.live.R;
import com.gardevan.live.tools.NoLiveClickListener;
import com.gardevan.live.view.LiveViewGroup;
import com.tencent.liteav.base.ThreadUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Timer;
import java.util.TimerTask;

public class NewVideoView extends LiveViewGroup {

    /**
     * Button in the control bar whose click is forwarded to live_play; its icon switches between
     * the play and pause drawables.
     */
    private ImageView live_playbut;

    /**
     * Centre play overlay whose click listener holds the play/pause/restart logic; it is shown
     * when paused or stopped and hidden while playing.
     */
    private ImageView live_play;//播放
    private ProgressBar live_loading;//等待
    private ImageView live_screen;//放大
    private TXCloudVideoView mPlayerView;
    private ImageView live_fm;//封面
    /**
     * Control bar; it starts hidden and showButtom reveals it for five seconds at a time.
     */
    private LinearLayout nlive_but_control;

    private TextView tvTime1;//当前时间
    private TextView tvTime2;//总时间

    private SeekBar seekBar;

    /**
     * While true, progress events leave the seek bar alone so they do not move the thumb under the
     * user's finger.
     */
    private boolean drag = false;//是否在拖拉

    /**
     * Set by pause and stopPlay, cleared by play and resume; the play overlay uses it to choose
     * between resume and pause.
     */
    private boolean isZt;//是否暂停
    private boolean playStopped = false;//是否全部播放完成
    private boolean isFirstPlay = false;//是否初始化

    /**
     * Read only when a player is created, so setIsLoop has no effect on an existing player until
     * clearPlay and play() build a new one.
     */
    boolean isLoop = true;//是否循环播放
    /**
     * Replaced on every showButtom, so at most one hide task is pending.
     */
    private Timer timer = new Timer();
    public String url;

    //播放器初始化
    public static final int PAY_FINSH = 200;
    //播放准备完成

    public static final int PAY_PREPARED = 201;

    /**
     * Passed to seek when the prepared event arrives; progress events overwrite it with the
     * player's reported progress.
     */
    public int inTime;//开始时间
    /**
     * Duration in milliseconds taken from progress events; while it is 0, releasing the seek bar
     * does not seek.
     */
    public int sumTime;

    public NewVideoView(Context context) {
        super(context);
    }

    public NewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_new;
    }

    @Override
    public void iniView() {
        super.iniView();

        live_fm = findViewById(R.id.live_fm);
        tvTime1 = findViewById(R.id.nlive_time1);
        tvTime2 = findViewById(R.id.nlive_time2);
        seekBar = findViewById(R.id.nlive_seek);
        live_screen = findViewById(R.id.nlive_screen);
        live_loading = findViewById(R.id.nlive_loading);
        live_play = findViewById(R.id.nlive_play);
        live_playbut = findViewById(R.id.nlive_playbut);
        nlive_but_control = findViewById(R.id.nlive_but_control);
        nlive_but_control.setVisibility(GONE);


        lyoutInit();
    }

    @Override
    public void iniClick() {
        super.iniClick();
        // Only the release of the thumb acts; it converts the bar position into a seek.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                drag = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sumTime > 0 && mVodPlayer != null) {
                    // Progress is stored on a 0–10000 scale, so seconds = (sumTime / 1000) *
                    // progress / 10000. For example, with sumTime 90000 ms and progress 5000 this
                    // seeks to 45 s. Dividing sumTime first keeps the product within int range, at
                    // the cost of dropping sub-second duration. When sumTime is 0, or the player
                    // has been released, nothing is seeked, but drag is still cleared.
                    mVodPlayer.seek((sumTime / 1000) * seekBar.getProgress() / 10000);
                    // Playback continues after the seek; resume returns early if the player is
                    // already playing.
                    resume();
                }
                drag = false;
            }
        });

        // With a hidden control bar, the first tap only reveals it; a tap while it is visible
        // toggles playback.
        live_play.setOnClickListener(new NoLiveClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (!isShowButtom()) return;
                // No player yet, so play() creates one and starts the URL.
                if (mVodPlayer == null) {
                    play();
                    return;
                }

                // After stopPlay, playStopped is true and the player has stopped, so resume would not
                // restart it. A fresh play() is needed.
                if (playStopped) {
                    play();
                    return;
                }


                if (isZt) {
                    resume();
                } else {
                    pause();

                }
            }
        });

        live_playbut.setOnClickListener(new NoLiveClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Shares the overlay's logic, including the rule that a tap on a hidden bar only
                // reveals it.
                live_play.performClick();
            }
        });
    }

    /**
     * Only stores the URL and does not start playback; play() does nothing while it is null or
     * empty.
     */
    public void setData(String url) {
        this.url = url;
    }

    /**
     * Returns the cover image so the caller can load a picture into it; the first progress event
     * hides it.
     */
    public ImageView setFm() {
        return live_fm;
    }

    public void setStartTime(int startTime) {
        this.inTime = startTime;
    }

    /**
     * True mutes the player. With no player nothing happens, and the value is not kept for a
     * player created later.
     */
    public void setShengyin(boolean typ) {
        if (mVodPlayer != null) {
            mVodPlayer.setMute(typ);
        }
    }

    /**
     * Cache settings: a txcache folder under the app's external files directory, holding at most
     * 10 items. clearPlay drops them.
     */
    private TXVodPlayConfig mPlayConfig;
    private TXVodPlayer mVodPlayer;

    public void play() {


        // With no URL there is nothing to start.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This returns without restarting if the player is already running. isPlay() reports false
        // once playStopped is set, so a finished video can be played again.
        if (isPlay()) return;


        // playStopped and isZt are cleared before startPlay so that isPlay() and the play button
        // reflect the real player state again.
        playStopped = false;
        isZt = false;
        // The first call finds the video surface and marks isFirstPlay, so that PAY_FINSH is sent to
        // the listener only once per player view. clearPlay resets the view to null, which makes
        // the next play() report PAY_FINSH again.
        if (mPlayerView == null) {
            isFirstPlay = true;
            // A tap on the video surface follows the same reveal-then-toggle rule as the play
            // overlay.
            mPlayerView = findViewById(R.id.nlive_video);
            mPlayerView.setOnClickListener(new NoLiveClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!isShowButtom()) return;
                    live_play.performClick();
                }
            });
        }


        if (mPlayConfig == null) {
            mPlayConfig = new TXVodPlayConfig();
            mPlayConfig.setCacheFolderPath(getContext().getExternalFilesDir(null).getPath() + "/txcache");
            mPlayConfig.setMaxCacheItems(10);
        }

        if (mVodPlayer == null) {

            // Autoplay is off, so startPlay only prepares the stream; playback begins when the
            // prepared event (2013) calls resume.
            mVodPlayer = new TXVodPlayer(getContext());
            mVodPlayer.setAudioPlayoutVolume(100);
            mVodPlayer.enableHardwareDecode(false);
            mVodPlayer.setRenderRotation(0);
            mVodPlayer.setRenderMode(1);
            mVodPlayer.setAutoPlay(false);
            mVodPlayer.setLoop(isLoop);
            mVodPlayer.setBitrateIndex(-1);
            mVodPlayer.setPlayerView(mPlayerView);
            mVodPlayer.setConfig(mPlayConfig);
            mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                    // Both error codes reset the UI to its initial state and stop with the last
                    // frame cleared, which also sets playStopped.
                    if (event == -2305 || event == -2301) {//播放出错
                        // The spinner is hidden first because stopPlay is reached without a start
                        // event.
                        Log.e("ssss", "ssss");
                        stopLoadingAnimation();

                        lyoutInit();

                        stopPlay(true); // true 代表清除最后一帧画面
                    } else if (event == 2005) {


                        //视频总进度
                        sumTime = bundle.getInt("EVT_PLAY_DURATION_MS");

                        //视频进度
                        int pos = bundle.getInt("EVT_PLAY_PROGRESS_MS");

                        // Both labels are formatted by getPlayTime, e.g. 125000 ms becomes
                        // 00:02:05.
                        tvTime1.setText(getPlayTime(pos));
                        tvTime2.setText(getPlayTime(sumTime));
                        // The bar uses a 0–10000 scale. For example, pos 30000 and sumTime 120000
                        // give 30000*10000/120000 = 2500, a quarter of the bar. The long multiply
                        // avoids int overflow once pos passes about 214 seconds.
                        if (!drag && sumTime > 0) {
                            //设置进度
                            seekBar.setProgress((int) (pos * 10000L / sumTime));
                            // Kept so that a later prepared event seeks back to this point; the
                            // cover is hidden once real progress arrives.
                            inTime = bundle.getInt("EVT_PLAY_PROGRESS");
                            live_fm.setVisibility(GONE);
                        }


                    } else if (event == 2004) {//视频播放开始

                        stopLoadingAnimation();
                        // The start event swaps the button to its pause icon and hides the
                        // overlay, matching what play() shows.
                        live_playbut.setImageResource(R.drawable.icon_live_play_pause);

                        live_play.setVisibility(GONE);

                    } else if (event == 2006) {//视频播放结束
                        stopLoadingAnimation();

                        //显示默认
                        stopPlay(false);

                    } else if (event == 2013) {//视频播放准备就绪

                        // The prepared event starts playback only if it is not already running and
                        // the player still exists, so a view cleared in the meantime is not
                        // touched.
                        if (isPlay()) return;
                        if (mVodPlayer == null) return;
                        mVodPlayer.seek(inTime);
                        // Because autoplay is off, this resume is what actually starts playback
                        // after preparing.
                        resume();
                        getListener().onLiveCallback(PAY_PREPARED, "播放准备完成");
                    } else if (event == 2007) {//Loading 开始
                        // The buffering event shows the spinner; the start, end and error events
                        // hide it again.
                        startLoadingAnimation();


                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });

        }


        // Each call starts the stored URL on the current player, whether it was just created or
        // reused after stopPlay.
        mVodPlayer.startPlay(url);

        // PAY_FINSH is reported after startPlay and only on a call that found a new video surface.
        if (isFirstPlay) {
            isFirstPlay = false;
            getListener().onLiveCallback(PAY_FINSH, "播放器初始化");
        }

        // The spinner stays until the start event (2004), an end or error event, or pause hides
        // it.
        startLoadingAnimation();
        live_playbut.setImageResource(R.drawable.icon_live_play_pause);

        live_play.setVisibility(GONE);

    }

    /**
     * Marks the view paused, shows the play icon and overlay, then pauses the player; with no
     * player nothing changes.
     */
    public void pause() {
        if (mVodPlayer == null) return;
        isZt = true;
        live_playbut.setImageResource(R.drawable.icon_live_play);

        live_play.setVisibility(VISIBLE);
        stopLoadingAnimation();
        mVodPlayer.pause();
    }

    /**
     * isZt is cleared before the isPlay check, so even the early return leaves the view marked as
     * not paused.
     */
    public void resume() {
        if (mVodPlayer == null) return;
        isZt = false;
        if (isPlay()) return;
        live_playbut.setImageResource(R.drawable.icon_live_play_pause);

        live_play.setVisibility(GONE);
        mVodPlayer.resume();
    }

    /**
     * Resets the button and overlay even when no player exists; the flag passed in decides whether
     * the player keeps its last frame.
     */
    public void stopPlay(boolean clearLastFrame) {
        live_playbut.setImageResource(R.drawable.icon_live_play);


        live_play.setVisibility(VISIBLE);
        stopLoadingAnimation();
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(clearLastFrame);
        }

        // playStopped makes isPlay() return false and makes the play button restart from scratch
        // instead of resuming.
        playStopped = true;//是否全部播放完成

        isZt = true;//暂停
    }

    /**
     * Returns false with no player or after stopPlay; otherwise it reports the player's own state.
     */
    public boolean isPlay() {
        if (mVodPlayer == null) return false;
        if (playStopped) return false;

        return mVodPlayer.isPlaying();
    }

    /**
     * Hides the play overlay so it and the spinner are not shown together.
     */
    private void startLoadingAnimation() {

        if (live_play.getVisibility() == VISIBLE) {
            live_play.setVisibility(GONE);
        }

        if (live_loading != null) {
            if (live_loading.getVisibility() == GONE) {
                live_loading.setVisibility(VISIBLE);

            }
        }
    }

    private void stopLoadingAnimation() {
        if (live_loading != null) {
            if (live_loading.getVisibility() == VISIBLE) {
                live_loading.setVisibility(GONE);
            }
        }
    }

    /**
     * Stops playback and clears the last frame, destroys the surface, and drops all three objects,
     * so the next play() rebuilds them and reports PAY_FINSH again. It then resets the controls.
     */
    public void clearPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

        if (mPlayConfig != null) {
            mPlayConfig = null;
        }

        lyoutInit();
    }

    /**
     * Same release as clearPlay, but the last frame is kept and the controls are left as they are.
     */
    public void clearPlayNo() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
            mVodPlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

        if (mPlayConfig != null) {
            mPlayConfig = null;
        }
    }

    /**
     * Shows zero times, an empty bar, the play icon and the overlay, and hides the spinner.
     */
    private void lyoutInit() {
        stopLoadingAnimation();
        tvTime1.setText("00:00:00");
        tvTime2.setText("00:00:00");
        seekBar.setProgress(0);
        live_playbut.setImageResource(R.drawable.icon_live_play);

        live_play.setVisibility(VISIBLE);
    }


    /**
     * Milliseconds become hh:mm:ss. For example, 3725000 gives hour 1, minute 125000/60000 = 2 and
     * second 5000/1000 = 5, so "01:02:05". Hours of 100 or more print with three digits.
     */
    public String getPlayTime(int time) {
        int hour = time / (60 * 60 * 1000);
        int minute = time % (60 * 60 * 1000) / (60 * 1000);
        int miao = time % (60 * 1000) / 1000;
        return getShow(hour) + ":" + getShow(minute) + ":" + getShow(miao);
    }

    /**
     * Adds a leading zero below 10, e.g. 7 becomes "07" and 12 stays "12".
     */
    public String getShow(int ints) {
        String temp = "";
        if (ints < 10) {
            temp += "0" + ints;
        } else {
            temp += ints + "";
        }
        return temp;
    }

    /**
     * Exposes the full-screen button so the caller can attach its own click handling.
     */
    public View getScreen() {
        return live_screen;
    }

    /**
     * True shows the live_normal_screen drawable and false shows live_full_screen.
     */
    public void setBtnScreen(boolean typ) {
        if (typ) {
            live_screen.setImageResource(R.drawable.live_normal_screen);
        } else {
            live_screen.setImageResource(R.drawable.live_full_screen);
        }
    }

    public void setScreenImg(int img) {
        live_screen.setImageResource(img);
    }

    /**
     * Detaching releases the player and surface through clearPlay.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearPlay();
    }

    /**
     * When the view becomes visible and is not playing, it either starts a first play or goes
     * through the overlay's click logic; any other visibility pauses.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (isPlay()) return;
            if (mPlayerView == null) {
                play();
            } else {
                live_play.performClick();
            }
        } else {
            pause();
        }
    }

    /**
     * Shows or hides the full-screen button.
     */
    public void setVisHP(boolean b) {
        if (b) {
            live_screen.setVisibility(VISIBLE);
        } else {
            live_screen.setVisibility(GONE);
        }
    }

    /**
     * Shows or hides the cover image directly.
     */
    public void setVisFM(boolean b) {
        if (b) {
            live_fm.setVisibility(VISIBLE);
        } else {
            live_fm.setVisibility(GONE);
        }
    }

    /**
     * Sets the control bar's visibility without starting the five-second hide timer.
     */
    public void setInitBtnView(boolean b) {
        if (b) {
            nlive_but_control.setVisibility(VISIBLE);
        } else {
            nlive_but_control.setVisibility(GONE);
        }
    }

    /**
     * Null before the first play() and after clearPlay or clearPlayNo.
     */
    public TXCloudVideoView getVideoView() {
        return mPlayerView;
    }

    /**
     * Lifecycle calls are passed to the video surface only when it exists.
     */
    public void onPause() {
        if (mPlayerView != null) {
            mPlayerView.onPause();
        }

    }

    public void onResume() {
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }

    }

    /**
     * Destroys the surface but keeps the reference, unlike clearPlay.
     */
    public void onDestroy() {
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
    }

    /**
     * Sets the total-time label's left margin to 10dp and its right margin to the given dp; the
     * cast requires LinearLayout params.
     */
    public void mMarg(int rightMarginDp) {
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tvTime2.getLayoutParams();
        ll.setMargins(dp2px(10), 0, dp2px(rightMarginDp), 0);
        tvTime2.setLayoutParams(ll);
    }

    /**
     * Affects only players created after this call; see isLoop.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Uses the system display density and rounds by adding 0.5. For example, density 2.75 and 10dp
     * give 27.5 + 0.5, which is 28 px.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Always shows the bar and restarts its timer. It returns whether the bar was already visible,
     * so a tap on a hidden bar only reveals it.
     */
    private boolean isShowButtom() {
        if (nlive_but_control.getVisibility() == GONE) {
            showButtom();
            return false;
        } else {
            showButtom();
            return true;
        }
    }

    /**
     * The previous timer is cancelled before a new one starts, so repeated taps push the hide back
     * to five seconds after the last tap.
     */
    private void showButtom() {
        nlive_but_control.setVisibility(VISIBLE);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // The TimerTask runs on a timer thread, so the visibility change is posted to the
                // UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nlive_but_control.setVisibility(GONE);
                    }
                });
            }
        }, 5000);
    }
}
