/*
 * Shows one lawyer's profile screen. initView reads the lawyerId extra, requests the lawyer's
 * detail from the ZxApi service, and fetches the server time on a background thread. The detail
 * callback fills the labels, copies the avatar, name, address, chat name, user id and prices into
 * fields, and decides which of the voice, work-info and comment sections are visible.
 * onViewClicked uses those fields to open chat or the evaluation list, or to show a consultation
 * dialog. The intro voice runs through initPlayer, playVoice and initCountDown, which share
 * mediaPlayer, duration and countDownTimer; onDestroy releases the player and cancels the timer.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.util.HttpUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ConsultCommentListBean;
import com.pelterix.nbe.bean.LawyerDetailBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.LegalServiceEvaluateAdapter;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.FaceToFaceConsultationDialog;
import com.pelterix.nbe.widget.OnlineConsultationDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Desc: 律师详情...
 */
public class LawyerDetailActivity extends BaseActivity implements RxHttpModel {
    /**
     * View fields are assigned from the inflated layout by LawyerDetailActivity_ViewBinding and
     * set back to null by its unbind().
     */
    RecyclerView mRecyclerView;
    TextView tvCharges;
    TextView tvFaceToFaceCost;
    TextView tvOnlineAskCost;
    TextView tvLawyerName;
    TextView tvLikePercent;
    TextView tvHelpNumber;
    TextView tvAudioTime;
    TextView tvLawyerInfo;
    TextView tvWorkInfo;
    LinearLayout llWorkInfo;
    TextView tvServicePhone;
    TextView tvEvaluateNumber;
    RelativeLayout rlPlayVoice;
    ImageView ivPlayVoice;
    RelativeLayout rlComment;
    ImageView ivLawyerPhoto;
    TextView tvRealPrice;
    private String lawyerId;
    /**
     * These are copied from the detail response in onSuccess and handed to the chat, the dialogs
     * and the evaluation list, and each stays null until that response arrives; voiceUrl is also
     * the player's data source.
     */
    private String voiceUrl, avatar, lawyerName, address, miChatName, sysUserId;
    private OnlineConsultationDialog onlineConsultationDialog;
    private FaceToFaceConsultationDialog faceToFaceConsultationDialog;
    private MediaPlayer mediaPlayer;
    /**
     * duration is the voice length in milliseconds, from MediaPlayer.getDuration();
     * currentServerTime is written by the background task in initView and stays 0 until that task
     * returns.
     */
    private long duration, currentServerTime;
    /**
     * A new timer is created on every playVoice(); it is cancelled on pause and in onDestroy so
     * its ticks stop updating tvAudioTime.
     */
    private CountDownTimer countDownTimer;
    private String offlinePrice, onlinePrice;

    @Override
    protected View onActivityCreateView(Bundle bundle) {
        return LayoutInflater.from(this).inflate(R.layout.activity_legal_detail, null);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("律师详情");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));
        // ORing into the existing paint flags adds the strike-through and keeps the flags already
        // set, so these three price labels render crossed out.
        tvCharges.getPaint().setFlags(tvCharges.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中横线
        tvFaceToFaceCost.getPaint().setFlags(tvFaceToFaceCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中横线
        tvOnlineAskCost.getPaint().setFlags(tvOnlineAskCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中横线
        mRecyclerView.setFocusableInTouchMode(false);
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, mRecyclerView);
        // This must be read before getLawyerDetail(), which sends it as the "id" request
        // parameter.
        lawyerId = getIntent().getStringExtra("lawyerId");
        getLawyerDetail();
        // 开启子线程获取最新服务器时间...
        AndroidUtil.runInBack(new Runnable() {
            @Override
            public void run() {
                // The value is only read when the face-to-face dialog is built, so a click before
                // this task returns passes 0.
                currentServerTime = HttpUtil.getServerTime(true);
            }
        });
    }

    private void getLawyerDetail() {
        // onSuccess and onFailed both hide the loading dialog, so every finished request closes
        // it.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", lawyerId);
        // The body is the JSON of a one-entry map, {"id": lawyerId}; the parsed LawyerDetailBean
        // or the failure comes back in the callback below.
        RequestBody body = createRequestBody(GsonUtil.toJson(params));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getLawyerDetail(body),
                new RxApiCallback<LawyerDetailBean>() {
                    @Override
                    public void onSuccess(LawyerDetailBean bean) {
                        hideLoadingDialog();
                        // A null bean leaves every label and field untouched, and the loading
                        // dialog has already been hidden.
                        if (bean != null) {
                            avatar = bean.getAvatar();
                            lawyerName = bean.getSysUserName();
                            address = bean.getAddress();
                            miChatName = bean.getMichatName();
                            sysUserId = String.valueOf(bean.getSysUserId());
                            offlinePrice = bean.getOfflinePrice();
                            onlinePrice = bean.getOnlinePrice();
                            GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(bean.getPhoto()),
                                    ivLawyerPhoto, GlideUtils.defaultOptions());
                            MyStrUtils.setNotNullText(tvLawyerName, bean.getSysUserName());
                            MyStrUtils.setNotNullText(tvLikePercent, bean.getLikesPercent() + "%");
                            MyStrUtils.setNotNullText(tvHelpNumber, String.valueOf(bean.getServes()));
                            // The same offline price fills both tvCharges and tvFaceToFaceCost;
                            // with an offline price of "200", each label reads "￥200/".
                            MyStrUtils.setNotNullText(tvCharges, String.format("￥%s/", bean.getOfflinePrice()));
                            MyStrUtils.setNotNullText(tvLawyerInfo, bean.getComment());
                            MyStrUtils.setNotNullText(tvServicePhone, String.format("法律咨询电话：%s", bean.getMobile()));
                            MyStrUtils.setNotNullText(tvFaceToFaceCost, String.format("￥%s/", bean.getOfflinePrice()));
                            MyStrUtils.setNotNullText(tvOnlineAskCost, String.format("￥%s/", bean.getOnlinePrice()));
                            // When the resolved path is non-empty, the player is prepared without
                            // playing, so the label shows the clip length before any click.
                            voiceUrl = ZxApi.getImageHost(bean.getSummaryVoice());
                            if (voiceUrl != null && voiceUrl.length() > 0) {
                                rlPlayVoice.setVisibility(View.VISIBLE);
                                initPlayer(false);
                            } else
                                rlPlayVoice.setVisibility(View.GONE);
                            String workInfo = bean.getSummary();
                            if (workInfo != null && workInfo.length() > 0) {
                                llWorkInfo.setVisibility(View.VISIBLE);
                                MyStrUtils.setNotNullText(tvWorkInfo, workInfo);
                            } else
                                llWorkInfo.setVisibility(View.GONE);
                            List<ConsultCommentListBean> consultCommentListBeans = bean.getConsultCommentList();
                            // The header count comes from bean.getCommentCount(), not from the
                            // size of the list given to the adapter.
                            if (consultCommentListBeans != null && consultCommentListBeans.size() > 0) {
                                rlComment.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                MyStrUtils.setNotNullText(tvEvaluateNumber, String.format("服务评价（%s）", bean.getCommentCount()));
                                LegalServiceEvaluateAdapter adapter = new LegalServiceEvaluateAdapter(mContext, consultCommentListBeans);
                                mRecyclerView.setAdapter(adapter);
                            } else {
                                rlComment.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideLoadingDialog();
                        LogUtil.e("异常信息...", e.getMessage());
                        // An ApiException's own message is shown as is; any other failure gets a
                        // generic toast.
                        if (e instanceof ApiException) {
                            String errorMessage = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(mContext, errorMessage);
                        } else
                            ToastUtil.showToast(mContext, "异常错误！");
                    }
                }));
    }

    /**
     * This handles clicks from the five views wired by the binding class; any other id falls
     * through to the empty default.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chat: // 聊天...
                Intent intent = new Intent(this, ChatActivity.class);
                // The name is taken from the label's text at click time, not from the lawyerName
                // field.
                intent.putExtra("lawyerName", tvLawyerName.getText().toString().trim());
                intent.putExtra("miChatName", miChatName);
                startActivity(intent);
                break;
            case R.id.ll_face_to_face_ask: // 面对面咨询...
                // A dialog still showing is dismissed before the new one is built, so only one is
                // on screen and it carries the current field values.
                if (faceToFaceConsultationDialog != null && faceToFaceConsultationDialog.isShowing()) {
                    faceToFaceConsultationDialog.dismiss();
                }
                faceToFaceConsultationDialog = new FaceToFaceConsultationDialog(this, avatar, lawyerName, address, currentServerTime, sysUserId, offlinePrice);
                faceToFaceConsultationDialog.show();
                break;
            case R.id.ll_online_ask: // 在线咨询...
                if (onlineConsultationDialog != null && onlineConsultationDialog.isShowing()) {
                    onlineConsultationDialog.dismiss();
                }
                onlineConsultationDialog = new OnlineConsultationDialog(this, avatar, lawyerName, sysUserId, onlinePrice);
                onlineConsultationDialog.show();
                break;
            case R.id.rl_comment: // 跳转评论列表...
                Intent evaluateIntent = new Intent(this, AllEvaluateActivity.class);
                evaluateIntent.putExtra("sysUserId", sysUserId);
                startActivity(evaluateIntent);
                break;
            case R.id.rl_play_voice: // 播放简介语音...
                // Pausing restores the play icon, stops the timer and puts the full clip length
                // back on the label.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) { // 暂停播放...
                    ivPlayVoice.setImageResource(R.mipmap.play_audio_icon);
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    tvAudioTime.setText(DateUtils.formatTimeS(duration / 1000));
                    mediaPlayer.pause();//暂停播放
                } else {
                    // There is no resume: a fresh player is prepared with autoPlay true, so
                    // playback restarts from the beginning once it is ready.
                    if (voiceUrl != null && voiceUrl.length() > 0) {
                        initPlayer(true);
                    }
                }
                break;
            default:
        }
    }

    /**
     * The previous player is released before it is replaced. prepareAsync() prepares in the
     * background, and the label and autoplay follow once the source is ready. On IOException the
     * new player stays unprepared, duration keeps its old value, and the error goes to Bugly.
     */
    private void initPlayer(boolean autoPlay) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(voiceUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // duration is set here, after the asynchronous prepare, and playVoice and the
                    // countdown depend on it having this value.
                    duration = mp.getDuration();
                    tvAudioTime.setText(DateUtils.formatTimeS(duration / 1000));
                    if (autoPlay) playVoice();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void playVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.start(); // 开始播放...
        }
        // 通过音乐播放的时间设置Gif动画播放快慢...
        GlideUtils.loadLocalGif(this, R.drawable.play_voice, ivPlayVoice, (int) (duration / 1800));
        // The countdown spans the clip's full length, so onFinish puts back the play icon at about
        // the time playback ends.
        initCountDown(duration);
    }

    private void initCountDown(long timeMillis) {
        countDownTimer = new CountDownTimer(timeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每隔1000ms会调用一次onTick()方法
                if (timeMillis >= millisUntilFinished) {
                    tvAudioTime.setText(DateUtils.formatTimeS(timeMillis / 1000 - millisUntilFinished / 1000));
                }
                LogUtil.e("onTick()...." + (int) (millisUntilFinished / 1000) + "...秒数.." + timeMillis / 1000);
            }

            @Override
            public void onFinish() {
                // 倒计时结束时，会调用onFinish()方法
                LogUtil.e("onFinish()....");
                ivPlayVoice.setImageResource(R.mipmap.play_audio_icon);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) { // 防止内存泄露...
            // The player is reset and then released, and the timer is cancelled as well, so no
            // tick or finish callback touches views after destroy.
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
