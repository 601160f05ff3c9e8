/*
 * Builds hint dialogs on one shared custom layout. The static helpers configure a Builder with a
 * title, a message and one or two buttons, relay the clicks to an OnClickBack, and show the result
 * unless the activity is finishing. Builder stores settings through chained setters and does
 * nothing with them until create. create inflates the layout, fills or hides the title, message
 * and buttons, and returns a Dialog that only its buttons or its close icon can dismiss.
 */
package com.lornelio.xbase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.R;

/**
 * 功能：dialog的创建
 */
public final class DialogUI {
    /**
     * onLeft is wired to the negative button and onRight to the positive one. Through Builder,
     * onLeft runs after the dialog is dismissed and onRight runs before.
     */
    public  static interface OnClickBack{//dialog按钮回调
        void onLeft(DialogInterface dialog);
        void onRight(DialogInterface dialog);
    }
    /**
     * Single-button shortcut with the "确定" label and no callback; the default title is used.
     */
    public static void createHint(Activity activity, String content){
        createHintOne(activity,content,"确定",null);
    }
    //提示框框（两个按钮）
    public static void createHint(Activity activity, String title, String content, final String btn_left, String btn_right, final OnClickBack back){

        // The left label becomes the negative button and the right label the positive one; a null
        // or empty label hides that button.
        Dialog dialog=new DialogUI.Builder(activity).
                setTitle(title,android.view.Gravity.CENTER).
                setContent(content).
                setNegativeButton(btn_left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (back!=null){
                            back.onLeft(dialog);
                        }
                    }
                }).setPositiveButton(btn_right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (back!=null){
                    back.onRight(dialog);
                }
                // Builder's own positive handler also calls dismiss once this listener returns.
                dialog.dismiss();
            }
        }).create();
        // The dialog is built first, but the show step is skipped when the activity is finishing,
        // so no window is attached to a closing activity.
        if (activity.isFinishing()){
            return;
        }
        dialog.show();
    }
    //提示框框(默认取消，和传入的一个确定按钮)
    public static void createHint(Activity activity, String content, String btn_right, final  OnClickBack back){
        // Same as the two-button helper, except that the title is fixed and the left button is
        // always labelled "取消".
        Dialog dialog=new DialogUI.Builder(activity).
                setTitle("温馨提示",android.view.Gravity.CENTER).
                setContent(content).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (back!=null){
                            back.onLeft(dialog);
                        }
                    }
                }).setPositiveButton(btn_right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (back!=null){
                            back.onRight(dialog);
                        }
                        dialog.dismiss();
                    }
                }).create();
        if (activity.isFinishing()){
            return;
        }
        dialog.show();

    }
    //提示框框(一个确定按钮)
    public static void createHintOne(Activity activity, String content, String btn_right, final  OnClickBack back){
        // setTitle without a gravity argument keeps Builder's default of centre alignment.
        Dialog dialog=new DialogUI.Builder(activity).
                setTitle("温馨提示").
                setContent(content).
                setPositiveButton(btn_right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (back!=null){
                            back.onRight(dialog);
                        }
                        dialog.dismiss();
                    }
                }).create();
        if (activity.isFinishing()){
            return;
        }
        dialog.show();

    }


    /**
     * The button handlers built by create read the dialog field when clicked, so they act on the
     * Dialog from the latest create call on this Builder.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String strContent;
        /**
         * Applied only when the title is shown and not empty.
         */
        private int gravity = Gravity.CENTER;//标题对齐方式
        private String positiveText, negativeText;//回调文字
        private boolean isShowTitle = true;//是否显示标题
        /**
         * Has an effect only while the title row is shown.
         */
        private boolean close = false;//是否显示关闭按钮
        /**
         * When set, this view replaces the layout's default content and strContent is ignored.
         */
        private View contentView;
        private DialogInterface.OnClickListener positiveListener, negativeListener;//回调按钮
        private Dialog dialog;//dialog
        private int themeResId = R.style.lb_dialog_custom;//resid
        private int negativeColor = Color.parseColor("#999999");//反文字颜色
        private int positiveColor = Color.parseColor("#03ce97");//正文字颜色
        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setTitle(String title ,int gravity) {
            this.title = title;
            this.gravity=gravity;
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setClose(boolean close) {
            this.close = close;
            return this;
        }
        public Builder setShowTitle(boolean isShowTitle) {
            this.isShowTitle = isShowTitle;
            return this;
        }

        public Builder setContent(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setContent(String s) {
            this.strContent = s;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }
        public Builder setPositiveButton(String text,int colorId, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveColor =colorId;//传入的是颜色值
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }
        public Builder setNegativeButton(String text, int colorId, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeColor =colorId;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new Dialog with themeResId and inflates a fresh layout without a
         * parent, then sets it as the dialog content.
         */
        public Dialog create() {
            dialog = new Dialog(context, themeResId);
            //添加dialog主页面
            View layout = LayoutInflater.from(context).inflate(R.layout.xbase_dialog_layout_custom,null);
            //首先拿到所有要改变的控件
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            ImageView iv_btn_close = (ImageView) layout.findViewById(R.id.iv_btn_close);
            TextView c_message = (TextView) layout.findViewById(R.id.c_message);
            TextView c_positiveButton = (TextView) layout.findViewById(R.id.c_positiveButton);
            TextView c_negativeButton = (TextView) layout.findViewById(R.id.c_negativeButton);
            //content部分主要是那个view
            LinearLayout content = (LinearLayout) layout.findViewById(R.id.c_content);
            //titie部分的是否显示的逻辑
            if (isShowTitle){
                // An empty or null title shows the "提示" fallback, and the stored gravity is then
                // not applied.
                if (TextUtils.isEmpty(title)){
                    tv_title.setText("提示");
                }else{
                    tv_title.setText(title);
                    tv_title.setGravity(gravity);
                }
                // The close listener is attached even while the icon is hidden, so showing it
                // later needs only a change in visibility.
                iv_btn_close.setVisibility(close? View.VISIBLE:View.GONE);
                iv_btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }else{
                // Only the title text is hidden here; the close icon keeps the visibility the
                // layout gives it.
                layout.findViewById(R.id.tv_title).setVisibility(View.GONE);
            }
            if (contentView!=null){
                // Clears the placeholder children of c_content so that only the caller's view
                // remains.
                content.removeAllViews();
                content.addView(contentView);
            }else{
                c_message.setText(strContent);


            }
            // An empty or null label hides the button and its listener is never attached.
            if (TextUtils.isEmpty(positiveText)){
                c_positiveButton.setVisibility(View.GONE);

            }else{
                c_positiveButton.setText(positiveText);
                c_positiveButton.setTextColor(positiveColor);
                c_positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener!=null){
                            // The positive button calls back before dismissing, the negative one
                            // after.
                            positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
                //点击关闭
            }
            // As with the positive button, an empty label hides this one.
            if (TextUtils.isEmpty(negativeText)){
                c_negativeButton.setVisibility(View.GONE);
            }else{
                c_negativeButton.setText(negativeText);
                c_negativeButton.setTextColor(negativeColor);
                c_negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first means the listener runs with the dialog already
                        // closing.
                        dialog.dismiss();
                        if (negativeListener!=null){
                            negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
                //点击关闭
            }

            // With both cancel paths off, the dialog can only close through the buttons, the close
            // icon or code.
            dialog.setCanceledOnTouchOutside(false);//屏幕是否可以取消dialog
            dialog.setCancelable(false);//屏幕点back按钮是否可以取消
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            return dialog;
        }


    }
}
