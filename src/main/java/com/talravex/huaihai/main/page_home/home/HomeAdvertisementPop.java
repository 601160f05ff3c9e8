/*
 * Shows an advertisement popup for one HomeItem: Glide loads the item's image, keeps the decoded
 * resource in its disk cache, and the image height is sized to the screen width. Tapping the image
 * passes the item to SkipTools.skipAdv and hides the popup; tapping the second image only hides
 * it.
 */
package com.talravex.huaihai.main.page_home.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

public class HomeAdvertisementPop extends BaseXPopup {

    private ImageView pop_adv_img,pop_adv_cha;



    public HomeAdvertisementPop(Context context,Object... objects) {
        super(context,2,objects);
    }

    private HomeItem item;

    @Override
    public void iniCreateData(Object... objects) {
        // objects[0] must be a HomeItem, or the cast throws ClassCastException; initView and the
        // image click both read it from this field.
        item= (HomeItem) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoHide(false);
        pop_adv_img=findViewById(R.id.pop_adv_img);
        pop_adv_cha=findViewById(R.id.pop_adv_cha);
        Glide.with(getContext()).load(ImgDown.getGlideUrl(item.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(pop_adv_img);


        try {
            // scale the 375x436 design height to the screen width
            int s= (int) Arith.mul(Arith.div(DisplayUtil.getWindowsWidth(getContext()),375,2),436);
            // Example: a screen 1080 pixels wide gives 1080 / 375 = 2.88, and 2.88 × 436 =
            // 1255.68, which the cast cuts to a height of 1255; the width stays as the layout sets
            // it. If the calculation throws, setLayoutParams is skipped and the height stays as
            // the layout gives it.
            ViewGroup.LayoutParams laparm= pop_adv_img.getLayoutParams();
            laparm.height= s ;


            pop_adv_img.setLayoutParams(laparm);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipAdv(getContext(),item);
                hide();
            }
        });

        pop_adv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }
}
