/*
 * Base popup that places a subclass layout inside a shared container, then positions and animates
 * it by a type code. Each constructor stores the host activity and adopts it as the change
 * listener when it implements that interface. Some constructors also pass extra arguments to
 * iniCreateData. Each then sets the container layout. When the content view is created, the
 * getLayoutId layout is inflated into the container, gravity is picked from type, and the hooks
 * run as initCreate, initView, initListener, initData. Helpers set width, keyboard handling,
 * background and back-key behaviour.
 */
package com.talravex.huaihai.base.xxbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.tools.OnAppListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public abstract class BaseXPopup extends BasePopupWindow {
    /**
     * Placement code: 1 bottom, 2 center, 3 top. Constructors that take no type leave it 0, so
     * neither a gravity nor the bottom slide animation is applied.
     */
    private int type;
    //底部弹出
    public static final int BASE_POP_BUTTOM = 1;
    public static final int BASE_POP_CENTER = 2;
    public static final int BASE_POP_TOP = 3;
    private OnAppListener.OnViewChangeListener listener;
    public Activity context;
    private FrameLayout simple_xlayout;
    /**
     * When false, outside taps do not dismiss the popup and the back key is handed to the
     * activity. Only setAutoHide changes it.
     */
    private boolean isDimss = true;//默认可以取消

    public BaseXPopup(Context context) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.context = (Activity) context;
        if (context instanceof OnAppListener.OnViewChangeListener) {
            listener = (OnAppListener.OnViewChangeListener) context;
        }
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, int type) {
        super(context);
        this.context = (Activity) context;
        if (context instanceof OnAppListener.OnViewChangeListener) {
            listener = (OnAppListener.OnViewChangeListener) context;
        }
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }


    public BaseXPopup(Context context, Object... objects) {
        super(context);
        this.context = (Activity) context;
        // Extra arguments reach the subclass before the container layout is set.
        iniCreateData(objects);
        if (context instanceof OnAppListener.OnViewChangeListener) {
            listener = (OnAppListener.OnViewChangeListener) context;
        }
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, boolean alignToAnchorSide, int type, Object... objects) {
        super(context);
        this.context = (Activity) context;
        iniCreateData(objects);
        if (context instanceof OnAppListener.OnViewChangeListener) {
            listener = (OnAppListener.OnViewChangeListener) context;
        }
        // Only a true flag changes the gravity mode; false keeps the library default.
        if (alignToAnchorSide) {
            setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE);
        }
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }


    public BaseXPopup(Context context, int type, Object... objects) {
        super(context);
        this.context = (Activity) context;
        iniCreateData(objects);
        if (context instanceof OnAppListener.OnViewChangeListener) {
            listener = (OnAppListener.OnViewChangeListener) context;
        }
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }

    protected void initCreate() {
    }

    /**
     * 初始化data数据
     */
    public void iniCreateData(Object... objects) {
    }

    @Override
    public void onViewCreated(View contentView) {
        simple_xlayout = findViewById(R.id.simple_xlayout);
        // -1 means there is no content layout and fails at once. Any other id is inflated as a
        // child of the container, so initView can find the subclass views.
        if (getLayoutId() != -1) {
            View.inflate(getContext(), getLayoutId(), simple_xlayout);
        } else throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        // For example, type 1 gives Gravity.BOTTOM. Values outside 1 to 3, such as 0, keep the
        // library's default gravity.
        if (type != -1) {
            if (type == 1) {
                setPopupGravity(Gravity.BOTTOM);
            }
            if (type == 2) {
                setPopupGravity(Gravity.CENTER);
            }
            if (type == 3) {
                setPopupGravity(Gravity.TOP);
            }
        }
        // The hooks run after inflation, so the subclass layout's views already exist when they
        // are called.
        initCreate();
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化View
     */
    protected void initView() {
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
    }


    /**
     * 初始化data数据
     */
    protected void initData() {
    }

    protected abstract int getLayoutId();

    /**
     * Subclasses return true to slide in from the top and out to the top. This check is made
     * before the type-based animation.
     */
    public boolean isShowTopAnima() {//同时优先实现
        return false;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        if (isShowTopAnima()) {
            return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
        } else {
            // Only type 1 gets a show animation, sliding up from the bottom edge to its resting
            // place. Every other type returns null.
            if (type != -1) {
                if (type == 1) { //底部弹出
                    return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.BOTTOM).to(Direction.IDLE)).toShow();
                }
            } else {
                return null;
            }
            return null;
        }
    }

    /**
     * 出栈动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        if (isShowTopAnima()) {
            return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toShow();
        } else {
            // Mirrors the show animation: type 1 slides from its resting place down past the
            // bottom edge; other types return null.
            if (type != -1) {
                if (type == 1) { //底部弹出
                    return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().from(Direction.IDLE).to(Direction.BOTTOM)).toShow();
                }
            } else {
                return null;
            }
            return null;
        }
    }

    public OnAppListener.OnViewChangeListener getListener() {
        return listener;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * @param view  设置宽度
     * @param width 占用全屏比例
     */
    public void setWidthSize(View view, double width) {
        // Failures, such as a view that has no layout params yet, are only logged, and the width
        // stays as it was.
        try {
            WindowManager manager = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels; // 获取屏幕宽度(像素)
            // The ratio is applied to the full screen width and truncated; for example, 1080 px
            // times 0.8 gives 864 px.
            int realWidth = (int) (screenWidth * width); // 设置宽度为屏幕宽度多少比例
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = realWidth;
            view.setLayoutParams(lp);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * @param editText 当含有edittext设置键盘监听
     */
    public void setKeyBoard(View editText) {
        // The popup moves with the keyboard animation so that the given view stays above the
        // keyboard.
        setKeyboardAdaptionMode(editText,
                FLAG_KEYBOARD_ANIMATE_ALIGN | FLAG_KEYBOARD_ALIGN_TO_VIEW
        );
    }

    /**
     * 当含有edittext设置键盘监听
     */
    public void setKeyBoard() {
        // Without a target view, the whole popup root is aligned above the keyboard.
        setKeyboardAdaptionMode(
                FLAG_KEYBOARD_ANIMATE_ALIGN | FLAG_KEYBOARD_ALIGN_TO_ROOT);
    }

    public void clearBackground() {
        // Turns off blur and sets a transparent background, so nothing behind the popup is dimmed
        // or blurred.
        setBlurBackgroundEnable(false);//取消背景模糊
        setBackgroundColor(Color.TRANSPARENT);//背景透明
    }

    public void setAutoHide(boolean autoHide) {
        isDimss = autoHide;
        setOutSideDismiss(autoHide);
    }

    @Override
    public boolean onBackPressed() {
        // With auto-hide off, the back key goes to the host activity and false is returned instead
        // of letting the base class dismiss the popup.
        if (!isDimss) {//手动消失
            getContext().onBackPressed();//将回调转给上一层
            return false;
        }
        return super.onBackPressed();
    }

    public void show() {
        showPopupWindow();
    }

    public void show(View view) {
        showPopupWindow(view);
    }

    public void hide() {
        dismiss();
    }


}
