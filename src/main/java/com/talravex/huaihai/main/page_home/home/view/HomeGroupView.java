/*
 * Renders a home-page activity block: a backdrop image and background built from a HomeXActTitle,
 * plus a three-column grid of its goods. setData is the only way content arrives; it hides the
 * whole view when the title is null or its list is empty, otherwise shows it and hands the list to
 * the adapter. iniView leaves the view hidden until then, and the right-hand link always goes to
 * one fixed destination through SkipTools.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeGrouAdapter;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXActTitle;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupView extends BaseXViewGroup {

    private ImageView actview_img;
    private FrameLayout actview_bg;
    private LinearLayout view_grou_right;
    private TextView view_grou_right_txt,view_grou_name;
    private RecyclerView view_grou_re;

    /**
     * Last title accepted by setData; read back for its title text.
     */
    private HomeXActTitle actTitle;
    private HomeGrouAdapter adapter;
    /**
     * Starts as the empty list the adapter is created with; setData replaces it with the title's
     * own list.
     */
    private List<HomeXGoods> beanList;


    public HomeGroupView(Context context) {
        super(context);
    }

    public HomeGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_group;
    }

    @Override
    public void iniCreate(Context mContext) {
        super.iniCreate(mContext);
        beanList = new ArrayList<>();
        adapter = new HomeGrouAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        actview_bg = (FrameLayout) findViewById(R.id.actview_bg);
        actview_img = (ImageView) findViewById(R.id.actview_img);
        view_grou_right = (LinearLayout) findViewById(R.id.view_grou_right);
        view_grou_right_txt = (TextView) findViewById(R.id.view_grou_right_txt);
        view_grou_name = (TextView) findViewById(R.id.view_grou_name);

        view_grou_re = (RecyclerView) findViewById(R.id.view_grou_re);
        view_grou_re.setAdapter(adapter);
        // Three equal columns.
        view_grou_re.setLayoutManager(new GridLayoutManager(getContext(),3));
        view_grou_re.setNestedScrollingEnabled(false);

        // Hidden until setData gets a title with goods.
        setVisibility(GONE);

    }

    @Override
    protected void initListener() {
        super.initListener();
        view_grou_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same target on every tap, whatever data is shown; the type number and path are
                // passed to SkipTools as they are.
                SkipTools.skipNotif(getContext(),5,"/groupZone");

            }
        });
    }

    public void setData(HomeXActTitle actTitle){
        // A null title or empty goods list hides the block and leaves the earlier data in place.
        if(actTitle==null|| ListUtils.isEmpty(actTitle.list)){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        ImgDown.load_null(actview_img,actTitle.img_backdrop);
        // Background comes from Tools.setActColor, given a drawable and the title's backdrop
        // color.
        actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_pt_10dp, actTitle.color_backdrop));

        // Name and right-hand text are hidden on every call, before the text is set.
        view_grou_name.setVisibility(GONE);
        view_grou_right_txt.setVisibility(GONE);

        this.actTitle = actTitle;
        // beanList now refers to the title's own list rather than a copy, so the adapter shows
        // that list directly.
        beanList = actTitle.list;
        adapter.setNewData(beanList);
        view_grou_name.setText(this.actTitle.title);

    }


}
