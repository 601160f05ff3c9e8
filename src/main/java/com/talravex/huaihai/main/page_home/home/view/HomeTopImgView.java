/*
 * Builds the top promotion block of the home page from a NewHomeItem. It has a rounded,
 * auto-rotating banner fed by mainpushappA, beside two fixed images taken from the first entries
 * of mainpushappB and mainpushappC. initListener looks up the child views, styles the banner and
 * sizes the container from the screen width. setData then fills each part and sends taps to
 * SkipTools.newSkipAdv with the matching HomeBanner. The view starts hidden and is shown only when
 * at least one of the three lists has entries. The host context must be a LifecycleOwner, because
 * setData casts it to register the banner with its lifecycle.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.bean.NewHomeItem;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeImageAdapter;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 顶部多图
 * </pre>
 */

public class HomeTopImgView extends BaseXViewGroup {
    private LinearLayout view_timg_lyout;
    private ImageView view_timg_img1, view_timg_img2;
    private Banner view_timg_banner;
    private HomeImageAdapter imageAdapter;
    /**
     * Image URLs passed to the banner adapter, kept in the same order as itemList.
     */
    private List<String> imgList;
    /**
     * HomeBanner entries behind the banner images; a banner click is looked up here by position.
     */
    private List<HomeBanner> itemList;

    public HomeTopImgView(Context context) {
        super(context);
    }

    public HomeTopImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTopImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        //默认关闭显示,数据不为空才显示
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The child views are looked up here, not in iniView, so setData must not run before
        // initListener, or these fields are still null.
        view_timg_lyout = findViewById(R.id.view_timg_lyout);
        view_timg_img1 = findViewById(R.id.view_timg_img1);
        view_timg_img2 = findViewById(R.id.view_timg_img2);
        view_timg_banner = findViewById(R.id.view_timg_banner);
        view_timg_banner.setIndicator(new CircleIndicator(getContext()));
        // 1000 * 5 gives 5000 ms between automatic slides.
        view_timg_banner.setLoopTime(1000 * 5);
        //用于banner圆角
        view_timg_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The 5 dp radius is converted to pixels each time the outline is asked for, and
                // the rectangle uses the banner's current size.
                int radius = DisplayUtil.dip2px(getContext(), 5);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping to the outline is what actually rounds the banner's drawn corners; without it
        // the outline would only shape the shadow.
        view_timg_banner.setClipToOutline(true);
        //动态操作高度
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = view_timg_lyout.getLayoutParams();
        // Example: with widthPixels 1080 and dip2px(20) returning 60, the width is 1020 and the
        // height is (int) (1020 * 0.57) = 581, a fixed aspect ratio for the block.
        layoutParams.width = displayMetrics.widthPixels - DisplayUtil.dip2px(getContext(), 20);
        layoutParams.height = (int) (layoutParams.width * 0.57);
        view_timg_lyout.setLayoutParams(layoutParams);
    }

    public void setData(final NewHomeItem homeItem) {
        //将数据进行判空
        if (ListUtils.isEmpty(homeItem.mainpushappA) && ListUtils.isEmpty(homeItem.mainpushappB)
                && ListUtils.isEmpty(homeItem.mainpushappC)) {
            //关闭显示
            setVisibility(GONE);
            return;
        }

        // From here at least one list has entries. Each empty part below is set INVISIBLE rather
        // than GONE, so it still takes up its space in the layout.
        setVisibility(VISIBLE);

        //==============1==============B 固定值
        if (ListUtils.isEmpty(homeItem.mainpushappB)) {
            view_timg_img1.setVisibility(INVISIBLE);
        } else {
            // Only the first B entry is used; any further entries are ignored.
            ImgDown.load_null(view_timg_img1, homeItem.mainpushappB.get(0).img);
            view_timg_img1.setVisibility(VISIBLE);
            view_timg_img1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The listener captures this call's homeItem; a later setData call installs a
                    // new listener for its own item.
                    SkipTools.newSkipAdv(getContext(), homeItem.mainpushappB.get(0));
                }
            });
        }
        //==============2==============C 固定值
        if (ListUtils.isEmpty(homeItem.mainpushappC)) {
            view_timg_img2.setVisibility(INVISIBLE);
        } else {
            ImgDown.load_null(view_timg_img2, homeItem.mainpushappC.get(0).img);
            view_timg_img2.setVisibility(VISIBLE);
            view_timg_img2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // As with the first image, only entry 0 of C is loaded and opened.
                    SkipTools.newSkipAdv(getContext(), homeItem.mainpushappC.get(0));
                }
            });
        }
        //==============3==============A 轮播图
        if (ListUtils.isEmpty(homeItem.mainpushappA)) {
            view_timg_banner.setVisibility(INVISIBLE);
        } else {
            // Both lists are cleared and rebuilt together, so banner image i always belongs to
            // itemList entry i.
            itemList.clear();
            imgList.clear();
            itemList.addAll(homeItem.mainpushappA);

            for (int i = 0; i < itemList.size(); i++) {
                imgList.add(itemList.get(i).img);
            }

            // A new adapter is made on every call, built over the freshly refilled imgList.
            imageAdapter = new HomeImageAdapter(imgList);
            view_timg_banner.setAdapter(imageAdapter)
                    .addBannerLifecycleObserver((LifecycleOwner) getContext());

            view_timg_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // position is used as an index into itemList, which lines up with the images
                    // because imgList was filled from it in order.
                    SkipTools.newSkipAdv(getContext(), itemList.get(position));
                }
            });

            // Indicator dots are 8 dp wide normally and 10 dp when selected, with 6 dp between
            // them.
            view_timg_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8),
                    DisplayUtil.dip2px(getContext(), 10));
            view_timg_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
            view_timg_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            view_timg_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
            view_timg_banner.setVisibility(VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_topimg;
    }
}
