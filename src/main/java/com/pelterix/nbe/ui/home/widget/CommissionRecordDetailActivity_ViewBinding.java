/*
 * Butter Knife binding for CommissionRecordDetailActivity. The constructor looks up the stage
 * RecyclerView and four TextViews by id in the given root view and writes them into the activity's
 * fields; unbind clears them again. The one-argument constructor uses the window's decor view as
 * that root, so the activity's content must already be set when it runs.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class CommissionRecordDetailActivity_ViewBinding implements Unbinder {
  private CommissionRecordDetailActivity target;

  @UiThread
  public CommissionRecordDetailActivity_ViewBinding(CommissionRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionRecordDetailActivity_ViewBinding(CommissionRecordDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is not found or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEntrustName = Utils.findRequiredViewAsType(source, R.id.tv_entrust_name, "field 'tvEntrustName'", TextView.class);
    target.tvEntrustPhone = Utils.findRequiredViewAsType(source, R.id.tv_entrust_phone, "field 'tvEntrustPhone'", TextView.class);
    target.tvEntrustGender = Utils.findRequiredViewAsType(source, R.id.tv_entrust_gender, "field 'tvEntrustGender'", TextView.class);
    target.tvBaseDetail = Utils.findRequiredViewAsType(source, R.id.tv_base_detail, "field 'tvBaseDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionRecordDetailActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEntrustName = null;
    target.tvEntrustPhone = null;
    target.tvEntrustGender = null;
    target.tvBaseDetail = null;
  }
}
