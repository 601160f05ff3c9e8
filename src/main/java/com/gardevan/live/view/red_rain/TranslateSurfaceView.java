/*
 * Draws a red-packet rain on a transparent SurfaceView placed above its window, from a handler on
 * a draw thread's looper. prepare creates the thread, handler and matrix. start, or startRedTime
 * with a countdown, builds sizeAll packets and sends message 1; startDraw renders one frame, moves
 * each packet down, recycles those that leave the screen and sends message 1 again. A tap turns
 * the topmost packet it hits into a short explosion and adds to count. quit lets the packets drain
 * off screen, and once all are parked, quit2 tears the handler down, hides the view and reports
 * count.
 */
package com.gardevan.live.view.red_rain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.gardevan.live.R;
import com.gardevan.live.tools.OnRedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * 红包雨动画绘制视图
 */
public class TranslateSurfaceView extends SurfaceView implements DrawInterface {
    /**
     * 绘制视图
     */
    private DrawHandler drawHandler;
    /**
     * 视图的宽高
     */
    private int width, height;

    private Matrix mMatrix;

    private int count = 0;

    /**
     * Set by quit2 so that a frame still in progress does not send message 1 after the looper has
     * quit.
     */
    private boolean isQuitHander = false;
    public boolean isStart;
    /**
     * While true, packets that leave the screen or finish exploding are parked off screen instead
     * of going back to the top.
     */
    private boolean isQuit = false;

    /**
     * sizeAll is the number of packets per rain; sizeIn counts packets parked during a quit, and
     * the rain ends when it reaches sizeAll.
     */
    private int sizeAll = 12, sizeIn = 0;

    public OnRedListener.OnRedMsgListener l;

    private TimeCount timeCount;

    /**
     * Whole seconds left on the countdown, truncated by onTick; quit2 reports the score only when
     * this is zero or below, which includes the case where no countdown ever ran.
     */
    private int timeInt;

    public void setOnRedMsgListener(OnRedListener.OnRedMsgListener l) {
        this.l = l;
    }

    /**
     * 用来保存需要绘制的视图
     */
    private ArrayList<MoveModel> moveList = new ArrayList<>();

    /**
     * 代码调用获取布局自动调用
     *
     * @param context
     */
    public TranslateSurfaceView(Context context) {
        this(context, null);

        init(context);
    }

    /**
     * 布局文件获取布局自动调用
     *
     * @param context
     * @param attrs
     */
    public TranslateSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);

        init(context);
    }

    /**
     * 内部调用
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public TranslateSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // A context that implements the listener becomes the default target; setOnRedMsgListener
        // replaces it.
        if (context instanceof OnRedListener.OnRedMsgListener) {
            l = (OnRedListener.OnRedMsgListener) context;
        }

        SurfaceHolder holder = getHolder();
        if (holder == null) {
            return;
        }
        // Keeping the surface on top with a transparent format lets the CLEAR fill in startDraw
        // show the views beneath between packets.
        setZOrderOnTop(true);// 使surfaceview放到最顶层
        holder.setFormat(PixelFormat.TRANSPARENT);// 使窗口支持透明度
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Packets are placed and recycled against these cached sizes.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    /**
     * 初始化绘制视图
     */
    public void prepare() {
        // Must be called before start, and again after each quit2, since quit2 quits this looper
        // and nulls drawHandler; without it, start only shows the view.
        DrawThread drawThread = new DrawThread();
        drawThread.start();
        mMatrix = new Matrix();
        drawHandler = new DrawHandler(drawThread.getLooper(), this);
        isQuitHander = false;
    }

    public void addMoveModel(MoveModel model) {
        moveList.add(model);
    }

    public void start() {
        setVis(true);
        // The setup runs later on the UI thread's queue; the isStart check inside stops a second
        // start, even one made before this runs, from rebuilding the packets.
        post(new Runnable() {
            @Override
            public void run() {
                if(drawHandler != null) {
                    if (isStart) return;
                    isStart = true;
                    isQuit = false;
                    count = 0;
                    moveList.clear();
                    for (int i = 0; i < sizeAll; i++) {
                        generateModel();
                    }
                    drawHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    public void quit() {
        if (drawHandler != null) {
            isQuit = true;
        }
    }

    public void quit_imm(){
        if(drawHandler != null) {
            // Forcing sizeIn to sizeAll makes the next frame end the rain through quit2 at once,
            // without letting the packets drain.
            sizeIn = sizeAll;
        }
    }

    public void quit2() {
        if(!isStart) return;

        // quit2 can run on the draw thread from startDraw, so the visibility change and the
        // listener call are posted to the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                setVis(false);
            }
        });
        if (drawHandler != null) {
            isQuit = false;
            isStart = false;

            drawHandler.removeCallbacksAndMessages(null);
            drawHandler.getLooper().quit();
            isQuitHander = true;
            drawHandler = null;
        }

        if(timeCount != null) {
            timeCount.onFinish();
        }

        if (moveList.size() > 0) {
            sizeIn = 0;
            moveList.clear();
        }

        if(timeInt <= 0){
            post(new Runnable() {
                @Override
                public void run() {
                    getListener().onRedCallback(101, count);
                }
            });
        }
    }

    public void startRedTime(int time){
        // For example, startRedTime(30) counts down 30000 ms in 1000 ms ticks, and onFinish then
        // switches the rain into its draining quit.
        timeCount = new TimeCount(time*1000, 1000);//构造CountDownTimer对象
        timeCount.start();

        start();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onTick(long millisUntilFinished) {
            timeInt = (int) (millisUntilFinished / 1000);
        }
        @Override
        public void onFinish() {
            quit();
            this.cancel();
        }
    }

    /**
     * Explosion frames, each scaled to fit within 350 by 350; startDraw plays indices 1 to 4, and
     * frame 0 is only used to shift a tapped packet.
     */
    public final Bitmap[] BOOM_LIST = {
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_1), 350,350),
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_2), 350,350),
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_3), 350,350),
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_4), 350,350),
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_5), 350,350),
    };

    @Override
    public void startDraw() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        // lockCanvas gives null while the surface is not available, and no frame is drawn then.
        if(canvas == null){
            return;
        }
        try {
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            // Wipes the whole surface before each frame so earlier positions leave no trails.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (moveList.size() == 0) return;
            for (final MoveModel model : moveList) {
                if (model.isCheck) {
                    // Each explosion image stays for index_all draws: with index_all 8, index_line
                    // counts up to 8 and then the next image is taken, so images 1 to 4 show for
                    // about 8 frames each before the packet is recycled or parked.
                    if (model.index <= 4) {
                        model.bitmap = model.boom_list.get(model.index);
                        canvas.drawBitmap(model.bitmap, model.x, model.y, mPaint);
                        if (model.index_all <= model.index_line) {
                            model.index++;
                            model.index_line = 0;
                        }
                        model.index_line++;
                        continue;
                    } else {
                        if (!isQuit) {
                            resetMoveModel(model);
                        } else {
                            resetClear(model);
                        }
                        continue;
                    }
                }
                // Rotates about the bitmap's top-left corner, then moves it to (x, y); the
                // explosion frames above are drawn unrotated.
                mMatrix.setRotate(model.rotate);
                mMatrix.postTranslate(model.x, model.y);

                canvas.drawBitmap(model.bitmap, mMatrix, mPaint);

                // Packets below or to the right of the view go back to the top, or are parked at y
                // -1000 while quitting; since x never exceeds width, a parked packet is never
                // caught here again.
                if (model.x > width || model.y > height) {
                    if (!isQuit) {
                        resetMoveModel(model);
                    } else {
                        resetClear(model);
                    }
                    continue;
                }

                // 判断是否停滞
                if (model.y == -1000) {
                    continue;
                }
                model.y += model.randomY;
            }
        }catch (Exception e){
            // Any failure while drawing ends the whole rain.
            quit2();
        }
        holder.unlockCanvasAndPost(canvas);

        // Queues the next frame unless quit2 has marked the handler as quit.
        if (drawHandler != null && !isQuitHander) {
            drawHandler.sendEmptyMessage(1);
        }

        // All packets are parked, so the rain is over and quit2 stops the handler and reports.
        if (sizeIn >= sizeAll) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (drawHandler != null) {
                quit2();
            }
        }
    }

    @Override
    public void stopDraw() {
        drawHandler.removeMessages(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                checkInRect((int) event.getX(), (int) event.getY());
                break;
            default:
                break;
        }

        // Consumes every touch so that gestures do not reach the views beneath the rain.
        return true;
    }

    private void checkInRect(int eventX, int eventY) {
        Log.d("Falling", "checkInRect");
        // Scans from the end of the list, which is drawn last and so appears on top, and stops at
        // the first hit, so one tap pops at most one packet.
        for (int i = moveList.size() - 1; i >= 0; i--) {
            MoveModel model = moveList.get(i);
            int bitmapHeight = model.bitmap.getHeight();
            Rect rect = new Rect((int) model.x - model.bitmap.getWidth() / 2, (int) model.y - model.bitmap.getHeight() / 2
                    , (int) model.x + bitmapHeight, (int) model.y + bitmapHeight);
            if (rect.contains(eventX, eventY) && !model.isCheck) {
                count++;
                model.bitmap = model.boom_list.get(0);
                model.isCheck = true;
                // Starts at 1 because startDraw shows images 1 to 4; image 0 only sets the width
                // for the shift below, e.g. a 350-wide frame moves x left by 87.
                model.index = 1;
                model.x = (int) (model.x - model.bitmap.getWidth() / 4);
                break;
            }
        }
    }

    private void resetMoveModel(MoveModel model) {
        Random random = new Random();
        // x is one of 11 columns: with width 1080, width / 10 is 108, so x is 0, 108, and so on up
        // to 1080.
        model.x = random.nextInt(11) * (width / 10);
        model.y = 0;

        model.rotate = random.nextInt(60) - 30;
        // Rotation is -30 to 29 degrees; the fall is 1 to 3 steps of density times 1.6 px per
        // frame, e.g. 4.8, 9.6 or 14.4 px at density 3.
        model.randomY = (random.nextInt(3) + 1) * getResources().getDisplayMetrics().density * 1.6f;

        model.bitmap = imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.icon_red_guan), 156, 171);
        model.isCheck = false;
        model.index = 0;
        model.index_all = 8;
        model.index_line = 0;
    }

    private void resetClear(MoveModel model) {
        Random random = new Random();
        model.x = random.nextInt(11) * (width / 10);
        // Same as resetMoveModel, but parks the packet above the view and counts it toward sizeIn.
        model.y = -1000;

        model.rotate = random.nextInt(60) - 30;
        model.randomY = (random.nextInt(3) + 1) * getResources().getDisplayMetrics().density * 1.6f;

        model.bitmap = imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.icon_red_guan), 156, 171);
        model.isCheck = false;
        model.index = 0;
        model.index_all = 8;
        model.index_line = 0;
        sizeIn++;
    }

    private void generateModel() {
        Random random = new Random();

        MoveModel model = new MoveModel();
        model.moveId = moveList.size() + 1;
        model.x = random.nextInt(11) * (width / 10);
        model.y = 0;

        model.randomY = (random.nextInt(3) + 1) * getResources().getDisplayMetrics().density * 1.6f;

        model.rotate = random.nextInt(60) - 30;

        model.bitmap = imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.icon_red_guan), 156, 171);
        model.isCheck = false;

        // Every packet shares the one BOOM_LIST array through a fixed-size list view.
        model.boom_list = Arrays.asList(BOOM_LIST);
        model.index = 0;
        model.index_all = 8;
        model.index_line = 0;

        moveList.add(model);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void OnRedListener(OnRedListener.OnRedMsgListener l) {
        this.l = l;
    }

    public OnRedListener.OnRedMsgListener getListener() {
        // Falls back to a no-op listener, so callers never need a null check.
        return l == null ? new OnRedListener.OnRedMsgListener() {
            @Override
            public void onRedCallback(int type, Object... arg) {

            }
        } : l;
    }

    public static Bitmap imageScaleMin(Bitmap bm, int widthNew, int heightNew) {
        int w = bm.getWidth();
        int h = bm.getHeight();

        float scaleH = (float) heightNew / h;
        float scaleW = (float) widthNew / w;
        // The smaller factor keeps the aspect ratio and fits the box, e.g. 500 by 400 into 350 by
        // 350 gives scale 0.7 and a 350 by 280 result.
        float scale = Math.min(scaleH, scaleW);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
    }

    public boolean getIsShow(){
        return isStart;
    }

    public void setVis(boolean isVis){
        // Each visibility change is sent to the listener under type 102, with the new state as a
        // Boolean.
        getListener().onRedCallback(102, isVis);
        if(isVis){
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }
}
