/*
 * Popup that shows a MinTitleEwm, with its business_name as text and its code as an image;
 * setWidthSize is given 0.7 for ewmt_lyout. The bean comes in through iniCreateData and is read in
 * initView, and the close button hides the popup.
 */
package com.talravex.huaihai.main.page_min.min.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.main.page_min.min.bean.MinTitleEwm;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class TitleEwmPop extends BaseXPopup {
    private RelativeLayout ewmt_lyout;
    private TextView ewmt_name;
    private ImageView ewmt_img;
    private ImageView ewmt_clear;

    private MinTitleEwm minTitleEwm;

    public TitleEwmPop(@NonNull Context context, Object... object) {
        super(context, 2, object);
    }

    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        try {
            // A missing or wrongly typed first value is caught here, and hide() is called instead
            // of letting the exception escape.
            minTitleEwm = (MinTitleEwm) object[0];
        } catch (Exception e) {
            hide();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        ewmt_lyout = findViewById(R.id.ewmt_lyout);
        ewmt_name = findViewById(R.id.ewmt_name);
        ewmt_img = findViewById(R.id.ewmt_img);
        ewmt_clear = findViewById(R.id.ewmt_clear);
        try {
            // If minTitleEwm was never set, this field access throws NullPointerException, which
            // is caught below and hides the popup; the name text and setWidthSize are then skipped
            // too.
            ImgDown.load_null(ewmt_img, minTitleEwm.code);
            ewmt_name.setText(minTitleEwm.business_name);
            setWidthSize(ewmt_lyout, 0.7);
        } catch (Exception e) {
            hide();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        ewmt_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_title_ewm;
    }

}
