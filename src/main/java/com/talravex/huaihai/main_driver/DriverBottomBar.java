/*
 * A two-tab bottom bar with a home tab and a "min" tab, each made of an icon and a label. A tap on
 * either tab goes through refreshState, which keeps the single selected icon/label pair in selIcon
 * and selTV. Only when the selection actually changes does it report 100 for home or 101 for min
 * to the listener returned by getListener. setDefSelection simulates a tap, so choosing a tab in
 * code runs the same path. The host therefore sets its listener before calling it.
 */
package com.talravex.huaihai.main_driver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;

public class DriverBottomBar extends BaseXViewGroup {

    private View home_icon,min_icon;
    private TextView home_tv,min_tv;
    private RelativeLayout view_dribut_min, view_dribut_home;

    /**
     * The currently selected icon and label. Both are null until the first selection and are
     * always replaced together.
     */
    private View selIcon;
    private TextView selTV;


    public DriverBottomBar(Context context) {
        super(context);
    }

    public DriverBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriverBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DriverBottomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        home_icon = findViewById(R.id.view_dribut_home_icon);
        min_icon = findViewById(R.id.view_dribut_min_icon);

        home_tv = findViewById(R.id.view_dribut_home_tv);
        min_tv = findViewById(R.id.view_dribut_min_tv);
        view_dribut_home = findViewById(R.id.view_dribut_home);
        view_dribut_min = findViewById(R.id.view_dribut_min);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_dribut_home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected returns false, so no callback fires and
                // the host does not reload the same page.
                if(refreshState(home_icon,home_tv)) {
                    getListener().onCallback(100);
                }
            }
        });
        view_dribut_min.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(refreshState(min_icon,min_tv)) {
                    getListener().onCallback(101);
                }
            }
        });
    }





    /**
     * 0 taps home and 1 taps min, and any other value does nothing. performClick makes the
     * listener fire exactly as for a real tap.
     */
    public void setDefSelection(int i) {
        switch (i){
            case 0:
                view_dribut_home.performClick();
                break;
            case 1:
                view_dribut_min.performClick();
                break;
        }
    }

    /**
     * 刷新选择状态
     */
    private boolean refreshState(View icon, TextView tv) {
        // Example: home is selected and min is tapped. Home's pair is deselected, min's pair
        // becomes selected and stored, and the method returns true. Tapping min again returns
        // false here.
        if (icon.isSelected()&&tv.isSelected())
            return false;

        if (selTV != null && selIcon != null) {
            selIcon.setSelected(false);
            selTV.setSelected(false);
        }
        selIcon = icon;
        selTV = tv;
        selIcon.setSelected(true);
        selTV.setSelected(true);


        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_dri_bottombar;
    }
}
