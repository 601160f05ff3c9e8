/*
 * Lays out category entries as swipeable pages of a grid, 2 rows by 5 columns per page, with a
 * line indicator tied to the pager. setDiamandDatas copies the list and calls initViewPager, which
 * slices it into one RecyclerView per page and hands those to a MenuViewPagerAdapter. It then
 * binds a MagicIndicator whose count equals the page count. Tapping an entry opens
 * CateListActivity for that category. iniCreate and iniView must have run before setDiamandDatas,
 * because it uses diamand, viewPager and magicIndicator.
 */
package com.talravex.huaihai.main.page_home.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_cate.low_cate.cate_list.CateListActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class HomeMoreTopView extends BaseXViewGroup {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Holds this view's own copy of the categories last passed in; each call replaces it
     * wholesale.
     */
    private List<CateBean> diamand;

    public HomeMoreTopView(Context context) {
        super(context);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        diamand = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_more_yop;
    }

    @Override
    public void iniView() {
        super.iniView();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.tab_layout);
    }


    /**
     * Non-null input replaces the stored list and rebuilds the pages. The indicator is hidden when
     * everything fits on one page, that is at most 5 × 2 = 10 entries: 10 entries hide it and 11
     * show it. Null only clears the stored copy and hides the indicator, and the pages already
     * built stay in the pager.
     */
    public void setDiamandDatas(List<CateBean> more) {
        if (more != null) {
            diamand.clear();
            diamand.addAll(more);
            initViewPager(diamand, 2, 5);
            if (more.size() < 5 * 2 + 1) {
                magicIndicator.setVisibility(GONE);
            } else {
                magicIndicator.setVisibility(VISIBLE);
            }
        } else {
            magicIndicator.setVisibility(GONE);
            diamand.clear();
        }
    }

    /**
     * 初始化ViewPager
     *
     * @param pageList 数据(全部)
     * @param row      每一页多少行
     * @param column   每一页多少列
     */
    private void initViewPager(List<CateBean> pageList, int row, int column) {
        //每一页大小
        int pageSize = row * column;
        //总页数
        int pageNum = pageList.size() / pageSize;
        //有余数
        if (pageList.size() % pageSize > 0) {
            // Rounds up: 23 entries at 10 per page give 2 full pages plus one partial page, so 3.
            pageNum++;
        }

        ArrayList<RecyclerView> itemViews = new ArrayList<>();
        for (int i = 0; i < pageNum; i++) {
            //每个页面创建RecyclerView
            RecyclerView rv = new RecyclerView(getContext());
            rv.setLayoutManager(new GridLayoutManager(getContext(), column));
            int startIndex = i * pageSize;
            // The end index is clamped to the list size, so with 23 entries the third page takes
            // indices 20 to 22.
            int endIndex = ((i + 1) * pageSize);
            if (endIndex > pageList.size()) {
                endIndex = pageList.size();
            }
            // Each page gets its own copy of its slice, so the click handler below can index by
            // position within the page without adding the page's start offset.
            ArrayList<CateBean> rxViewData = new ArrayList<>(pageList.subList(startIndex, endIndex));
            MoreTopAdapter adapter = new MoreTopAdapter(rxViewData);
            adapter.setNewData(rxViewData);

            rv.setAdapter(adapter);

            //加入
            itemViews.add(rv);
            //每个Item点击事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is relative to this page, which is why the entry is read from
                    // rxViewData and not from pageList.
                    CateBean cateBean = rxViewData.get(position);
                    GoodsWords cateChild = new GoodsWords();
                    // The tapped category becomes the parent of the list to open, passing along
                    // its id, name and level.
                    cateChild.cateParentId = cateBean.id;
                    cateChild.cateName = cateBean.name;
                    cateChild.cateLevel = cateBean.level;
                    CateListActivity.start(getContext(), cateChild.cateName, cateChild);
                }
            });
        }

        MenuViewPagerAdapter adapter = new MenuViewPagerAdapter(itemViews);
        //设置菜单ViewPager的adapter
        viewPager.setAdapter(adapter);
        int vpHeight = UIUtil.dip2px(getContext(), 80);
        // Each row is 80dp tall. When there is more than one row's worth of entries (more than 5),
        // the pager is two rows high: 4 entries give 80dp and 7 give 160dp, whatever the page
        // count.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (pageList.size() > column) ? vpHeight * row : vpHeight);
        viewPager.setLayoutParams(layoutParams);
        //预加载
        viewPager.setOffscreenPageLimit(pageNum - 1);


        //初始化指示器
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the indicator's width, one slot per page.
        commonNavigator.setAdjustMode(true);
        int finalPageNum1 = pageNum;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalPageNum1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Dummy titles draw nothing, so only the moving line shows which page is current.
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                // Integer division: 60 / pageNum dp, so 3 pages give 20dp lines, and more than 60
                // pages give 0. An empty list is treated as one page here.
                indicator.setLineWidth(UIUtil.dip2px(context, 60 / Math.max(1, finalPageNum1)));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.C1));
                return indicator;
            }
        });
        // ViewPagerHelper.bind forwards the pager's scroll and selection to the indicator, so the
        // line follows swipes.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
