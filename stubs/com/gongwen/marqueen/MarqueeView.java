// Stand-in for Marqueen (com.gongwen.marqueen.MarqueeView): a ViewFlipper that shows its factory's
// items one after another and reports taps on the item showing.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

public class MarqueeView<T extends View, E> extends ViewFlipper {

    private MarqueeFactory<T, E> factory;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        removeAllViews();
        for (T view : factory.views) {
            addView(view);
        }
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    public void setOnItemClickListener(final OnItemClickListener<T, E> listener) {
        setOnClickListener(new OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                int position = getDisplayedChild();
                if (factory != null && position < factory.datas.size()) {
                    listener.onItemClickListener((T) getCurrentView(), factory.datas.get(position), position);
                }
            }
        });
    }
}
