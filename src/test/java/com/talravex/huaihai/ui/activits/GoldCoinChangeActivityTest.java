/*
 * Exchanges points for gold coins on the exchange screen and checks the balance through the API.
 * The first exchange of the right tier must leave the account with 10 coins. A second attempt is
 * refused for lack of points and leaves the balance as it was.
 */
package com.talravex.huaihai.ui.activits;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;

/** Points for gold coins, 400 points a coin; a tier beyond the points left is refused. */
@RunWith(RobolectricTestRunner.class)
public class GoldCoinChangeActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Reads the signed-in user's coin count from the server as a string, compared as text in the
     * assertions.
     */
    private static String coins() throws Exception {
        return get("https://pc.mall.example/api/user/account/getGoldCoin", UserTool.getToken()).getString("content");
    }

    @Test
    public void exchangeTakesThePointsAndAddsTheCoins() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        Activity screen = Robolectric.buildActivity(GoldCoinChangeActivity.class).setup().get();
        await(() -> hasText(screen, "价值10元充值余额"));
        click(screen, R.id.ll_right);
        // Polls the server until the balance is "10". The lambda cannot throw checked exceptions,
        // so a failed request is rethrown as an AssertionError.
        await(() -> {
            try {
                return "10".equals(coins());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The same tier again is refused; the balance check afterwards shows nothing was taken.
        click(screen, R.id.ll_right);
        awaitToast("积分不足");
        assertEquals("10", coins());
    }
}
