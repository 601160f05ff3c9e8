/*
 * Binds an item row's child views into the holder's fields and routes clicks on the delete, buy
 * and scan views to the holder's onViewClicked. The constructor looks up each view by id in the
 * row and fails if one is absent. It keeps the three clickable views so that unbind can detach
 * their listeners, and unbind may be called at most once.
 */
package com.talravex.huaihai.module.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

public class CollectionFragment$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as gone so that a second unbind throws.
   */
  private CollectionFragment.ItemViewHolder target;

  private View ivBtnDelView;

  private View ivBtnBuyView;

  private View vBtnScanView;

  public CollectionFragment$ItemViewHolder_ViewBinding(final CollectionFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.check0 = Utils.findRequiredViewAsType(source, R.id.check_0, "field 'check0'", CheckBox.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_del, "method 'onViewClicked'");
    ivBtnDelView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_buy, "method 'onViewClicked'");
    ivBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_btn_scan, "method 'onViewClicked'");
    vBtnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later unbind fails at once instead of dereferencing
    // fields that are already null.
    this.target = null;

    target.check0 = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvPrice = null;

    // Removing each listener stops the row views from keeping the holder reachable after
    // unbinding.
    ivBtnDelView.setOnClickListener(null);
    ivBtnDelView = null;
    ivBtnBuyView.setOnClickListener(null);
    ivBtnBuyView = null;
    vBtnScanView.setOnClickListener(null);
    vBtnScanView = null;
  }
}
