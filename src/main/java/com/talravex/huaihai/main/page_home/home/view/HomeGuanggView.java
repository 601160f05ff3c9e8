/*
 * Lays out up to three clickable home-page images, named left, right_up and right_down, from a
 * HomeImgPart. iniView sizes the left image once from the screen width and then hides the view.
 * setData loads each slot that is present, points its click at SkipTools.newSkipAdv with that
 * slot's data, and shows the view if at least one slot was set.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeImgPart;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

public class HomeGuanggView extends BaseXViewGroup {

    private ImageView view_home_up_img,view_home_down_img,view_home_left_img;

    public HomeGuanggView(Context context) {
        super(context);
    }

    public HomeGuanggView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGuanggView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeGuanggView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_guangg;
    }

    @Override
    public void iniView() {
        super.iniView();

        view_home_up_img = (ImageView) findViewById(R.id.view_home_up_img);
        view_home_down_img = (ImageView) findViewById(R.id.view_home_down_img);
        view_home_left_img = (ImageView) findViewById(R.id.view_home_left_img);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams param = view_home_left_img.getLayoutParams();

        // Width is screen width minus 20dp, divided by 1.8; e.g. a 1080px screen where 20dp is
        // 60px gives (1080 - 60) / 1.8, about 566px.
        param.width = (int) ((dm.widthPixels-DisplayUtil.dip2px(getContext(),20))/1.8);
        // Height is 0.7 of that width; for the 566px example, about 396px.
        param.height = (int) (((dm.widthPixels-DisplayUtil.dip2px(getContext(),20))/1.8)*0.7);
        view_home_left_img.setLayoutParams(param);
        // Hidden until setData finds at least one image.
        setVisibility(GONE);
    }

    public void setData(HomeImgPart imgPart) {
        // Hides first so the view stays hidden when all three slots are null; any present slot
        // turns it back on.
        setVisibility(GONE);
        // A null slot keeps the image and click listener from any earlier call.
        if(imgPart.left!=null){
            ImgDown.loadBannerNoRounded(view_home_left_img,imgPart.left.img);
            view_home_left_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The listener captures imgPart, so the click uses this call's data.
                    SkipTools.newSkipAdv(getContext(),imgPart.left);

                }
            });
            setVisibility(VISIBLE);
        }
        if(imgPart.right_up!=null){
            ImgDown.loadBannerNoRounded(view_home_up_img,imgPart.right_up.img);
            view_home_up_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    SkipTools.newSkipAdv(getContext(),imgPart.right_up);

                }
            });
            setVisibility(VISIBLE);
        }
        if(imgPart.right_down!=null){
            ImgDown.loadBannerNoRounded(view_home_down_img,imgPart.right_down.img);
            view_home_down_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    SkipTools.newSkipAdv(getContext(),imgPart.right_down);

                }
            });
            setVisibility(VISIBLE);
        }


    }
}
