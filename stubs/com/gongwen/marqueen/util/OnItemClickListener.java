// Stand-in for Marqueen (com.gongwen.marqueen.util.OnItemClickListener): told which ticker item was tapped.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
