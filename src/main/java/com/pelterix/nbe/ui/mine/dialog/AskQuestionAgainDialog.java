/*
 * Bottom dialog for asking a follow-up question with optional photos. The constructor sets the
 * window attributes, inflates the layout and wires the buttons; the upload button opens a picture
 * chooser through UploadHelper, and picked image paths come back through doUpload. Submitting a
 * non-empty description posts content, askId, sysUserId and the uploaded image URLs as JSON, with
 * the subscription added to the activity, and success goes to the callback from setCallBack. The
 * context is cast to both BaseActivity and QuestionsDetailActivity, so it must be a
 * QuestionsDetailActivity.
 */
package com.pelterix.nbe.ui.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.mine.widget.QuestionsDetailActivity;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.IconEditText;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.utils.UploadHelper;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 功能：追问弹框
 */
public class AskQuestionAgainDialog extends Dialog implements RxHttpModel {
    /**
     * Called on a successful submission without a null check, so setCallBack must run before
     * submitting.
     */
    private submitCallBack callBack;
    /**
     * Sent as the askId and sysUserId request fields, converted to strings.
     */
    private int askId;
    private int sysUserId;
    /**
     * Holds the image grid and the URLs of uploaded images; created in init, with 2 passed as its
     * third argument.
     */
    private UploadHelper uploadHelper;

    /**
     * Views are built here rather than in onCreate, so they exist right after construction;
     * initAttributes runs first because it requests a window feature.
     */
    public AskQuestionAgainDialog(@NonNull Context mContext, int askId, int sysUserId) {
        super(mContext, R.style.CustomDialog);
        this.askId = askId;
        this.sysUserId = sysUserId;
        initAttributes();
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_ask_question_again, null);
        super.setContentView(rootView);
        init(rootView, mContext);
    }


    /**
     * The edit text is found on rootView and the other views through the dialog, which works
     * because the content view is already set.
     */
    private void init(View rootView, Context mContext) {
        IconEditText etQuestionDescribe = rootView.findViewById(R.id.et_questions_describe);

        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        // Casting the context here means any non-BaseActivity context fails with
        // ClassCastException during construction.
        uploadHelper = new UploadHelper((BaseActivity) mContext, recyclerView, 2);

        //图片上传
        findViewById(R.id.iv_questions_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadHelper != null) {
                    // Also casts the context to QuestionsDetailActivity to get its photo helper.
                    uploadHelper.showSelectDialog((BaseActivity) mContext, ((QuestionsDetailActivity) mContext).getTakePhoto());
                }
            }
        });

        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = MyStrUtils.getEditTextStr(etQuestionDescribe);
                // An empty description only shows a toast and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请输入问题描述");
                    return;
                }
                doSubmit((BaseActivity) mContext, content);
            }
        });
    }


    /**
     * Builds a string map, serialises it to JSON for the body, sends it with doAskAgain and adds
     * the subscription to the activity. E.g. askId 12 and sysUserId 5 are sent as the strings "12"
     * and "5".
     */
    private void doSubmit(BaseActivity mActivity, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("askId", String.valueOf(askId));
        map.put("sysUserId", String.valueOf(sysUserId));
        if (uploadHelper != null) {
            // photo takes whatever getImagesUrl returns for the images uploaded so far.
            map.put("photo", uploadHelper.getImagesUrl());
        }

        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));

        // subscribe and createRequestBody come from the RxHttpModel interface this dialog
        // implements.
        mActivity.addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                        .doAskAgain(requestBody),
                new RxApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only the callback is notified; the dialog does not dismiss itself here.
                        callBack.submitSuccess();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LogUtil.e("异常信息...", e.getMessage());
                        // API errors show the server's message; any other error shows a generic
                        // error toast.
                        if (e instanceof ApiException) {
                            String msg = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast(mActivity, msg);
                        } else {
                            ToastUtil.showToast(mActivity, "异常错误！");
                        }
                    }
                }));
    }

    /**
     * Full width, anchored to the bottom with the slide animation, no decor padding and an empty
     * background drawable.
     */
    private void initAttributes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.SelectDialogAnimation;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


    /**
     * Uploads one picked image; a null or empty path is ignored.
     */
    public void doUpload(String compressPath) {
        if (uploadHelper != null) {
            if (compressPath != null && compressPath.length() > 0) {
                uploadHelper.uploadImage(compressPath);
            }
        }
    }

    /**
     * Hides the soft keyboard first when a text view has focus, so it does not stay open after the
     * dialog closes.
     */
    @Override
    public void dismiss() {
        View target = getCurrentFocus();
        if (target instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public void setCallBack(submitCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Single-method callback for a successful follow-up submission.
     */
    public interface submitCallBack {
        void submitSuccess();
    }

}
