/*
 * Order management screen. It has five order-state tabs, each an OrderGroupFragment created with
 * its tab index, and a search bar for order number, goods name and a date range. The fragments
 * read the filters through the public getters here. Tapping search hides the keyboard and asks
 * every attached fragment to reload.
 */
package com.talravex.huaihai.module.order;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.main.page_home.home.MyPagerAdapter;
import com.talravex.huaihai.module.order.fragment.OrderGroupFragment;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 订单管理: one OrderGroupFragment per order state; the fragments read the search fields below
 * (order number, goods name, time range) when they load.
 */
public class OrderMangerActivity extends BaseXActivity {

    /**
     * index is the tab: 0 all, 1 unpaid, 2 to complete, 3 completed, 4 cancelled.
     */
    public static void start(Context context, int index) {
        // index is also checked in initData; an out-of-range value falls back to the pager's first
        // tab.
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    // Tab order is the order type sent to the list request.
    private final List<String> titles = Arrays.asList("全部", "待付款", "待完成", "已完成", "已取消");
    /**
     * Built once in initCreate and handed to the pager adapter in initView, so initCreate must run
     * before initView.
     */
    private ArrayList<Fragment> fragments;
    private SlidingTabLayout order_tab;
    private ViewPager order_pager;
    private EditText order_number;
    private EditText order_name;
    private TextView order_start;
    private TextView order_end;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manger;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的订单");
        fragments = new ArrayList<>();
        // i is both the tab position and the argument to newInstance, so the fragment at tab 3 is
        // created with 3.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(OrderGroupFragment.newInstance(i));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        order_tab = findViewById(R.id.order_tab);
        order_pager = findViewById(R.id.order_pager);
        order_number = findViewById(R.id.order_number);
        order_name = findViewById(R.id.order_name);
        order_start = findViewById(R.id.order_start);
        order_end = findViewById(R.id.order_end);
        // The same titles list names the tabs, so titles and fragments stay aligned by index.
        order_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        order_tab.setViewPager(order_pager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        order_start.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pickDate(order_start);
            }
        });
        order_end.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pickDate(order_end);
            }
        });
        findViewById(R.id.order_search).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The keyboard is hidden first, so the edited fields are final before the pages
                // read them.
                hideSoftKeyboard(OrderMangerActivity.this);
                // Every page already shown reloads with the new filters; the others read them
                // when they first load.
                for (Fragment fragment : fragments) {
                    // Fragments not yet attached are skipped. The cast assumes every entry is an
                    // OrderGroupFragment, which holds because initCreate builds only those.
                    if (fragment.isAdded()) {
                        ((OrderGroupFragment) fragment).upData();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives 0, the first tab.
        int index = getIntent().getIntExtra("index", 0);
        // Values outside 0..4 are ignored rather than passed on, and the tab strip stays where it
        // is.
        if (index >= 0 && index < titles.size()) {
            order_tab.setCurrentTab(index);
        }
    }

    /**
     * Fills the text view with the chosen day as yyyy-MM-dd.
     */
    private void pickDate(final TextView textView) {
        // The dialog always opens on today, not on the date already in the field.
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog months start at 0, hence month + 1: month 11 with day 9 becomes -12-09.
        // Locale.CHINA fixes the digits to ASCII, with zero padding to 4, 2 and 2 places.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Returns the raw text, not trimmed or validated. Before a pick, this is whatever the view
     * shows from the layout. Nothing checks that the start comes before the end.
     */
    public String getStartTime() {
        return order_start.getText().toString();
    }

    public String getEndTime() {
        return order_end.getText().toString();
    }

    /**
     * 订单编号
     */
    public String getTxt() {
        // Trimmed, so a field holding only spaces gives an empty string.
        return order_number.getText().toString().trim();
    }

    /**
     * 商品名称
     */
    public String getName() {
        return order_name.getText().toString().trim();
    }
}
