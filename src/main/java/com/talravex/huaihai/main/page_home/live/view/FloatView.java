/*
 * Provides a draggable overlay window that hosts a live player view and a cover image. iniCreate
 * builds the WindowManager parameters, and addToWindow and removeFromWindow attach and detach the
 * view. Touches under the touch slop reach the click listeners. Once a drag passes the slop,
 * onInterceptTouchEvent takes over and onTouchEvent moves the window so it stays under the finger.
 * The LiveClass singleton holds the state shared with the rest of the app: the current live data,
 * the FM flag, and the hide and clear calls that the click handlers use.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.apkfuns.logutils.LogUtils;
import com.gardevan.live.tools.OnLiveListener;
import com.gardevan.live.view.liveplay.LivePlayView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.live.TLivePayActivity;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;
import com.talravex.huaihai.main.page_home.live.tools.SpdTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;

@SuppressWarnings("unused")
public class FloatView extends BaseXViewGroup {

    private ImageView float_fm;
    private FrameLayout float_live;
    private ImageView float_clear;
    private RelativeLayout float_live_lyout;
    private WindowManager.LayoutParams mParams;      //窗口的布局样式
    private WindowManager mWindowManager;            //用于控制在屏幕添加或移除悬浮窗
    /**
     * Hold the constructor's x and y until initWindow copies them into mParams. Each ACTION_DOWN
     * then overwrites them with the finger's offset inside the view.
     */
    private int mDownX;
    private int mDownY;
    /**
     * Screen position at ACTION_DOWN, used only to measure drag distance against the touch slop.
     */
    private int mDownRawX;
    private int mDownRawY;

    public FloatView(Context context, int x, int y) {
        super(context);
        mDownX = x;
        mDownY = y;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Creates mWindowManager and mParams. Without them addToWindow returns false, and a drag
        // in onTouchEvent would hit a null mParams.
        initWindow();
    }

    @Override
    public void iniView() {
        super.iniView();
        float_fm = findViewById(R.id.float_fm);
        float_live = findViewById(R.id.float_live);
        float_clear = findViewById(R.id.float_clear);
        float_live_lyout = findViewById(R.id.float_live_lyout);
    }

    @Override
    public void initListener() {
        super.initListener();
        float_live_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no live data there is nothing to open, so a tap hides and clears the
                // overlay instead of starting the activity.
                if (LiveClass.getInstance().getData() == null) {
                    LiveClass.getInstance().hideFloat();
                    LiveClass.getInstance().clearLive();
                    return;
                }
                TLivePayActivity.start(getContext());
            }
        });
        float_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LiveClass.getInstance().hideFloat();
                LiveClass.getInstance().clearLive();
            }
        });
    }

    public void addFloatView(View view) {
        // The argument must be a LivePlayView; any other View throws ClassCastException here.
        LivePlayView livePlayView = (LivePlayView) view;

        // The cover is loaded and its visibility set only when data exists and room_cover is
        // non-empty. Otherwise float_fm keeps its previous state.
        if (LiveClass.getInstance().getData()!=null&&!TextUtils.isEmpty(LiveClass.getInstance().getData().room_cover)) {
            ImgDown.loadNoCacheGif(float_fm, LiveClass.getInstance().getData().room_cover);
            if (LiveClass.getInstance().isFM) {
                float_fm.setVisibility(View.VISIBLE);
            }else {
                float_fm.setVisibility(View.GONE);
            }
        }
        livePlayView.OnLiveViewChangeListener(new OnLiveListener.OnLiveViewChangeListener() {
            @Override
            public void onLiveCallback(int event, Object... objects) {
                // Events 100 and 101 hide the cover and clear the FM flag. Event 102, which the
                // log marks as a disconnect or error, shows the cover again and sets the flag.
                switch (event) {
                    case 100:
                    case 101:
                        if (float_fm != null) {
                            float_fm.setVisibility(View.GONE);
                            LiveClass.getInstance().setFM(false);
                        }
                        break;
                    case 102:
                        if (float_fm != null) {
                            float_fm.setVisibility(View.VISIBLE);
                            LiveClass.getInstance().setFM(true);
                        }
                        LogUtils.e("WEND直播断开或错误触发");
                        break;
                    default:
                        break;
                }
            }
        });
        // Drops any earlier player so only the newly passed one is hosted.
        float_live.removeAllViews();
        float_live.addView(livePlayView);
    }

    public void clearFloatView() {
        // Guards against a call before iniView has found the container.
        if (float_live != null) {
            float_live.removeAllViews();
        }
    }

    private void initWindow() {
        mWindowManager = SpdTools.getWindowManager(getContext().getApplicationContext());
        mParams = new WindowManager.LayoutParams();
        //设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.format = PixelFormat.TRANSLUCENT;// 支持透明
        // The overlay never takes key focus, so keyboard input stays with the window behind it.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;      //不获得焦点

        mParams.windowAnimations = R.style.FloatWindowAnimation;                    //动画
        // Anchors x and y to the top-left corner, matching the raw screen offsets that
        // onTouchEvent writes.
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Keeps a 9:16 portrait size with integer division. At 600 px high the width is 600*9/16 =
        // 337.
        int windowHeight = SpdTools.dp2px(getContext(), 200);
        mParams.width = windowHeight * 9 / 16;
        mParams.height = windowHeight;
        //设置悬浮窗的起始位置
        mParams.x = mDownX;
        mParams.y = mDownY;
    }

    /**
     * Returns false when there is no WindowManager. On KitKat and later it returns true only if
     * the view was newly added. On older releases it also returns true when the view was already
     * added, and false if adding throws.
     */
    public boolean addToWindow() {
        if (mWindowManager != null) {
            //添加到屏幕
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!isAttachedToWindow()) {
                    mWindowManager.addView(this, mParams);
                    //移出屏幕
                    mParams.x = 2000;
                    mParams.y = 4000;
                    mWindowManager.updateViewLayout(this, mParams);
                    return true;
                } else {
                    return false;
                }
            } else {
                // isAttachedToWindow needs KitKat, so older releases test getParent instead and
                // map any exception to false.
                try {
                    if (getParent() == null) {
                        mWindowManager.addView(this, mParams);
                        //移出屏幕
                        mParams.x = 2000;
                        mParams.y = 4000;
                        mWindowManager.updateViewLayout(this, mParams);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public boolean removeFromWindow() {
        if (mWindowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isAttachedToWindow()) {
                    // removeViewImmediate detaches synchronously, so the view is gone by the time
                    // this returns true.
                    mWindowManager.removeViewImmediate(this);
                    return true;
                } else {
                    return false;
                }
            } else {
                try {
                    if (getParent() != null) {
                        mWindowManager.removeViewImmediate(this);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the gesture away from the clickable children, so the following
        // moves reach onTouchEvent.
        boolean intercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = (int) event.getRawX();
                mDownRawY = (int) event.getRawY();
                //加上状态栏高度
                mDownX = (int) event.getX();
                mDownY = (int) (event.getY() + SpdTools.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                //移动距离超过触摸阈值时拦截事件，交由onTouchEvent拖动悬浮窗
                if (Math.abs(event.getRawX() - mDownRawX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(event.getRawY() - mDownRawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                //手指移动的时候，更新悬浮窗口位置
                int mRawX = (int) event.getRawX();
                int mRawY = (int) event.getRawY();
                // Sets the window's top-left to the raw point minus the down offset, so the spot
                // first touched stays under the finger.
                mParams.x = mRawX - mDownX;
                mParams.y = mRawY - mDownY;
                mWindowManager.updateViewLayout(this, mParams);
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.float_live_view;
    }
}
