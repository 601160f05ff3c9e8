/*
 * Shows the post-registration screen: it greets the new user by the name passed in, offers buttons
 * to go home or to add qualifications, and lists what each of four business types needs under a
 * tab bar. The four tab titles built in initCreate are also the keys of the map fetched from
 * getNeedQualification, so index i of stringList, of the tabs and of fragments all name the same
 * type. getHttp fills fragments and shows the first one. After that, tab selection swaps the
 * visible fragment inside reg3_frame through showFragment, which hides every managed fragment and
 * then shows or adds one under a tag from "1" to "4".
 */
package com.talravex.huaihai.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.AppManager;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_afront.Reg3Fragment;
import com.talravex.huaihai.main.page_min.qual.QualAddActivity;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class Register3Activity extends BaseXActivity {


    private TextView tv_name;
    private String name;
    private TextView reg3_home;
    private TextView reg3_zzz;
    private CommonTabLayout simple_common_tab;


    /**
     * Holds one Reg3Fragment per tab, added in tab order by getHttp; it stays empty until the
     * first successful fetch.
     */
    private List<Fragment> fragments;

    /**
     * Tab bar entries built from stringList; the list must be filled before initView hands it to
     * setTabData.
     */
    private ArrayList<CustomTabEntity> tabEntityList;
    private ArrayList<String> stringList;

    /**
     * Launches this screen as the root of a new task: NEW_TASK with CLEAR_TASK removes the
     * activities already in the task, and AppManager.finishAll is called with LoginActivity.class
     * just before the launch.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, Register3Activity.class);
        intent.putExtra("name", name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppManager.getInstance().finishAll(LoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);

        setTitleText("注册成功");

        // Null when started without the extra; the name label then shows no text.
        name = getIntent().getStringExtra("name");

        fragments = new ArrayList<>();
        tabEntityList = new ArrayList<>();
        stringList = new ArrayList<>();


        // Order and spelling matter here: getHttp looks up the server map with these same strings
        // and adds fragments in this order, so tab 0 is 诊所 and tab 3 is 商业公司.
        stringList.add("诊所");
        stringList.add("药店");
        stringList.add("连锁公司");
        stringList.add("商业公司");
        for (int i = 0; i < stringList.size(); i++) {
            // The anonymous entry cannot read the changing loop variable, so each entry keeps its
            // own final copy; entry 2 always returns stringList.get(2).
            final int index = i;
            tabEntityList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return stringList.get(index);
                }

                // Tabs carry titles only; 0 is given for both icon resource ids.
                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }

    }

    @Override
    protected void initView() {
        super.initView();
        tv_name = findViewById(R.id.tv_name);
        reg3_home = findViewById(R.id.reg3_home);
        reg3_zzz = findViewById(R.id.reg3_zzz);

        simple_common_tab = findViewById(R.id.simple_common_tab);

        simple_common_tab.setTabData(tabEntityList);
        // Tab 0 is marked current to match getHttp, which shows fragments.get(0) once loaded.
        simple_common_tab.setCurrentTab(0);

        tv_name.setText(name);
    }

    @Override
    protected void initListener() {
        super.initListener();

        reg3_home.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MainActivity.start(Register3Activity.this, 0);
            }
        });

        reg3_zzz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the qualification form and closes this screen; the home button above does
                // not call finish.
                QualAddActivity.start(Register3Activity.this);
                finish();
            }
        });

        simple_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each case shows the fragment at the tab's index under the tag index + 1, so tab
                // 2 shows fragments.get(2) as "3". While the list is still empty it fetches again
                // instead, and that fetch shows fragment 0 when it arrives, not the selected one.
                switch (position) {
                    case 0:
                        if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                            getHttp();
                        } else {
                            showFragment(R.id.reg3_frame, fragments.get(0), "1");
                        }
                        break;
                    case 1:
                        if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                            getHttp();
                        } else {
                            showFragment(R.id.reg3_frame, fragments.get(1), "2");
                        }

                        break;
                    case 2:

                        if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                            getHttp();
                        } else {
                            showFragment(R.id.reg3_frame, fragments.get(2), "3");
                        }
                        break;
                    case 3:

                        if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                            getHttp();
                        } else {
                            showFragment(R.id.reg3_frame, fragments.get(3), "4");
                        }
                        break;
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First fetch; its success fills fragments and shows tab 0's content.
        getHttp();
    }

    /**
     * Fetches a list of string maps for each business type and turns them into the four tab
     * fragments.
     */
    private void getHttp() {
        // The loading view is hidden in onFinish, which OkGo calls after success and after error
        // alike.
        showLoadingView();
        OKHttp.get("https://api.app-service.example/api/user/qualification/getNeedQualification", new StringCallBack<HttpRoot<HashMap<String, List<HashMap<String, String>>>>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<HashMap<String, List<HashMap<String, String>>>>> response) {
                HashMap<String, List<HashMap<String, String>>> content = response.body().content;
                // A type missing from the response gives null here, and that null goes to
                // Reg3Fragment.newInstance as is. The adds follow tab order, so fragments.get(i)
                // matches tab i.
                fragments.add(Reg3Fragment.newInstance(content.get("诊所")));
                fragments.add(Reg3Fragment.newInstance(content.get("药店")));
                fragments.add(Reg3Fragment.newInstance(content.get("连锁公司")));
                fragments.add(Reg3Fragment.newInstance(content.get("商业公司")));

                // Tag "1" is the tag the tab listener uses for index 0, so switching back later
                // finds this same fragment.
                showFragment(R.id.reg3_frame, fragments.get(0), "1");

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<HttpRoot<HashMap<String, List<HashMap<String, String>>>>> response) {
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    //设置显示的Fragment
    private void showFragment(int fragmentLayoutId, Fragment fragment, String tag) {
        // Makes the given fragment the only visible one in the container. Every fragment the
        // manager holds is hidden, then the target is shown if already present or added under tag.
        // All steps sit in one transaction so they apply together.
        FragmentManager accountManager = getSupportFragmentManager();
        FragmentTransaction transaction = accountManager.beginTransaction();
        List<Fragment> fs = accountManager.getFragments();
        for (Fragment f : fs) {
            // The scan stops at the first null entry, so fragments after it keep their visibility.
            if (f == null) break;
            transaction.hide(f);
        }
        if (fragment.isAdded()) {  //从添加时的列表中查找是否有
            // If the manager holds this fragment under a different tag, requireNonNull throws
            // NullPointerException here rather than passing null to show.
            Objects.requireNonNull(accountManager.findFragmentByTag(tag));
            transaction.show(accountManager.findFragmentByTag(tag));
        } else { //如果添加时列表中没有此fragment进行一次查找
            // When this fragment is not added but its tag is already in use, the fragment found
            // under that tag is shown instead, so no two fragments share a tag.
            if (accountManager.findFragmentByTag(tag) == null) {
                transaction.add(fragmentLayoutId, fragment, tag);//找不到这个fragment则说明没添加过
            } else {
                Objects.requireNonNull(accountManager.findFragmentByTag(tag));
                transaction.show(accountManager.findFragmentByTag(tag));
            }
        }
        // commit schedules the transaction rather than running it at once; the hides, the show and
        // the add take effect together.
        transaction.commit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register3;
    }
}
