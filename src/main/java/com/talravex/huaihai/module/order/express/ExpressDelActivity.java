/*
 * Full-screen view of one package's tracking traces. The traces list arrives whole as a
 * serializable intent extra and is handed to an `ExpressDelListView` once the layout is bound.
 */
package com.talravex.huaihai.module.order.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.module.order.adapter.ExpListBean;

import java.io.Serializable;
import java.util.List;

public class ExpressDelActivity extends BaseXActivity {
    private ExpressDelListView exp_list_view;
    private List<ExpListBean> Traces;

    public static void start(Context context, List<ExpListBean> Traces) {
        Intent starter = new Intent(context, ExpressDelActivity.class);
        // The cast requires the passed `List` implementation to be `Serializable`; otherwise it
        // throws `ClassCastException` here, before the activity starts.
        starter.putExtra("Traces", (Serializable) Traces);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("物流详情");
        // Unchecked cast back to the list type; the result is null if the extra is missing.
        Traces = (List<ExpListBean>) getIntent().getSerializableExtra("Traces");
    }

    @Override
    protected void initView() {
        super.initView();
        exp_list_view = findViewById(R.id.exp_list_view);
        // Uses the field set in `initCreate`, so it relies on that method having run first.
        exp_list_view.setList(Traces);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_del;
    }
}
