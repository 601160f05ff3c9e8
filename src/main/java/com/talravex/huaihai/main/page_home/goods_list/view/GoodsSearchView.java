/*
 * Search bar that reports the trimmed query to its listener as callback code 100, both when the
 * search button is tapped and when the keyboard's search action is pressed. iniView must run
 * before setHint and initListener because they use the views it looks up; setKey tolerates being
 * called earlier.
 */
package com.talravex.huaihai.main.page_home.goods_list.view;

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

public class GoodsSearchView extends BaseXViewGroup {

    private EditText cop_sear_edt;
    private TextView cop_sear_ok;

    public GoodsSearchView(Context context) {
        super(context);
    }

    public GoodsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();

        cop_sear_edt = findViewById(R.id.cop_sear_edt);
        cop_sear_ok = findViewById(R.id.cop_sear_ok);

        Tools.setListenerFotEditText(cop_sear_edt);
        // Places the cursor at the start of the field.
        cop_sear_edt.setSelection(0);
    }

    public void setHint(String key){
        cop_sear_edt.setHint(key);
    }

    public void setKey(String key){
        // Any exception, such as the field not yet being looked up, is swallowed, and the text is
        // left unchanged.
        try {
            cop_sear_edt.setText(key);
        }catch (Exception e){

        }
    }

    @Override
    public void initListener() {
        super.initListener();
        cop_sear_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startSearch();
            }
        });
        cop_sear_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    private void startSearch() {
        // The keyboard is hidden before the callback, so it is gone whatever the listener does
        // next.
        KeyBoardUtils.hideSoftKeyboard(getContext(),cop_sear_edt);
        // Stays empty if reading the field throws; the listener still gets called, with an empty
        // string.
        String text = "";
        try {
            text = cop_sear_edt.getText().toString().trim();
        }catch (Exception e){}
        getListener().onCallback(100,text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_search;
    }
}
