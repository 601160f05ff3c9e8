/*
 * Connects ClinicCateActivity to its layout. The constructor assigns the six bound view fields and
 * attaches debouncing listeners to the back and more buttons that forward clicks to onViewClicked.
 * unbind, allowed once, clears the target, nulls those fields and removes both listeners.
 */
package com.talravex.huaihai.module.columnclinic;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.talravex.huaihai.R;

public class ClinicCateActivity_ViewBinding implements Unbinder {
  private ClinicCateActivity target;

  private View viewIvBtnBack;

  private View viewIvBtnMore;

  public ClinicCateActivity_ViewBinding(ClinicCateActivity target) {
    // Searches from the window's decor view, so any id in the activity window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public ClinicCateActivity_ViewBinding(final ClinicCateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The more button is fetched once and serves both as the ivBtnMore field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewIvBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are fields only, with no listener, so unbind merely nulls them.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.scrollviewH = Utils.findRequiredViewAsType(source, R.id.scrollview_h, "field 'scrollviewH'", HorizontalScrollView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicCateActivity target = this.target;
    // Throws on a second call, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.radioGroup = null;
    target.scrollviewH = null;
    target.vLoad = null;
    target.rvContent = null;

    // Only the two clickable views carry listeners that need removing.
    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
  }
}
