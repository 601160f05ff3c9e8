// Stand-in for Marqueen (com.gongwen.marqueen.MarqueeFactory): makes one ticker item view per data item.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    final List<T> views = new ArrayList<>();
    final List<E> datas = new ArrayList<>();

    /** The subclass makes the item views with its own context. */
    public MarqueeFactory(Context mContext) {
    }

    public abstract T generateMarqueeItemView(E data);

    /**
     * Unlike the library, null throws and attached MarqueeViews aren't refreshed.
     */
    public void setData(List<E> datas) {
        this.datas.clear();
        this.views.clear();
        for (E data : datas) {
            this.datas.add(data);
            this.views.add(generateMarqueeItemView(data));
        }
    }
}
