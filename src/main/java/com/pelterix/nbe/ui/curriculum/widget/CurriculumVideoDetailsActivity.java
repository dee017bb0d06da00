/*
 * Drives one lesson at a time. startLesson either plays the downloaded file directly or requests
 * the lesson details, whose success callback supplies the URL. startPlay then builds a fresh
 * MediaPlayer whose prepared listener seeks to the resume point and starts playback. While
 * playing, a one-second task refreshes both time labels and seek bars and rewrites the pending
 * record in preferences on every tick. Listened time accumulates from playingSince spans into
 * listenedMs, and sendRecords submits it and zeroes it; pause, completion, lesson changes and
 * onPause all call sendRecords. Callers set the static projectId and favourite flag before opening
 * the screen, and initView consumes the flag once.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.MarqueeView;
import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.AudioCurrentPositionParmsDataBean;
import com.pelterix.nbe.bean.CourseListBean;
import com.pelterix.nbe.bean.CreateVideoFavoriteRecordsDataBean;
import com.pelterix.nbe.bean.CurriculumVideoDetailsDataBean;
import com.pelterix.nbe.bean.UpdateLastCourseHistoryEvent;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumRecomendationAdapter;
import com.pelterix.nbe.ui.curriculum.ccsdk.SelectSpeedDialog;
import com.pelterix.nbe.ui.curriculum.ccsdk.SelectVideoDialog;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.DownloadInfo;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.VideoPosition;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadController;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumVideoDetailsContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumVideoDetailsPersenterImpl;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.utils.VideoPositionDataHolder;
import com.pelterix.nbe.widget.HotspotSeekBar;
import com.pelterix.nbe.widget.ProgressView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课程播放页: plays one lesson with the platform MediaPlayer on the TextureView (online from the backend's media
 * URL, offline from the downloaded file), with play/pause, seek, speed, 选集 and the lesson list, full screen,
 * 收藏, resume from the saved position, offline download of lessons of the list.
 * Records: go2Class when a lesson opens; on pause, lesson change, completion and leaving the screen the position
 * (createCourseRecords, the favourite's position, the local VideoPosition) and the time listened
 * (submitCouseDuration). The same record is kept in preference sp_audio_currentPosition_record_parms_fk until
 * createCourseRecords succeeds, so MainActivity re-sends it after a crash.
 * Casting, GIF, screenshots, small window, lock and definitions are not offered (their views stay hidden).
 */
public class CurriculumVideoDetailsActivity extends MVPBaseActivity<CurriculumVideoDetailsContract.CurriculumVideoDetailsView,
        CurriculumVideoDetailsContract.CurriculumVideoDetailsPresenter> implements CurriculumVideoDetailsContract.CurriculumVideoDetailsView {

    /**
     * Holds the JSON of the latest record. It is emptied when the create-record call succeeds, and
     * onDestroy checks whether it is empty.
     */
    private static final String SP_RECORD = "sp_audio_currentPosition_record_parms_fk";

    RecyclerView recyclerView;
    TextureView tvVideo;
    MarqueeView mvVideo;
    LinearLayout llAudioView;
    TextView tvProjectionState;
    ImageView ivPlusVolume;
    ImageView ivMinusVolume;
    LinearLayout llProjectionVolume;
    Button btnCloseProjection;
    LinearLayout llConnectProjectionFail;
    RelativeLayout rlProjectioning;
    TextView tvPreWatchOver;
    LinearLayout llRewatch;
    LinearLayout llPreWatchOver;
    TextView tvWatchTip;
    TextView tvErrorInfo;
    TextView tvOperation;
    LinearLayout llPlayError;
    ImageView ivBack;
    TextView tvVideoTitle;
    ImageView ivSmallWindowPlay;
    ImageView ivPortraitProjection;
    ImageView ivCollect;
    ImageView ivMoreSettings;
    LinearLayout llTitleAndAudio;
    TextView tvLoading;
    LinearLayout llLoadVideo;
    TextView tvCurrentTime;
    HotspotSeekBar sbProgress;
    TextView tvVideoTime;
    LinearLayout llLandscapeProgress;
    ImageView ivPlayPause;
    ImageView ivNextVideo;
    TextView tvPortraitCurrentTime;
    TextView tvPortraitVideoTime;
    HotspotSeekBar sbPortraitProgress;
    LinearLayout llPortraitProgress;
    TextView tvPlaySpeed;
    TextView tvPlayDefinition;
    TextView tvVideoSelect;
    LinearLayout llSpeedDefSelect;
    ImageView ivVideoFullScreen;
    LinearLayout llProgressAndFullscreen;
    ImageView ivLandscapeScreenshot;
    ImageView ivCreateGif;
    ImageView ivLockOrUnlock;
    ImageView ivPortraitScreenshot;
    ImageView ivGifStop;
    ImageView gifShow;
    ImageView ivSaveGif;
    LinearLayout llShowGif;
    ProgressView gifProgressView;
    TextView gifTips;
    TextView gifCancel;
    ProgressBar pbVolume;
    LinearLayout llVolume;
    ProgressBar pbBrightness;
    LinearLayout llBrightness;
    TextView tvSlideProgress;
    ImageView ivProjectionBack;
    ImageView ivResearch;
    TextView tvCurrentWifi;
    LinearLayout llSearchingDevice;
    LinearLayout llNotFindDevice;
    ListView lvDevice;
    LinearLayout llSelectProjectionDevice;
    ImageView ivProjectionScreenBack;
    LinearLayout llProjectionScreen;
    RelativeLayout rlPlayVideo;
    Button btn_download;
    LinearLayout ll_confirm_or_cancel;
    TextView bt_check_download;
    TextView bt_download_cancel;

    //所属项目id (set by the caller before starting), 是否从收藏记录进入
    private static String projectId = "";
    /**
     * One-shot: initView reads it and immediately resets it to false, so it affects only the next
     * screen opened.
     */
    private static boolean favoriteRecordsFlag;

    private String videoName;
    private int recordId;// 目录id / 记录id / 收藏id, by caller
    private int courseId;// 课程(课时) id
    private String coverUrl;
    private String vid;
    private String format;
    /**
     * Chooses the source: a local file under external storage when true, otherwise the details
     * request. It also hides favourite, download, 选集 and next.
     */
    private boolean isOffline;
    /**
     * Sent to loadVideoDetails as "1"/"0" and passed on to the adapter and to every DownloadInfo
     * queued from this screen.
     */
    private boolean isFree;

    /**
     * Filled from the intent extra, or from the details response only while still empty. The same
     * instance is handed to the adapter, so selection and favourite flags are changed on it in
     * place.
     */
    private List<CourseListBean> courseList = new ArrayList<>();
    private CurriculumRecomendationAdapter adapter;
    private boolean isSelectDownload;// 下载选择模式

    /**
     * 0 means no favourite id is known. Favourite updates and deletes are sent only when
     * favoriteFlag is set and this is non-zero.
     */
    private int favoriteId;
    private boolean favoriteFlag;

    /**
     * Null between lessons and after release. Every use also checks prepared, because calls on a
     * MediaPlayer that is not yet prepared are invalid.
     */
    private MediaPlayer player;
    /**
     * Set only in the prepared listener and cleared in releasePlayer, so it always describes the
     * current player instance.
     */
    private boolean prepared;
    /**
     * May exist before or after the player, which is why both startPlay and the texture listener
     * attach it.
     */
    private Surface surface;
    private float currentSpeed = 1.0f;
    /**
     * Read once in the prepared listener and then reset to 0, so a later re-prepare of the same
     * lesson starts without a seek.
     */
    private int resumePosition;// ms
    private String startTimeStr;// 本次听课开始时间
    private long playingSince;// elapsedRealtime while playing, else 0
    private long listenedMs;// 已听时长, not yet submitted
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms until pausePlay or onDestroy removes it. resumePlay removes it
     * before posting so only one chain runs.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 1000);
        }
    };

    public static void setProjectId(String id) {
        // Null becomes "", and projectIdInt later turns anything non-numeric into 0.
        projectId = id != null ? id : "";
    }

    public static void setFavoriteRecordsFlag(boolean flag) {
        favoriteRecordsFlag = flag;
    }

    /**
     * @param id       catalog / record id (收藏记录: the favourite's id)
     * @param courseId the lesson's id
     * @param format   the downloaded file's extension when isOffline
     */
    public static Intent newIntent(Context context, String videoName, int id, int courseId, String coverUrl, String vid,
                                   String format, boolean isOffline, boolean isFree) {
        // These keys must match the reads in initView. "courseList" and "item_video_position_fk"
        // are read there but not put here, so callers that need them add them to the returned
        // intent.
        Intent intent = new Intent(context, CurriculumVideoDetailsActivity.class);
        intent.putExtra("videoName", videoName);
        intent.putExtra("id", id);
        intent.putExtra("courseId", courseId);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("vid", vid);
        intent.putExtra("format", format);
        intent.putExtra("isOffline", isOffline);
        intent.putExtra("isFree", isFree);
        return intent;
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        // Inflated without a parent, so the base activity decides where the root goes.
        return LayoutInflater.from(this).inflate(R.layout.activity_curriculum_video_details, null);
    }

    @Override
    protected CurriculumVideoDetailsContract.CurriculumVideoDetailsPresenter createPresenter() {
        return new CurriculumVideoDetailsPersenterImpl(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        Intent intent = getIntent();
        videoName = nn(intent.getStringExtra("videoName"));
        recordId = intent.getIntExtra("id", 0);
        courseId = intent.getIntExtra("courseId", 0);
        coverUrl = nn(intent.getStringExtra("coverUrl"));
        vid = nn(intent.getStringExtra("vid"));
        format = nn(intent.getStringExtra("format"));
        isOffline = intent.getBooleanExtra("isOffline", false);
        isFree = intent.getBooleanExtra("isFree", false);
        // A caller-supplied resume point in milliseconds. 0 leaves startLesson free to fall back
        // to the locally stored position for this vid.
        resumePosition = intent.getIntExtra("item_video_position_fk", 0);
        Serializable list = intent.getSerializableExtra("courseList");
        // Anything that is not a List is ignored, and only CourseListBean elements are kept from
        // one, so a mixed or foreign list cannot break the adapter.
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                if (o instanceof CourseListBean) courseList.add((CourseListBean) o);
            }
        }
        // 从收藏记录进入: the id is the favourite's id
        if (favoriteRecordsFlag) {
            favoriteId = recordId;
            favoriteFlag = true;
        }
        // Cleared even when it was false, so a later open that does not set it is never treated as
        // a favourite entry.
        favoriteRecordsFlag = false;

        tvVideoTitle.setText(videoName);
        mvVideo.setText(getString(R.string.curriculum_marquee));
        setCollectView();
        tvPlaySpeed.setText(speedText(currentSpeed));
        // 离线播放: no favourite, list or download
        if (isOffline) {
            ivCollect.setVisibility(View.GONE);
            btn_download.setVisibility(View.GONE);
            tvVideoSelect.setVisibility(View.GONE);
            ivNextVideo.setVisibility(View.GONE);
        }

        // The texture can become available after the player was created, so the player gets the
        // surface here as well as in startPlay.
        tvVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) player.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Detaches the player before releasing the Surface so it never renders into a
                // released surface. Returning true lets the TextureView release the texture
                // itself.
                if (player != null) player.setSurface(null);
                if (surface != null) surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });

        ivBack.setOnClickListener(v -> onBackPressed());
        // Pausing sends the position and listened time at once; resuming sends nothing until the
        // next pause.
        ivPlayPause.setOnClickListener(v -> {
            if (player == null || !prepared) return;
            if (player.isPlaying()) {
                pausePlay();
                sendRecords();
            } else {
                resumePlay();
            }
        });
        ivNextVideo.setOnClickListener(v -> playNext());
        // Only requests the orientation; onConfigurationChanged resizes the player area and swaps
        // the progress bars.
        ivVideoFullScreen.setOnClickListener(v -> setRequestedOrientation(isPortrait()
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        // Stores the chosen speed first, so a player prepared later picks it up in its prepared
        // listener through applySpeed.
        tvPlaySpeed.setOnClickListener(v -> new SelectSpeedDialog(this, currentSpeed, speed -> {
            currentSpeed = speed;
            tvPlaySpeed.setText(speedText(speed));
            applySpeed();
        }).show());
        // Only the position argument is used; it indexes courseList, the same list the dialog was
        // given.
        tvVideoSelect.setOnClickListener(v -> new SelectVideoDialog(this, courseList, vid,
                (videoTitle, videoId, videoCover, id, favId, isFavoriteFlag, position) -> changeLesson(courseList.get(position))).show());
        // The error panel's button retries the whole open path, including the new start time.
        tvOperation.setOnClickListener(v -> startLesson());
        HotspotSeekBar.OnSeekBarChangeListener seekListener = new HotspotSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(HotspotSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(HotspotSeekBar seekBar, float trackStopPercent) {
                // Maps the drop percentage onto the duration: 0.25 of a 600000 ms lesson seeks to
                // 150000 ms. Before prepare the duration is 0, and seekTo ignores the call anyway.
                seekTo((int) (trackStopPercent * getDuration()));
            }
        };
        sbProgress.setOnSeekBarChangeListener(seekListener);
        sbPortraitProgress.setOnSeekBarChangeListener(seekListener);

        adapter = new CurriculumRecomendationAdapter(this, isFree);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // In download-select mode a tap only toggles that item's download mark. Otherwise, after
        // the fast-double-click guard, it switches lesson.
        adapter.setOnItemClickListener((a, view, position) -> {
            CourseListBean bean = courseList.get(position);
            if (isSelectDownload) {
                bean.setSelectedDownload(!bean.isSelectedDownload());
                adapter.notifyDataSetChanged();
            } else if (!MyStrUtils.isFastDoubleClick()) {
                changeLesson(bean);
            }
        });
        setCourseList(courseList);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initView, so the surface listener, adapter and extras are all in place before
        // the first request.
        startLesson();
    }

    /**
     * 打开当前课时: offline from the file, online through go2Class
     */
    private void startLesson() {
        llPlayError.setVisibility(View.GONE);
        // Restamped on every open, including retries and lesson changes. It is the start time sent
        // with the listened duration.
        startTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (resumePosition <= 0) {
            // The stored position for this vid is used only when neither the caller nor the
            // in-memory holder supplied one.
            VideoPosition position = App.getVideoDBHelper().getVideoPosition(vid);
            if (position != null) resumePosition = position.getPosition();
        }
        if (isOffline) {
            // The file name is the lesson name followed by the stored extension, e.g. "Lesson1" +
            // ".mp4". A missing file shows the error panel instead of playing.
            File file = new File(Environment.getExternalStorageDirectory() + "/.ZxDownloadFk", videoName + format);
            if (!file.exists()) {
                showPlayError("本地视频不存在，请重新下载");
                return;
            }
            startPlay(file.getAbsolutePath());
        } else {
            mPresenter.loadVideoDetails(courseId, isFree ? "1" : "0");
        }
    }

    @Override
    public void onLoadVideoDetailsSuccess(CurriculumVideoDetailsDataBean data) {
        if (data == null) {
            showPlayError("视频信息获取失败");
            return;
        }
        if (!TextUtils.isEmpty(data.getVid())) vid = data.getVid();
        if (!TextUtils.isEmpty(data.getName())) {
            videoName = data.getName();
            tvVideoTitle.setText(videoName);
        }
        format = nn(data.getFormat());
        // A favourite entry that already carries an id keeps it. Otherwise the server's favourite
        // state is taken.
        if (!favoriteFlag || favoriteId == 0) {
            favoriteFlag = data.isFavoriteFlag();
            favoriteId = data.getFavoriteId();
        }
        setCollectView();
        if (courseList.isEmpty() && data.getCourseList() != null) {
            courseList.addAll(data.getCourseList());
        }
        setCourseList(courseList);
        startPlay(ZxApi.getImageHost(data.getVideoUrl()));
    }

    @Override
    public void onLoadVideoDetailsFailure(String code, String msg) {
        ToastUtil.showToast(this, msg);
        showPlayError(msg);
    }

    /**
     * Hides the loading panel so the error and its retry button are the only overlay.
     */
    private void showPlayError(String msg) {
        llLoadVideo.setVisibility(View.GONE);
        llPlayError.setVisibility(View.VISIBLE);
        tvErrorInfo.setText(msg);
    }

    private void startPlay(String url) {
        // Releases any previous player first, so at most one MediaPlayer exists and prepared
        // starts false.
        releasePlayer();
        llLoadVideo.setVisibility(View.VISIBLE);
        tvLoading.setText("视频加载中...");
        try {
            player = new MediaPlayer();
            if (surface != null) player.setSurface(surface);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                llLoadVideo.setVisibility(View.GONE);
                int duration = mp.getDuration();
                // 已播完的从头开始
                if (resumePosition > 0 && resumePosition < duration - 1000) {
                    mp.seekTo(resumePosition);
                }
                resumePosition = 0;
                String total = DateUtils.formatTimeS(duration / 1000);
                tvVideoTime.setText(total);
                tvPortraitVideoTime.setText(total);
                // Starts playback before applying the speed, because applySpeed pauses again
                // whenever the player is not playing.
                resumePlay();
                applySpeed();
            });
            player.setOnCompletionListener(mp -> {
                // Completion is handled like a pause; sendRecords sees the position within the
                // last second and stores 0.
                pausePlay();
                sendRecords();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                LogUtil.e(TAG, "MediaPlayer error " + what + " " + extra);
                pausePlay();
                showPlayError("视频播放失败，请重试");
                // Returning true marks the error as handled, so the completion listener is not
                // called for it.
                return true;
            });
            player.setOnBufferingUpdateListener((mp, percent) -> {
                // The buffering percent (0–100) goes to the secondary progress of both seek bars.
                sbProgress.setSecondaryProgress(percent);
                sbPortraitProgress.setSecondaryProgress(percent);
            });
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, "startPlay " + e);
            showPlayError("视频播放失败，请重试");
        }
    }

    private void resumePlay() {
        if (player == null || !prepared) return;
        player.start();
        // A span is opened only when none is running, so repeated resumes do not restart or
        // double-count the listened time.
        if (playingSince == 0) playingSince = SystemClock.elapsedRealtime();
        ivPlayPause.setImageResource(R.drawable.icon_video_pause);
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void pausePlay() {
        // The UI and the listened-time bookkeeping are reset even when there is no prepared
        // player.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        if (playingSince > 0) {
            // Closes the open span: started at elapsed 10000 and paused at 75500 adds 65500 ms.
            listenedMs += SystemClock.elapsedRealtime() - playingSince;
            playingSince = 0;
        }
        ivPlayPause.setImageResource(R.drawable.icon_video_play);
        handler.removeCallbacks(progressTask);
        // One final refresh, so the labels and the saved preference show the paused position.
        updateProgress();
    }

    private void seekTo(int ms) {
        if (player != null && prepared) {
            player.seekTo(ms);
            updateProgress();
        }
    }

    /**
     * Returns 0 without a prepared player, so callers can use it without their own checks.
     */
    private int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    private int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    private void applySpeed() {
        if (player == null || !prepared) return;
        try {
            // Setting a non-zero speed can start a paused MediaPlayer, so the playing state is
            // captured first and the player is paused again afterwards if it was not playing.
            PlaybackParams params = player.getPlaybackParams().setSpeed(currentSpeed);
            boolean playing = player.isPlaying();
            player.setPlaybackParams(params);
            if (!playing) player.pause();
        } catch (Exception e) {
            LogUtil.e(TAG, "setSpeed " + e);
        }
    }

    private void updateProgress() {
        // Also returns early if the views are not assigned.
        if (player == null || !prepared || tvCurrentTime == null) return;
        int current = getCurrentPosition();
        int duration = getDuration();
        String now = DateUtils.formatTimeS(current / 1000);
        tvCurrentTime.setText(now);
        tvPortraitCurrentTime.setText(now);
        sbProgress.setProgress(current, duration);
        sbPortraitProgress.setProgress(current, duration);
        // Rewrites the pending record on every tick, so a crash loses at most about one second of
        // position and listened time.
        saveRecordToPreference();
    }

    private static String nn(String s) {
        return s != null ? s : "";
    }

    private static String speedText(float speed) {
        // Renders the float as is: 1.5f gives "1.5X", 1.0f gives "1.0X".
        return speed + "X";
    }

    private int projectIdInt() {
        try {
            // "" or any non-number gives 0; "12" gives 12.
            return Integer.parseInt(projectId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int listenedSeconds() {
        // Adds the running span to the stored total and truncates: 65500 ms stored plus 4800 ms
        // running gives 70300 ms, which is 70 seconds.
        long ms = listenedMs + (playingSince > 0 ? SystemClock.elapsedRealtime() - playingSince : 0);
        return (int) (ms / 1000);
    }

    /**
     * 后台播放记录: kept until createCourseRecords succeeds (MainActivity re-sends it)
     */
    private void saveRecordToPreference() {
        // Nothing is written without a lesson id or a prepared player, so the preference keeps the
        // last valid record.
        if (courseId == 0 || !prepared) return;
        AudioCurrentPositionParmsDataBean bean = new AudioCurrentPositionParmsDataBean();
        bean.setProjectId(projectId);
        bean.setCourseId(courseId);
        // The length is the current position in whole seconds; playTime is the listened seconds
        // not yet submitted.
        bean.setLength(getCurrentPosition() / 1000);
        bean.setPlayTime(listenedSeconds());
        bean.setStartTimeStr(startTimeStr);
        bean.setPlayFavoriteFlag(favoriteFlag);
        bean.setPlayFavoriteId(favoriteId);
        bean.setFree(isFree);
        PreferencesUtil.put(SP_RECORD, GsonUtil.toJson(bean));
    }

    /**
     * 记录播放位置与听课时长
     */
    private void sendRecords() {
        // The position is taken before anything is released, so callers must call this while the
        // old lesson's player is still alive, as changeLesson does.
        if (player == null || !prepared || courseId == 0) return;
        int duration = getDuration();
        int position = getCurrentPosition() / 1000;
        // 播完的下次从头开始
        if (duration > 0 && getCurrentPosition() + 1000 >= duration) position = 0;
        saveRecordToPreference();
        MyStrUtils.setItemVideoPositionToDB(App.getVideoDBHelper(), position, vid);
        // Stored in milliseconds under the lesson id; changeLesson reads it back as the resume
        // point.
        VideoPositionDataHolder.getInstance().saveData(courseId, position * 1000L);
        int listened = listenedSeconds();
        int project = projectIdInt();
        mPresenter.loadCreateVideoRecords(project, courseId, position);
        // Duration is sent only when something was listened to, and then zeroed. If playback
        // continues, a fresh span starts now so the same time is not counted again.
        if (listened > 0) {
            mPresenter.submitCouseDuration(project, courseId, startTimeStr, "", listened);
            listenedMs = 0;
            if (playingSince > 0) playingSince = SystemClock.elapsedRealtime();
        }
        if (favoriteFlag && favoriteId != 0) {
            // The favourite keeps its own position, but only for a favourite with a known id.
            mPresenter.loadUpdataVideoFavoriteRecords(favoriteId, project, courseId, position);
        }
    }

    /**
     * 切换课时 (list, 选集, next)
     */
    private void changeLesson(CourseListBean bean) {
        // A tap on the current lesson is ignored. Otherwise the old lesson is paused and recorded
        // before any field changes, so its record uses the old ids and position.
        if (bean == null || bean.getId() == courseId) return;
        pausePlay();
        sendRecords();
        releasePlayer();
        courseId = bean.getId();
        recordId = bean.getCatalogId();
        vid = nn(bean.getVid());
        videoName = nn(bean.getName());
        coverUrl = nn(bean.getCover());
        favoriteFlag = bean.isFavoriteFlag();
        favoriteId = bean.getFavoriteId();
        // Takes the position saved in the in-memory holder for the new lesson, in milliseconds;
        // without one, startLesson falls back to the local store.
        resumePosition = (int) VideoPositionDataHolder.getInstance().getData(courseId);
        tvVideoTitle.setText(videoName);
        setCollectView();
        setCourseList(courseList);
        startLesson();
    }

    private void playNext() {
        // Stops one short of the end, so the last lesson never matches. For ids [5, 7, 9], current
        // 7 plays 9, while current 9 or an id not in the list shows the toast.
        for (int i = 0; i < courseList.size() - 1; i++) {
            if (courseList.get(i).getId() == courseId) {
                changeLesson(courseList.get(i + 1));
                return;
            }
        }
        ToastUtil.showToast(this, "已经是最后一节了");
    }

    private void setCourseList(List<CourseListBean> list) {
        // Marks the current lesson and shows or hides the select buttons for the mode, then hands
        // the same list instance back to the adapter.
        for (CourseListBean bean : list) {
            bean.setSelected(bean.getId() == courseId);
            bean.setShowSelectButton(isSelectDownload);
        }
        adapter.setNewData(list);
    }

    private void setCollectView() {
        ivCollect.setImageResource(favoriteFlag ? R.drawable.icon_video_collected : R.drawable.icon_video_collect);
    }

    /**
     * 收藏 and the download buttons (bound in CurriculumVideoDetailsActivity_ViewBinding)
     */
    public void onViewClicked(View view) {
        // The collect button toggles: it deletes while a favourite id is held and creates one at
        // the current second otherwise. The view state changes only in the success callbacks.
        switch (view.getId()) {
            case R.id.iv_collect:
                if (favoriteFlag && favoriteId != 0) {
                    mPresenter.loadDeleteVideoFavoriteRecords(favoriteId);
                } else {
                    mPresenter.loadCreateVideoFavoriteRecords(projectIdInt(), courseId, getCurrentPosition() / 1000);
                }
                break;
            case R.id.btn_download:
                if (courseList.isEmpty()) {
                    ToastUtil.showToast(this, "暂无可下载的课程");
                    return;
                }
                isSelectDownload = true;
                ll_confirm_or_cancel.setVisibility(View.VISIBLE);
                btn_download.setVisibility(View.GONE);
                setCourseList(courseList);
                break;
            case R.id.bt_check_download:
                int added = 0;
                for (CourseListBean bean : courseList) {
                    if (bean.isSelectedDownload()) {
                        // Uses the current lesson's format for every queued item, with ".wav" when
                        // empty. Only entries that insertDownload accepts are counted, and every
                        // selected mark is cleared either way.
                        DownloadInfo info = new DownloadInfo(bean.getVid(), bean.getName(), TextUtils.isEmpty(format) ? ".wav" : format,
                                bean.getCover(), projectIdInt(), bean.getId(), isFree);
                        if (DownloadController.insertDownload(info)) added++;
                        bean.setSelectedDownload(false);
                    }
                }
                ToastUtil.showToast(this, added > 0 ? "已加入下载队列" : "请选择未下载的课程");
                // fall through: leave the select mode
            case R.id.bt_download_cancel:
                isSelectDownload = false;
                ll_confirm_or_cancel.setVisibility(View.GONE);
                btn_download.setVisibility(View.VISIBLE);
                setCourseList(courseList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadCreateVideoFavoriteRecordsSuccess(CreateVideoFavoriteRecordsDataBean data) {
        // The new favourite id is written both to the screen state and to the matching list item,
        // so later 选集 or list switches back to this lesson keep it.
        if (data != null) {
            favoriteId = data.getId();
            favoriteFlag = true;
            for (CourseListBean bean : courseList) {
                if (bean.getId() == courseId) {
                    bean.setFavoriteFlag(true);
                    bean.setFavoriteId(favoriteId);
                }
            }
        }
        setCollectView();
        ToastUtil.showToast(this, "收藏成功");
    }

    @Override
    public void onLoadCreateVideoFavoriteRecordsFailure(String code, String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onDeleteVideoFavoriteRecordsSuccess(Object data) {
        // Clears the favourite on the screen and on the matching list item; favourite position
        // updates stop until a new one is created.
        favoriteFlag = false;
        favoriteId = 0;
        for (CourseListBean bean : courseList) {
            if (bean.getId() == courseId) {
                bean.setFavoriteFlag(false);
                bean.setFavoriteId(0);
            }
        }
        setCollectView();
        ToastUtil.showToast(this, "取消收藏成功");
    }

    @Override
    public void onDeleteVideoFavoriteRecordsFailure(String code, String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadCreateVideoRecordsSuccess(Object data) {
        // Emptying the record stops it being re-sent and lets onDestroy leave the presenter alone.
        // The event carries the saved page index, 0 by default.
        PreferencesUtil.put(SP_RECORD, "");
        // 课程页刷新"继续播放"
        EventBus.getDefault().post(new UpdateLastCourseHistoryEvent(PreferencesUtil.get("kc_currentPageIndex_fk", 0)));
    }

    @Override
    public void onLoadCreateVideoRecordsFailure(String code, String msg) {
        // The preference record stays in place on failure, so it can be sent again later.
        LogUtil.e(TAG, code + " createCourseRecords " + msg);
    }

    /**
     * The screen does not react to these results.
     */
    @Override
    public void onLoadUpdataVideoRecordsSuccess(Object data) {
    }

    @Override
    public void onLoadUpdataVideoRecordsFailure(String code, String msg) {
    }

    @Override
    public void onLoadVideoFavoriteRecordsListSuccess(Object data) {
    }

    @Override
    public void onLoadVideoFavoriteRecordsListFailure(String code, String msg) {
    }

    @Override
    public void onLoadUpdataVideoFavoriteRecordsSuccess(Object data) {
    }

    @Override
    public void onLoadUpdataVideoFavoriteRecordsFailure(String code, String msg) {
        LogUtil.e(TAG, code + " updataVideoFavoriteRecords " + msg);
    }

    @Override
    public void onSubmitCouseDurationSuccess(Object data) {
    }

    @Override
    public void onSubmitCouseDurationFailure(String code, String msg) {
        LogUtil.e(TAG, code + " submitCouseDuration " + msg);
    }

    /**
     * 横竖屏: landscape shows the player alone with the landscape progress bar
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait uses the fixed curriculum_video_height dimension, while landscape fills the
        // parent and shows only the landscape progress bar.
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams lp = rlPlayVideo.getLayoutParams();
        lp.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.curriculum_video_height);
        rlPlayVideo.setLayoutParams(lp);
        llLandscapeProgress.setVisibility(landscape ? View.VISIBLE : View.GONE);
        llPortraitProgress.setVisibility(landscape ? View.GONE : View.VISIBLE);
        ivVideoFullScreen.setImageResource(landscape ? R.drawable.icon_video_exit_full : R.drawable.icon_video_full);
    }

    @Override
    public void onBackPressed() {
        // In landscape the first back only returns to portrait; a second back leaves.
        if (!isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The playing state is read before pausing. Pauses from the button and completion already
        // sent their records, so a paused player sends again only when the screen is finishing.
        boolean wasPlaying = player != null && prepared && player.isPlaying();
        pausePlay();
        if (wasPlaying || isFinishing()) {
            sendRecords();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending progress ticks before the player goes away.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        // 离开时 onPause 发出的播放记录还未返回: 不解绑 Presenter, 返回后刷新"继续播放"
        if (isFinishing() && !PreferencesUtil.get(SP_RECORD, "").isEmpty()) mPresenter = null;
        super.onDestroy();
    }

    private void releasePlayer() {
        // playingSince is zeroed without adding the span to listenedMs, so callers that need the
        // time counted call pausePlay first.
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playingSince = 0;
    }

    @Override
    public void showProgress() {
        // The BaseView loading hooks map to the base activity's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(this, R.string.network_unavailable);
    }
}
