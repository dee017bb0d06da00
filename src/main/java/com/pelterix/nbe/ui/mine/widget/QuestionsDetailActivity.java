/*
 * Shows the detail of one question. On start it reads the question id from the launching intent
 * and posts it as JSON to the question-detail endpoint. From the response it fills in the asker's
 * avatar, name, time, title, description, image strip and reply list. Replies are drawn by an
 * adapter whose callback reaches doAskAgain, which opens a follow-up dialog. Photos from the
 * inherited photo flow are passed to that dialog for upload. A successful follow-up closes the
 * dialog and reloads the detail, with mDialog as the state these callbacks share.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseUploadImageActivity;
import com.pelterix.nbe.bean.QuestionDetailBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.mine.adapter.QuestionsDetailAdapter;
import com.pelterix.nbe.ui.mine.dialog.AskQuestionAgainDialog;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.RequestBody;

public class QuestionsDetailActivity extends BaseUploadImageActivity
        implements RxHttpModel, TakePhoto.TakeResultListener, InvokeListener,
        QuestionsDetailAdapter.CallBack, AskQuestionAgainDialog.submitCallBack {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_head_portrait)
    RoundImageView ivHeadPortrait;
    @BindView(R.id.tv_comment_date)
    TextView tvCommentDate;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_questions_title)
    TextView tvQuestionsTitle;
    @BindView(R.id.tv_questions_describe)
    TextView tvQuestionsDescribe;
    @BindView(R.id.image_recyclerView)
    RecyclerView imageRecyclerView;
    @BindView(R.id.reply_recyclerView)
    RecyclerView replyRecyclerView;

    /**
     * Holds this activity so the anonymous network callback can pass it as the context for the
     * adapter and toasts.
     */
    private QuestionsDetailActivity mActivity;
    /**
     * Read from the "question_id" extra in initView; if the extra is absent it stays 0, and the
     * request then sends "0" as the id.
     */
    private int questionId; //问题ID
    /**
     * The follow-up dialog created most recently, or null until doAskAgain first runs; takeSuccess
     * and submitSuccess act on it only when it is set.
     */
    private AskQuestionAgainDialog mDialog;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The base handler for the title bar's left button runs first, then the screen is closed.
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_question_detail, null);
    }

    @Override
    protected void initView() {
        super.initView();
        mActivity = this;
        setTitle("问题详情");

        //不在触摸模式下获取焦点
        replyRecyclerView.setFocusableInTouchMode(false);
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0,
                replyRecyclerView);
        //不在触摸模式下获取焦点
        imageRecyclerView.setFocusableInTouchMode(false);
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        // Falls back to 0 when the intent carries no "question_id" extra.
        questionId = getIntent().getIntExtra("question_id", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        getQuestionDetail();

    }


    /**
     * 获取问题详情
     */
    private void getQuestionDetail() {
        // The loading dialog is hidden in both onSuccess and onFailed, so it is cleared whichever
        // way the request ends.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // The id goes in as a string, so for questionId 42 the body is the JSON object
        // {"id":"42"}.
        map.put("id", String.valueOf(questionId));
        RequestBody body = createRequestBody(GsonUtil.toJson(map));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                        .getQuestionDetail(body),
                new RxApiCallback<QuestionDetailBean>() {
                    @Override
                    public void onSuccess(QuestionDetailBean model) {
                        hideLoadingDialog();
                        // A null model leaves every view as it was before the call.
                        if (model != null) {
                            QuestionDetailBean.CurrentAskInfoBean currentAskInfo =
                                    model.getCurrentAskInfo();
                            //加载头像
                            GlideUtils.with(mContext)
                                    .displayImage(ZxApi.getImageHost(currentAskInfo.getAvatar()),
                                            ivHeadPortrait,
                                            GlideUtils.userImageOptions());
                            //用户名
                            MyStrUtils.setNotNullText(tvUserName, currentAskInfo.getUserName());
                            String date = DateUtils.formatDate(currentAskInfo.getCreateTime(),
                                    "yyyy-MM-dd HH:mm");
                            //提问时间
                            MyStrUtils.setNotNullText(tvCommentDate, date);
                            //问题标题
                            MyStrUtils.setNotNullText(tvQuestionsTitle,
                                    currentAskInfo.getTitle());
                            //问题描述
                            MyStrUtils.setNotNullText(tvQuestionsDescribe,
                                    currentAskInfo.getContent());

                            // With a null photo setImages is not called, so the image list keeps
                            // whatever it showed before, for example after a reload.
                            String photo = currentAskInfo.getPhoto();
                            //如果有图片，则加载图片
                            if (photo != null) {
                                List<String> imageUrl = MyStrUtils.getImageUrl(photo);
                                RecyclerViewHelper.getInstance().setImages(mContext, imageUrl,
                                        imageRecyclerView);
                            }
                            List<QuestionDetailBean.ReplyListBean> reply = model.getReplyList();
                            // A new adapter is built on each load, so a reload after a follow-up
                            // replaces the whole reply list rather than appending to it.
                            QuestionsDetailAdapter dAdapter = new QuestionsDetailAdapter(
                                    mActivity, reply);
                            // Registers this activity so that actions routed through the adapter's
                            // callback arrive at doAskAgain.
                            dAdapter.setCallback(QuestionsDetailActivity.this);
                            replyRecyclerView.setAdapter(dAdapter);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        hideLoadingDialog();
                        LogUtil.e("异常信息...", throwable.getMessage());
                        // An ApiException's own error message is shown to the user; any other
                        // failure shows a generic toast instead.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            String message = exception.getErrorMessage();
                            ToastUtil.showToast(mActivity, message);
                        } else {
                            ToastUtil.showToast(mActivity, "异常错误！");
                        }
                    }
                }));
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base class processes the photo result first; the compressed image path is then
        // handed to the current dialog, and dropped if no dialog has been created yet.
        super.takeSuccess(result);
        if (mDialog != null) {
            mDialog.doUpload(result.getImage().getCompressPath());
        }
    }

    @Override
    public void doAskAgain(int questionId, int problemId) {
        // A dialog that is still showing is dismissed before it is replaced, so only one follow-up
        // dialog is on screen and mDialog always refers to the newest one.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new AskQuestionAgainDialog(mContext, questionId, problemId);
        mDialog.setCallBack(this);
        mDialog.show();

    }

    @Override
    public void submitSuccess() {
        // Runs when the dialog reports a successful submit: the dialog is closed, a toast confirms
        // it, and the detail is fetched again so the new follow-up shows in the reply list.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showToast(this, "追问提交成功");
        //追问成功，请求新数据
        getQuestionDetail();
    }
}
