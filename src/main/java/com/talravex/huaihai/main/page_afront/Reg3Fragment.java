/*
 * Shows one numbered text row for each qualification of a business kind. newInstance copies the
 * list into the fragment's arguments, and initView reads it back and inflates a row for each entry
 * in order.
 */
package com.talravex.huaihai.main.page_afront;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The qualifications one kind of business must hand in, numbered, as listed by the
 * needed-qualification request.
 */
public class Reg3Fragment extends BaseXFragment {

    public static Reg3Fragment newInstance(List<HashMap<String, String>> items) {
        // The list is copied into an ArrayList because putSerializable needs a Serializable type,
        // which ArrayList and HashMap are and List is not.
        Bundle args = new Bundle();
        // A missing list (a business kind the server left out) shows an empty page.
        args.putSerializable("items", items == null ? new ArrayList<>() : new ArrayList<>(items));
        Reg3Fragment fragment = new Reg3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg3;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout reg3_list = findViewById(R.id.reg3_list);
        List<HashMap<String, String>> items = (List<HashMap<String, String>>) getArguments().getSerializable("items");
        // Rows are numbered from 1; for example, the third entry reads 3、 followed by its
        // qualifyTypeName value.
        for (int i = 0; i < items.size(); i++) {
            // Inflated without attaching, then added exactly once by addView.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_reg3, reg3_list, false);
            item.setText((i + 1) + "、" + items.get(i).get("qualifyTypeName"));
            reg3_list.addView(item);
        }
    }
}
