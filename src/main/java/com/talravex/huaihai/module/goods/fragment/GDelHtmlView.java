/*
 * Displays an HTML goods description in a WebView and opens a preview popup when an image in it is
 * tapped. iniView looks up the WebView and sets it up for JavaScript, network images and a
 * single-column layout without zoom. setUrl wraps the content in a page whose script makes each
 * image navigate to a 'jpfimagepreview:' URL, loads it, and installs a client that runs that
 * script when the page finishes and intercepts navigations.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;

/**
 * 商品描述网页
 */
public class GDelHtmlView extends BaseXViewGroup {

    /**
     * Assigned in iniView; setUrl dereferences it, so iniView must have run first.
     */
    WebView view_web;

    public GDelHtmlView(Context context) {
        super(context);
    }

    public GDelHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelHtmlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_html_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_web = findViewById(R.id.view_web);
        //支持javascript
        view_web.getSettings().setJavaScriptEnabled(true);
        //允许加载网络图片
        view_web.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//允许混合内容
            view_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        view_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view_web.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        view_web.getSettings().setSupportZoom(false);//不支持缩放
        view_web.getSettings().setUseWideViewPort(false);
        view_web.getSettings().setBuiltInZoomControls(false);//不使用内置的缩放控件
    }

    //启动网页
    public void setUrl(String content) {

        // The style stretches each image to full width with proportional height; the script's
        // handler navigates to 'jpfimagepreview:' followed by the tapped image's src.
        String linkCss = "<html><head><script>function registerImageClickAction(){ var imgs=document.getElementsByTagName('img'); var length=imgs.length; for(var i=0;i<length;i++){ var img=imgs[i]; img.onclick=function(){ window.location.href='jpfimagepreview:'+this.src} } }</script><style>img{width:100% !important;height:auto}body {font-size:14px;color:666666;padding: 0pt 10px}</style></head><body>";
        String end = "</body></html>";
        // content is spliced in unescaped, so its markup becomes the page body; with a null base
        // URL the page has no base for relative links.
        String htmlData = linkCss + content + end;
        // loadDataWithBaseURL is called before the client is set; the client is attached within the same
        // call, before the page finishes loading.
        view_web.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        view_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The img elements only exist once the page has loaded, so the click handlers are
                // attached here.
                view_web.evaluateJavascript("registerImageClickAction()", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Stripping the prefix leaves the image src, which is handed to the popup.
                if (url.contains("jpfimagepreview")) {
                    String s = url.replace("jpfimagepreview:", "");
                    ImageFdPop pop = new ImageFdPop(getContext(), s);
                    pop.show();
                    return true;
                }
                // Other URLs also return true, so the WebView never navigates away from the
                // description.
                return true;
            }
        });
    }
}
