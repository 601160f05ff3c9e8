/*
 * Walks through submitting clinic licences. QualActivity, opened with an empty licence list, leads
 * to QualAddActivity, which refuses to submit while a licence has no picture and accepts once each
 * of the two rows has an uploaded picture. submit posts raw JSON to the same endpoint to check the
 * server's own rule, and listed reads the adapter's data to see which uploaded picture each row
 * holds. The tall screen qualifier keeps both rows laid out, so their child views can be reached
 * by position.
 */
package com.talravex.huaihai.main.page_min.qual;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_afront.start.StartActivity;
import com.talravex.huaihai.main.page_min.qual.adapter.QualItemAdapter;
import com.talravex.huaihai.main.page_min.qual.bean.QualItemBean;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static com.talravex.huaihai.module.order.up_von.UpVoncherTest.pick;
import static com.talravex.huaihai.module.order.up_von.UpVoncherTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Qualifications: the licences a clinic needs, refused while one lacks its picture, then each picked, uploaded and listed under review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class QualActivityTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }

    /**
     * Posts the form with OkHttp directly, bypassing the app, and returns only the reply's code
     * field. The try-with-resources block closes the response.
     */
    private static int submit(String json) throws Exception {
        Request request = new Request.Builder().url("https://pc.mall.example/api/user/qualification/submitQualification")
                .header("token", UserTool.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getIntValue("code");
        }
    }

    /** The url of the first picture the screen lists for the licence in the row. */
    private static String listed(Activity add, int row) {
        // Reads the adapter's bean rather than the view, so the check sees the URL stored after
        // the upload rather than whatever image is drawn.
        QualItemBean item = ((QualItemAdapter) ((RecyclerView) add.findViewById(R.id.qual_item_re)).getAdapter()).getData().get(row);
        // A row with no pictures yields an empty string, so the endsWith checks keep failing until
        // its upload is done. Only the first picture of a row is read.
        return item.qualifyPicture == null ? "" : String.valueOf(item.qualifyPicture.get(0).url);
    }

    @Test
    public void licencesAreUploadedForReview() throws Exception {
        UserTool.setToken(login("kangle", "kangle123").getString("content"));
        Activity qual = Robolectric.buildActivity(QualActivity.class,
                new Intent().putExtra("licence", new ArrayList<>())).setup().get();
        click(qual, R.id.qual_update);
        Activity add = awaitNext(qual);
        assertTrue(add instanceof QualAddActivity);
        await(() -> hasText(add, "未上传资质") && hasText(add, "医疗机构执业许可证") && hasText(add, "营业执照"));
        click(add, R.id.qual_btn_submit);
        // Submitting first asks for confirmation in a popup. Its OK button is pressed on the
        // latest popup window recorded by the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xxpop_ok).performClick();
        awaitToast("请完善医疗机构执业许可证信息");

        // a picture picked for each licence is uploaded, sent with the form and listed again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView items = add.findViewById(R.id.qual_item_re);
        File[] pictures = {picture(), picture()};
        for (int i = 0; i < 2; i++) {
            // Each licence row has its own grid of picture slots, and the first slot is the view
            // that starts the pick.
            RecyclerView slots = items.getChildAt(i).findViewById(R.id.rv_grid_view);
            pick(add, slots.getChildAt(0).findViewById(R.id.qul_img_img), pictures[i]);
            // Copied into an effectively final local because the lambda cannot capture the loop
            // variable i.
            int row = i;
            // The upload is asynchronous; a row is done once its stored URL ends with the picked
            // file's name.
            await(() -> listed(add, row).endsWith(pictures[row].getName()));
        }
        click(add, R.id.qual_btn_submit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xxpop_ok).performClick();
        Activity sent = awaitNext(add);
        await(() -> hasText(sent, "审核中") && hasText(sent, "营业执照") && listed(sent, 1).endsWith(pictures[1].getName()));
        assertTrue(listed(sent, 0).endsWith(pictures[0].getName()));

        // A form with only typeId 1 is refused with 400, while typeId 1 and 2 together are
        // accepted with 200. So for userType 2 the server requires both licence types.
        assertEquals(400, submit("{\"userType\":2,\"certificates\":[{\"typeId\":1,\"picture\":\"https://pc.mall.example/img/a.png,\"}]}"));
        assertEquals(200, submit("{\"userType\":2,\"certificates\":[{\"typeId\":1,\"picture\":\"https://pc.mall.example/img/a.png,\"},"
                + "{\"typeId\":2,\"picture\":\"https://pc.mall.example/img/b.png,\"}]}"));
        // A fresh QualAddActivity loads its state from the server, so the "under review" text must
        // come from there and not from the earlier screen.
        Activity again = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        await(() -> hasText(again, "审核中"));

        // the mine tab's 我的资质 now lists them, under review
        Activity main = awaitNext(Robolectric.buildActivity(StartActivity.class).setup().get());
        ((MainActivity) main).switchTab(3);
        // The mine tab runs on the token already stored in UserTool.
        await(() -> hasText(main, "康乐药店"));
        click(main, "我的资质");
        Activity mine = awaitNext(main);
        assertTrue(mine instanceof QualActivity);
        assertTrue(hasText(mine, "医疗机构执业许可证") && hasText(mine, "营业执照") && hasText(mine, "审核中"));
    }
}
