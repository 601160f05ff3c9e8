/*
 * Supplies the image-selection library's ImageEngine by routing every load through Glide, with
 * each URL first passed through ImgDown.getGlideUrl so remote addresses get the extra request
 * header. A single lazily created instance is shared, and the pause and resume hooks do nothing.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.talravex.huaihai.R;

/**
 * Glide图片加载类
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two racing threads from each creating one.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(ImgDown.getGlideUrl(url)).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        Glide.with(context).load(ImgDown.getGlideUrl(url)).into(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(ImgDown.getGlideUrl(url)).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are the only case here that shows a placeholder drawable while loading.
        Glide.with(context)
                .load(ImgDown.getGlideUrl(url))
                .placeholder(R.drawable.deft_empty_default).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {

    }

    @Override
    public void resumeRequests(Context context) {

    }
}
