/*
 * Lists the current user's delivery addresses under a fixed title, one inflated row per entry.
 * initView reads the user from UserTool and appends each row to address_list in list order.
 */
package com.talravex.huaihai.main.page_min.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.user.XUserBean;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.place.bean.PlaceAddress;

public class AddressShowActivity extends BaseXActivity {

    private LinearLayout address_list;
    public static void start (Context context){
        context.startActivity(new Intent(context, AddressShowActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_show;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("收货地址");

    }

    @Override
    protected void initView() {
        address_list=(LinearLayout) findViewById(R.id.address_list);

        // Requires a logged-in user with a non-null delivery_address list; an empty list leaves
        // the container with no rows.
        XUserBean bean=  UserTool.getUser();

        for (int i = 0; i <bean.delivery_address.size() ; i++) {
            View view=getAddressView(bean.delivery_address.get(i));
            address_list.addView(view);
        }

    }

    private View getAddressView(PlaceAddress address) {

        // Inflated with no parent, so the layout root's own layout parameters are dropped and the
        // container's defaults apply when the row is added.
        View view=View.inflate(this,R.layout.view_address_item,null);
        TextView address_name=(TextView) view.findViewById(R.id.address_name);
        TextView address_phone=(TextView) view.findViewById(R.id.address_phone);
        TextView address_diz=(TextView) view.findViewById(R.id.address_diz);

        address_name.setText(address.consignee);
        address_phone.setText(address.mobile);
        // District and street are joined by a middle dot, so district A with address B shows as
        // A·B.
        address_diz.setText(address.district+"·"+address.address);

        return view;
    }
}
