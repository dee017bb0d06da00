/*
 * Binds MatchLawyerActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the match button through a debouncing listener to onViewClicked. Each lookup throws if
 * the view is missing or has the wrong type. unbind nulls the same fields and removes the
 * listener.
 */
package com.pelterix.nbe.ui.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class MatchLawyerActivity_ViewBinding implements Unbinder {
  private MatchLawyerActivity target;

  private View tvMatchNowClickView;

  public MatchLawyerActivity_ViewBinding(MatchLawyerActivity target) {
    // Looks the views up in the activity's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MatchLawyerActivity_ViewBinding(final MatchLawyerActivity target, View source) {
    this.target = target;

    View view;
    target.ivMatcherLoading = Utils.findRequiredViewAsType(source, R.id.iv_matcher_loading, "field 'ivMatcherLoading'", ImageView.class);
    target.ivLawyer = Utils.findRequiredViewAsType(source, R.id.iv_lawyer, "field 'ivLawyer'", ImageView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llRemainTime = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'llRemainTime'", LinearLayout.class);
    target.tvMatchRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_match_remain_time, "field 'tvMatchRemainTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_match_now, "field 'tvMatchNow' and method 'onViewClicked'");
    target.tvMatchNow = Utils.castView(view, R.id.tv_match_now, "field 'tvMatchNow'", TextView.class);
    // The view is kept so that unbind can detach its click listener.
    tvMatchNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchLawyerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMatcherLoading = null;
    target.ivLawyer = null;
    target.tvRemainTime = null;
    target.rlContent = null;
    target.llRemainTime = null;
    target.tvMatchRemainTime = null;
    target.tvMatchNow = null;

    tvMatchNowClickView.setOnClickListener(null);
    tvMatchNowClickView = null;
  }
}
