/*
 * Renders one activity section made of a tinted rounded background, a backdrop image sized to
 * match it after layout, and an auto-cycling banner of goods pages. setData hides the view for a
 * null item or an empty goods list. Otherwise it stores the item, builds the banner pages with
 * setBanner, tints the background from color_backdrop, and defers the image sizing to the next
 * global layout pass. The right-hand area always jumps to the same fixed route, whichever item is
 * shown.
 */
package com.talravex.huaihai.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXActTitle;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.tools.Tools;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeActView extends BaseXViewGroup {

    private TextView view_actl_right_txt;
    private TextView view_actl_name;
    private Banner view_actl_banner;
    private LinearLayout view_actl_right;
    private FrameLayout actview_bg;
    private ImageView actview_img;

    //构造方法
    public HomeActView(Context context) {
        super(context);
    }

    public HomeActView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeActView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Hidden until setData receives an item that has goods.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_actl_right_txt = findViewById(R.id.view_actl_right_txt);
        view_actl_name = findViewById(R.id.view_actl_name);
        view_actl_banner = findViewById(R.id.view_actl_banner);
        view_actl_right = findViewById(R.id.view_actl_right);

        actview_bg = findViewById(R.id.actview_bg);
        actview_img = findViewById(R.id.actview_img);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The target is fixed and does not depend on xitem.
        view_actl_right.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                //统一跳转促销页面
                SkipTools.skipNotif(getContext(), 5, "/newPromotion");
            }
        });
    }


    /**
     * The item currently shown; the layout callback reads it to load the backdrop image.
     */
    private HomeXActTitle xitem;

    public void setData(HomeXActTitle xitem){

        // A null item and an empty goods list are handled the same way: the section is hidden.
        if(xitem == null || ListUtils.isEmpty(xitem.list)){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.xitem = xitem;
        setBanner(xitem.list);

        // The background combines the rounded drawable with the item's color_backdrop through
        // Tools.setActColor.
        actview_bg.setBackground(Tools.setActColor(getContext(),R.drawable.icon_radius_c7_act_10dp, this.xitem.color_backdrop));

        //这里的高度就是size 保证完全和bg一样 为了更新 不影响正常
        ViewTreeObserver vto = actview_bg.getViewTreeObserver();
        // Width and height are only known after layout, so the image sizing waits for the global
        // layout callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once per setData call instead of
                // on every later layout.
                actview_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //这里就是绘制完成的，得到这个宽高
                int width = actview_bg.getWidth();
                int height = actview_bg.getHeight();

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actview_img.getLayoutParams();
                // Copies the background's measured size onto the image; a 1000×400 background, for
                // example, gives a 1000×400 image.
                params.width = width;
                params.height = height;
                actview_img.setLayoutParams(params);

                // Reads the field through HomeActView.this, so the image loaded belongs to the
                // item that is current when the callback runs.
                ImgDown.load_null(actview_img,HomeActView.this.xitem.img_backdrop);
            }
        });

        // The name and right-hand text are always hidden in this view.
        view_actl_name.setVisibility(GONE);
        view_actl_right_txt.setVisibility(GONE);
    }



    private void setBanner(List<HomeXGoods> goodsList){

        //一张面3个
        List<List<HomeXGoods>> subs = ListUtils.splitList(goodsList, 3);
        // Each sublist from splitList becomes one banner page, so the number of pages equals
        // subs.size().
        List<BannerActBean> bannerDatas = new ArrayList<>();
        for(int i = 0; i < subs.size(); i++){
            BannerActBean bannerItems = new BannerActBean(subs.get(i));
            bannerDatas.add(bannerItems);
        }

        GoodsActListBannerAdapter bannerAdapter = new GoodsActListBannerAdapter(bannerDatas);
        // The cast requires the hosting context to implement LifecycleOwner; any other context
        // throws ClassCastException here.
        view_actl_banner.setAdapter(bannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());

        // Pages advance every 5000 ms, which is 5 seconds.
        view_actl_banner.setLoopTime(5000);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.view_home_actlist;
    }

}
