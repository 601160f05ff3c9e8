/*
 * Shows a single promotion zone described by a ZoneApartBean from the intent. initCreate reads the
 * bean and sets the title, initView finds the header views, and initData places one fragment in
 * zone_apart_frame chosen by the bean's url. The strip colour depends on the zone type, while
 * every fragment is created with #FA735D.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZoneApartBean;
import com.talravex.huaihai.tools.ToastUtils;

public class ZoneApartActivity extends BaseXActivity {

    private View zone_apart_top;
    private View zone_apart_color;

    private ZoneApartBean apartBean;


    /**
     * The bean travels as a Serializable extra under the key apartBean.
     */
    public static void start(Context context, ZoneApartBean bean){
        Intent intent = new Intent(context, ZoneApartActivity.class);
        intent.putExtra("apartBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(true);
        isTopVisible(true);
        // A missing bean shows a toast and backs out; the title is set only when the bean is
        // present.
        apartBean = (ZoneApartBean) getIntent().getSerializableExtra("apartBean");
        if (apartBean == null){
            ToastUtils.show("参数错误");
            onBackPressed();
            return;
        }
        setTitleText(apartBean.title);
    }

    @Override
    protected void initView() {
        super.initView();
        zone_apart_top = (View) findViewById(R.id.zone_apart_top);
        zone_apart_color = (View) findViewById(R.id.zone_apart_color);
    }

    @Override
    protected void initData() {
        super.initData();
        // The url-to-fragment mapping matches ZoneAllActivity.getSatateFragment; any unlisted url
        // is treated as a plain goods zone selected by id.
        switch (apartBean.url){
            case "groupZone"://拼团
                // Only the group zone reveals zone_apart_top, and only it passes the bean's
                // keywords to its fragment.
                zone_apart_top.setVisibility(View.VISIBLE);
                zone_apart_color.setBackgroundColor(Color.parseColor("#FA735D"));
                // replace puts the fragment into zone_apart_frame, dropping any fragment already
                // held there.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.zone_apart_frame, ZonePtFragment.newInstance("#FA735D", apartBean.keywords))
                        .commit();
                break;

            case "useCoupon"://优惠券
                // Coupon and combination zones need no id, so they skip the id check.
                zone_apart_color.setBackgroundColor(Color.parseColor("#FA735D"));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneCouponsFragment.newInstance("#FA735D"))
                        .commit();
                break;
            case "combZone"://组合
                zone_apart_color.setBackgroundColor(Color.parseColor("#FA735D"));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneComFragment.newInstance("#FA735D"))
                        .commit();
                break;
            case "specialZone"://特价
                // Id-based zones reject an empty id with a toast and back navigation, returning
                // before any fragment is added.
                if (TextUtils.isEmpty(apartBean.id)){
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                // The strip uses #FF3F69 here, while the fragment still gets #FA735D.
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF3F69"));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneTJGoodsFragment.newInstance(apartBean.id, "#FA735D"))
                        .commit();
                break;
            case "mzZone"://满折
                if (TextUtils.isEmpty(apartBean.id)){
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF3F69"));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneMZGoodsFragment.newInstance(apartBean.id, "#FA735D"))
                        .commit();
                break;
            default:
                if (TextUtils.isEmpty(apartBean.id)){
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                zone_apart_color.setBackgroundColor(Color.parseColor("#FF3F69"));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.zone_apart_frame, ZoneGoodsFragment.newInstance(apartBean.id, "#FA735D"))
                        .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_apart;
    }
}
