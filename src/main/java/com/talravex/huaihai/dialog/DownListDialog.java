/*
 * Builds a screen-wide list dialog with an optional title, item rows and an optional cancel button
 * through a fluent Builder. create() sizes and positions the window and fills the views. It then
 * routes item taps, cancel taps and dismissal to one DownListListener, which forwards them to the
 * caller's ChoiceItemListener or, when none is set, dismisses the dialog itself. The row at index
 * select is drawn in a highlight color and the rest in grey.
 */
package com.talravex.huaihai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talravex.huaihai.R;

/**
 * 下拉弹出框
 */
public class DownListDialog {

    /**
     * Private constructor: the class only groups Builder and its helpers and is never
     * instantiated.
     */
    private DownListDialog() {
    }

    public static class Builder {
        private Context context;
        private int gravity;
        private String title;
        private String[] items;
        private boolean outside;
        private ChoiceItemListener listener;
        private int select;
        private boolean showCancel;
        private int animID;

        /**
         * Defaults are bottom gravity, cancel shown and animID -1 (no custom animation). By Java
         * defaults outside is false and select is 0, so the first row is highlighted unless
         * setSelect is called.
         */
        public Builder(Context context) {
            this.context = context;
            this.gravity = Gravity.BOTTOM;
            this.showCancel = true;
            this.animID = -1;
        }

        /**
         * set title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * set items
         */
        public Builder setItems(String... items) {
            // The varargs array is stored as given. It must be set before the list is shown,
            // because ListAdapter reads items.length with no null check.
            this.items = items;
            return this;
        }

        /**
         * Without a listener, choosing an item or tapping cancel simply dismisses the dialog.
         */
        public Builder setListLener(ChoiceItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }


        public Builder setOutside(boolean outside) {
            this.outside = outside;
            return this;
        }

        public Builder setAnimID(int animID) {
            this.animID = animID;
            return this;
        }

        /**
         * Index of the highlighted row; a value outside 0 to items.length - 1, such as -1,
         * highlights nothing.
         */
        public Builder setSelect(int select) {
            this.select = select;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Dialog create() {
            // instantiate the dialog with the custom Theme
            final Dialog dialog = new Dialog(context, R.style.dialog_downlist);
            dialog.setContentView(R.layout.dialog_layout_downlist);
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // Display.getWidth gives the default display's width in pixels, so the dialog spans
            // the full screen width.
            p.width = d.getWidth();    //宽度设置为屏幕
            p.gravity = gravity;
            dialog.getWindow().setAttributes(p);     //设置生效
            dialog.setCanceledOnTouchOutside(outside);
            // Only positive ids are applied, so the default -1 keeps the theme's own window
            // animation.
            if (animID > 0) {
                dialog.getWindow().setWindowAnimations(animID);
            }

            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            // Without a title, the divider v_line is hidden along with the title.
            if (!(TextUtils.isEmpty(title))) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                dialog.findViewById(R.id.v_line).setVisibility(View.GONE);
            }

            // One listener object handles item, cancel and dismiss events, so all three share the
            // same dialog and callback.
            DownListListener listener = new DownListListener(dialog, this.listener);
            TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
            if (showCancel) {
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setTextColor(Color.rgb(51, 51, 51));
                btnCancel.setOnClickListener(listener);
            } else {
                btnCancel.setVisibility(View.GONE);
            }


            ListView listView = (ListView) dialog.findViewById(R.id.dialog_listView);
            listView.setAdapter(new ListAdapter(context));
            listView.setOnItemClickListener(listener);

            // Fires on every dismissal, including those done by the listener's own onChoice or
            // onCancel and by touches outside.
            dialog.setOnDismissListener(listener);
            return dialog;
        }

        /**
         * Reads the builder's items and select when each row is drawn, so changing them after
         * create() affects later redraws.
         */
        private class ListAdapter extends BaseAdapter {
            private Context context;

            public ListAdapter(Context context) {
                this.context = context;
            }

            public int getCount() {
                return items.length;
            }

            public Object getItem(int i) {
                return items[i];
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder holder;
                // Recycled rows reuse the ViewHolder stored in their tag instead of repeating
                // findViewById.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_dialog_downlist, viewGroup, false);
                    holder = new ViewHolder();
                    holder.tv = (TextView) view.findViewById(R.id.text);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // Both branches set a color because a recycled row keeps whatever color it had at
                // its previous position.
                if (i == select) {
                    holder.tv.setTextColor(Color.parseColor("#3cbc2b"));
                } else {
                    holder.tv.setTextColor(Color.parseColor("#666666"));
                }

                holder.tv.setText(items[i]);
                return view;
            }

            private class ViewHolder {
                public TextView tv;
            }
        }
    }

    static class DownListListener implements ListView.OnItemClickListener, DialogInterface.OnDismissListener, View.OnClickListener {
        private Dialog dialog;
        private ChoiceItemListener listener;

        public DownListListener(Dialog dialog, ChoiceItemListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // With a listener, closing the dialog is left to onChoice; the dialog stays open
            // unless the listener dismisses it.
            if (this.listener != null) {
                this.listener.onChoice(this.dialog, i);
            } else {
                dialog.dismiss();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // With a listener, only onDismiss() is reported, and it receives no dialog reference.
            if (this.listener != null) {
                this.listener.onDismiss();
            } else {
                dialogInterface.dismiss();
            }
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                this.listener.onCancel(dialog);
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * onChoice and onCancel receive the dialog so the caller decides whether to dismiss it.
     */
    public interface ChoiceItemListener {
        void onChoice(Dialog dialog, int itemIndex);

        void onCancel(Dialog dialog);

        void onDismiss();
    }
}
