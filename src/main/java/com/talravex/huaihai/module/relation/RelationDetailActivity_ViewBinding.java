/*
 * Binds RelationDetailActivity's annotated fields and click method to views found under a source
 * view, and undoes that in unbind. Each required lookup throws if its id is missing or the view
 * has the wrong type, and the error names the field or method. The back and more views get
 * debouncing listeners that forward to onViewClicked. Those two views are kept so unbind can
 * detach the listeners afterwards.
 */
package com.talravex.huaihai.module.relation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.nest.ChildView;
import com.lornelio.xbase.nest.ParentScrollView;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.talravex.huaihai.R;
import com.talravex.huaihai.module.relation.view.GoodsTimeView;

public class RelationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RelationDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back view.
   */
  private View view7f080346;

  private View view7f080351;

  @UiThread
  public RelationDetailActivity_ViewBinding(RelationDetailActivity target) {
    // Searches the whole window's decor view, so the content view must already be set; onCreateUI
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationDetailActivity_ViewBinding(final RelationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in_unit, "field 'llIn'", LinearLayout.class);
    target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", EditText.class);
    target.tvBtnHunt = Utils.findRequiredViewAsType(source, R.id.tv_btn_hunt, "field 'tvBtnHunt'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ParentScrollView.class);
    target.childView = Utils.findRequiredViewAsType(source, R.id.childview, "field 'childView'", ChildView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.gvTime = Utils.findRequiredViewAsType(source, R.id.gtv_time, "field 'gvTime'", GoodsTimeView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.sortMenu = Utils.findRequiredViewAsType(source, R.id.sortmenu, "field 'sortMenu'", SortScreenMenu.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view7f080346 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
    view7f080351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationDetailActivity target = this.target;
    // Calling unbind twice throws here, instead of failing on the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a throw in a later step still leaves this binding marked as
    // unbound.
    this.target = null;

    target.tvTitleCenter = null;
    target.llIn = null;
    target.tvBtnCancel = null;
    target.etIn = null;
    target.tvBtnHunt = null;
    target.scrollView = null;
    target.childView = null;
    target.clTop = null;
    target.ivTop = null;
    target.gvTime = null;
    target.tvInfo = null;
    target.sortMenu = null;

    // Removing the listeners drops their captured reference to the activity. Without it, the views
    // could keep the finished activity reachable.
    view7f080346.setOnClickListener(null);
    view7f080346 = null;
    view7f080351.setOnClickListener(null);
    view7f080351 = null;
  }
}
