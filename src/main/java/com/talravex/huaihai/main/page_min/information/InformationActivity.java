/*
 * A screen that searches goods-qualification records and offers their attachments for download.
 * initView finds the views and loads the unfiltered list at once by calling upData with an empty
 * keyword. The search icon and the keyboard's search action both pass the trimmed input to the
 * list. Tapping a record fetches its batch attachments by serial_number. If any come back, an
 * InfoPop lists them; otherwise a toast says nothing is available.
 */
package com.talravex.huaihai.main.page_min.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 资料中心
 */
public class InformationActivity extends BaseXActivity {


    private EditText info_search_edt;
    private ImageView info_search_img;
    private InfoListView info_list_view;

    public static void start(Context context) {
        Intent intent = new Intent(context, InformationActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("商品资料");

    }

    @Override
    protected void initView() {
        super.initView();
        info_search_edt = findViewById(R.id.info_search_edt);
        info_search_img = findViewById(R.id.info_search_img);
        info_list_view = findViewById(R.id.info_list_view);

        // Starts with an empty keyword so the full list loads before the user types anything.
        info_list_view.upData("");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Looks the record up in the adapter's current data, so the position refers to whatever
        // page set is loaded now.
        info_list_view.getAdapter().setOnItemClickListener((adapter, view, position) -> {

            hideSoftKeyboard(this);

            // Unchecked cast; this works only because InfoListView's adapter holds InfoBean items.
            InfoBean infoBean = (InfoBean) info_list_view.getAdapter().getData().get(position);
            getPopHttp(infoBean.serial_number);
        });

        info_search_img.setOnClickListener(v -> {
            searchCourses();
        });

        info_search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCourses();
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // the key still runs after the search.
                return false;
            }
        });
    }


    /**
     * 搜索
     */
    private void searchCourses() {
        // Trimming means input made only of spaces counts as empty and falls through to the
        // unfiltered list.
        String keyWords = info_search_edt.getText().toString().trim();

        hideSoftKeyboard(this);
        if (!TextUtils.isEmpty(keyWords)) {
            info_list_view.upData(keyWords);

        } else {
            // Both branches call upData; an empty keyword clears any earlier filter instead of
            // keeping the last search.
            info_list_view.upData("");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    /**
     * Fetches the attachment batch for one record. The loading view shown here is cleared in
     * onFinish, once the request has ended.
     */
    private void getPopHttp(String serialNumber) {
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("serial_number", serialNumber);

        OKHttp.get(map, "https://shop.example/api/user/transaction/getBatch", new StringCallBack<HttpRoot<List<InfoPopBean>>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<List<InfoPopBean>>> response) {
                // The popup opens only when the server returns at least one attachment; an empty
                // or missing list shows a toast instead.
                if (!ListUtils.isEmpty(response.body().content)) {
                    hideSoftKeyboard(InformationActivity.this);
                    // The cast to Object passes the list as the single vararg element, which
                    // InfoPop reads back as data[0].
                    new InfoPop(InformationActivity.this, (Object) response.body().content).show();
                } else {
                    ToastUtils.show("暂无资料可下载");
                }
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }
}
