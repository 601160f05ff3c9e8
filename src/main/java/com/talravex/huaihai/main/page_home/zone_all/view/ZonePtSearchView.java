/*
 * A search bar that passes its text to the listener when the user taps the confirm button or
 * presses the keyboard's search action. Both paths go through startSearch, which hides the
 * keyboard and reports callback code 100 with the trimmed text. setSearchString fills the field
 * from outside.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

public class ZonePtSearchView extends BaseXViewGroup {
    private EditText view_pzos_edt;
    private TextView view_pzos_ok;

    public ZonePtSearchView(Context context) {
        super(context);
    }

    public ZonePtSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZonePtSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_search_pt;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_pzos_edt = findViewById(R.id.view_pzos_edt);
        view_pzos_ok = findViewById(R.id.view_pzos_ok);
        Tools.setListenerFotEditText(view_pzos_edt);
        // Puts the cursor at the start of the field.
        view_pzos_edt.setSelection(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_pzos_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startSearch();
            }
        });
        view_pzos_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断 是否是 搜索功能
                    startSearch();
                }
                // Returning false lets the system continue its default handling of the action.
                return false;
            }
        });
    }

    private void startSearch() {
        KeyBoardUtils.hideSoftKeyboard(getContext(), view_pzos_edt);
        String key = "";
        // If reading the text throws, an empty key is sent instead, so the listener still receives
        // a callback.
        try {
            key = view_pzos_edt.getText().toString().trim();
        } catch (Exception e) {

        }

        // Code 100 marks a search request, and the key may be empty.
        getListener().onCallback(100, key);
    }

    public void setSearchString(String key){
        // Only sets the text; it does not start a search.
        view_pzos_edt.setText(key);
    }
}
