/*
 * Static helpers that load images into views through Glide. Each variant chooses what to show for
 * an empty URL, which placeholder or error drawable to use, and whether to resize, round corners
 * or skip the disk cache. Every string address goes through getGlideUrl, which attaches a fixed
 * referer header to remote URLs and passes other strings unchanged for Glide to resolve. Most
 * variants use the application instance from MyApp, so their requests follow the application
 * lifecycle rather than a screen's.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;

public class ImgDown {

    private static boolean isHttp(String url){
        return url.matches("^https?://.*$") || url.matches("^http?://.*$") || url.matches("^ftp?://.*$");
    }

    public static Object getGlideUrl(String url) {

        // Null or empty input yields null rather than a model.
        if (TextUtils.isEmpty(url)) return null;

        if (isHttp(url)) {
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("referer", "*.store.example") // 这里增加Referer的请求头
                    .build());
            return glideUrl;
        } else {
            // Other strings, such as local file paths, go to Glide unchanged as plain strings.
            return url;
        }

    }

    public static void load(ImageView img, String url) {
        // An empty URL sets the default drawable directly, without starting a Glide request.
        if (TextUtils.isEmpty(url)) img.setImageResource(R.drawable.icon_img_default);
        else Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .placeholder(R.drawable.icon_img_default)
                .into(img);
    }

    public static void load_null(ImageView img, String url) {
        // clear cancels any pending load and empties the view, so a recycled view does not keep an
        // old image.
        if (TextUtils.isEmpty(url)) Glide.with(MyApp.getInstance()).clear(img);
        else Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).override(750).into(img);
    }

    public static void load_null(ImageView img, String url, int size) {
        if (TextUtils.isEmpty(url)) Glide.with(MyApp.getInstance()).clear(img);
        else Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).override(size).into(img);
    }

    public static void loadNull(ImageView img, String url) {
        // An empty URL does nothing here and leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance())
                    .load(getGlideUrl(url))
                    .placeholder(R.drawable.icon_img_default)
                    .into(img);
        }
    }

    public static void load(ImageView img, int imgRes) {
        Glide.with(MyApp.getInstance()).load(imgRes).into(img);
    }

    public static void load_chang(ImageView img, String url) {

        if (TextUtils.isEmpty(url)) {
            img.setImageResource(R.drawable.icon_ctempty);
        } else {
            Glide.with(MyApp.getInstance())
                    .load(getGlideUrl(url))
                    .placeholder(R.drawable.icon_ctempty)
                    .into(img);
        }
    }

    public static void loadQual(ImageView img, String url) {
        if (TextUtils.isEmpty(url)) {
            img.setImageResource(R.drawable.icon_qualification_add);
        } else {
            Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).into(img);
        }
    }

    public static void loadBanner(ImageView img, String url) {

        if (TextUtils.isEmpty(url)) {
            img.setImageResource(R.drawable.icon_default_banner_adv);
        } else {

            // The rounding radius is 15 dp, converted to pixels for the current screen density.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(MyApp.getInstance(), 15f)));
            Glide.with(MyApp.getInstance()).load(getGlideUrl(url))
                    .placeholder(R.drawable.icon_img_default)
                    .apply(options).into(img);

        }

    }

    public static void loadBannerNoRounded(ImageView img, String url) {

        if (TextUtils.isEmpty(url)) {
            img.setImageResource(R.drawable.icon_default_banner_adv);
        } else {

            Glide.with(MyApp.getInstance()).load(getGlideUrl(url))
                    .placeholder(R.drawable.icon_default_banner_adv)
                    .into(img);

        }

    }

    public static void load(String url, CustomTarget customTarget) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance())
                    .load(getGlideUrl(url))
                    .into(customTarget);
        }
    }

    public static void load(ImageView img, String url, int err, int und) {
        // err is shown while loading; und is shown both when the URL is empty and when the load
        // fails.
        if (TextUtils.isEmpty(url)) img.setImageResource(und);
        else Glide.with(MyApp.getInstance()).load(getGlideUrl(url))
                .placeholder(err)
                .error(und)
                .into(img);
    }

    public static void loadGoods(ImageView img, String url) {
        load(img, url, R.drawable.icon_img_default, R.drawable.icon_img_default);
    }


    public static void loadGlide(Context context, ImageView img, String url, int err, int und) {
        // Decodes as a bitmap and keeps both original and transformed data in the disk cache;
        // there is no empty-URL check, so an empty URL reaches Glide as a null model.
        Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(err)
                .error(und)
                .load(getGlideUrl(url))
                .into(img);
    }

    public static void loadGlide(ImageView img, String url) {
        Glide.with(MyApp.getInstance()).load(getGlideUrl(url)).into(img);
    }

    /**
     * 加载gif图片
     *
     * @param imageView imageView
     * @param url       url
     */
    public static void loadNoCacheGif(ImageView imageView, String url) {
        // DiskCacheStrategy.NONE skips the disk cache so each call fetches again; the memory cache
        // still applies.
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadNoCache(ImageView img, int resource) {
        Glide.with(MyApp.getInstance())
                .load(resource)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img);
    }

    public static void loadNoCache(ImageView img, String url) {
        Glide.with(MyApp.getInstance())
                .load(getGlideUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img);
    }


}
