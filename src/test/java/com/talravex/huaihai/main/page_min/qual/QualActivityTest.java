package com.talravex.huaihai.main.page_min.qual;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talravex.huaihai.R;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Qualifications: the licences a clinic needs, refused while one lacks its picture, then under review. */
@RunWith(RobolectricTestRunner.class)
public class QualActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    private static int submit(String json) throws Exception {
        Request request = new Request.Builder().url("https://pc.mall.example/api/user/qualification/submitQualification")
                .header("token", UserTool.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getIntValue("code");
        }
    }

    @Test
    public void licencesAreUploadedForReview() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
        Activity qual = Robolectric.buildActivity(QualActivity.class,
                new Intent().putExtra("licence", new ArrayList<>())).setup().get();
        click(qual, R.id.qual_update);
        Activity add = awaitNext(qual);
        assertTrue(add instanceof QualAddActivity);
        await(() -> hasText(add, "未上传资质"));
        click(add, R.id.qual_btn_submit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xxpop_ok).performClick();
        awaitToast("请完善医疗机构执业许可证信息");

        assertEquals(400, submit("{\"userType\":2,\"certificates\":[{\"typeId\":1,\"picture\":\"https://pc.mall.example/img/a.png,\"}]}"));
        assertEquals(200, submit("{\"userType\":2,\"certificates\":[{\"typeId\":1,\"picture\":\"https://pc.mall.example/img/a.png,\"},"
                + "{\"typeId\":2,\"picture\":\"https://pc.mall.example/img/b.png,\"}]}"));
        Activity again = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        await(() -> hasText(again, "审核中"));
    }
}
