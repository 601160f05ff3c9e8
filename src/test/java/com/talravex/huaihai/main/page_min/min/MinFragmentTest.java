/*
 * Drives the mine tab from end to end. Each test logs in through the HTTP API, stores the token in
 * UserTool, launches StartActivity and switches MainActivity to tab 3, then follows one entry to
 * the screen it opens. Server state is read back through the same API: proposals gives the user's
 * purchase requests and count gives their number, so each UI action is checked against what the
 * server stored. The last test skips the app and posts to the server directly to check its own
 * validation.
 */
package com.talravex.huaihai.main.page_min.min;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.main.page_min.demand.DemandAddActivity;
import com.talravex.huaihai.main.page_min.demand.DemandListActivity;
import com.talravex.huaihai.main.page_min.information.InformationActivity;
import com.talravex.huaihai.main.page_min.msg.MsgActivity;
import com.talravex.huaihai.main.page_min.msg.detail.DemandDetailActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.module.means.MeansActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab, opened from the shop's bottom bar, and the purchase requests it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MinFragmentTest {

    /**
     * Runs after every test so that windows a test leaves open do not carry over into the next
     * one.
     */
    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static final String HOST = "https://pc.mall.example";

    /**
     * Shared setup for tests that start on the mine tab. It returns the MainActivity only once
     * both the shop name and the user's assets are loaded, so callers can tap entries that depend
     * on them straight away.
     */
    private Activity mineTab(String user, String password) throws Exception {
        UserTool.setToken(login(user, password).getString("content"));
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
        ((MainActivity) main).switchTab(3);
        // the assets come with the user's info, which may land after the shop's name shows
        await(() -> UserTool.getUser() != null && UserTool.getUser().assets != null && hasText(main, "仁和大药房"));
        return main;
    }

    /**
     * Returns the data array of the user's purchase requests. Later code reads the newest one at
     * index 0, so it relies on the server listing the newest first.
     */
    private static JSONArray proposals(String token) throws Exception {
        return get(HOST + "/api/user/info/myProposal", token).getJSONObject("content").getJSONArray("data");
    }

    /**
     * Rethrows the checked exception as an AssertionError so this can be called inside await's
     * lambda, which cannot throw checked exceptions.
     */
    private static int count(String token) {
        try {
            return proposals(token).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mineTabShowsTheAccountAndAddsAPurchaseRequest() throws Exception {
        Activity main = mineTab("renhe", "renhe123");
        assertTrue(hasText(main, "renhe"));
        click(main, "我的求购");
        Activity list = awaitNext(main);
        assertTrue(list instanceof DemandListActivity);
        await(() -> hasText(list, "阿莫西林胶囊"));
        click(list, "阿莫西林胶囊");
        Activity detail = awaitNext(list);
        assertTrue(detail instanceof DemandDetailActivity);
        // Opening the detail marks the first proposal message read on the server. That request
        // runs asynchronously, so the read flag is polled until it becomes 1.
        await(() -> {
            try {
                return get(HOST + "/api/user/message/proposalMessage", UserTool.getToken()).getJSONObject("content")
                        .getJSONArray("data").getJSONObject(0).getIntValue("read") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The count is taken before submitting so the later wait can detect one new row, whatever
        // rows already existed.
        int before = count(UserTool.getToken());
        click(list, R.id.tv_title_right);
        Activity add = awaitNext(list);
        assertTrue(add instanceof DemandAddActivity);
        type(add, R.id.et_name, "布洛芬缓释胶囊");
        type(add, R.id.et_company, "中美史克");
        type(add, R.id.et_model, "0.3g*20粒");
        click(add, R.id.tv_btn_submit);
        // Each submit up to the last one fails a client-side check in turn: no expiry date, then a
        // quantity of 0, then a price that is only a dot. Nothing reaches the server until every
        // field is valid.
        awaitToast("请选择效期");
        click(add, R.id.tv_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month index 5 is the sixth month, which is why the
        // field is expected to read 06.
        picker.updateDate(2027, 5, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2027-06-30".equals(text(add, R.id.tv_time)));
        type(add, R.id.et_num, "0");
        click(add, R.id.tv_btn_submit);
        awaitToast("求购数量不能小于0");
        type(add, R.id.et_num, "30");
        // A lone dot is not a number, so the screen reports the price as missing rather than as
        // zero.
        type(add, R.id.et_price, ".");
        click(add, R.id.tv_btn_submit);
        awaitToast("请输入价格");
        type(add, R.id.et_price, "12.5");
        click(add, R.id.tv_btn_submit);
        // The submit is asynchronous, so the server is polled until exactly one more request
        // exists.
        await(() -> count(UserTool.getToken()) == before + 1);

        JSONObject stored = proposals(UserTool.getToken()).getJSONObject(0);
        assertEquals("布洛芬缓释胶囊", stored.getString("name"));
        assertEquals("2027-06-30", stored.getString("expirationTime"));
        assertEquals(30, stored.getIntValue("quantity"));
    }

    @Test
    public void pointsOpenTheirLog() throws Exception {
        Activity main = mineTab("renhe", "renhe123");
        click(main, "积分");
        Activity means = awaitNext(main);
        assertTrue(means instanceof MeansActivity);
        // Posting type 6 and -6 fetches the same log the points screen shows; its first entry is
        // the newest.
        JSONObject newest = post(HOST + "/api/user/assets/useLog", UserTool.getToken(), "type", "6", "type", "-6")
                .getJSONObject("content").getJSONArray("data").getJSONObject(0);
        await(() -> hasText(means, newest.getString("remark")));
        // A positive type is shown with a minus sign and any other with a plus. For example, type
        // 6 with value 20 appears as "- 20" and type -6 as "+ 20".
        assertTrue(hasText(means, (newest.getIntValue("type") > 0 ? "- " : "+ ") + newest.getString("numerical_value")));
    }

    @Test
    public void theMessageIconOpensTheMessageCentre() throws Exception {
        Activity main = mineTab("renhe", "renhe123");
        click(main, R.id.min_top_msg);
        Activity centre = awaitNext(main);
        assertTrue(centre instanceof MsgActivity);
        await(() -> hasText(centre, "春节配送安排"));
    }

    @Test
    public void goodsDocumentsOpenTheInformationCentre() throws Exception {
        Activity main = mineTab("renhe", "renhe123");
        click(main, "商品资料");
        Activity info = awaitNext(main);
        assertTrue(info instanceof InformationActivity);
        await(() -> hasText(info, "感冒清热颗粒") && hasText(info, "云南白药胶囊"));
    }

    @Test
    public void theServerRefusesARequestWithoutAPrice() throws Exception {
        String token = login("kangle", "kangle123").getString("content");
        // Uses a second account and never touches the app, so only the server's own validation is
        // being checked.
        JSONObject reply = post(HOST + "/api/user/info/addProposal", token, "name", "维C", "manufacturer", "养生堂",
                "specification", "100片", "expirationTime", "2027-01-01", "quantity", "5", "price", "0");
        assertEquals(400, reply.getIntValue("code"));
        // A price of 0 is refused with code 400 and the user's list stays empty, so no partial
        // record is stored.
        assertEquals(0, proposals(token).size());
    }
}
