/*
 * WebView wrapper that shows an HTML fragment, such as the ad content from HomeQueeActivity,
 * inside a fixed page. iniView configures the WebView once. setUrl, despite its name, takes markup
 * rather than an address, wraps it in a full document with its own styles, and loads it.
 */
package com.talravex.huaihai.main.page_home.home.quee;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;

public class QueeHtmlView extends BaseXViewGroup {

    public QueeHtmlView(Context context) {
        super(context);
    }

    public QueeHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QueeHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QueeHtmlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Package-private, and null until iniView runs, so setUrl must not be called before then.
     */
    WebView view_web;
    @Override
    public void iniView() {
        super.iniView();
        view_web = findViewById(R.id.view_web);
        view_web.getSettings().setJavaScriptEnabled(true);
        view_web.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, which is why the version check is here;
        // older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Single-column layout, overview mode and a disabled wide viewport together make the page
        // lay out at the view's own width.
        view_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view_web.getSettings().setLoadWithOverviewMode(true);//如果web视图初始不是以web容器的宽度初始则JavaScript语句调整
        view_web.getSettings().setSupportZoom(true);//是否支持缩放
        view_web.getSettings().setUseWideViewPort(false);//影响默认值是否开启 webview.getSetting.setUseWideViewPort(true)
        view_web.getSettings().setBuiltInZoomControls(false);//是否隐藏缩放按钮
    }

    public void setUrl(String html){

        // An empty html still loads, giving a styled page with an empty body.
        StringBuilder newHtml = new StringBuilder();
        // The inline style stretches every image to the full width with proportional height,
        // overriding the fragment's own image sizes, and gives the body 14px text with 10px of
        // side padding.
        newHtml.append("<html>")
                .append("<head>").append("<script>").append("function registerImageClickAction(){")
                .append(" var imgs=document.getElementsByTagName('img');")
                //从网页中取得用户点击的图片的url
                .append(" var length=imgs.length;")
                .append(" for(var i=0;i<length;i++){")
                .append(" var img=imgs[i];")
                .append(" img.onclick=function(){")
                .append(" window.location.href='jpfimagepreview:'+this.src")
                .append("} }")
                .append(" }")
                .append("</script>")
                .append("<style>img{width:100% !important;height:auto}body {font-size:14px;color:666666;padding: 0pt 10px}</style>")
                .append("</head>")
                .append("<body>").append(html).append("</body>")
                .append("</html>");

        // The string is loaded as the document itself, so relative links in the fragment
        // have no base URL to resolve against.
        view_web.loadDataWithBaseURL(null, newHtml.toString(), "text/html", "UTF-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_html_view;
    }
}
