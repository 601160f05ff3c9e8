/*
 * Collects order search criteria (unit name, order number, a start and end time and a payment
 * state tab) and hands them to its listener as a PostSearch with code 100. Choosing a tab in
 * DriverTopView, tapping the search button or pressing the keyboard's search action each run
 * startSearch. The tab choice is kept in string_type between searches, while a fresh PostSearch is
 * built on each search from the current field values.
 */
package com.talravex.huaihai.main_driver.drv_order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.PostSearch;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;

public class DriverSearchView extends BaseXViewGroup {
    private EditText dric_edt_dwm, dric_edt_ddh;
    private TextView dric_search_ok;
    private DriverTopView dric_top_view;
    private TimeStateView time_state_view;

    public DriverSearchView(Context context) {
        super(context);
    }

    public DriverSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DriverSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DriverSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaced by a new object on each startSearch, so a PostSearch already passed to the listener
     * is not changed by a later search.
     */
    private PostSearch postBean;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        postBean = new PostSearch();
    }

    @Override
    public void iniView() {
        super.iniView();
        dric_edt_dwm = findViewById(R.id.dric_edt_dwm);
        dric_edt_ddh = findViewById(R.id.dric_edt_ddh);
        dric_search_ok = findViewById(R.id.dric_search_ok);
        dric_top_view = findViewById(R.id.dric_top_view);
        time_state_view = findViewById(R.id.time_state_view);
    }

    @Override
    protected void initListener() {
        super.initListener();

        dric_top_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... tag) {
                // tag[0] is the tab title sent by DriverTopView, and the case labels must match
                // those titles exactly: "All orders" maps to "", "Paid" to "1" and "Unpaid" to
                // "0". A title matching none of them leaves string_type unchanged, yet a search
                // still runs.
                String title = (String) tag[0];
                switch (title) {
                    case "全部订单":
                        string_type = "";
                        break;
                    case "已付款":
                        string_type = "1";
                        break;
                    case "未付款":
                        string_type = "0";
                        break;
                }
                startSearch();
            }
        });

        dric_search_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startSearch();
            }
        });

        // Only IME_ACTION_SEARCH starts a search; returning false leaves the event unconsumed, so
        // the editor's default handling still runs.
        dric_edt_dwm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                return false;
            }
        });

        dric_edt_ddh.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                return false;
            }
        });
    }
    /**
     * Payment state filter sent as pay_status; "" means no filter and is the value before any tab
     * callback arrives.
     */
    private String string_type = ""; //订单状态

    private void startSearch() {
        // The keyboard is hidden by passing the unit-name field to KeyBoardUtils, whichever field
        // had focus.
        KeyBoardUtils.hintKeyBoards(dric_edt_dwm);
        postBean = new PostSearch();
        String start_time = time_state_view.getSTimeString();
        String end_time = time_state_view.getETimeString();


        // Both expressions reduce to the trimmed text, so a field holding only spaces yields ""
        // and " 123 " yields "123".
        String edt_dwm = (TextUtils.isEmpty(dric_edt_dwm.getText().toString().trim())) ? "" : dric_edt_dwm.getText().toString().trim();
        String edt_ddh = (!TextUtils.isEmpty(dric_edt_ddh.getText().toString().trim())) ? dric_edt_ddh.getText().toString().trim() : "";

        postBean.edt_dwm = edt_dwm;
        postBean.edt_ddh = edt_ddh;
        postBean.start_time = start_time;
        postBean.end_time = end_time;
        postBean.string_type = string_type;

        // The listener receives code 100 with the PostSearch as tag[0].
        getListener().onCallback(100, postBean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_driv_search;
    }
}
