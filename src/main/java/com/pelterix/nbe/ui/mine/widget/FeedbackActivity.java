/*
 * Screen where the user types feedback and an optional email and submits them. The view fields are
 * filled in by FeedbackActivity_ViewBinding, which also sends submit-button clicks to
 * onViewClicked. A text watcher keeps the character counter and the button color in step with the
 * feedback text. Submitting posts the JSON of {comment, email} to submitFeedBack, shows a loading
 * dialog until the reply arrives, and closes the screen on success or shows a toast on failure.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class FeedbackActivity extends BaseActivity implements RxHttpModel {

    /**
     * 反馈意见输入框
     */
    EditText etFeedBack;
    /**
     * 剩余字符数
     */
    TextView tvLength;
    /**
     * 邮箱
     */
    EditText etFeedEmail;
    /**
     * 确定
     */
    Button btFeedSure;
    /**
     * Starts as an empty string and is replaced by the trimmed email field on each submit.
     */
    private String email ="";
    private String userid ="";
    /**
     * Holds the trimmed feedback text from the last submit attempt.
     */
    private String content;
    int num = 200;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The back arrow closes the screen after the base class has handled the click.
        this.finish();
    }


    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {

       // The layout is inflated with no parent, and the view is handed to BaseActivity.
       return LayoutInflater.from(this).inflate(R.layout.activity_feedback,null);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("意见反馈");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);


        // This needs etFeedBack, so the views must already be bound when initView runs.
        setEditTextListener();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void onViewClicked() {
        // Both inputs are trimmed, so feedback made only of spaces counts as empty and is
        // rejected. The email may stay empty and is then sent as "".
        content = etFeedBack.getText().toString().trim();
        email = etFeedEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(content)){
            // userid is passed along as it stands.
            submitData(userid,content,email);
        }else {
            ToastUtil.showToast(this,"反馈意见不能为空！");
        }
    }


    private void setEditTextListener() {
        // The watcher is attached once, and each edit runs afterTextChanged with the whole current
        // text.
        etFeedBack.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart ;
            private int selectionEnd ;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps the latest text; the button and counter updates read the Editable in
                // afterTextChanged instead.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                // This length counts untrimmed characters, spaces included.
                int length = s.length();
                // One or more characters turn the button blue, and clearing the field turns it
                // gray. Only the look changes: three spaces give a blue button, but onViewClicked
                // still rejects the trimmed empty text.
                if (length>=1){
                    btFeedSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bt_bule_radius_4));

                }else{
                    btFeedSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bt_gray_radius_4));
                }

                // For example, 37 typed characters show "37 / 200".
                tvLength.setText(length+" / 200");

            }
        });
    }



    /**
     * The body holds only the comment and email keys; Gson writes the email even when it is "".
     */
    private void submitData(String userId, String content,String email) {


        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("comment",content);
        hashMap.put("email",email);
        String jsonParams = GsonUtil.toJson(hashMap);
        RequestBody mRequestBody = createRequestBody(jsonParams);

        LogUtil.i(" jsonParams "+jsonParams);
        // The dialog is shown before subscribing and hidden first in both callbacks, so it never
        // stays open after a reply.
        showLoadingDialog();

        // The Disposable from subscribe is registered through addSubscribe from BaseActivity.
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class,ZxApi.getHost()).submitFeedBack(mRequestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                hideLoadingDialog();
                ToastUtil.showToast(FeedbackActivity.this, "反馈成功");
                // On success the activity closes itself; the finish call comes after the toast is
                // shown.
                FeedbackActivity.this.finish();
            }


            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                // The whole Throwable is logged before it is sorted by type.
                LogUtil.json("", " onFailed " + throwable.toString());
                if (throwable instanceof ApiException) {

                    ApiException apiException = (ApiException) throwable;
                    int code = apiException.getCode();
                    String errorMessage = apiException.getErrorMessage();
                    // ""+errorMessage makes a null message show as the text "null" instead of
                    // throwing; the code is read but not shown.
                    ToastUtil.showToast(FeedbackActivity.this, ""+errorMessage );


                } else {
                    // Any failure that is not an ApiException shows the same generic message.
                    ToastUtil.showToast(FeedbackActivity.this,"异常错误！");
                }
            }
        }));
    }

}
