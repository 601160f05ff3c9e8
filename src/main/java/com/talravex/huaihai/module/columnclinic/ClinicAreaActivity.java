/*
 * Hosts the clinic section screen. onCreateUI inflates the layout, binds the annotated views
 * through ButterKnife, sets the title, shows the more button and places a ClinicAreaFragment in
 * the content container. Taps on the header buttons and the five menu entries all arrive in
 * onViewClicked, which closes the screen, opens the clinic category screen, shows a ShortcutMenu
 * built on first use, or opens GoodsListActivity with a fixed title and a keyword set from
 * WordsTools. A MsgClass is created on the more button during setup and unregistered in onDestroy.
 */
package com.talravex.huaihai.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.bean.user.XUserBean;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.columnclinic.dialog.HintClinicPop;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.WordsTools;

public class ClinicAreaActivity extends BaseActivity {


    /**
     * Starts the screen with a plain intent and no extras, so every launch builds the same page.
     */
    public static void start(Context context){
        Intent intent=new Intent(context, ClinicAreaActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    private HintClinicPop hintClinicPop;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_clinic);
        // Binding must run after setContentView and before initView, because initView reads
        // tvTitleCenter and ivBtnMore, which stay null until bound.
        ButterKnife.bind(this);
        initView();
    }



    private void initView(){
        tvTitleCenter.setText("诊所专区");
        ivBtnMore.setVisibility(View.VISIBLE);
        // The MsgClass gets the same more button that ivBtnMore holds; it is kept in msgClass so
        // onDestroy can unregister it.
        msgClass=new MsgClass(this,findViewById(R.id.iv_btn_more));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, ClinicAreaFragment.newInstance()).commit();

    }

    // Users whose type is not 2 get a hint popup; its callback closes this screen
    private void initData(){
        XUserBean user=UserTool.getUser();
        if(user==null||user.user_info.type!=2){
            if(hintClinicPop==null){
                hintClinicPop=new HintClinicPop(this);
                hintClinicPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int i, Object... os) {
                        finish();
                    }
                });
            }
            hintClinicPop.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when no MsgClass was ever assigned.
        if(msgClass!=null){
            msgClass.unRegister();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt, R.id.iv_btn_more, R.id.tv_btn_menu_1, R.id.tv_btn_menu_2, R.id.tv_btn_menu_3, R.id.tv_btn_menu_4, R.id.tv_btn_menu_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                ClinicCateActivity.start(this);
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and reused afterwards, so repeated taps show
                // the same ShortcutMenu instance.
                if(shortcutMenu==null){
                    shortcutMenu=new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.tv_btn_menu_1:
                // Each menu entry passes its own title and the matching WordsTools keyword set;
                // entries 1 to 5 map to getClinicArea1 to getClinicArea5 in order.
                GoodsListActivity.start(this,"常用普药", WordsTools.getClinicArea1());
                break;
            case R.id.tv_btn_menu_2:
                GoodsListActivity.start(this,"合资外资", WordsTools.getClinicArea2());
                break;
            case R.id.tv_btn_menu_3:
                GoodsListActivity.start(this,"诊所专供", WordsTools.getClinicArea3());
                break;
            case R.id.tv_btn_menu_4:
                GoodsListActivity.start(this,"医疗器械", WordsTools.getClinicArea4());
                break;
            case R.id.tv_btn_menu_5:
                GoodsListActivity.start(this,"常用针剂", WordsTools.getClinicArea5());
                break;
        }
    }


    private ShortcutMenu shortcutMenu;



}
