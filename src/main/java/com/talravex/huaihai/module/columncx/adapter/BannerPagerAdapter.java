/*
 * Feeds a looping banner pager. Each page inflates an image view and loads the matching HomeItem's
 * picture, using the default banner drawable as the placeholder. The item is stored as the view's
 * tag, so one shared click listener can open it through SkipTools.skipAdv. The page count comes
 * from the item list, and the LoopPagerAdapter base turns pager positions into list indexes.
 */
package com.talravex.huaihai.module.columncx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.SkipTools;

import java.util.List;

/**
 * 广告页面
 */
public class BannerPagerAdapter extends LoopPagerAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Held as passed; getSize and every page bind read this list directly.
     */
    private List<HomeItem> advBeans;

    public BannerPagerAdapter(Context context, List<HomeItem> advBeans) {
        this.context = context;
        this.advBeans = advBeans;
    }

    @Override
    public int getSize() {
        return advBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpage_adv_1, container, false);

        ImageView ivImg = view.findViewById(R.id.iv_img);

        // getCount(position) gives the list index for this pager position; a negative result makes
        // the page return null without being added to the container.
        int virtual = getCount(position); // 虚拟位置
        if (virtual >= 0) {
            HomeItem adv = advBeans.get(virtual);
            ImgDown.load(ivImg, adv.getImg(), R.drawable.icon_default_banner_adv, R.drawable.icon_default_banner_adv);
            // The tag carries the item to onClick, so one listener serves every page.
            ivImg.setTag(adv);
            ivImg.setOnClickListener(this);
        } else {
            return null;
        }

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem added, so it is removed from the same container.
        container.removeView((View) object);
    }


    @Override
    public void onClick(View view) {
        // A missing or wrong-typed tag, or any failure while navigating, is swallowed so a tap
        // never crashes the banner.
        try {
            HomeItem adv = (HomeItem) view.getTag();
            SkipTools.skipAdv(context, adv);
        } catch (Exception ignored) {
        }


    }
}
