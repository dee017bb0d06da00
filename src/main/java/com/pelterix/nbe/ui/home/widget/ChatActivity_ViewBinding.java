/*
 * Binds ChatActivity's views by id and assigns them to the activity's fields. It also attaches
 * debouncing click listeners to the send button, back, photo and photograph views. Each listener
 * passes the clicked view to the activity's onViewClicked, which must tell the four apart by id.
 * This class keeps its own references to those four clickable views so that unbind can detach
 * their listeners after clearing the activity's fields. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.chat.IndicatorView;
import com.pelterix.nbe.widget.chat.RecordButton;
import com.pelterix.nbe.widget.chat.StateButton;
import com.pelterix.nbe.widget.chat.WrapContentHeightViewPager;

@SuppressWarnings("ALL")
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * These four references exist only for unbind. Back, photo and photograph have no field on the
   * activity, so without these their listeners could not be removed.
   */
  private View btnSendView;
  private View ivBackView;
  private View rlPhotoView;
  private View rlPhotographView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mContent'", LinearLayout.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", RecordButton.class);
    target.ivChatAdd = Utils.findRequiredViewAsType(source, R.id.iv_chat_add, "field 'ivChatAdd'", ImageView.class);
    // btn_send is both a field and a click source, so it is found as a plain View to attach the
    // listener, then cast and stored separately.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", StateButton.class);
    btnSendView = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after another handled
    // click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'vpEmoji'", WrapContentHeightViewPager.class);
    target.indEmoji = Utils.findRequiredViewAsType(source, R.id.ind_emoji, "field 'indEmoji'", IndicatorView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", LinearLayout.class);
    target.llUploadImage = Utils.findRequiredViewAsType(source, R.id.ll_upload_image, "field 'llUploadImage'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // No field is assigned here; the description names only the method, so the view is reachable
    // later only through ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onViewClicked'");
    rlPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photograph, "method 'onViewClicked'");
    rlPhotographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A cleared target marks this binding as released; calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.ivAudio = null;
    target.ivEmoji = null;
    target.mContent = null;
    target.btnAudio = null;
    target.ivChatAdd = null;
    target.btnSend = null;
    target.vpEmoji = null;
    target.indEmoji = null;
    target.etMessage = null;
    target.bottomLayout = null;
    target.llEmoji = null;
    target.llUploadImage = null;
    target.tvTitle = null;

    // The anonymous listeners capture the activity, so they are removed from the views to stop
    // them calling into it after unbind.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
    rlPhotographView.setOnClickListener(null);
    rlPhotographView = null;
  }
}
