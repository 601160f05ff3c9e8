/*
 * Builds three activities straight from Intents, without the app's start paths, and checks their
 * view bindings by reading bound fields and clicking bound views. build() points the Intent at the
 * class under test before Robolectric sets the activity up. click() performs a click and then
 * idles the main looper, so the next click on the same screen is not swallowed. The order
 * confirmation screen gets a minimal PlaceSureData: one selected payment method, totals of 100 and
 * an empty goods list.
 */
package com.talravex.huaihai.module.place;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_afront.LoginBindActivity;
import com.talravex.huaihai.module.order.OrderDetailActivity;
import com.talravex.huaihai.module.place.bean.PlaceAmount;
import com.talravex.huaihai.module.place.bean.PlaceSureData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three activities that had no _ViewBinding: built with the extras their start() methods put,
 * their fields are bound and their @OnClick views reach the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setClass fills in the component, so the activity is set up with the caller's Intent and
        // its extras.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // DebouncingOnClickListener re-enables clicks from a posted message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderSureSubmitWithoutAddressAsksForOne() {
        PlaceAmount amount = new PlaceAmount();
        // One payment method, selected, with totals of 100; with an empty goods list the screen
        // has nothing else to fill.
        amount.setPaymentMethodList(Collections.singletonList(1));
        amount.setPaymentMethod(1);
        amount.setTotalAmount(100);
        amount.setPayAmount(100);
        PlaceSureData data = new PlaceSureData();
        data.setList(Collections.emptyList());
        data.setMoneyDetail(amount);
        OrderSureActivity activity = build(OrderSureActivity.class,
                new Intent().putExtra("placeData", data).putExtra("choiceGoods", "[]"));

        // Non-null bound fields show the binding ran during setup.
        assertNotNull(activity.tvSureSubmit);
        assertEquals("订单确定", activity.tvTitleCenter.getText().toString());
        click(activity, R.id.tv_sure_submit);
        // (the address reply, a 404 here, may come first: its toast and closing are the page's own)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> "请选择收货地址".equals(((TextView) t.getView()).getText().toString())));
        // The view the @OnClick list names by number is wired too, and matches no case.
        boolean finishing = activity.isFinishing();
        // Clicking this view must leave isFinishing as it was just before the click.
        click(activity, 2131232994);
        assertEquals(finishing, activity.isFinishing());
        // Back must finish the screen.
        click(activity, R.id.iv_btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderDetailBindsAndBackCloses() {
        OrderDetailActivity activity = build(OrderDetailActivity.class, new Intent().putExtra("orderId", "A1"));

        // The expand button's starting text shows its view was found and set up.
        assertEquals("展开", ((TextView) activity.findViewById(R.id.tv_btn_open)).getText().toString());
        click(activity, R.id.iv_btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginBindCloseButtonFinishes() {
        // wxcode is a JSON string carrying an openid, enough for the screen to set up.
        LoginBindActivity activity = build(LoginBindActivity.class, new Intent().putExtra("wxcode", "{\"openid\":\"o1\"}"));

        assertFalse(activity.isFinishing());
        click(activity, R.id.iv_btn_close);
        assertTrue(activity.isFinishing());
    }
}
