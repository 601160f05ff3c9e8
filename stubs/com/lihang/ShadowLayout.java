// Stand-in for ShadowLayout (com.lihang.ShadowLayout): a FrameLayout that casts a shadow through
// Android's own elevation.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        // Unlike the library, shadow attributes are ignored here.
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
