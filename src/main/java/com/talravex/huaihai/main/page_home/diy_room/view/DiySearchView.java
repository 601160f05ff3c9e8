/*
 * Search bar with a text field and a confirm button. The button, wrapped in NoDoubleClickListener,
 * and the keyboard's search action both call startSearch. startSearch hides the soft keyboard,
 * reads the trimmed text and reports it to the view listener with type code 100. The hosting
 * activity reads the keyword from the first argument.
 */
package com.talravex.huaihai.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.KeyboardTools;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

public class DiySearchView extends BaseXViewGroup {
    private EditText cop_sear_edt;
    private TextView cop_sear_ok;
    public DiySearchView(Context context) {
        super(context);
    }

    public DiySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiySearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_search;
    }

    @Override
    public void iniView() {
        super.iniView();
        cop_sear_edt=findViewById(R.id.cop_sear_edt);
        cop_sear_ok=findViewById(R.id.cop_sear_ok);
        //关联搜索输入框
        Tools.setListenerFotEditText(cop_sear_edt);
        cop_sear_edt.setSelection(0);//将光标初始位置设为0
    }

    @Override
    protected void initListener() {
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
                    //搜索功能
                    startSearch();
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs after the search.
                return false;
            }
        });
    }

    private void startSearch(){
        KeyboardTools.hideSoftInput(getContext());
        // Stays empty if reading the text fails, so a search is still reported.
        String key="";
        try {
            key=cop_sear_edt.getText().toString().trim();
        }catch (Exception e){

        }
        // DiyListActivity sets this listener in initListener. The key is passed as the only extra
        // argument.
        getListener().onCallback(100,key);
    }
}
