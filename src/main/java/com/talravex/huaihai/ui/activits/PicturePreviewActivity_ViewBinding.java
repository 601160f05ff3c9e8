/*
 * Connects PicturePreviewActivity to its layout. The constructor fills the title TextView and
 * PhotoView fields from a source view. It attaches debouncing click listeners to the back button
 * and the right-hand title view, and both call onViewClicked. unbind may run only once, and it
 * clears both fields and both listeners.
 */
package com.talravex.huaihai.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.talravex.huaihai.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View ivBtnBackView;

  private View tvTitleRightView;

  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // The decor view is searched when no source is passed, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The view under photo_view must be a PhotoView. A missing view or another type makes the
    // lookup throw, with the quoted field name in the message.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right title view has no field of its own, only a listener. It is kept in
    // tvTitleRightView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.photoView = null;

    // Clearing the listeners removes the views' references to target through the anonymous
    // listener classes.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
