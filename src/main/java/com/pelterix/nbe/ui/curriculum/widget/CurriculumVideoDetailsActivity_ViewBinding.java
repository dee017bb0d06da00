/*
 * Looks up the views of the video details screen by resource id, stores each one in the matching
 * field of a CurriculumVideoDetailsActivity, and later clears those fields again. The two-argument
 * constructor does every lookup in one pass over the given root view, and any missing id or wrong
 * view type stops binding with an exception. For the collect, download, check-download and
 * download-cancel views, it also installs click listeners that all forward to the activity's
 * single onViewClicked method. It keeps those four views in private fields so that unbind can
 * detach their listeners. The binding is built once and can be unbound once; a second unbind
 * throws.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.play.MarqueeView;
import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.HotspotSeekBar;
import com.pelterix.nbe.widget.ProgressView;

/**
 * Holds the bound activity plus the four clickable views, so that unbind can undo both the field
 * assignments and the click listeners.
 */
public class CurriculumVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value marks the binding as already
   * cleared.
   */
  private CurriculumVideoDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener. The activity's own ivCollect field is nulled
   * separately and can't be used for that.
   */
  private View ivCollectView;

  /**
   * Same role as ivCollectView, for the view bound to btn_download.
   */
  private View btnDownloadView;

  /**
   * Same role as ivCollectView, for the view bound to bt_check_download.
   */
  private View btnCheckDownloadView;

  /**
   * Same role as ivCollectView, for the view bound to bt_download_cancel.
   */
  private View btnDownloadCancelView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
   * This only works once the activity's content view has been set; earlier, the required lookups
   * find nothing and throw.
   */
  public CurriculumVideoDetailsActivity_ViewBinding(CurriculumVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception whose message includes the quoted description. If
   * the layout is missing an id, or has the wrong view type, construction stops partway. Fields
   * assigned before the failing one stay set on the target.
   */
  public CurriculumVideoDetailsActivity_ViewBinding(CurriculumVideoDetailsActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field and a listener. Each is fetched
    // untyped first, then cast and stored.
    View view;
    // Plain bindings like this one find the view under source and cast it to the given class in
    // one call. A view of a different class fails here rather than later at use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recomendation_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextureView.class);
    target.mvVideo = Utils.findRequiredViewAsType(source, R.id.mv_video, "field 'mvVideo'", MarqueeView.class);
    target.llAudioView = Utils.findRequiredViewAsType(source, R.id.ll_audio_view, "field 'llAudioView'", LinearLayout.class);
    target.tvProjectionState = Utils.findRequiredViewAsType(source, R.id.tv_projection_state, "field 'tvProjectionState'", TextView.class);
    target.ivPlusVolume = Utils.findRequiredViewAsType(source, R.id.iv_plus_volume, "field 'ivPlusVolume'", ImageView.class);
    target.ivMinusVolume = Utils.findRequiredViewAsType(source, R.id.iv_minus_volume, "field 'ivMinusVolume'", ImageView.class);
    target.llProjectionVolume = Utils.findRequiredViewAsType(source, R.id.ll_projection_volume, "field 'llProjectionVolume'", LinearLayout.class);
    target.btnCloseProjection = Utils.findRequiredViewAsType(source, R.id.btn_close_projection, "field 'btnCloseProjection'", Button.class);
    target.llConnectProjectionFail = Utils.findRequiredViewAsType(source, R.id.ll_connect_projection_fail, "field 'llConnectProjectionFail'", LinearLayout.class);
    target.rlProjectioning = Utils.findRequiredViewAsType(source, R.id.rl_projectioning, "field 'rlProjectioning'", RelativeLayout.class);
    target.tvPreWatchOver = Utils.findRequiredViewAsType(source, R.id.tv_pre_watch_over, "field 'tvPreWatchOver'", TextView.class);
    target.llRewatch = Utils.findRequiredViewAsType(source, R.id.ll_rewatch, "field 'llRewatch'", LinearLayout.class);
    target.llPreWatchOver = Utils.findRequiredViewAsType(source, R.id.ll_pre_watch_over, "field 'llPreWatchOver'", LinearLayout.class);
    target.tvWatchTip = Utils.findRequiredViewAsType(source, R.id.tv_watch_tip, "field 'tvWatchTip'", TextView.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.llPlayError = Utils.findRequiredViewAsType(source, R.id.ll_play_error, "field 'llPlayError'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivSmallWindowPlay = Utils.findRequiredViewAsType(source, R.id.iv_small_window_play, "field 'ivSmallWindowPlay'", ImageView.class);
    target.ivPortraitProjection = Utils.findRequiredViewAsType(source, R.id.iv_portrait_projection, "field 'ivPortraitProjection'", ImageView.class);
    // The description names both the field and onViewClicked, so a failure message shows that the
    // click handler depends on this id too.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    // The cast checks that the view really is an ImageView; the untyped view is still kept below
    // for listener removal.
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // A debouncing listener filters rapid repeated clicks, so a double tap on collect does not
    // reach onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same method with the clicked view. onViewClicked must
        // therefore tell the buttons apart itself, presumably by the view's id. The anonymous
        // listener captures target, so the view keeps a reference to the activity until unbind
        // clears the listener.
        target.onViewClicked(clickedView);
      }
    });
    target.ivMoreSettings = Utils.findRequiredViewAsType(source, R.id.iv_more_settings, "field 'ivMoreSettings'", ImageView.class);
    target.llTitleAndAudio = Utils.findRequiredViewAsType(source, R.id.ll_title_and_audio, "field 'llTitleAndAudio'", LinearLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.llLoadVideo = Utils.findRequiredViewAsType(source, R.id.ll_load_video, "field 'llLoadVideo'", LinearLayout.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", HotspotSeekBar.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.llLandscapeProgress = Utils.findRequiredViewAsType(source, R.id.ll_landscape_progress, "field 'llLandscapeProgress'", LinearLayout.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.ivNextVideo = Utils.findRequiredViewAsType(source, R.id.iv_next_video, "field 'ivNextVideo'", ImageView.class);
    target.tvPortraitCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_portrait_current_time, "field 'tvPortraitCurrentTime'", TextView.class);
    target.tvPortraitVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_portrait_video_time, "field 'tvPortraitVideoTime'", TextView.class);
    target.sbPortraitProgress = Utils.findRequiredViewAsType(source, R.id.sb_portrait_progress, "field 'sbPortraitProgress'", HotspotSeekBar.class);
    target.llPortraitProgress = Utils.findRequiredViewAsType(source, R.id.ll_portrait_progress, "field 'llPortraitProgress'", LinearLayout.class);
    target.tvPlaySpeed = Utils.findRequiredViewAsType(source, R.id.tv_play_speed, "field 'tvPlaySpeed'", TextView.class);
    target.tvPlayDefinition = Utils.findRequiredViewAsType(source, R.id.tv_play_definition, "field 'tvPlayDefinition'", TextView.class);
    target.tvVideoSelect = Utils.findRequiredViewAsType(source, R.id.tv_video_select, "field 'tvVideoSelect'", TextView.class);
    target.llSpeedDefSelect = Utils.findRequiredViewAsType(source, R.id.ll_speed_def_select, "field 'llSpeedDefSelect'", LinearLayout.class);
    target.ivVideoFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_video_full_screen, "field 'ivVideoFullScreen'", ImageView.class);
    target.llProgressAndFullscreen = Utils.findRequiredViewAsType(source, R.id.ll_progress_and_fullscreen, "field 'llProgressAndFullscreen'", LinearLayout.class);
    target.ivLandscapeScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_landscape_screenshot, "field 'ivLandscapeScreenshot'", ImageView.class);
    target.ivCreateGif = Utils.findRequiredViewAsType(source, R.id.iv_create_gif, "field 'ivCreateGif'", ImageView.class);
    target.ivLockOrUnlock = Utils.findRequiredViewAsType(source, R.id.iv_lock_or_unlock, "field 'ivLockOrUnlock'", ImageView.class);
    target.ivPortraitScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_portrait_screenshot, "field 'ivPortraitScreenshot'", ImageView.class);
    target.ivGifStop = Utils.findRequiredViewAsType(source, R.id.iv_gif_stop, "field 'ivGifStop'", ImageView.class);
    target.gifShow = Utils.findRequiredViewAsType(source, R.id.gif_show, "field 'gifShow'", ImageView.class);
    target.ivSaveGif = Utils.findRequiredViewAsType(source, R.id.iv_save_gif, "field 'ivSaveGif'", ImageView.class);
    target.llShowGif = Utils.findRequiredViewAsType(source, R.id.ll_show_gif, "field 'llShowGif'", LinearLayout.class);
    target.gifProgressView = Utils.findRequiredViewAsType(source, R.id.gif_progress_view, "field 'gifProgressView'", ProgressView.class);
    target.gifTips = Utils.findRequiredViewAsType(source, R.id.gif_tips, "field 'gifTips'", TextView.class);
    target.gifCancel = Utils.findRequiredViewAsType(source, R.id.gif_cancel, "field 'gifCancel'", TextView.class);
    target.pbVolume = Utils.findRequiredViewAsType(source, R.id.pb_volume, "field 'pbVolume'", ProgressBar.class);
    target.llVolume = Utils.findRequiredViewAsType(source, R.id.ll_volume, "field 'llVolume'", LinearLayout.class);
    target.pbBrightness = Utils.findRequiredViewAsType(source, R.id.pb_brightness, "field 'pbBrightness'", ProgressBar.class);
    target.llBrightness = Utils.findRequiredViewAsType(source, R.id.ll_brightness, "field 'llBrightness'", LinearLayout.class);
    target.tvSlideProgress = Utils.findRequiredViewAsType(source, R.id.tv_slide_progress, "field 'tvSlideProgress'", TextView.class);
    target.ivProjectionBack = Utils.findRequiredViewAsType(source, R.id.iv_projection_back, "field 'ivProjectionBack'", ImageView.class);
    target.ivResearch = Utils.findRequiredViewAsType(source, R.id.iv_research, "field 'ivResearch'", ImageView.class);
    target.tvCurrentWifi = Utils.findRequiredViewAsType(source, R.id.tv_current_wifi, "field 'tvCurrentWifi'", TextView.class);
    target.llSearchingDevice = Utils.findRequiredViewAsType(source, R.id.ll_searching_device, "field 'llSearchingDevice'", LinearLayout.class);
    target.llNotFindDevice = Utils.findRequiredViewAsType(source, R.id.ll_not_find_device, "field 'llNotFindDevice'", LinearLayout.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", ListView.class);
    target.llSelectProjectionDevice = Utils.findRequiredViewAsType(source, R.id.ll_select_projection_device, "field 'llSelectProjectionDevice'", LinearLayout.class);
    target.ivProjectionScreenBack = Utils.findRequiredViewAsType(source, R.id.iv_projection_screen_back, "field 'ivProjectionScreenBack'", ImageView.class);
    target.llProjectionScreen = Utils.findRequiredViewAsType(source, R.id.ll_projection_screen, "field 'llProjectionScreen'", LinearLayout.class);
    // The remaining lookups continue the same pattern. Order matters only in that an exception on
    // one id leaves every later field unassigned.
    target.rlPlayVideo = Utils.findRequiredViewAsType(source, R.id.rl_play_video, "field 'rlPlayVideo'", RelativeLayout.class);
    // Same field-plus-listener pattern as ivCollect, here for the download button; its click also
    // lands in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onViewClicked'");
    // This view is cast to Button, while the two confirm/cancel views below are cast only to
    // TextView, so their layout elements may be any TextView subclass.
    target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", Button.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The container for the confirm and cancel controls is bound as a plain field. Only its two
    // children below get listeners.
    target.ll_confirm_or_cancel = Utils.findRequiredViewAsType(source, R.id.ll_confirm_or_cancel, "field 'll_confirm_or_cancel'", LinearLayout.class);
    // Bound as a TextView but made clickable through the shared handler, same as the other three
    // clickable views.
    view = Utils.findRequiredView(source, R.id.bt_check_download, "field 'bt_check_download' and method 'onViewClicked'");
    target.bt_check_download = Utils.castView(view, R.id.bt_check_download, "field 'bt_check_download'", TextView.class);
    btnCheckDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fourth and last clickable view; unbind relies on all four private view fields being set by
    // the time the constructor returns.
    view = Utils.findRequiredView(source, R.id.bt_download_cancel, "field 'bt_download_cancel' and method 'onViewClicked'");
    target.bt_download_cancel = Utils.castView(view, R.id.bt_download_cancel, "field 'bt_download_cancel'", TextView.class);
    btnDownloadCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set up: the activity's view fields, then the four
   * listeners. Both steps let the activity and its views be freed independently of this object.
   */
  @Override
  public void unbind() {
    // The target is copied to a local first, because the field is nulled before the view fields
    // are cleared through it.
    CurriculumVideoDetailsActivity target = this.target;
    // A null target means unbind already ran, or the constructor never finished assigning it.
    // Calling twice is treated as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a later step throws, another unbind
    // call still fails fast.
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity no longer holds views from
    // its old layout after unbinding.
    target.recyclerView = null;
    target.tvVideo = null;
    target.mvVideo = null;
    target.llAudioView = null;
    target.tvProjectionState = null;
    target.ivPlusVolume = null;
    target.ivMinusVolume = null;
    target.llProjectionVolume = null;
    target.btnCloseProjection = null;
    target.llConnectProjectionFail = null;
    target.rlProjectioning = null;
    target.tvPreWatchOver = null;
    target.llRewatch = null;
    target.llPreWatchOver = null;
    target.tvWatchTip = null;
    target.tvErrorInfo = null;
    target.tvOperation = null;
    target.llPlayError = null;
    target.ivBack = null;
    target.tvVideoTitle = null;
    target.ivSmallWindowPlay = null;
    target.ivPortraitProjection = null;
    target.ivCollect = null;
    target.ivMoreSettings = null;
    target.llTitleAndAudio = null;
    target.tvLoading = null;
    target.llLoadVideo = null;
    target.tvCurrentTime = null;
    target.sbProgress = null;
    target.tvVideoTime = null;
    target.llLandscapeProgress = null;
    target.ivPlayPause = null;
    target.ivNextVideo = null;
    target.tvPortraitCurrentTime = null;
    target.tvPortraitVideoTime = null;
    target.sbPortraitProgress = null;
    target.llPortraitProgress = null;
    target.tvPlaySpeed = null;
    target.tvPlayDefinition = null;
    target.tvVideoSelect = null;
    target.llSpeedDefSelect = null;
    target.ivVideoFullScreen = null;
    target.llProgressAndFullscreen = null;
    target.ivLandscapeScreenshot = null;
    target.ivCreateGif = null;
    target.ivLockOrUnlock = null;
    target.ivPortraitScreenshot = null;
    target.ivGifStop = null;
    target.gifShow = null;
    target.ivSaveGif = null;
    target.llShowGif = null;
    target.gifProgressView = null;
    target.gifTips = null;
    target.gifCancel = null;
    target.pbVolume = null;
    target.llVolume = null;
    target.pbBrightness = null;
    target.llBrightness = null;
    target.tvSlideProgress = null;
    target.ivProjectionBack = null;
    target.ivResearch = null;
    target.tvCurrentWifi = null;
    target.llSearchingDevice = null;
    target.llNotFindDevice = null;
    target.lvDevice = null;
    target.llSelectProjectionDevice = null;
    target.ivProjectionScreenBack = null;
    target.llProjectionScreen = null;
    target.rlPlayVideo = null;
    // These four fields point to the same views as the private listener fields. Nulling them here
    // does not detach the listeners, which is done below.
    target.btn_download = null;
    target.ll_confirm_or_cancel = null;
    target.bt_check_download = null;
    target.bt_download_cancel = null;

    // Removing the listener drops the anonymous object that captured the activity. Without this
    // step, the view would keep the activity reachable.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnCheckDownloadView.setOnClickListener(null);
    btnCheckDownloadView = null;
    // This runs last; if any of the four view fields were null here, as after a failed
    // construction, the call would throw with the target already cleared.
    btnDownloadCancelView.setOnClickListener(null);
    btnDownloadCancelView = null;
  }
}
