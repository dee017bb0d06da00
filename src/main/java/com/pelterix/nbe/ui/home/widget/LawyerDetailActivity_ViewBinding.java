/*
 * Connects LawyerDetailActivity to its layout. The constructor looks up each view by resource id
 * and stores it in the activity's package-visible fields. It also gives five clickable views a
 * debouncing listener that forwards each click to target.onViewClicked, and keeps those views in
 * its own fields so unbind() can later remove the listeners. unbind() nulls every bound field and
 * listener and can succeed only once.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class LawyerDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and that is how it detects a second call.
   */
  private LawyerDetailActivity target;

  /**
   * These views are held only so unbind() can detach their click listeners.
   */
  private View rlPlayVoiceView;
  private View rlCommentView;
  private View llChatView;
  private View llFaceToFaceAskView;
  private View llOnlineAskView;

  public LawyerDetailActivity_ViewBinding(LawyerDetailActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LawyerDetailActivity_ViewBinding(final LawyerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a mismatched layout fails here at once.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCharges = Utils.findRequiredViewAsType(source, R.id.tv_charges, "field 'tvCharges'", TextView.class);
    target.tvFaceToFaceCost = Utils.findRequiredViewAsType(source, R.id.tv_face_to_face_cost, "field 'tvFaceToFaceCost'", TextView.class);
    target.tvOnlineAskCost = Utils.findRequiredViewAsType(source, R.id.tv_online_ask_cost, "field 'tvOnlineAskCost'", TextView.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.tvLikePercent = Utils.findRequiredViewAsType(source, R.id.tv_like_percent, "field 'tvLikePercent'", TextView.class);
    target.tvHelpNumber = Utils.findRequiredViewAsType(source, R.id.tv_help_number, "field 'tvHelpNumber'", TextView.class);
    target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
    target.tvLawyerInfo = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_info, "field 'tvLawyerInfo'", TextView.class);
    target.tvWorkInfo = Utils.findRequiredViewAsType(source, R.id.tv_work_info, "field 'tvWorkInfo'", TextView.class);
    target.llWorkInfo = Utils.findRequiredViewAsType(source, R.id.ll_work_info, "field 'llWorkInfo'", LinearLayout.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvEvaluateNumber = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_number, "field 'tvEvaluateNumber'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_play_voice, "field 'rlPlayVoice' and method 'onViewClicked'");
    target.rlPlayVoice = Utils.castView(view, R.id.rl_play_voice, "field 'rlPlayVoice'", RelativeLayout.class);
    rlPlayVoiceView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPlayVoice = Utils.findRequiredViewAsType(source, R.id.iv_play_voice, "field 'ivPlayVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLawyerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_lawyer_photo, "field 'ivLawyerPhoto'", ImageView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    // ll_chat, ll_face_to_face_ask and ll_online_ask have no field in the activity and are bound
    // only for their click listener.
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onViewClicked'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_to_face_ask, "method 'onViewClicked'");
    llFaceToFaceAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_ask, "method 'onViewClicked'");
    llOnlineAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerDetailActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.mRecyclerView = null;
    target.tvCharges = null;
    target.tvFaceToFaceCost = null;
    target.tvOnlineAskCost = null;
    target.tvLawyerName = null;
    target.tvLikePercent = null;
    target.tvHelpNumber = null;
    target.tvAudioTime = null;
    target.tvLawyerInfo = null;
    target.tvWorkInfo = null;
    target.llWorkInfo = null;
    target.tvServicePhone = null;
    target.tvEvaluateNumber = null;
    target.rlPlayVoice = null;
    target.ivPlayVoice = null;
    target.rlComment = null;
    target.ivLawyerPhoto = null;
    target.tvRealPrice = null;

    // Removing each listener drops the views' references back to the target activity.
    rlPlayVoiceView.setOnClickListener(null);
    rlPlayVoiceView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llFaceToFaceAskView.setOnClickListener(null);
    llFaceToFaceAskView = null;
    llOnlineAskView.setOnClickListener(null);
    llOnlineAskView = null;
  }
}
