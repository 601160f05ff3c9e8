/*
 * Shows the goods under one category as tabbed pages, with one CateFragment per child label. start
 * sends the title, and the GoodsWords as a JSON string. initCreate parses them back, falling back
 * to an empty GoodsWords. initData calls getHttp, which requests the child labels for cateParentId
 * at cateLevel and builds the pager. Tabs are shown only when labels exist.
 */
package com.talravex.huaihai.main.page_cate.low_cate.cate_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.flyco.tablayout.SlidingTabLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ViewPager2Adapter;
import com.talravex.huaihai.tools.WordsTools;

import java.util.ArrayList;
import java.util.List;

public class CateListActivity extends BaseXActivity {

    private GoodsWords words;
    private ArrayList<Fragment> fragmentList;
    private ViewPager2Adapter pager2Adapter;
    private ArrayList<String> stringList;
    private View simple_list_empty;
    private SlidingTabLayout simple_sliding_tab;
    private ViewPager2 pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_list;
    }

    /**
     * A null title becomes an empty string. words travels as fastjson text and is parsed back with
     * JSONObject.parseObject.
     */
    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, CateListActivity.class);
        if (title == null) title = "";
        intent.putExtra("title", title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        isTopVisible(true);
        setToolbarRightView(getRight());

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String wordsStr = intent.getStringExtra("words");
            setTitleText(title);
            try {
                // A null result is replaced with an empty GoodsWords. A parse exception shows a
                // toast and finishes the activity, yet words is still assigned there because
                // saveInitValue runs on it in every branch.
                words = JSONObject.parseObject(wordsStr, GoodsWords.class);
                if (words == null) words = new GoodsWords();
            } catch (Exception e) {
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }
        } else {
            words = new GoodsWords();
        }
        words.saveInitValue();
        // Both lists are filled only in getHttp. stringList holds the tab titles in the same order
        // as fragmentList's pages.
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }


    @Override
    protected void initView() {
        super.initView();
        simple_list_empty = findViewById(R.id.simple_list_empty);
        simple_sliding_tab = (SlidingTabLayout) findViewById(R.id.simple_sliding_tab);
        pager = (ViewPager2) findViewById(R.id.pager);
        // The tab strip starts hidden and is shown only when getHttp finds at least one label.
        simple_sliding_tab.setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    /**
     * 请求标签数据
     */
    private void getHttp() {
        CommonApi.buildCateLabelChild(words.cateParentId, words.cateLevel).submit(new RequestBack<ResponseData<List<CateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<CateBean>> data) {
                // Any other code leaves the pager without an adapter and the tab strip hidden.
                if (data.getCode() == 200) {
                    List<CateBean> list = data.getContent();
                    // With no child labels, one page is shown without tabs. It filters by the
                    // parent category id itself as newCategoryLabelId, with cateName set to the
                    // string "0".
                    if (list.size() == 0) {
                        simple_sliding_tab.setVisibility(View.GONE);
                        GoodsWords words = new GoodsWords();
                        words.newCategoryLabelId = CateListActivity.this.words.cateParentId;
                        words.cateName = "0";
                        fragmentList.add(CateFragment.newInstance(words));
                        pager2Adapter = new ViewPager2Adapter(CateListActivity.this, fragmentList);
                        pager.setAdapter(pager2Adapter);
                    } else {
                        simple_sliding_tab.setVisibility(View.VISIBLE);
                        // One tab per label, in server order. For labels A, B and C, stringList
                        // becomes [A, B, C] and fragmentList holds three CateFragments, so title i
                        // names page i.
                        for (int i = 0; i < list.size(); i++) {
                            stringList.add(list.get(i).name);
                            GoodsWords words = new GoodsWords();
                            // Each tab filters by its own label.
                            words.newCategoryLabelId = list.get(i).id;
                            words.cateName = list.get(i).name;
                            fragmentList.add(CateFragment.newInstance(words));
                        }
                        // The pager must have its adapter before setViewPager2 binds the tab strip
                        // to it. setCurrentTab(0) then selects the first label.
                        pager2Adapter = new ViewPager2Adapter(CateListActivity.this, fragmentList);
                        pager.setAdapter(pager2Adapter);
                        simple_sliding_tab.setViewPager2(pager, stringList);
                        simple_sliding_tab.setCurrentTab(0);
                    }
                }
            }

            @Override
            public void onFailed(ERR error) {
                // A failed request closes the screen instead of leaving an empty pager.
                finish();
            }
        });
    }

    private View getRight() {
        View inflate = View.inflate(this, R.layout.right_view, null);
        inflate.findViewById(R.id.iv_btn_hunt).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This search passes WordsTools.getPromotionArea() to HuntActivity, while the
                // category page's search starts it with no arguments.
                HuntActivity.start(CateListActivity.this, WordsTools.getPromotionArea());
            }
        });
        inflate.findViewById(R.id.iv_btn_more).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                ShortcutMenu shortcutMenu = new ShortcutMenu(CateListActivity.this);
                shortcutMenu.show();

            }
        });
        return inflate;
    }

}
