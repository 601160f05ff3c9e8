/*
 * Shows clinic goods categories as a horizontal row of radio buttons above a vertical list whose
 * content follows the checked button. onCreateUI binds the views, sets up the list with its
 * ContentAdapter, wires the load view and the radio group, then starts the first request.
 * requestData shows the loading state and fetches the categories; on success setData stores them
 * and rebuilds the buttons, and checking a button passes the matching CateItem to the adapter.
 * Back closes the screen and the more button shows a ShortcutMenu built on first use.
 */
package com.talravex.huaihai.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.load.CustomLoadMutual;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CateItem;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.module.columnclinic.adapter.ContentAdapter;
import com.talravex.huaihai.tools.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ClinicCateActivity extends BaseActivity {

    public static void start(Context context){
        Intent intent=new Intent(context, ClinicCateActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.scrollview_h)
    HorizontalScrollView scrollviewH;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.rv_cate)
    RecyclerView rvContent;
    private ContentAdapter contentAdapter;

    /**
     * Holds the categories last received; the radio listener indexes into it, so it must be filled
     * before any button is added.
     */
    private List<CateItem> cateItems=new ArrayList<>();

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clinic_cate);
        ButterKnife.bind(this);
        // initListener runs before initData so the refresh callback and the radio listener exist
        // before the first result arrives.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("诊所分类");
        ivBtnMore.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        contentAdapter=new ContentAdapter(this);
        rvContent.setAdapter(contentAdapter);
    }

    private void initListener() {
        vLoad.setLoadMutual(new CustomLoadMutual(this));
        // A refresh from the load view calls requestData again, which first resets the view to
        // loading.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids are the category index plus one
                if(checkedId>0&&checkedId<=cateItems.size()){
                    // The range check ignores -1, which RadioGroup reports when the check is
                    // cleared, and any id past the list: with three categories, id 2 shows
                    // cateItems.get(1) and id 4 is ignored.
                    contentAdapter.setCateItems(cateItems.get(checkedId-1));
                }
            }
        });
    }

    private void initData() {
        requestData();
    }

    private void requestData() {
        vLoad.showLoad();
        CommonApi.buildClinicCateApi().submit(new RequestBack<ResponseData<List<CateItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<CateItem>> response) {
                if(response.getCode()==200){
                    // A null content list is accepted; setData treats it as no categories.
                    setData(response.getContent());
                    vLoad.showData();
                }else{
                    CmToast.showLong(ClinicCateActivity.this,response.getMessage());
                    // A non-200 code shows the server message and switches the load view to its
                    // failure state.
                    vLoad.showFaill();
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(ClinicCateActivity.this,"查询失败,请检查网络是否通畅");
                vLoad.showFaill();
            }
        });
    }

    public void setData(List<CateItem> cateItems){
        // Clearing before copying makes a reload replace the categories instead of appending; null
        // input leaves the list empty and builds no buttons.
        this.cateItems.clear();
        if(cateItems!=null){
            this.cateItems.addAll(cateItems);
        }
        radioGroup.removeAllViews();
        for(int i=0;i<this.cateItems.size();i++){
            RadioButton radioButton=new RadioButton(this);
            // Starting at 1 keeps every id positive and distinct from the -1 that RadioGroup uses
            // for no selection.
            radioButton.setId(i+1);
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(this.cateItems.get(i).getCategoryName());
            radioButton.setTextColor(getResources().getColor(R.color.color_radio_goods_type));
            radioButton.setBackground(getResources().getDrawable(R.drawable.bg_radio_home_week));
            radioButton.setPadding(DisplayUtil.dp2px(this,2),0,DisplayUtil.dp2px(this,2),1);
            RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin=DisplayUtil.dp2px(this,5);
            layoutParams.rightMargin=DisplayUtil.dp2px(this,5);
            radioButton.setLayoutParams(layoutParams);
            // The first button is checked before addView; RadioGroup records an already-checked
            // child when it is added and calls the change listener, so the first category loads
            // without a tap.
            if(i==0){
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }

    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is created on first tap and reused for later taps.
                if(shortcutMenu==null){
                    shortcutMenu=new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }
    private ShortcutMenu shortcutMenu;
}
