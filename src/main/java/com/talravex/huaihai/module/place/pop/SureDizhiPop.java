/*
 * Lets the user pick one delivery address from a list and reports it back. The address list read
 * from the first creation argument is wrapped by SureDidiAdapter. A row tap makes that row the
 * only flagged one, and the confirm button passes the flagged address to the listener with code
 * 100 and then hides. The adapter is built in iniCreateData and used by initView and initListener,
 * so it must exist before those run.
 */
package com.talravex.huaihai.module.place.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.module.place.bean.PlaceAddress;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SureDizhiPop extends BaseXPopup {
    private RecyclerView sure_dizhi_re;
    private List<PlaceAddress> addressList;
    private SureDidiAdapter adapter;
    private TextView sure_dizhi_ok;


    public SureDizhiPop(Context context,Object... data) {
        super(context, 1,data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // If the first argument is missing or is not a List, the code falls back to an empty list,
        // so the popup opens with no rows instead of failing.
        try {
            addressList = (List<PlaceAddress>) data[0];
        } catch (Exception e) {
            addressList = new ArrayList<>();
        }
        adapter = new SureDidiAdapter(addressList);
    }


    @Override
    protected void initView() {
        super.initView();
        sure_dizhi_ok = (TextView) findViewById(R.id.sure_dizhi_ok);
        sure_dizhi_re = (RecyclerView) findViewById(R.id.sure_dizhi_re);

        sure_dizhi_re.setAdapter(adapter);
        sure_dizhi_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, which leaves at most one
                // address selected after any tap.
                for (int i = 0; i < addressList.size(); i++) {
                    addressList.get(i).setClick(false);
                }
                addressList.get(position).setClick(true);
                SureDizhiPop.this.adapter.notifyDataSetChanged();
            }
        });


        sure_dizhi_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PlaceAddress address = null;
                // Takes the last flagged entry in list order. When none is flagged, a prompt toast
                // is shown and the popup stays open.
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).isClick()) {
                        address = addressList.get(i);
                    }
                }
                if (address != null) {
                    getListener().onCallback(100,address);
                    hide();
                } else {
                    ToastUtils.show("请选择地址");
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_sure_dizhi;
    }
}
