/*
 * Shows one product's page. It reads a product id from the launching Intent, builds a summary
 * fragment and a detail fragment for that id, and swaps them into one container as the title radio
 * group changes, starting on the summary. Header buttons close the screen, open a shortcut menu
 * that is built on first use, open a history list for the same id, and share the product to WeChat
 * using data the summary fragment has already loaded. Setup runs in a fixed order (intent, views,
 * listeners, data) because each step reads fields the step before it filled.
 */
package com.talravex.huaihai.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.bean.goods.GoodsDetail;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.module.goods.fragment.DetailFragment;
import com.talravex.huaihai.module.goods.fragment.GoodFragment;
import com.talravex.huaihai.module.goods.lishi_list.GoodsLisActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ShareInvoiceUtils;

public class GoodsDetailActivity extends BaseActivity {
    private int goodsId;
    private GoodFragment fragment1;
    private DetailFragment fragment2;
    private TextView iv_btn_lishi;
    private ImageView iv_btn_fx;
    private ImageView ivBtnMore;
    private RadioGroup radioGroupTitle;

    private boolean hasCensus = false;

    private TextView tvTitleCenter;
    private ShortcutMenu shortcutMenu;

    /**
     * Callers start the screen through this method. The id travels under the "goodsId" extra,
     * which initIntent reads back.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
        initIntent();
        initView();
        initListener();
        initData();
    }

    /**
     * A missing extra reads as -1, so any negative id closes the screen. finish() does not return
     * from onCreateUI, so the later setup steps still run after it.
     */
    private void initIntent() {
        Intent intent = getIntent();

        if (intent != null) {
            goodsId = intent.getIntExtra("goodsId", -1);

            if (goodsId < 0) {
                finish();
            }
        }
    }


    private void initView() {

        iv_btn_lishi = findViewById(R.id.iv_btn_lishi);
        ivBtnMore = findViewById(R.id.iv_btn_more);
        iv_btn_fx = findViewById(R.id.iv_btn_fx);

        tvTitleCenter = findViewById(R.id.tv_title_center);
        radioGroupTitle = findViewById(R.id.rg_type);
        // Both fragments are created once here and reused for every tab switch. State the summary
        // fragment loads, such as the product used for sharing, stays reachable through fragment1.
        fragment1 = GoodFragment.newInstance(goodsId);
        fragment2 = DetailFragment.newInstance(goodsId);

        tvTitleCenter.setText("商品详情");

    }

    private void initListener() {

        radioGroupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_2 falls back to the summary fragment.
                if (checkedId == R.id.rb_2) {
                    showFragment(fragment2);
                }
                else {
                    showFragment(fragment1);
                }
            }
        });


        //返回
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.this.finish();
            }
        });

        //更多
        findViewById(R.id.iv_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is built on the first tap, and later taps show the same instance again.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(GoodsDetailActivity.this);
                }

                shortcutMenu.show();
            }
        });


        iv_btn_lishi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodsLisActivity.start(GoodsDetailActivity.this,goodsId);
            }
        });


        // Sharing only starts once the summary fragment holds a loaded product with at least one
        // picture. Otherwise the tap does nothing.
        iv_btn_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(fragment1 != null){
                    if(fragment1.getGoodDel() == null){
                        return;
                    }
                    GoodsDetail goodsDel = fragment1.getGoodDel();
                    // Sharing needs at least one picture for the thumbnail.
                    if (goodsDel.getPictures().isEmpty()) {
                        return;
                    }
                    String url = goodsDel.getPictures().get(0).getWatermark();

                    // Loads the first picture's watermark URL as a bitmap overridden to 100
                    // pixels, through Glide bound to the application instance. The share is sent
                    // only from onResourceReady, so if the image never loads nothing is shared.
                    Glide.with(MyApp.getInstance())
                            .asBitmap().override(100)
                            .load(ImgDown.getGlideUrl(url))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The shared link carries the product id. The title is the
                                    // product name, and the description puts the manufacturer and
                                    // the specification on two lines.
                                    String webUrl = "https://appweb.shop.example/#/sharePage?goodsId="+goodsId;
                                    String title = goodsDel.getName();
                                    String description = goodsDel.getManufacturerName()+"\n"+goodsDel.getSpecification();
                                    ShareInvoiceUtils.shareWXWeb(GoodsDetailActivity.this,"YOUR_WX_APP_ID",webUrl,title,description,resource);
                                }
                            });
                }


            }
        });


    }

    /**
     * Shows the summary fragment first; the radio group listener handles every later switch.
     */
    private void initData() {
        showFragment(fragment1);
    }

    //显示fragment
    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment currently sits in fragment_content, so only one of the
        // two fragments is attached at a time.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // msgClass comes from the base class and is unregistered only when it was set.
        if (msgClass != null) msgClass.unRegister();
    }

    /**
     * Sets hasCensus on the first call only; every later call returns at the guard.
     */
    public void playCensus() {
        if (hasCensus) return;
        hasCensus = true;
    }

}
