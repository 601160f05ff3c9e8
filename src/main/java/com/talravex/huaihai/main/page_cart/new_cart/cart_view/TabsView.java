/*
 * Displays a fixed set of tag labels from the view_old_tabs layout, each shown or hidden by
 * whether its code appears in a list of strings. iniView binds one TextView per code. setTabs
 * needs iniView to have run, and it sets every label on each call. So a tag that was shown for an
 * earlier list is hidden again when its code is absent from the new one.
 */
package com.talravex.huaihai.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;

import java.util.List;

public class TabsView extends BaseXViewGroup {
    /**
     * There is one field per tag label. The number in each field name matches both its layout id
     * tv_tag_N and the string code checked in setTabs. Codes 15, 20 and 22 through 30 have no
     * field.
     */
    private TextView tvTag2;
    private  TextView tvTag3;
    private  TextView tvTag1;
    private  TextView tvTag4;
    private  TextView tvTag5;
    private  TextView tvTag6;
    private  TextView tvTag7;
    private  TextView tvTag8;
    private  TextView tvTag9;
    private  TextView tvTag10;
    private  TextView tvTag11;
    private  TextView tvTag12;
    private  TextView tvTag13;
    private  TextView tvTag14;
    private  TextView tvTag16;
    private  TextView tvTag17;
    private  TextView tvTag18;
    private  TextView tvTag19;
    private  TextView tvTag31;
    private  TextView tvTag32;
    private  TextView tvTag21;
    private TextView tv_name;
    @Override
    protected int getLayoutId() {
        return R.layout.view_old_tabs;
    }

    public TabsView(Context context) {
        super(context);
    }

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TabsView(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        // The layout must contain every tv_tag_N id looked up here, because setTabs calls
        // setVisibility on each field with no null check.
        tvTag2 = findViewById(R.id.tv_tag_2);
        tvTag3 = findViewById(R.id.tv_tag_3);
        tvTag1 = findViewById(R.id.tv_tag_1);
        tvTag4 = findViewById(R.id.tv_tag_4);
        tvTag5 = findViewById(R.id.tv_tag_5);
        tvTag6 = findViewById(R.id.tv_tag_6);
        tvTag7 = findViewById(R.id.tv_tag_7);
        tvTag8 = findViewById(R.id.tv_tag_8);
        tvTag9 = findViewById(R.id.tv_tag_9);
        tvTag10 = findViewById(R.id.tv_tag_10);
        tvTag11 = findViewById(R.id.tv_tag_11);
        tvTag12 = findViewById(R.id.tv_tag_12);
        tvTag13 = findViewById(R.id.tv_tag_13);
        tvTag14 = findViewById(R.id.tv_tag_14);
        tvTag16 = findViewById(R.id.tv_tag_16);
        tvTag17 = findViewById(R.id.tv_tag_17);
        tvTag18 = findViewById(R.id.tv_tag_18);
        tvTag19 = findViewById(R.id.tv_tag_19);
        tvTag31 = findViewById(R.id.tv_tag_31);
        tvTag32 = findViewById(R.id.tv_tag_32);
        tvTag21 = findViewById(R.id.tv_tag_21);
    }

    /**
     * Matching uses List.contains, so codes must be exact: "01" or " 1" does not show tag 1, and a
     * code with no field, such as "15", is ignored. Duplicates have no extra effect, an empty list
     * hides every tag, and a null list throws at the first check before any label changes.
     */
    public void setTabs(List<String> spe){
        // Example: ["3", "21"] leaves only tvTag3 and tvTag21 visible, and every other label is
        // set to GONE.
        tvTag1.setVisibility(spe.contains("1") ? VISIBLE : GONE);
        tvTag2.setVisibility(spe.contains("2") ? VISIBLE : GONE);
        tvTag3.setVisibility(spe.contains("3") ? VISIBLE : GONE);
        tvTag4.setVisibility(spe.contains("4") ? VISIBLE : GONE);
        tvTag5.setVisibility(spe.contains("5") ? VISIBLE : GONE);
        tvTag6.setVisibility(spe.contains("6") ? VISIBLE : GONE);
        tvTag7.setVisibility(spe.contains("7") ? VISIBLE : GONE);
        tvTag8.setVisibility(spe.contains("8") ? VISIBLE : GONE);
        tvTag9.setVisibility(spe.contains("9") ? VISIBLE : GONE);
        tvTag10.setVisibility(spe.contains("10") ? VISIBLE : GONE);
        tvTag11.setVisibility(spe.contains("11") ? VISIBLE : GONE);
        tvTag12.setVisibility(spe.contains("12") ? VISIBLE : GONE);
        tvTag13.setVisibility(spe.contains("13") ? VISIBLE : GONE);
        tvTag14.setVisibility(spe.contains("14") ? VISIBLE : GONE);
        tvTag16.setVisibility(spe.contains("16") ? VISIBLE : GONE);
        tvTag17.setVisibility(spe.contains("17") ? VISIBLE : GONE);
        tvTag18.setVisibility(spe.contains("18") ? VISIBLE : GONE);
        tvTag19.setVisibility(spe.contains("19") ? VISIBLE : GONE);
        tvTag31.setVisibility(spe.contains("31") ? VISIBLE : GONE);
        tvTag32.setVisibility(spe.contains("32") ? VISIBLE : GONE);
        tvTag21.setVisibility(spe.contains("21") ? VISIBLE : GONE);

    }
}
