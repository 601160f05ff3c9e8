/*
 * Connects ContractImgActivity's fields and click method to its layout. The constructor looks up
 * the three image views and the five clickable views, failing when any of them is missing, and
 * routes every click to onViewClicked; unbind clears the fields and listeners and may run only
 * once.
 */
package com.talravex.huaihai.module.zqht;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.huaihai.R;

/**
 * ButterKnife binder for ContractImgActivity, built by ButterKnife.bind(this). The back button,
 * the three attachment slots and the confirm button share onViewClicked.
 */
public class ContractImgActivity_ViewBinding implements Unbinder {
  private ContractImgActivity target;

  /**
   * Kept so unbind can detach exactly the listeners attached here.
   */
  private View[] clickViews;

  public ContractImgActivity_ViewBinding(ContractImgActivity target) {
    // Searches the whole window, so the activity's content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ContractImgActivity_ViewBinding(final ContractImgActivity target, View source) {
    this.target = target;

    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", ImageView.class);
    int[] ids = {R.id.iv_btn_back, R.id.ll_img_1, R.id.ll_img_2, R.id.ll_img_3, R.id.tv_btn_submit};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Throws when an id is not in the layout, naming the method in the message.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // DebouncingOnClickListener drops further taps that arrive before the current click has been
      // handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ContractImgActivity target = this.target;
    // A second unbind is refused because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;

    // Removes each listener so the views no longer call back into the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
