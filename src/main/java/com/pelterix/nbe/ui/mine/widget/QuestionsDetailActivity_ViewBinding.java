/*
 * Ties each annotated view field of the question detail activity to the view with the matching id,
 * and clears those fields again. One constructor looks the views up under the activity window's
 * decor view; the other takes any root view. unbind sets every field and the stored target back to
 * null.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.RoundImageView;

public class QuestionsDetailActivity_ViewBinding implements Unbinder {
  private QuestionsDetailActivity target;

  @UiThread
  public QuestionsDetailActivity_ViewBinding(QuestionsDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsDetailActivity_ViewBinding(QuestionsDetailActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or its view is not
    // of the expected class.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", RoundImageView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_questions_title, "field 'tvQuestionsTitle'", TextView.class);
    target.tvQuestionsDescribe = Utils.findRequiredViewAsType(source, R.id.tv_questions_describe, "field 'tvQuestionsDescribe'", TextView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'imageRecyclerView'", RecyclerView.class);
    target.replyRecyclerView = Utils.findRequiredViewAsType(source, R.id.reply_recyclerView, "field 'replyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsDetailActivity target = this.target;
    // Because target is set to null right after this check, unbind works only once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.ivHeadPortrait = null;
    target.tvCommentDate = null;
    target.rlUserInfo = null;
    target.tvQuestionsTitle = null;
    target.tvQuestionsDescribe = null;
    target.imageRecyclerView = null;
    target.replyRecyclerView = null;
  }
}
