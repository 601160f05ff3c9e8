/*
 * Wraps one tab's custom view, looking up its name label once so callers can change text, size and
 * highlight without further lookups.
 */
package com.talravex.huaihai.tools;

import android.view.View;
import android.widget.TextView;

import com.talravex.huaihai.R;

/** TabLayout自定义
 */
public class TabView {
    TextView tvTabName;
    public TabView(View view){
        tvTabName=view.findViewById(R.id.tv_tab_name);
    }
    public void setText(String text){
        tvTabName.setText(text);
    }
    public void setTextSize(int size){
        tvTabName.setTextSize(size);
    }
    public void setSelectedOrBold(boolean selected, boolean bold){
        tvTabName.setSelected(selected);
        // Fake bold thickens glyphs through the paint, leaving the typeface alone.
        tvTabName.getPaint().setFakeBoldText(bold);
    }
}
