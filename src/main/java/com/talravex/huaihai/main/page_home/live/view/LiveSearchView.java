/*
 * A search bar made of a text field and a confirm button. Tapping the button or pressing the
 * keyboard's search action hides the soft keyboard, trims the text and passes it to the owner
 * through getListener().onCallback with code 100. setKey and setHint let the owner fill the field,
 * and the listeners use the two views that iniView looks up.
 */
package com.talravex.huaihai.main.page_home.live.view;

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

public class LiveSearchView extends BaseXViewGroup {
    private EditText cop_sear_edt;
    private TextView cop_sear_ok;

    public LiveSearchView(Context context) {
        super(context);
    }

    public LiveSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        cop_sear_edt=findViewById(R.id.cop_sear_edt);
        cop_sear_ok=findViewById(R.id.cop_sear_ok);
        Tools.setListenerFotEditText(cop_sear_edt);
        // Puts the cursor at the start of the field.
        cop_sear_edt.setSelection(0);
    }
    /**
     * Any exception is swallowed. For example, a call made before iniView hits a null field, and
     * nothing is set.
     */
    public void setKey(String serKey){
        try {
            cop_sear_edt.setText(serKey);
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
                // Returning false lets the default editor action handling run after the search
                // starts.
                return false;
            }
        });
    }

    public void setHint(String str) {
        cop_sear_edt.setHint(str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_search;
    }
    private void startSearch() {
        KeyBoardUtils.hideSoftKeyboard(getContext(), cop_sear_edt);
        // The empty default means that if reading the text throws, "" is sent instead.
        String key="";
        try {
            key=cop_sear_edt.getText().toString().trim();
        }
        catch (Exception e){

        }
        // A blank field sends an empty key, and the listener returned by getListener must be set.
        getListener().onCallback(100,key);
    }
}
