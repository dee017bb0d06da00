/*
 * Binds the fourteen view fields of the fragment's header holder to views looked up under one
 * source view, and clears them again on unbind. The constructor must run first; unbind then nulls
 * the same fields and drops the held target, so it can run only once per binding.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.pelterix.nbe.R;

public class HomeSubjectFragment$HeadViewViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in and later cleared; a null value marks that unbind has
   * already run.
   */
  private HomeSubjectFragment.HeadViewViewHolder target;

  /**
   * Each lookup is required, so ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field if the id is missing under source or the view has another type. Source is the
   * inflated header layout.
   */
  @UiThread
  public HomeSubjectFragment$HeadViewViewHolder_ViewBinding(HomeSubjectFragment.HeadViewViewHolder target,
      View source) {
    this.target = target;

    target.mSujectBanner = Utils.findRequiredViewAsType(source, R.id.item_subject_vp_banner, "field 'mSujectBanner'", Banner.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.item_subject_tv_name, "field 'tvSubjectName'", TextView.class);
    target.tvSubjectCountdown = Utils.findRequiredViewAsType(source, R.id.item_subject_tv_countdown, "field 'tvSubjectCountdown'", TextView.class);
    target.ivSubjectTimeIcon = Utils.findRequiredViewAsType(source, R.id.itme_subject_iv_time_icon, "field 'ivSubjectTimeIcon'", ImageView.class);
    target.tvTodayTime = Utils.findRequiredViewAsType(source, R.id.itme_subject_tv_time, "field 'tvTodayTime'", TextView.class);
    target.llSujectTimeButtom = Utils.findRequiredViewAsType(source, R.id.ll_suject_time_buttom, "field 'llSujectTimeButtom'", LinearLayout.class);
    target.rlSubjectTimeCardview = Utils.findRequiredViewAsType(source, R.id.rl_subject_time_cardview, "field 'rlSubjectTimeCardview'", RelativeLayout.class);
    target.mSubjectBtRecycleview = Utils.findRequiredViewAsType(source, R.id.subject_bt_recycleview, "field 'mSubjectBtRecycleview'", RecyclerView.class);
    // This field is declared as a plain View, so the lookup skips the type cast the other fields
    // use.
    target.mSubjectViewLine = Utils.findRequiredView(source, R.id.subject_view_line, "field 'mSubjectViewLine'");
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.itemLlHeadView = Utils.findRequiredViewAsType(source, R.id.item_ll_headView, "field 'itemLlHeadView'", LinearLayout.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.liveRecyclerView, "field 'liveRecyclerView'", RecyclerView.class);
    target.llPublicLive = Utils.findRequiredViewAsType(source, R.id.ll_public_live, "field 'llPublicLive'", LinearLayout.class);
  }

  /**
   * The order matters: the target is read and checked first, then detached, then its fields are
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeSubjectFragment.HeadViewViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before it clears the holder's fields, so the holder is
    // not kept alive by this object.
    this.target = null;

    target.mSujectBanner = null;
    target.tvSubjectName = null;
    target.tvSubjectCountdown = null;
    target.ivSubjectTimeIcon = null;
    target.tvTodayTime = null;
    target.llSujectTimeButtom = null;
    target.rlSubjectTimeCardview = null;
    target.mSubjectBtRecycleview = null;
    target.mSubjectViewLine = null;
    target.tvSubjectTitle = null;
    target.llTitle = null;
    target.itemLlHeadView = null;
    target.liveRecyclerView = null;
    target.llPublicLive = null;
  }
}
