package com.talravex.huaihai.main_driver;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.manage.UserTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DriverTest {

    private static Activity driverMain() throws Exception {
        UserTool.setToken(login("siji_wang", "wang123").getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(main instanceof DriverMainActivity);
        return main;
    }

    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void ordersShow() throws Exception {
        Activity main = driverMain();
        for (int i = 0; i < 100; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20); }
        com.talravex.huaihai.main_driver.drv_order.view.DriverOrderListView lv = main.findViewById(R.id.dri_list_view);
        System.out.println("DATA " + lv.getAdapter().getData().size() + " shown=" + lv.isShown() + " w=" + lv.getWidth() + " h=" + lv.getHeight());
        dump(main.getWindow().getDecorView(), "");
        await(() -> hasText(main, "订单编号：XX20241201001"));
        click(main, R.id.view_dribut_min);
        await(() -> "王师傅".equals(text(main, R.id.dri_min_name)));
    }
}
