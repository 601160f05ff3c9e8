/*
 * Shows licences passed in the start intent, one inflated row each inside qual_list, and opens
 * QualAddActivity from the update button. The list travels as a Serializable extra under the key
 * licence: start writes it and initData reads it back.
 */
package com.talravex.huaihai.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.user.LicenceBean;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资质: the user's licences with their validity; the button leads to QualAddActivity to upload
 * or renew them.
 */
public class QualActivity extends BaseXActivity {

    /**
     * licence must not be null, since the ArrayList copy constructor throws on null.
     */
    public static void start(Context context, List<LicenceBean> licence) {
        Intent intent = new Intent(context, QualActivity.class);
        // Copied into an ArrayList so the extra is Serializable; each LicenceBean must also
        // serialize when the intent is sent.
        intent.putExtra("licence", new ArrayList<>(licence));
        context.startActivity(intent);
    }

    private LinearLayout qual_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的资质");
        qual_list = findViewById(R.id.qual_list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.qual_update).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                QualAddActivity.start(QualActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast is unchecked, so the extra must hold LicenceBean items.
        List<LicenceBean> licence = (List<LicenceBean>) getIntent().getSerializableExtra("licence");
        // Without the extra, the list simply stays empty.
        if (licence == null) {
            return;
        }
        for (LicenceBean bean : licence) {
            // Inflated against qual_list without attaching, so the row gets qual_list's layout
            // params and is added explicitly below. An empty licenceTime leaves the time line
            // blank instead of showing the 有效期至： prefix.
            View item = LayoutInflater.from(this).inflate(R.layout.item_qual_licence, qual_list, false);
            ((TextView) item.findViewById(R.id.tv_name)).setText(bean.name);
            ((TextView) item.findViewById(R.id.tv_value)).setText(bean.value);
            ((TextView) item.findViewById(R.id.tv_time)).setText(TextUtils.isEmpty(bean.licenceTime) ? "" : "有效期至：" + bean.licenceTime);
            qual_list.addView(item);
        }
    }
}
