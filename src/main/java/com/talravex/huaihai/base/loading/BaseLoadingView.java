/*
 * Wraps a loading layout in a FrameLayout and controls whether it swallows taps. Every constructor
 * calls init, which inflates the layout into this view, and InterceptClick switches between
 * consuming clicks and letting them through.
 */
package com.talravex.huaihai.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talravex.huaihai.R;

public class BaseLoadingView extends FrameLayout implements View.OnClickListener {




    public BaseLoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        // Because a root is passed, the layout's views are attached as children of this
        // FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_loading_view,this);


    }


    /**
     * Left empty on purpose. Registering this listener makes the view clickable, so it consumes
     * taps that would otherwise reach the views beneath it.
     */
    @Override
    public void onClick(View v) {

    }

    //拦截点击事件
    public void InterceptClick(boolean choose){
        // With true, this view becomes its own listener and is marked clickable as a side effect.
        if(choose){
            setOnClickListener(this);
        }else{
            // Clearing the listener does not reset clickability, so that is turned off as well.
            setOnClickListener(null);
            setClickable(false);
        }
    }


}
