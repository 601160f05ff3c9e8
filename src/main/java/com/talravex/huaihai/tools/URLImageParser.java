/*
 * Supplies the images for HTML text shown in a TextView. getDrawable returns an empty URLDrawable
 * at once and starts a Glide bitmap load from the address built by ImgDown.getGlideUrl. When the
 * bitmap arrives, the callback scales it to the TextView's content width and puts it inside that
 * same placeholder. It then sets the text again, so the line layout picks up the placeholder's new
 * size.
 */
package com.talravex.huaihai.tools;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Bitmap;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 图文里的网络图片：先放一个空的占位，图片到了按 TextView 的宽度等比缩放后填进去，再重排文字
 */
public class URLImageParser implements Html.ImageGetter {
    /**
     * Used for the Glide context, the width and padding, the resources, and the re-layout after
     * each image arrives.
     */
    private final TextView textView;

    public URLImageParser(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        Glide.with(textView.getContext()).asBitmap().load(ImgDown.getGlideUrl(source)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // This is 0 or negative before the TextView has been laid out, and then the bitmap
                // keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Any width other than the content width is matched to it, so small images are
                // enlarged as well as large ones reduced.
                if (maxWidth > 0 && width != maxWidth) {
                    // Multiplying before dividing keeps integer precision: a 400x300 bitmap with
                    // maxWidth 1000 gets height 300*1000/400 = 750.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                // The wrapper's bounds decide how much room the text layout gives the image. The
                // inner drawable's bounds decide where it paints, so both get the same size.
                urlDrawable.drawable = drawable;
                urlDrawable.setBounds(0, 0, width, height);
                // 重新设置文字，让 TextView 按图片的新尺寸重新排版
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // This is returned before the load finishes, with empty bounds, so the image takes no
        // space until onResourceReady resizes it.
        return urlDrawable;
    }

    /**
     * Paints nothing until a loaded drawable is assigned, then forwards draw to it.
     */
    private static class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
