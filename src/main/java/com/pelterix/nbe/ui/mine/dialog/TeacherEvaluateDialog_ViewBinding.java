/*
 * Connects a TeacherEvaluateDialog to the views of its layout: each required view is found by id
 * under a root view, checked against the widget type the dialog field expects, and stored into
 * that field. Views that react to taps get a debouncing listener that forwards to the dialog's
 * single onViewClicked method, which tells the sources apart by the view passed in. The views form
 * a header with a close icon, three star-rating groups (service attitude with five stars,
 * notification study and problem solving with three each), a feedback field, a picture upload
 * area, a submit button and a list. The binding keeps its own reference to each view it gave a
 * listener, so that unbind can null the dialog's fields and then detach those listeners.
 */
package com.pelterix.nbe.ui.mine.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.IconEditText;

/**
 * Handed back to whoever binds the dialog; the constructor does all the work and unbind undoes it
 * exactly once.
 */
public class TeacherEvaluateDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled in; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private TeacherEvaluateDialog target;

  /**
   * This and each view field below holds one view that received a click listener, in the order the
   * constructor attached them. They exist only for unbind, which nulls the dialog's own fields
   * first and would otherwise have no way to reach these views to remove their listeners.
   */
  private View view2131296708;

  private View view2131296806;

  private View view2131296960;

  private View view2131296807;

  private View view2131296961;

  private View view2131296808;

  private View view2131296962;

  private View view2131296809;

  private View view2131296963;

  private View view2131296810;

  private View view2131296964;

  private View view2131296762;

  private View view2131296921;

  private View view2131296763;

  private View view2131296922;

  private View view2131296764;

  private View view2131296923;

  private View view2131296779;

  private View view2131296942;

  private View view2131296780;

  private View view2131296943;

  private View view2131296781;

  private View view2131296944;

  /**
   * Set from rl_upload_pictures in the constructor, and 70 from bt_submit; these two are the last
   * listener views attached and the last ones cleared.
   */
  private View view2131297297;

  private View view2131296371;

  /**
   * Searches from the dialog window's decor view, so the dialog's content view must already be in
   * place; a required view that is missing makes the lookup throw instead of leaving a field null.
   */
  public TeacherEvaluateDialog_ViewBinding(TeacherEvaluateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id. Lookups run in a fixed order, and the first missing
   * id or wrong widget type throws, with the quoted field description in the message; fields
   * assigned before that point stay set on the dialog and no binding is returned to call unbind
   * on.
   */
  public TeacherEvaluateDialog_ViewBinding(final TeacherEvaluateDialog target, View source) {
    this.target = target;

    // Scratch holder reused for every clickable view, because each one must be stored both in the
    // dialog field and in this binding's own field.
    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Clickable views are found and cast in two steps instead of one, so the untyped view can also
    // be kept and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept here so unbind can still reach the close icon after it has nulled target.ivClose.
    view2131296708 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the view, so taps landing before that post runs, even on a different bound
    // view, are dropped and the handler runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view itself is passed on, so the single shared handler can branch on its id;
        // this listener captures the final target, which ties the dialog's lifetime to the view
        // until unbind clears it.
        target.onViewClicked(clicked);
      }
    });
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.llTeacherName = Utils.findRequiredViewAsType(source, R.id.ll_teacher_name, "field 'llTeacherName'", LinearLayout.class);
    // Plain lookups like this one get no listener and need no extra field here, since unbind only
    // has to null them on the dialog.
    target.tvServeStarLeft = Utils.findRequiredViewAsType(source, R.id.tv_serve_star_left, "field 'tvServeStarLeft'", TextView.class);
    // For each star both the icon and its surrounding row are made clickable and both route to the
    // same handler, so a tap on either counts as choosing that star.
    view = Utils.findRequiredView(source, R.id.iv_service_attitude_star1, "field 'ivServiceAttitudeStar1' and method 'onViewClicked'");
    target.ivServiceAttitudeStar1 = Utils.castView(view, R.id.iv_service_attitude_star1, "field 'ivServiceAttitudeStar1'", ImageView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The star's label is bound without a listener.
    target.tvServiceAttitudeStar1 = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude_star1, "field 'tvServiceAttitudeStar1'", TextView.class);
    // Row for star 1 of the service attitude group; its reference goes into view2131296960 for
    // later listener removal.
    view = Utils.findRequiredView(source, R.id.ll_service_attitude_star1, "field 'llServiceAttitudeStar1' and method 'onViewClicked'");
    target.llServiceAttitudeStar1 = Utils.castView(view, R.id.ll_service_attitude_star1, "field 'llServiceAttitudeStar1'", LinearLayout.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Stars 2 to 5 repeat the icon, label and row pattern of star 1, each pair getting its own
    // pair of stored view fields.
    view = Utils.findRequiredView(source, R.id.iv_service_attitude_star2, "field 'ivServiceAttitudeStar2' and method 'onViewClicked'");
    target.ivServiceAttitudeStar2 = Utils.castView(view, R.id.iv_service_attitude_star2, "field 'ivServiceAttitudeStar2'", ImageView.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvServiceAttitudeStar2 = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude_star2, "field 'tvServiceAttitudeStar2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_attitude_star2, "field 'llServiceAttitudeStar2' and method 'onViewClicked'");
    target.llServiceAttitudeStar2 = Utils.castView(view, R.id.ll_service_attitude_star2, "field 'llServiceAttitudeStar2'", LinearLayout.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service_attitude_star3, "field 'ivServiceAttitudeStar3' and method 'onViewClicked'");
    target.ivServiceAttitudeStar3 = Utils.castView(view, R.id.iv_service_attitude_star3, "field 'ivServiceAttitudeStar3'", ImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvServiceAttitudeStar3 = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude_star3, "field 'tvServiceAttitudeStar3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_attitude_star3, "field 'llServiceAttitudeStar3' and method 'onViewClicked'");
    target.llServiceAttitudeStar3 = Utils.castView(view, R.id.ll_service_attitude_star3, "field 'llServiceAttitudeStar3'", LinearLayout.class);
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service_attitude_star4, "field 'ivServiceAttitudeStar4' and method 'onViewClicked'");
    target.ivServiceAttitudeStar4 = Utils.castView(view, R.id.iv_service_attitude_star4, "field 'ivServiceAttitudeStar4'", ImageView.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvServiceAttitudeStar4 = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude_star4, "field 'tvServiceAttitudeStar4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_attitude_star4, "field 'llServiceAttitudeStar4' and method 'onViewClicked'");
    target.llServiceAttitudeStar4 = Utils.castView(view, R.id.ll_service_attitude_star4, "field 'llServiceAttitudeStar4'", LinearLayout.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fifth and last star of the service attitude group, the only group of the three that has five
    // stars.
    view = Utils.findRequiredView(source, R.id.iv_service_attitude_star5, "field 'ivServiceAttitudeStar5' and method 'onViewClicked'");
    target.ivServiceAttitudeStar5 = Utils.castView(view, R.id.iv_service_attitude_star5, "field 'ivServiceAttitudeStar5'", ImageView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvServiceAttitudeStar5 = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude_star5, "field 'tvServiceAttitudeStar5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_attitude_star5, "field 'llServiceAttitudeStar5' and method 'onViewClicked'");
    target.llServiceAttitudeStar5 = Utils.castView(view, R.id.ll_service_attitude_star5, "field 'llServiceAttitudeStar5'", LinearLayout.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container around the five service attitude stars, bound without a listener.
    target.llServeStarEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_serve_star_evaluate, "field 'llServeStarEvaluate'", LinearLayout.class);
    // The notification study group starts with its title text and title container, neither of
    // which takes taps.
    target.tvNotificationStudyEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_study_evaluate_title, "field 'tvNotificationStudyEvaluateTitle'", TextView.class);
    target.llNotificationStudyEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.ll_notification_study_evaluate_title, "field 'llNotificationStudyEvaluateTitle'", LinearLayout.class);
    // First of the three notification study stars, with the same icon-plus-row pairing as the
    // service attitude stars.
    view = Utils.findRequiredView(source, R.id.iv_notification_study_star1, "field 'ivNotificationStudyStar1' and method 'onViewClicked'");
    target.ivNotificationStudyStar1 = Utils.castView(view, R.id.iv_notification_study_star1, "field 'ivNotificationStudyStar1'", ImageView.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNotificationStudyStar1 = Utils.findRequiredViewAsType(source, R.id.tv_notification_study_star1, "field 'tvNotificationStudyStar1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notification_study_star1, "field 'llNotificationStudyStar1' and method 'onViewClicked'");
    target.llNotificationStudyStar1 = Utils.castView(view, R.id.ll_notification_study_star1, "field 'llNotificationStudyStar1'", LinearLayout.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification_study_star2, "field 'ivNotificationStudyStar2' and method 'onViewClicked'");
    target.ivNotificationStudyStar2 = Utils.castView(view, R.id.iv_notification_study_star2, "field 'ivNotificationStudyStar2'", ImageView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNotificationStudyStar2 = Utils.findRequiredViewAsType(source, R.id.tv_notification_study_star2, "field 'tvNotificationStudyStar2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notification_study_star2, "field 'llNotificationStudyStar2' and method 'onViewClicked'");
    target.llNotificationStudyStar2 = Utils.castView(view, R.id.ll_notification_study_star2, "field 'llNotificationStudyStar2'", LinearLayout.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification_study_star3, "field 'ivNotificationStudyStar3' and method 'onViewClicked'");
    target.ivNotificationStudyStar3 = Utils.castView(view, R.id.iv_notification_study_star3, "field 'ivNotificationStudyStar3'", ImageView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNotificationStudyStar3 = Utils.findRequiredViewAsType(source, R.id.tv_notification_study_star3, "field 'tvNotificationStudyStar3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notification_study_star3, "field 'llNotificationStudyStar3' and method 'onViewClicked'");
    target.llNotificationStudyStar3 = Utils.castView(view, R.id.ll_notification_study_star3, "field 'llNotificationStudyStar3'", LinearLayout.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container around the three notification study stars.
    target.llNotificationStudyStarEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_notification_study_star_evaluate, "field 'llNotificationStudyStarEvaluate'", LinearLayout.class);
    // The problem solving group has the same layout as notification study: title, title container,
    // then three clickable star pairs.
    target.tvProblemSolvingEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.tv_problem_solving_evaluate_title, "field 'tvProblemSolvingEvaluateTitle'", TextView.class);
    target.llProblemSolvingEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.ll_problem_solving_evaluate_title, "field 'llProblemSolvingEvaluateTitle'", LinearLayout.class);
    // Problem solving star 1 icon; its row follows at 261.
    view = Utils.findRequiredView(source, R.id.iv_problem_solving_star1, "field 'ivProblemSolvingStar1' and method 'onViewClicked'");
    target.ivProblemSolvingStar1 = Utils.castView(view, R.id.iv_problem_solving_star1, "field 'ivProblemSolvingStar1'", ImageView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvProblemSolvingStar1 = Utils.findRequiredViewAsType(source, R.id.tv_problem_solving_star1, "field 'tvProblemSolvingStar1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_problem_solving_star1, "field 'llProblemSolvingStar1' and method 'onViewClicked'");
    target.llProblemSolvingStar1 = Utils.castView(view, R.id.ll_problem_solving_star1, "field 'llProblemSolvingStar1'", LinearLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_problem_solving_star2, "field 'ivProblemSolvingStar2' and method 'onViewClicked'");
    target.ivProblemSolvingStar2 = Utils.castView(view, R.id.iv_problem_solving_star2, "field 'ivProblemSolvingStar2'", ImageView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvProblemSolvingStar2 = Utils.findRequiredViewAsType(source, R.id.tv_problem_solving_star2, "field 'tvProblemSolvingStar2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_problem_solving_star2, "field 'llProblemSolvingStar2' and method 'onViewClicked'");
    target.llProblemSolvingStar2 = Utils.castView(view, R.id.ll_problem_solving_star2, "field 'llProblemSolvingStar2'", LinearLayout.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_problem_solving_star3, "field 'ivProblemSolvingStar3' and method 'onViewClicked'");
    target.ivProblemSolvingStar3 = Utils.castView(view, R.id.iv_problem_solving_star3, "field 'ivProblemSolvingStar3'", ImageView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvProblemSolvingStar3 = Utils.findRequiredViewAsType(source, R.id.tv_problem_solving_star3, "field 'tvProblemSolvingStar3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_problem_solving_star3, "field 'llProblemSolvingStar3' and method 'onViewClicked'");
    target.llProblemSolvingStar3 = Utils.castView(view, R.id.ll_problem_solving_star3, "field 'llProblemSolvingStar3'", LinearLayout.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container around the three problem solving stars, the end of the rating groups.
    target.llProblemSolvingStarEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_problem_solving_star_evaluate, "field 'llProblemSolvingStarEvaluate'", LinearLayout.class);
    // The feedback field must be an IconEditText; any other widget under et_feed_back makes the
    // type check throw.
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", IconEditText.class);
    // These picture and status views take no taps themselves; in this binding only the
    // rl_upload_pictures area below gets a listener.
    target.ivUploadPictures = Utils.findRequiredViewAsType(source, R.id.iv_upload_pictures, "field 'ivUploadPictures'", ImageView.class);
    target.ivEvaluateSuccess = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_success, "field 'ivEvaluateSuccess'", ImageView.class);
    target.tvUploadPictures = Utils.findRequiredViewAsType(source, R.id.tv_upload_pictures, "field 'tvUploadPictures'", TextView.class);
    // Upload area, bound as a RelativeLayout and sent to the same onViewClicked handler as the
    // stars.
    view = Utils.findRequiredView(source, R.id.rl_upload_pictures, "field 'rlUploadPictures' and method 'onViewClicked'");
    target.rlUploadPictures = Utils.castView(view, R.id.rl_upload_pictures, "field 'rlUploadPictures'", RelativeLayout.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Submit button; like every other clickable view it reaches the dialog only through
    // onViewClicked, so debouncing also limits repeated submit taps.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound last and without a listener; the field and the id share the name mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Must be called at most once per binding; it releases the dialog's view fields and detaches
   * each listener attached in the constructor.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the dialog's fields are.
    TeacherEvaluateDialog target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself no longer refers to the dialog.
    this.target = null;

    // Nulls each dialog field the constructor set, in the same order; dialog code that touches
    // these views after unbind will get a NullPointerException.
    target.tvInfo = null;
    target.ivClose = null;
    target.tvTeacherName = null;
    target.llTeacherName = null;
    target.tvServeStarLeft = null;
    target.ivServiceAttitudeStar1 = null;
    target.tvServiceAttitudeStar1 = null;
    target.llServiceAttitudeStar1 = null;
    target.ivServiceAttitudeStar2 = null;
    target.tvServiceAttitudeStar2 = null;
    target.llServiceAttitudeStar2 = null;
    target.ivServiceAttitudeStar3 = null;
    target.tvServiceAttitudeStar3 = null;
    target.llServiceAttitudeStar3 = null;
    target.ivServiceAttitudeStar4 = null;
    target.tvServiceAttitudeStar4 = null;
    target.llServiceAttitudeStar4 = null;
    target.ivServiceAttitudeStar5 = null;
    target.tvServiceAttitudeStar5 = null;
    target.llServiceAttitudeStar5 = null;
    target.llServeStarEvaluate = null;
    target.tvNotificationStudyEvaluateTitle = null;
    target.llNotificationStudyEvaluateTitle = null;
    target.ivNotificationStudyStar1 = null;
    target.tvNotificationStudyStar1 = null;
    target.llNotificationStudyStar1 = null;
    target.ivNotificationStudyStar2 = null;
    target.tvNotificationStudyStar2 = null;
    target.llNotificationStudyStar2 = null;
    target.ivNotificationStudyStar3 = null;
    target.tvNotificationStudyStar3 = null;
    target.llNotificationStudyStar3 = null;
    target.llNotificationStudyStarEvaluate = null;
    target.tvProblemSolvingEvaluateTitle = null;
    target.llProblemSolvingEvaluateTitle = null;
    target.ivProblemSolvingStar1 = null;
    target.tvProblemSolvingStar1 = null;
    target.llProblemSolvingStar1 = null;
    target.ivProblemSolvingStar2 = null;
    target.tvProblemSolvingStar2 = null;
    target.llProblemSolvingStar2 = null;
    target.ivProblemSolvingStar3 = null;
    target.tvProblemSolvingStar3 = null;
    target.llProblemSolvingStar3 = null;
    target.llProblemSolvingStarEvaluate = null;
    target.etFeedBack = null;
    target.ivUploadPictures = null;
    target.ivEvaluateSuccess = null;
    target.tvUploadPictures = null;
    target.rlUploadPictures = null;
    target.btSubmit = null;
    target.mRecyclerView = null;

    // Listeners are removed through the binding's own references because the dialog fields are
    // already null; detaching drops the anonymous listener that captured the dialog, so the views
    // no longer keep it reachable.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    // Last listener removed; after this the binding holds no view or dialog references.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
