/*
 * Renders each JoinLiatAll section as a header with a name and a local image, an optional image
 * banner and a horizontal product strip. On every bind it splits the section's unitAllList into
 * banner items and strip items by their position text, builds a fresh ImgBannerAdapter and
 * JoinTopItemAdapter, and sizes the banner to the window width. Taps go to the listener l: a strip
 * tap sends 101 with the tapped HomeItem, and a banner tap sends 102 with its HomeItem. mContext
 * must be an Activity that is also a LifecycleOwner, or the casts throw.
 */
package com.talravex.huaihai.module.Join.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.module.Join.bean.JoinLiatAll;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.OnAppListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class JoinTopAdapter extends BaseQuickAdapter<JoinLiatAll, BaseViewHolder> {

    /**
     * May be null; getListener substitutes a no-op so that callbacks never fail on it.
     */
    public OnAppListener.OnViewChangeListener l;

    public JoinTopAdapter(OnAppListener.OnViewChangeListener l, List<JoinLiatAll> data) {
        super(R.layout.re_item_join_top, data);
        this.l = l;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinLiatAll item) {
        setItemList(helper, item);
    }

    private void setItemList(BaseViewHolder helper, JoinLiatAll item) {
        List<HomeItem> unitList = getUnitList(item);
        List<HomeItem> imageList = getImgList(item);
        helper.setText(R.id.join_top_item_top_name, item.name);
        // item.img is passed as a drawable resource id, not as an image address.
        helper.setImageResource(R.id.join_top_item_top_img, item.img);
        if (ListUtils.isEmpty(imageList)) {
            helper.setGone(R.id.join_top_item_banner, false);
        } else {
            helper.setGone(R.id.join_top_item_banner, true);
            Banner banner = helper.getView(R.id.join_top_item_banner);
            banner.setAdapter(new ImgBannerAdapter(imageList));
            // Ties the banner's playback to the host's lifecycle.
            banner.addBannerLifecycleObserver((LifecycleOwner) mContext);
            banner.start();
        }

        RecyclerView join_top_item_re = helper.getView(R.id.join_top_item_re);
        JoinTopItemAdapter itemAdapter = new JoinTopItemAdapter(unitList);
        join_top_item_re.setAdapter(itemAdapter);
        // One span laid out horizontally gives a single row that scrolls sideways.
        join_top_item_re.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the unitList captured in this bind, which is the same
                // list the strip adapter was built from.
                getListener().onCallback(101, unitList.get(position));
            }
        });

        Banner join_top_item_banner = helper.getView(R.id.join_top_item_banner);
        int windowsWidth = DisplayUtil.getWindowsWidth((Activity) mContext);
        ViewGroup.LayoutParams layoutParams = join_top_item_banner.getLayoutParams();
        // The banner keeps a width-to-height ratio of 4.16: a 1080-pixel window gives 259.6, which
        // the int cast truncates to a height of 259. This sizing runs even when the banner is
        // hidden.
        layoutParams.height = (int) (windowsWidth / 4.16);
        layoutParams.width = windowsWidth;
        join_top_item_banner.setLayoutParams(layoutParams);

        join_top_item_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                getListener().onCallback(102, imageList.get(position));
            }
        });
    }

    private List<HomeItem> getUnitList(JoinLiatAll item) {
        List<HomeItem> list = new ArrayList<>();
        for (int i = 0; i < item.unitAllList.size(); i++) {
            // Matching is a substring test, so a position containing both "List" and "Banner"
            // feeds both the strip and the banner.
            if (item.unitAllList.get(i).getPosition().contains("List")) {
                list.addAll(item.unitAllList.get(i).getItems());
            }
        }
        return list;
    }

    private List<HomeItem> getImgList(JoinLiatAll item) {
        List<HomeItem> list = new ArrayList<>();
        for (int i = 0; i < item.unitAllList.size(); i++) {
            if (item.unitAllList.get(i).getPosition().contains("Banner")) {
                list.addAll(item.unitAllList.get(i).getItems());
            }
        }
        return list;
    }

    public OnAppListener.OnViewChangeListener getListener() {
        if (l == null) {
            return new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int type, Object... data) {

                }
            };
        }
        return l;
    }
}
