/*
 * Header image view that stays hidden until setData gets a non-empty URL. It then loads the URL
 * through ImgDown.load_null and shows itself.
 */
package com.talravex.huaihai.main.page_home.diy_room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.ImgDown;

public class DiyImageView extends BaseXViewGroup {
    private ImageView diy_timg;

    public DiyImageView(Context context) {
        super(context);
    }

    public DiyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_img;
    }

    @Override
    public void iniView() {
        super.iniView();
        diy_timg=findViewById(R.id.diy_timg);
        // Hidden by default, so the slot takes no space before any data arrives.
        setVisibility(GONE);
    }

    public void setData(String url){
        // A null or empty URL hides the view again, including an image shown by an earlier call.
        if (TextUtils.isEmpty(url)){
            setVisibility(GONE);
            return;
        }
        ImgDown.load_null(diy_timg,url);
        setVisibility(VISIBLE);
    }
}
