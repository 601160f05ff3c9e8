/*
 * Builds a fragment root that stacks the caller's content layout and a loading overlay in one
 * FrameLayout. setView creates the overlay with click interception on and leaves it hidden. The
 * show and hide methods then toggle it. Until setView has run, mBaseLoadingView is null and every
 * show, hide and intercept call does nothing.
 */
package com.talravex.huaihai.base.xxbase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.loading.BaseLoadingView;

public abstract class BaseFragment extends Fragment {


    private View mRootView;

    private BaseLoadingView mBaseLoadingView;

    public View setView(int id){
        // Inflated with a null parent, so the root's own XML layout params are not applied. The
        // child views added below get explicit MATCH_PARENT params instead.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.simple_base_fragment,null);
        FrameLayout frameLayout = mRootView.findViewById(R.id.base_fragment_content);
        frameLayout.addView(LayoutInflater.from(getContext()).inflate(id,null), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the content, so the overlay is drawn on top and covers it fully.
        frameLayout.addView(buildLoadingView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        return mRootView;
    }


    //创建加载view
    protected BaseLoadingView buildLoadingView(){
        mBaseLoadingView = new BaseLoadingView(getContext());
        InterceptClick(true);

        hideLoadingView();
        return mBaseLoadingView;

    }

    //拦截点击事件
    public void  InterceptClick(boolean choose){
        if(mBaseLoadingView != null){
            mBaseLoadingView.InterceptClick(choose);
        }
    }


    public void hideLoadingView(){
        if(mBaseLoadingView == null){
            return;
        }
        if(mBaseLoadingView.getVisibility() == View.VISIBLE){
            // INVISIBLE keeps the overlay in the layout but stops drawing it. Because its
            // visibility is not VISIBLE, it is not offered the touch events.
            mBaseLoadingView.setVisibility(View.INVISIBLE);
        }
    }
    public void showLoadingView(){
        if(mBaseLoadingView == null){
            return;
        }
        if(mBaseLoadingView.getVisibility() != View.VISIBLE){
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The interception choice is applied only when the overlay is being made visible. If it is
     * already showing, the current click setting stays as it is.
     */
    public void showLoadingView(boolean choose){
        if(mBaseLoadingView == null){
            return;
        }
        if(mBaseLoadingView.getVisibility() != View.VISIBLE){
            InterceptClick(choose);
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

}
