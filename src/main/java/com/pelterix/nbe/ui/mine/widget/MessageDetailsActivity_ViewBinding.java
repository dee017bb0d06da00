/*
 * Binds MessageDetailsActivity's WebView field by id and clears it again in unbind; the binding
 * can be released only once.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    // The decor view covers the activity's whole window, so the id is searched in the full layout.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
    this.target = target;

    // The lookup fails if message_webView is not in the layout or is not a WebView.
    target.messageWebView = Utils.findRequiredViewAsType(source, R.id.message_webView, "field 'messageWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageWebView = null;
  }
}
