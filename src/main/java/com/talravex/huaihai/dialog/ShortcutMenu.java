/*
 * Slides a full-window shortcut menu down over the current activity and back up again. The view
 * tree is inflated once in the constructor and reused. show() attaches it to the window's decor
 * view, updates the message badge from UserTool and plays the slide-in; close() plays the
 * slide-out and detaches the view when it ends. The isShowing flag ties the two together: it is
 * set on show and cleared only at the end of the slide-out, so the menu is never added twice. Each
 * of the four entries opens another screen and then closes the menu.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_min.demand.DemandListActivity;
import com.talravex.huaihai.main.page_min.msg.MsgActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.ui.activits.CartActivity;

public class ShortcutMenu implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ConstraintLayout clMenu;
    private Badge badgeMsg;
    /**
     * True from the start of show() until the close animation finishes; show() calls in that span
     * do nothing.
     */
    private boolean isShowing;

    public ShortcutMenu(Activity activity) {
        this.activity = activity;
        isShowing = false;
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // Passing the decor view as parent with attachToRoot false lets the layout resolve its
        // root attributes without attaching it; show() does the attaching.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_shortcut_menu, viewGroup, false);
        clMenu = rootView.findViewById(R.id.cl_unit);
        rootView.findViewById(R.id.iv_btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_1).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_2).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_3).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_4).setOnClickListener(this);
        View badgeMsgTarget = rootView.findViewById(R.id.iv_msg);
        // Badge on the message icon; its number is set or hidden again on every show().
        this.badgeMsg = new QBadgeView(activity)
                .bindTarget(badgeMsgTarget)
                .setBadgeTextSize(11f, true)
                .setBadgePadding(2f, true)
                .setGravityOffset(0f, 0f, false);
    }

    public void show() {
        if (activity == null) return;
        if (isShowing) return;
        isShowing = true;

        // A count of zero or less hides the badge instead of showing 0; for example 3 shows 3,
        // while 0 hides it.
        int num = UserTool.getMsgNum();
        if (num > 0) {
            badgeMsg.setBadgeNumber(num);
        } else {
            badgeMsg.hide(false);
        }

        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        //添加自己view到viewgroup
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.TOP;

        rootView.setLayoutParams(lp);
        // Added as the last child of the decor view, so it draws above the activity's content.
        viewGroup.addView(rootView);

        //阻隔点击事件
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //阻隔back事件
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true marks every key event delivered to the overlay as handled.
                return true;
            }
        });

        clMenu.setVisibility(View.VISIBLE);
        // Y goes from -1 to 0 of the panel's own height: it starts one full height above its place
        // and slides down into it over 400 ms.
        Animation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        inAnim.setDuration(400);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                clMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished animation and forcing VISIBLE leaves the panel resting in
                // its final position.
                clMenu.clearAnimation();
                clMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        clMenu.startAnimation(inAnim);

    }

    private void close() {
        // Mirror of the slide-in: Y moves from 0 to -1 of its own height, taking the panel up out
        // of view over 500 ms.
        Animation outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared here rather than when close() starts, so show() stays
                // blocked until the view is really gone.
                isShowing = false;
                clMenu.setVisibility(View.GONE);
                clMenu.clearAnimation();
                // A view with no parent is already detached, so removal is skipped.
                if (rootView.getParent() == null) return;
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outAnim.setDuration(500);
        clMenu.startAnimation(outAnim);
    }

    @Override
    public void onClick(View v) {
        // Each entry starts its screen before the menu closes; the close button only closes.
        // MainActivity is started with 0 as its argument.
        switch (v.getId()) {
            case R.id.iv_btn_close:
                close();
                break;
            case R.id.ll_btn_1:
                MsgActivity.start(activity);
                close();
                break;
            case R.id.ll_btn_2:
                CartActivity.start(activity);
                close();
                break;
            case R.id.ll_btn_3:
                MainActivity.start(activity, 0);
                close();
                break;
            case R.id.ll_btn_4:
                DemandListActivity.start(activity);
                close();
                break;
        }
    }
}
