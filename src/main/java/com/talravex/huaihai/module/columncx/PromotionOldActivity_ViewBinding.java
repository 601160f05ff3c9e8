/*
 * Connects PromotionOldActivity's annotated fields and click handler to views in its layout, for
 * use by ButterKnife.bind. The constructor looks up each required view by id, assigns it to the
 * activity's field and routes the three title buttons to onViewClicked. unbind reverses all of
 * this. The click views are held in fields so that unbind can detach their listeners.
 */
package com.talravex.huaihai.module.columncx;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.talravex.huaihai.R;

public class PromotionOldActivity_ViewBinding implements Unbinder {
  private PromotionOldActivity target;

  private View viewBack;

  private View viewMore;

  private View viewHunt;

  /**
   * Uses the window's decor view as the search root, so lookups see the whole content set by
   * setContentView; binding before that call makes the lookups fail.
   */
  public PromotionOldActivity_ViewBinding(PromotionOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionOldActivity_ViewBinding(final PromotionOldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type, so a layout change shows up at bind time.
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_h, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.cl_adv, "field 'llAdv'", ConstraintLayout.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
    viewHunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionOldActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of acting on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTitle = null;
    target.tvTitleCenter = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.radioGroup = null;
    target.horizontalScrollView = null;
    target.llAdv = null;
    target.vLoad = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewHunt.setOnClickListener(null);
    viewHunt = null;
  }
}
