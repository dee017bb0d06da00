/*
 * Runs a timed lawyer-matching screen. initView reads the category id from the intent and posts it
 * to the match endpoint. A successful reply stores the remaining free match count and starts a
 * spinning loader, a 100 ms picture shuffle and a one-second countdown, each lasting five seconds.
 * When the shuffle timer finishes, it opens a result dialog for the matched lawyer, which can play
 * the lawyer's voice summary through a MediaPlayer and an elapsed-time countdown; every dialog
 * button tears playback down through stopPlay. The shared restMatchCount decides whether the
 * bottom button and the dialog's next-match button start another match or lead to the record
 * screen.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.LawyerMatchResultBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.DialogFactory;

import java.io.IOException;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

/**
 * 匹配律师
 */

public class MatchLawyerActivity extends BaseActivity implements RxHttpModel {
    /**
     * Length in milliseconds of both the picture shuffle and the visible countdown. The shuffle's
     * onFinish is what opens the result dialog, so changing this also changes how long the user
     * waits for a result.
     */
    private static final int COUNT_DOWN_TIME = 5000;
    @BindView(R.id.iv_matcher_loading)
    ImageView ivMatcherLoading;
    @BindView(R.id.iv_lawyer)
    ImageView ivLawyer;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_remain_time)
    LinearLayout llRemainTime;
    @BindView(R.id.tv_match_remain_time)
    TextView tvMatchRemainTime;
    @BindView(R.id.tv_match_now)
    TextView tvMatchNow;
    private Animation operatingAnim;
    /**
     * Pictures cycled in ivLawyer while matching. onTick picks an index from 0 to length-1 at
     * random, so the same picture can repeat.
     */
    private int[] imageArray = new int[]{R.mipmap.lawyer_huang, R.mipmap.lawyer_wan, R.mipmap.lawyer_zhou};
    private CountDownTimer timer;
    private CountDownTimer countDownTimer;
    private String categoryId;
    /**
     * Free matches left today, as last reported by the server. It is set only from a successful
     * reply or forced to 0 on failure, and is never decremented locally. A value of 0 routes the
     * buttons to the record screen.
     */
    private int restMatchCount;
    private MediaPlayer mediaPlayer;
    private TextView tvAudioTime;
    private ImageView ivPlayVoice;
    private CountDownTimer playVoiceTimer;
    /**
     * Length of the prepared voice clip in milliseconds, set in onPrepared. It stays 0 until a
     * player has been prepared.
     */
    private int duration;
    private String voiceUrl;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_match_laywer, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("匹配律师");
        setRightTitle("记录");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));

        // Sent as the id in every match request, including repeated ones, and is null if the
        // caller passed no such extra.
        categoryId = getIntent().getStringExtra("categoryId");
        initImageSize();
        doLawyerMatch();
    }

    /**
     * 初始化大小
     */
    private void initImageSize() {
        ViewGroup.LayoutParams rlContentParams = rlContent.getLayoutParams();
        ViewGroup.LayoutParams matcherLoadingParams = ivMatcherLoading.getLayoutParams();
        // The loader is a square 18dp narrower than the screen, inside a full-width container of
        // the same height. For example, on a 1080px screen where 18dp converts to 54px, the square
        // is 1026 by 1026.
        int width = AndroidUtil.getScreenWidth(this) - AndroidUtil.dip2px(this, 18);
        rlContentParams.width = AndroidUtil.getScreenWidth(this);
        rlContentParams.height = width;
        matcherLoadingParams.height = width;
        matcherLoadingParams.width = width;
        rlContent.setLayoutParams(rlContentParams);
        ivMatcherLoading.setLayoutParams(matcherLoadingParams);
    }

    /**
     * 开始匹配律师
     */
    private void doLawyerMatch() {
        // The body is the JSON object {"id": categoryId}.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("id", categoryId);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));

        addSubscribe(subscribe(RxHttpUtils.getInstance()
                        .getApi(ZxApi.class, ZxApi.getHost())
                        .doLawyerMatch(requestBody),
                new RxApiCallback<LawyerMatchResultBean>() {

                    @Override
                    public void onSuccess(LawyerMatchResultBean dataBean) {
                        // A reply without a count leaves the screen unchanged and starts no
                        // animation. The count must be a decimal integer string for parseInt.
                        if (dataBean != null && dataBean.getRestMatchCount() != null) {
                            restMatchCount = Integer.parseInt(dataBean.getRestMatchCount());
                            tvMatchNow.setText("立即匹配");
                            rlContent.setVisibility(View.VISIBLE);
                            llRemainTime.setVisibility(View.GONE);
                            MyStrUtils.setNotNullText(tvMatchRemainTime, String.format("今日还能免费匹配%s次", restMatchCount));
                            LogUtil.e("匹配剩余次数..." + restMatchCount);

                            startAnimationAndCountDown(dataBean);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LogUtil.e("异常信息...", e.getMessage());
                        if (e instanceof ApiException) {
                            String errorMessage = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(mContext, errorMessage);
                        } else {
                            ToastUtil.showToast(mContext, "异常错误！");
                        }

                        rlContent.setVisibility(View.GONE);
                        llRemainTime.setVisibility(View.VISIBLE);
                        // Any failure is treated as an exhausted quota. With the count at 0, the
                        // bottom button opens the record screen instead of matching again.
                        restMatchCount = 0;
                        tvMatchRemainTime.setText("今日匹配次数用完了");
                        tvMatchNow.setText("查看记录");
                        rlContent.setVisibility(View.GONE);
                        llRemainTime.setVisibility(View.VISIBLE);
                    }

                }));

    }

    /**
     * 匹配记录
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(this, MatchLawyerRecordActivity.class));
    }

    /**
     * 开始动画和计数
     */
    private void startAnimationAndCountDown(LawyerMatchResultBean dataBean) {
        //旋转的动画
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // The null check lets the timers run even when no rotation was loaded.
        if (operatingAnim != null) {
            operatingAnim.setInterpolator(lin);
            ivMatcherLoading.startAnimation(operatingAnim);
        }

        tvRemainTime.setText("5");
        //图片切换,5秒切换完毕
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                ivLawyer.setImageResource(imageArray[(int) (Math.random() * imageArray.length)]);
            }

            @Override
            public void onFinish() {
                LogUtil.e("onFinish()....");
                // The dialog is shown first, then both timers and the rotation are cancelled. The
                // one-second timer may not have reached its own onFinish yet, so its label can
                // stay above 0.
                showSuccessDialog(dataBean);
                stopAnimationAndCountDown();
            }
        };
        countDownTimer.start();

        //倒计时，5秒
        timer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.e("当前时间...." + millisUntilFinished);
                // The cast happens before the division. The first tick arrives just below 5000 ms,
                // e.g. 4998 / 1000 = 4, so the label drops from the preset 5 to 4 at once; the
                // final 0 comes from onFinish.
                int secondNum = (int) millisUntilFinished / 1000;
                tvRemainTime.setText(String.valueOf(secondNum));
            }

            @Override
            public void onFinish() {
                tvRemainTime.setText("0");
            }
        };
        timer.start();
    }

    /**
     * 匹配成功后提示
     */
    private void showSuccessDialog(LawyerMatchResultBean lawyerBean) {

        Window dialog = DialogFactory.getInstance().createDialog(
                R.layout.dialog_match_success_layout, this, 0.861, 1.0,
                false);

        ImageView iv_lawyer_icon = dialog.findViewById(R.id.iv_lawyer_icon);
        GlideUtils.with(this).displayImage(ZxApi.getImageHost(lawyerBean.getAvatar()), iv_lawyer_icon);

        MyStrUtils.setNotNullText((TextView) dialog.findViewById(R.id.tv_lawyer_name), lawyerBean.getSysUserName());
        MyStrUtils.setNotNullText((TextView) dialog.findViewById(R.id.tv_helper_people_number), String.valueOf(lawyerBean.getServes()));
        MyStrUtils.setNotNullText((TextView) dialog.findViewById(R.id.tv_good_evaluate), lawyerBean.getLikesPercent() + "%");
        //关闭
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().dismissDialog();
                rlContent.setVisibility(View.GONE);
                llRemainTime.setVisibility(View.VISIBLE);
                stopPlay();
            }
        });
        //立即提问
        dialog.findViewById(R.id.tv_ask_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyStrUtils.goToLawyerDetail(mContext, String.valueOf(lawyerBean.getId()));
                DialogFactory.getInstance().dismissDialog();
                rlContent.setVisibility(View.GONE);
                llRemainTime.setVisibility(View.VISIBLE);
                stopPlay();
            }
        });
        //继续匹配
        dialog.findViewById(R.id.tv_match_next_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().dismissDialog();
                stopPlay();
                // Uses the count from the last server reply. If it is nonzero, a fresh request is
                // made and the server's answer decides the next state.
                if (restMatchCount == 0) {
                    ToastUtil.showToast(mContext, "今日匹配次数已用完");
                } else {
                    doLawyerMatch();
                }
            }
        });

        tvAudioTime = dialog.findViewById(R.id.tv_audio_time);
        ivPlayVoice = dialog.findViewById(R.id.iv_play_voice);
        RelativeLayout rlVoicePlay = dialog.findViewById(R.id.rl_play_voice);
        // The voice row is shown only when the built URL is non-empty. The player is then prepared
        // without playing, only to fill in the clip length.
        voiceUrl = ZxApi.getImageHost(lawyerBean.getSummaryVoice());
        if (voiceUrl != null && voiceUrl.length() > 0) {
            rlVoicePlay.setVisibility(View.VISIBLE);
            initPlayer(false);
        } else {
            rlVoicePlay.setVisibility(View.GONE);
        }

        rlVoicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放律师语音简介
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    ivPlayVoice.setImageResource(R.mipmap.play_audio_icon);
                    if (playVoiceTimer != null) {
                        playVoiceTimer.cancel();
                    }
                    tvAudioTime.setText(DateUtils.formatTimeS(duration / 1000));
                    mediaPlayer.pause();
                } else {
                    initPlayer(true);
                }
            }
        });
    }

    /**
     * 初始化播放器和时间显示
     */
    private void initPlayer(final boolean isPlayer) {
        // If setDataSource throws, the exception is reported to the crash service and the new,
        // unprepared player stays in the field. A later tap then calls initPlayer again.
        try {
            // Each call releases the previous player and replaces the field with a new one.
            // prepareAsync() returns at once, so getDuration is read once the player is prepared.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(voiceUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    duration = mp.getDuration();
                    tvAudioTime.setText(DateUtils.formatTimeS(duration / 1000));
                    // Passing false only fills in the length label; passing true starts playback
                    // as soon as preparation completes.
                    if (isPlayer) {
                        playVoice();
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 播放语音
     */
    private void playVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        GlideUtils.loadLocalGif(this, R.drawable.play_voice, ivPlayVoice, duration / 1800);
        // The label countdown starts alongside start(), so it follows playback by wall-clock time,
        // not by the player's position.
        initCountDown(duration);
    }

    /**
     * 音频播放倒计时
     */
    private void initCountDown(long duration) {
        // The parameter shadows the field. The label shows elapsed whole seconds: for a 12000 ms
        // clip with 9500 ms left, 12 - 9 = 3.
        playVoiceTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (duration >= millisUntilFinished) {
                    tvAudioTime.setText(DateUtils.formatTimeS(duration / 1000 - millisUntilFinished / 1000));
                }
                LogUtil.e("onTick()...." + (int) (millisUntilFinished / 1000) + "...秒数.." + duration / 1000);
            }

            @Override
            public void onFinish() {
                LogUtil.e("onFinish()....");
                // Only the icon is reset here; the label keeps its last elapsed value.
                ivPlayVoice.setImageResource(R.mipmap.play_audio_icon);
            }
        };
        playVoiceTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The dialog, player and voice timer are torn down here, and the match timers are
        // cancelled last by stopAnimationAndCountDown, so no pending callback opens the dialog
        // later.
        DialogFactory.getInstance().dismissDialog();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playVoiceTimer != null) {
            playVoiceTimer.cancel();
        }
        super.onDestroy();
        stopAnimationAndCountDown();
    }

    /**
     * A player is stopped if playing, then reset and released, and the field cleared. Also moves the
     * screen to the out-of-quota view when no matches are left.
     */
    private void stopPlay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playVoiceTimer != null) {
            playVoiceTimer.cancel();
        }

        if (restMatchCount == 0) {
            tvMatchRemainTime.setText("今日匹配次数用完了");
            tvMatchNow.setText("查看记录");
            rlContent.setVisibility(View.GONE);
            llRemainTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止动画和计数
     */
    private void stopAnimationAndCountDown() {
        // Each member is null-checked because this also runs from onDestroy when no match ever
        // started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.tv_match_now)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_match_now:
                if (restMatchCount == 0) {
                    startActivity(new Intent(MatchLawyerActivity.this, MatchLawyerRecordActivity.class));
                } else {
                    doLawyerMatch();
                }
                break;
            default:
                break;
        }
    }

}
