/*
 * Starts downloads through the system DownloadManager and sends content to WeChat or to the system
 * share sheet. PDF and image downloads both go through download, which checks the URL, picks a
 * file name, queues the request into a public directory and shows a toast. Each share method
 * builds its own request or Intent.
 */
package com.talravex.huaihai.tools;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 发票、资料、图片的下载与分享：下载交给系统下载管理器（通知栏显示进度，存到公共目录），分享走微信或系统分享
 */
public class ShareInvoiceUtils {

    /**
     * 下载 PDF，文件名取链接最后一段
     */
    public static void loadPdf(Context context, String url) {
        loadPdf(context, url, null);
    }

    /**
     * 下载 PDF 到 Download 目录，文件名为 name.pdf
     */
    public static void loadPdf(Context context, String url, String name) {
        // With no name, the last URL path segment is used as is; it may be null for a URL without
        // a path.
        String fileName = TextUtils.isEmpty(name) ? Uri.parse(url).getLastPathSegment() : name + ".pdf";
        download(context, url, Environment.DIRECTORY_DOWNLOADS, fileName);
    }

    /**
     * 保存网络图片到 Pictures 目录
     */
    public static void loadImg(Context context, String url) {
        download(context, url, Environment.DIRECTORY_PICTURES, Uri.parse(url).getLastPathSegment());
    }

    private static void download(Context context, String url, String dir, String fileName) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("文件地址为空");
            return;
        }
        // A missing name becomes the current time in milliseconds, so the queued file always has a
        // name.
        if (TextUtils.isEmpty(fileName)) fileName = String.valueOf(System.currentTimeMillis());
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // The notification stays visible during the download and after it finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(dir, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue only queues the job, so the toast below is shown whether or not the download
        // later succeeds.
        manager.enqueue(request);
        ToastUtils.show("开始下载：" + fileName);
    }

    /**
     * 把网页分享给微信好友，thumb 为缩略图
     */
    public static void shareWXWeb(Context context, String appId, String webUrl, String title, String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // Without an installed WeChat client, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp makes each transaction string distinct between calls.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the message to a chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 图片存入相册后用系统分享面板分享
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.show("图片为空");
            return;
        }
        // The bitmap is first written into the media store so the share Intent has a content URI
        // to pass; a null result means the insert failed.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share_" + System.currentTimeMillis(), null);
        if (path == null) {
            ToastUtils.show("图片保存失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
