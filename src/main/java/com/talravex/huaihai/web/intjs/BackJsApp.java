/*
 * Exposes goBack, openNewUrl and close to page scripts through @JavascriptInterface. These methods
 * run on a WebView background thread, so each one posts its work to the WebView to run on the UI
 * thread, where the activity and the WebView may be touched.
 */
package com.talravex.huaihai.web.intjs;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.web.CommonWebActivity;
import com.talravex.huaihai.web.base.BaseWebActivity;

public class BackJsApp {

    private static final String TAG="JsObject";
    private BaseWebActivity activity;
    private WebView webView;

    public BackJsApp(BaseWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void goBack() {
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                //如果是首页
                if (activity.isMain()){
                    activity.finish();
                }else {
                    // On any page other than the main one, the WebView steps back one page in its
                    // history. With no history left, the activity closes.
                    if (webView.canGoBack()){
                        webView.goBack();
                    }else {
                        activity.finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void openNewUrl(final String url) {
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The new screen is titled with the app name and shows the URL exactly as the
                // script passed it.
                CommonWebActivity.start(activity, activity.getString(R.string.app_name), url);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
