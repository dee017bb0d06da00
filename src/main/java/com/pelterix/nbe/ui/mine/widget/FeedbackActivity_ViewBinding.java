/*
 * Binds FeedbackActivity's views and its submit button for ButterKnife. The constructor finds each
 * view by id in the source view, stores it in the activity's package-visible fields, and attaches
 * a click listener that calls onViewClicked. unbind reverses all of this once. Until the binding
 * is built, the activity's view fields are null.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so that unbind can remove the click listener that was set on the button.
   */
  private View btFeedSureView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With one argument, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup fails if the id is missing from the layout, and the string it is given
    // names the field in that error.
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.etFeedEmail = Utils.findRequiredViewAsType(source, R.id.et_feed_email, "field 'etFeedEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_feed_sure, "field 'btFeedSure' and method 'onViewClicked'");
    // The view found above is cast to Button, so this single lookup serves both the field and the
    // click handler.
    target.btFeedSure = Utils.castView(view, R.id.bt_feed_sure, "field 'btFeedSure'", Button.class);
    btFeedSureView = view;
    // DebouncingOnClickListener ignores quick repeat clicks before it forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedBack = null;
    target.tvLength = null;
    target.etFeedEmail = null;
    target.btFeedSure = null;

    // Removing the listener drops the button's reference to the activity captured in the listener.
    btFeedSureView.setOnClickListener(null);
    btFeedSureView = null;
  }
}
