/*
 * Drives the recharge screen. initData loads the preset recharge tiers into beanList and the list
 * adapter, and onResume refetches the account balance each time the screen comes back. Typed
 * amounts are parsed after a 700 ms pause into edt_txt, which getMsg matches against the tiers to
 * show the bonus text; tapping a tier fills the field and marks that tier selected. The confirm
 * button applies any pending parse and, for a positive amount, requests a recharge order and opens
 * payment with its id, number and payable amount. The handler and runnable fields hold the one
 * pending parse, which onDestroy cancels.
 */
package com.talravex.huaihai.main.page_min.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.user.AssetsBean;
import com.talravex.huaihai.main.page_min.recharge.adapter.RecListAdapter;
import com.talravex.huaihai.main.page_min.recharge.bean.RecListBean;
import com.talravex.huaihai.main.page_min.recharge.bean.RecOkBean;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseXActivity {
    private TextView rec_mprice, rec_msg, rec_ok;
    private EditText rec_cprice_edt;
    private LinearLayout rec_back, rec_re_lyout;


    private RecyclerView rec_re;
    private List<RecListBean> beanList;
    private RecListAdapter adapter;

    /**
     * The single pending parse task; each edit replaces it, and it is cancelled before being
     * replaced and when the screen is destroyed.
     */
    private Runnable runnable;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread creating the
     * activity, and the parse runs on that same thread where the views can be updated.
     */
    private Handler handler = new Handler();

    /**
     * Opens this screen with no extras; everything it shows is fetched by the screen itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RechargeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("充值"); //title显示
        isTitleVisible(false);//隐藏title
        isTopVisible(false);//设置状态栏
        beanList = new ArrayList<>();
        adapter = new RecListAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        super.initView();
        rec_re_lyout = findViewById(R.id.rec_re_lyout);


        rec_mprice = findViewById(R.id.rec_mprice);
        rec_msg = findViewById(R.id.rec_msg);
        rec_cprice_edt = findViewById(R.id.rec_cprice_edt);
        rec_back = findViewById(R.id.rec_back);
        rec_ok = findViewById(R.id.rec_ok);

        rec_re = findViewById(R.id.rec_re);
        rec_re.setAdapter(adapter);
        rec_re.setLayoutManager(new LinearLayoutManager(this));
        rec_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //点击充值
        rec_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A pending debounced parse is applied at once, so the displayed amount is used;
                // zero or empty never submits.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                    runnable.run();
                }
                if (edt_txt > 0) {
                    getOK(edt_txt);
                }
            }
        });
        //点击返回
        rec_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        //点击列表
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every tier's isClick, marks only the tapped one, and redraws the whole
                // list; the setText below also fires the text watcher, so edt_txt is set and the
                // bonus text is recomputed by getMsg once the 700 ms debounce ends.
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).isClick = false;
                }
                beanList.get(position).isClick = true;
                RechargeActivity.this.adapter.notifyDataSetChanged();


                rec_cprice_edt.setText(Tools.subZeroAndDot(beanList.get(position).recharge_amount) + "");
                rec_cprice_edt.requestFocus();
                // Shows this tier's bonus right away instead of waiting for the debounced message.
                rec_msg.setText("当前充值金额可赠送：" + beanList.get(position).prize);
                rec_msg.setVisibility(View.VISIBLE);
            }
        });
        //监听输入
        rec_cprice_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the parse still waiting from the previous edit and posts a new
                // one 700 ms later, so typing 1, 2 and 0 within that window leads to a single
                // parse of 120.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Empty text counts as 0, and anything Double.parseDouble rejects, such as
                        // a lone dot, also becomes 0.
                        if (TextUtils.isEmpty(rec_cprice_edt.getText().toString())) {
                            edt_txt = 0;
                        } else {
                            try {
                                edt_txt = Double.parseDouble(rec_cprice_edt.getText().toString());
                            } catch (NumberFormatException e) {
                                edt_txt = 0;
                            }
                        }
                        // Writes the parsed value back in the form Tools.subZeroAndDot returns,
                        // then moves the cursor to the end because setText resets it; this setText
                        // fires afterTextChanged again, which replaces runnable with a newly
                        // posted task.
                        rec_cprice_edt.setText(Tools.subZeroAndDot(edt_txt) + "");
                        rec_cprice_edt.setSelection(rec_cprice_edt.getText().length());
                        if (!TextUtils.isEmpty(getMsg(edt_txt))) {
                            rec_msg.setText(getMsg(edt_txt));
                            rec_msg.setVisibility(View.VISIBLE);
                        } else {
                            rec_msg.setVisibility(View.GONE);
                        }
                        // By now runnable refers to the task just posted through the setText
                        // above, so this removes it; without this call the field would be reparsed
                        // and rewritten every 700 ms without end. The same applies when the
                        // confirm button runs the task directly.
                        handler.removeCallbacks(runnable);
                    }
                };
                handler.postDelayed(runnable, 700);
            }
        });
    }

    /**
     * 检查充值金额(优惠金额提示)
     */
    private String getMsg(double price) {
        String msg = "";
        // Returns empty for a zero or negative price or an empty tier list. Otherwise each tier
        // whose recharge_amount is at most price overwrites msg, so the last qualifying tier in
        // list order wins: with tiers 100 and 500 in that order, 300 picks 100 and 600 picks 500.
        if (!ListUtils.isEmpty(beanList) && price > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                if (price >= beanList.get(i).recharge_amount) {
                    msg = "当前充值金额可赠送：" + beanList.get(i).prize;
                }
            }
        }
        return msg;
    }

    /**
     * Last parsed amount; only the debounced task writes it, and it is 0 for empty or non-numeric
     * input.
     */
    private double edt_txt = 0;

    @Override
    protected void initData() {
        super.initData();
        // Tiers are fetched once per creation, while the balance is fetched in onResume.
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the balance every time the screen comes to the foreground.
        getAcc();
    }

    /**
     * 充值
     */
    private void getOK(double money) {
        // The loading view shown here is hidden in both onSuccess and onFailed; a non-200 code
        // shows the server message as a toast, and a failure shows nothing.
        showLoadingView();
        CommonApi
            .buildRechargeOk(money)
            .submit(new RequestBack<ResponseData<RecOkBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<RecOkBean> bean) {
                    hideLoadingView();
                    if (bean.getCode() == 200) {
                        // Opens payment with the new order's id, number and payable amount,
                        // passing 3 and an empty list as the remaining arguments.
                        Tools.showRecPay(RechargeActivity.this, 3, bean.getContent().order_id, bean
                            .getContent().order_number, bean.getContent().payableAmount, new ArrayList<>());
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    hideLoadingView();
                }
            });
    }

    /**
     * 获取金额
     */
    private void getAcc() {
        OKHttp
            .get(
                "https://shop.example/api/user/assets/allAmount",
                new StringCallBack<HttpRoot<AssetsBean>>(this) {
                    @Override
                    public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                        // On code 200 the balance is shown as formatted by BankTools.showRmbMoney
                        // and the whole assets object goes to UserTool.upZc; other codes toast the
                        // message. No loading view is used for this call.
                        if (response.body().code == 200) {
                            rec_mprice.setText(BankTools.showRmbMoney(response.body().content.balance));
                            UserTool.upZc(response.body().content);
                        } else {
                            ToastUtils.show(response.body().message);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }
            );
    }

    /**
     * 获取充值列表
     */
    private void getList() {
        showLoadingView();
        CommonApi
            .buildrecharge()
            .submit(new RequestBack<ResponseData<List<RecListBean>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<List<RecListBean>> bean) {
                    hideLoadingView();
                    if (bean.getCode() == 200 && !ListUtils.isEmpty(bean.getContent())) {
                        // The tier section is made visible only for a 200 response with a
                        // non-empty list, and beanList is replaced so item clicks and getMsg read
                        // the same list the adapter shows; any other result leaves the screen
                        // unchanged.
                        rec_re_lyout.setVisibility(View.VISIBLE);
                        beanList = bean.getContent();
                        adapter.setNewData(beanList);
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    hideLoadingView();
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending parse so it cannot run and update views after the screen is destroyed.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
