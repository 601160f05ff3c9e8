/*
 * Shows a period contract and collects the attachments and signatures needed to submit it. On
 * start it fetches contract info, and the response picks the viewer: a WebView for type 1, or a
 * PDF downloaded to the cache for type 2. It also picks which one of five status panels is
 * visible. Child screens return attachment values and signature file paths through
 * onActivityResult, which stores them in fields and updates the badge counts. Submitting validates
 * those fields, then uploads the signatures one at a time through the upSign and checkUpSign pair
 * before the final submit call. A separate button calls a signing API directly.
 */
package com.talravex.huaihai.module.zqht;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.github.barteksc.pdfviewer.PDFView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.tools.HttpOkhUtils;
import com.talravex.huaihai.web.tools.CookieUtil;
import com.talravex.huaihai.web.tools.WebTools;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.v_pdf)
    PDFView pdfView;
    @BindView(R.id.v_web)
    WebView webView;
    @BindView(R.id.ll_status_1)
    LinearLayout llStatus1;
    @BindView(R.id.ll_status_2)
    LinearLayout llStatus2;
    @BindView(R.id.ll_status_3)
    LinearLayout llStatus3;
    @BindView(R.id.ll_status_4)
    LinearLayout llStatus4;
    @BindView(R.id.ll_status_5)
    LinearLayout llStatus5;
    /**
     * Badges on tv_btn_1, tv_btn_2 and tv_btn_3 show how many attachments or signatures have been
     * collected.
     */
    private Badge badge1;
    private Badge badge2;
    private Badge badge3;
    /**
     * sign1 and sign2 are signature file paths from SignActivity. upSign1 and upSign2 hold the
     * first value the upload API returned for each one. They are set back to null whenever a new
     * signature arrives.
     */
    private String img1, sign1,upSign1;
    private String img2, sign2,upSign2;
    private String img3;
    /**
     * Created lazily by toSubmit or submitSign and reused after that. Every path that ends a
     * request dismisses it, except the ones that finish the activity.
     */
    private LoadDialog loadDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, PeriodAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView because initView uses the bound views.
        // initWebView must run before initData because the response may call webView.loadUrl.
        setContentView(R.layout.activity_period_agreement);
        ButterKnife.bind(this);
        initView();
        initWebView();

        initListener();
        initData();
    }

    private void initListener() {
    }

    private void initView() {
        tvTitleCenter.setText("账期电子合同");
        // Each badge attaches to its button with 11-unit text and 2-unit padding, and no gravity
        // offset.
        badge1 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_1)).setBadgeTextSize(11, true)
                .setBadgePadding(2, true).setGravityOffset(0, 0, false);
        badge2 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_2)).setBadgeTextSize(11, true)
                .setBadgePadding(2, true).setGravityOffset(0, 0, false);
        badge3 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_3)).setBadgeTextSize(11, true)
                .setBadgePadding(2, true).setGravityOffset(0, 0, false);
    }

    private final void initWebView() {
        WebTools.initBaseWeb(webView);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void initData() {
        // The loading view stays up until a later branch calls showData or showFaill.
        vLoad.showLoad();
        CommonApi.buildContractInfoApi().submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                if (data.getCode() == 200) {
                    // "type" and "status" must both be present and numeric. Integer.parseInt
                    // throws NumberFormatException on null or non-numeric text.
                    initStatus(Integer.parseInt(data.getContent().get("type")),
                            Integer.parseInt(data.getContent().get("status")), data.getContent().get("contract"));
                } else {
                    vLoad.showFaill();
                    CmToast.showLong(PeriodAgreementActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(PeriodAgreementActivity.this, "失败,请检查网络是否通畅");
                vLoad.showFaill();
            }
        });
    }

    /**
     * type selects the viewer: 1 loads the URL in the WebView, and 2 downloads it as a PDF. Any
     * other type changes neither view and leaves the loading view as it was.
     */
    private void initStatus(int type, int status, String url) {
        switch (type) {
            case 1:
                // For a web page the data view appears at once. The PDF branch waits until its
                // download completes.
                vLoad.showData();
                pdfView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                try {
                    // Puts the app token into the WebView cookies for the URL's host. A malformed
                    // URL is only logged, and the page still loads with the header token.
                    CookieUtil.synchronousWebCookienew(PeriodAgreementActivity.this, new URL(url).getHost(), MyApp.getInstance().getToken());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                Map<String, String> extraHeaders = new HashMap<>();
                // max-age=0 makes the WebView revalidate the page instead of showing a cached
                // copy.
                extraHeaders.put("Cache-Control", "max-age=0");
                extraHeaders.put("hesytoken", MyApp.getInstance().getToken());
                webView.loadUrl(url, extraHeaders);
                break;
            case 2:
                pdfView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                loadPdf(url);
                break;
        }
        // Statuses 0 to 4 each show exactly one panel, and any other value hides all five. Only
        // status 0 labels the title-right button, and tapping it routes to toSubmit.
        switch (status) {
            case 0:
                llStatus1.setVisibility(View.VISIBLE);
                llStatus2.setVisibility(View.GONE);
                llStatus3.setVisibility(View.GONE);
                llStatus4.setVisibility(View.GONE);
                llStatus5.setVisibility(View.GONE);
                tvTitleRight.setText("确认签署");
                tvTitleRight.setTextColor(Color.parseColor("#D81B60"));
                break;
            case 1:
                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.VISIBLE);
                llStatus3.setVisibility(View.GONE);
                llStatus4.setVisibility(View.GONE);
                llStatus5.setVisibility(View.GONE);
                tvTitleRight.setText("");
                break;
            case 2:
                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                llStatus3.setVisibility(View.VISIBLE);
                llStatus4.setVisibility(View.GONE);
                llStatus5.setVisibility(View.GONE);
                tvTitleRight.setText("");
                break;
            case 3:
                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                llStatus3.setVisibility(View.GONE);
                llStatus4.setVisibility(View.VISIBLE);
                llStatus5.setVisibility(View.GONE);
                tvTitleRight.setText("");
                break;
            case 4:
                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                llStatus3.setVisibility(View.GONE);
                llStatus4.setVisibility(View.GONE);
                llStatus5.setVisibility(View.VISIBLE);
                tvTitleRight.setText("");
                break;
            default:
                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                llStatus3.setVisibility(View.GONE);
                llStatus4.setVisibility(View.GONE);
                llStatus5.setVisibility(View.GONE);
                tvTitleRight.setText("");
                break;
        }
    }

    private void loadPdf(String url) {
        // A millisecond timestamp names the file, so each load writes a new file under
        // cacheDir/pdf.
        String fileName = System.currentTimeMillis() + ".pdf";
        final String filePath = getCacheDir().getPath() + File.separator + "pdf" + File.separator + fileName;

        HttpOkhUtils.getInstance().download(url, filePath, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {
            }

            @Override
            public void onComplete() {
                // The data view appears only once the file has been downloaded. A failed download
                // shows the failure view instead.
                vLoad.showData();
                initPdf(filePath);
            }

            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onFail() {
                vLoad.showFaill();
            }
        });
    }

    private void initPdf(String filePath) {
        // Opens on the first page, renders annotations and shows no scroll handle. resetZoom then
        // sets the default scale.
        pdfView.fromFile(new File(filePath))
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(null)
                .load();
        pdfView.resetZoom();
    }

    /**
     * Submitting requires img1 and sign1, and requires sign2 only when img2 is set. For example,
     * img2 set with sign2 empty stops here with a toast. When the checks pass, it shows the dialog
     * and starts the upload chain.
     */
    public void toSubmit(){
        if(TextUtils.isEmpty(img1)){
            CmToast.showLong(PeriodAgreementActivity.this,"请在上传合同附件");
            return;
        }
        if(TextUtils.isEmpty(sign1)){
            CmToast.showLong(PeriodAgreementActivity.this,"请完成担保人签名");
            return;
        }
        if(!TextUtils.isEmpty(img2) && TextUtils.isEmpty(sign2)){
            CmToast.showLong(PeriodAgreementActivity.this,"请完成担保人配偶签名");
            return;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();

        checkUpSign();
    }

    /**
     * type 1 uploads sign1 and type 2 uploads sign2. Any other type, or an empty path, dismisses
     * the dialog and ends the chain.
     */
    private void upSign(final int type) {
        String sign;
        if(type==1){
            sign = sign1;
        }else if(type == 2){
            sign = sign2;
        }else{
            loadDialog.dismiss();
            CmToast.showLong(PeriodAgreementActivity.this, "提交错误");
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            loadDialog.dismiss();
            CmToast.showLong(PeriodAgreementActivity.this, "请完成担保人签名");
            return;
        }
        // The signature is sent as a file. The first element of the returned list becomes the
        // stored upload value, and an empty list would throw IndexOutOfBoundsException.
        CommonApi.buildUpImgApi(new File(sign), 0).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (data.getCode() == 200) {
                    // Calling checkUpSign again moves the chain on. With both signatures new, the
                    // order is upSign(1), then checkUpSign, then upSign(2), then checkUpSign, then
                    // submit.
                    if(type==1){
                        upSign1 = data.getContent().get(0);
                        checkUpSign();
                    }else{
                        upSign2 = data.getContent().get(0);
                        checkUpSign();
                    }
                } else {
                    loadDialog.dismiss();
                    CmToast.showLong(PeriodAgreementActivity.this, "提交失败请重新提交");
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(PeriodAgreementActivity.this, "提交失败请重新提交");
            }
        });
    }

    // Uploads each pending signature in turn, then submits once all are uploaded.
    private void checkUpSign(){
        // An existing upSign1 is reused, so re-submitting after a failure skips uploads that
        // already succeeded. The second upload happens only when sign2 is non-empty.
        if(TextUtils.isEmpty(upSign1)){
            upSign(1);
        }else{
            if(!TextUtils.isEmpty(sign2)) {
                if (TextUtils.isEmpty(upSign2)) {
                    upSign(2);
                } else {
                    submit();
                }
            }else{
                submit();
            }
        }
    }

    /**
     * img1 and sign1 are checked again before the request is sent. The request carries img1 to
     * img3 as stored, plus both upload values, and upSign2 stays null when there is no second
     * signature.
     */
    private void submit() {
        if(TextUtils.isEmpty(img1)){
            CmToast.showLong(PeriodAgreementActivity.this,"请上传合同附件");
            loadDialog.dismiss();
            return;
        }
        if(TextUtils.isEmpty(sign1)){
            CmToast.showLong(PeriodAgreementActivity.this,"请完成担保人签名");
            loadDialog.dismiss();
            return;
        }
        CommonApi.buildUpSignApi(img1, upSign1,img2,upSign2,img3).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    // On success it opens the finish screen and closes this activity.
                    SubmitFinishActivity.start(PeriodAgreementActivity.this);
                    finish();
                } else {
                    loadDialog.dismiss();
                    CmToast.showLong(PeriodAgreementActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(PeriodAgreementActivity.this, "提交失败请重新提交");
            }
        });
    }

    /**
     * Calls the signing API with no arguments and runs none of the local checks that toSubmit
     * applies.
     */
    private void submitSign() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildSignApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    SubmitFinishActivity.start(PeriodAgreementActivity.this);
                    finish();
                } else {
                    CmToast.showLong(PeriodAgreementActivity.this, data.getMessage());
                }
                // The dialog closes on both the success and error codes; on success the activity
                // has already been asked to finish.
                loadDialog.dismiss();
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(PeriodAgreementActivity.this, "签章失败请重新签章");
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right, R.id.tv_btn_1, R.id.tv_btn_2,
            R.id.tv_btn_3, R.id.tv_btn_status_2, R.id.tv_btn_status_3, R.id.tv_btn_status_4})
    public void onViewClicked(View view) {
        // tv_btn_status_2 and tv_btn_status_4 are bound here but have no case, so clicking them
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                toSubmit();
                break;
            case R.id.tv_btn_status_3:
                submitSign();
                break;
            case R.id.tv_btn_1:
                // The attachments already chosen go along, so the screen shows them again.
                ContractImgActivity.start(PeriodAgreementActivity.this, 11, img1, img2, img3);
                break;
            case R.id.tv_btn_2:
                // Request codes 12 and 13 route the result to sign1 or sign2 in onActivityResult.
                // The current path is passed along.
                SignActivity.start(PeriodAgreementActivity.this,1, 12,sign1);
                break;
            case R.id.tv_btn_3:
                SignActivity.start(PeriodAgreementActivity.this,2, 13,sign2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == 10) {
                    if(data!=null){
                        img1 = data.getStringExtra("img1");
                        img2 = data.getStringExtra("img2");
                        img3 = data.getStringExtra("img3");
                        // The badge counts non-empty attachments. For example, img1 and img3 set
                        // with img2 empty gives 2.
                        int number = 0;
                        if(!TextUtils.isEmpty(img1)){
                            number++;
                        }
                        if(!TextUtils.isEmpty(img2)){
                            number++;
                        }
                        if(!TextUtils.isEmpty(img3)){
                            number++;
                        }
                        badge1.setBadgeNumber(number);
                    }
                }
                break;
            case 12:
                if (resultCode == 10) {
                    if(data!=null){
                        sign1 = data.getStringExtra("sign");
                        // Clearing the old upload value makes checkUpSign upload the new file
                        // instead of sending the value from the previous file.
                        upSign1 = null;
                        if(!TextUtils.isEmpty(sign1)) {
                            badge2.setBadgeNumber(1);
                        }else{
                            badge2.setBadgeNumber(0);
                        }
                    }
                }
                break;
            case 13:
                if (resultCode == 10) {
                    if(data!=null){
                        sign2 = data.getStringExtra("sign");
                        upSign2 = null;
                        if(!TextUtils.isEmpty(sign2)) {
                            badge3.setBadgeNumber(1);
                        }else{
                            badge3.setBadgeNumber(0);
                        }
                    }
                }
                break;
        }
    }
}
