/*
 * Shows the user's assigned teacher (photo, name, signature and a five-row contact list) and lets
 * the user rate that teacher. initView sets up the title bar and calls getTeacherInfo, whose
 * success fills the views and stores the teacher's name and id. The right-title click opens
 * TeacherEvaluateDialog only once a name is known; its submit goes to the int-rating
 * submitEvaluate, which turns the three ratings into one text and calls the overload that sends
 * the request. Photos for the rating go through TakePhoto: the activity forwards creation, saved
 * state, activity results and permission results to it, and passes each compressed image path to
 * the open dialog.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.MyTeacherDataBean;
import com.pelterix.nbe.bean.StepModel;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.mine.adapter.StepViewAdpater;
import com.pelterix.nbe.ui.mine.dialog.TeacherEvaluateDialog;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.KeyboardUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 专属学管师
 */
public class MyTeacherActivity extends BaseActivity implements RxHttpModel, TakePhoto.TakeResultListener, InvokeListener {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.iv_teacher_icon)
    ImageView ivTeacherIcon;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.ll_teacher_name)
    LinearLayout llTeacherName;
    @BindView(R.id.tv_teacher_sign)
    TextView tvTeacherSign;
    /**
     * Created lazily by getTakePhoto; use that method rather than this field so the instance
     * exists.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * Stays empty until getTeacherInfo succeeds; onRightClick treats empty as no teacher loaded
     * and refuses to open the dialog.
     */
    private String name = "";
    @BindView(R.id.mStepRecyclerView)
    RecyclerView mStepRecyclerView;
    /**
     * A new dialog is created on each open; takeSuccess and both submitEvaluate methods reach the
     * current one through this field.
     */
    private TeacherEvaluateDialog teacherEvaluateDialog;
    /**
     * Overwritten on every submit with the photo text sent to the server.
     */
    private String evaluateImagePath = "";
    /**
     * Holds 0, the int default, until getTeacherInfo succeeds.
     */
    private int sysUserId;//被评价的学管师id
    @BindView(R.id.tv_your_teacher)
    TextView tvYouTeacher;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Taps are ignored while MyStrUtils.isFastDoubleClick returns true, which keeps quick
        // repeated taps from opening several dialogs.
        if (!MyStrUtils.isFastDoubleClick()) {
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(this, "暂无学管师信息");
                return;
            }
            teacherEvaluateDialog = new TeacherEvaluateDialog(this);
            teacherEvaluateDialog.show();
            teacherEvaluateDialog.setTvTeacherName(name);
            // The dialog hands back the comment, three integer ratings and the chosen photo paths;
            // they go to the overload that builds the rating text.
            teacherEvaluateDialog.setOnSubmitButtonClickListener((v, content, serviceAttitudeLevelCount,
                                                                  practiceLevelCount, questionLevelCount,
                                                                  selectPhotoList) -> {
                submitEvaluate(content, serviceAttitudeLevelCount, practiceLevelCount, questionLevelCount, selectPhotoList);
            });
            teacherEvaluateDialog.setOnDismissListener(dialog -> {
                // Hides the soft keyboard the comment input may have left open when the dialog
                // closes.
                KeyboardUtils.hideSoftInput(MyTeacherActivity.this);
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate; onSaveInstanceState below writes
        // the matching state.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_teacher, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("专属学管师");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        setRightTitle("评价");
        setRightTitleColor(getResources().getColor(R.color.white));
        getTeacherInfo();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any Throwable from handling a pick result is shown as a toast and reported through
        // CrashReport instead of crashing; if TakePhoto throws, super.onActivityResult is skipped.
        try {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Throwable throwable) {
            ToastUtil.showToast(this, "无法加载图片，可能已删除", Toast.LENGTH_LONG);
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 处理动态权限申请结果
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Uses the invokeParam saved by invoke to continue or cancel the TakePhoto call that was
        // waiting for permission.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取TakePhoto实例
     *
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation is wrapped by TakePhotoInvocationHandler, so TakePhoto calls
            // first pass through invoke below for the permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        LogUtil.i(TAG, "takeSuccess：" + result.getImage());
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getOriginalPath());
        // If no dialog was ever opened, the picked image is logged and then dropped.
        if (teacherEvaluateDialog != null) {
            teacherEvaluateDialog.doUpload(result.getImage().getCompressPath());
        }


    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
        ToastUtil.showToast(MyTeacherActivity.this, msg + "");

    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        // Only a WAIT result needs the parameters kept; any other type is returned without storing
        // them.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Builds five fixed rows in this order: summary, expert, mobile, wechat, qq; a null field
     * becomes an empty row text.
     */
    private void setAdapter(MyTeacherDataBean teacherDataBean) {
        StepViewAdpater stepViewAdpater = new StepViewAdpater();
        String summary = teacherDataBean.getSummary() != null ?
                teacherDataBean.getSummary() : "";
        String expert = teacherDataBean.getExpert() != null ?
                teacherDataBean.getExpert() : "";
        String mobile = teacherDataBean.getMobile() != null ?
                teacherDataBean.getMobile() : "";
        String wechat = teacherDataBean.getWechat() != null ?
                teacherDataBean.getWechat() : "";
        String qq = teacherDataBean.getQq() != null ?
                teacherDataBean.getQq() : "";
        List<StepModel> stepModelList = new ArrayList<>();
        // The first two rows get COMPLETED, the next two PROCESSING and the last DEFAULT as their
        // third value.
        StepModel stepModel_1 = new StepModel("简介：", summary, "COMPLETED");
        StepModel stepModel_2 = new StepModel("体系：", expert, "COMPLETED");
        StepModel stepModel_3 = new StepModel("电话：", mobile, "PROCESSING");
        StepModel stepModel_4 = new StepModel("微信：", wechat, "PROCESSING");
        StepModel stepModel_5 = new StepModel("Q Q：", qq, "DEFAULT");
        stepModelList.add(stepModel_1);
        stepModelList.add(stepModel_2);
        stepModelList.add(stepModel_3);
        stepModelList.add(stepModel_4);
        stepModelList.add(stepModel_5);
        stepViewAdpater.setNewData(stepModelList);
        // A new vertical layout manager and adapter are set on each successful load.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mStepRecyclerView.setLayoutManager(layoutManager);
        mStepRecyclerView.setAdapter(stepViewAdpater);
    }

    /**
     * 获取专属学管师信息
     */
    public void getTeacherInfo() {
        // The request body is the JSON of an empty map; the request carries no parameters of its
        // own.
        Map<String, Object> map = new HashMap<>();
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        Disposable disposable = subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getTeacherInfo(requestBody),
                new RxApiCallback<MyTeacherDataBean>() {
                    @Override
                    public void onSuccess(MyTeacherDataBean result) {
                        // A null result only shows a toast and leaves name empty, so the rating
                        // button keeps refusing.
                        if (result != null) {
                            LogUtil.i(result.toString());
                            // Null name, sign and photo become empty strings before display and
                            // storage.
                            String name = result.getName() != null ? result.getName() : "";
                            String sign = result.getSign() != null ? result.getSign() : "";
                            String photo = result.getPhoto() != null ? result.getPhoto() : "";
                            int userId = result.getId();
                            // Storing name and id here enables onRightClick and gives
                            // submitEvaluate its sysUserId.
                            MyTeacherActivity.this.name = name;
                            MyTeacherActivity.this.sysUserId = userId;
                            tvTeacherName.setText(TextUtils.isEmpty(name) ? "" : name);
                            tvTeacherSign.setText(TextUtils.isEmpty(sign) ? "" : sign);
                            // The photo path goes through ZxApi.getImageHost before Glide loads it
                            // into the icon.
                            GlideUtils.with(MyTeacherActivity.this).
                                    displayImage(ZxApi.getImageHost(photo),
                                            ivTeacherIcon, GlideUtils.myTeacherImageOptions());
                            setAdapter(result);
                        } else {
                            ToastUtil.showToast(MyTeacherActivity.this, "暂无学管师信息");
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // On failure nothing is stored, so the screen stays blank and the rating
                        // button keeps refusing.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            int code = apiException.getCode();
                            String errorMessage = apiException.getErrorMessage();
                            ToastUtil.showToast(MyTeacherActivity.this, errorMessage + "");
                        } else {
                            ToastUtil.showToast(MyTeacherActivity.this, "异常错误！");
                        }
                    }
                });
        addSubscribe(disposable);

    }

    /**
     * 提交评价
     */
    private void submitEvaluate(ImageView ivEvaluateSuccess, String content, String serviceModel,
                                ArrayList<String> selectPhotoList) {
        // The body has four keys: comment text, the built rating text as evaluate, the teacher id
        // as sysUserId, and photo.
        Map<String, Object> map = new HashMap<>();
        map.put("comment", content);
        map.put("evaluate", serviceModel);
        map.put("sysUserId", sysUserId);
        // Several paths are joined with commas and the last comma is cut off: a.jpg and b.jpg give
        // "a.jpg,b.jpg,", trimmed to "a.jpg,b.jpg". One path is sent unchanged; a null or empty
        // list sends an empty string.
        if (selectPhotoList != null && selectPhotoList.size() > 0) {
            StringBuilder imagePath = new StringBuilder();
            if (selectPhotoList.size() > 1) {
                for (int i = 0; i < selectPhotoList.size(); i++) {
                    imagePath.append(selectPhotoList.get(i)).append(",");
                }
                String path = imagePath.toString();
                if (path.length() > 0) {
                    evaluateImagePath = imagePath.substring(0, imagePath.toString().length() - 1);
                }
                map.put("photo", evaluateImagePath);
            } else {
                evaluateImagePath = selectPhotoList.get(0);
                map.put("photo", evaluateImagePath);
            }
        } else {
            evaluateImagePath = "";
            map.put("photo", evaluateImagePath);
        }

        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        Disposable disposable = subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                .submitTeacherEvaluate(requestBody), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // On success the dialog's tick image is shown and the dialog is dismissed 1000 ms
                // later; if the dialog gave no image view, it stays open.
                if (ivEvaluateSuccess != null) {
                    ivEvaluateSuccess.setVisibility(View.VISIBLE);
                    ivEvaluateSuccess.postDelayed(() -> runOnUiThread(() -> {
                        if (teacherEvaluateDialog != null) {
                            teacherEvaluateDialog.dismiss();
                        }
                    }), 1000);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A failure leaves the dialog open so the user can try again, and toasts the
                // server message or a generic text.
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    String errorMsg = apiException.getErrorMessage();
                    ToastUtil.showToast(MyTeacherActivity.this, errorMsg + "");
                } else {
                    ToastUtil.showToast(MyTeacherActivity.this, "异常错误！");
                }
            }
        });
        addSubscribe(disposable);
    }

    /**
     * Does nothing when no dialog exists, since the success image comes from the dialog.
     */
    private void submitEvaluate(String content, int serviceAttitudeLevelCount, int practiceLevelCount, int questionLevelCount, ArrayList<String> selectPhotoList) {
        if (teacherEvaluateDialog != null) {
            ImageView ivEvaluateSuccess = teacherEvaluateDialog.getIvEvaluateSuccess();
            StringBuffer serviceModeStringBuffer = new StringBuffer();
            // Service attitude uses a 1–5 scale, the other two ratings 1–3; zero, negative or
            // out-of-range values get the not-rated text. For example, 4, 3 and 0 give
            // "服务态度：很满意,及时通知学习考试信息：好评,问题处理及时到位：未评价".
            if (serviceAttitudeLevelCount > 0) {
                serviceModeStringBuffer.append("服务态度：");
                if (serviceAttitudeLevelCount == 1) {
                    serviceModeStringBuffer.append("非常不满意,");
                } else if (serviceAttitudeLevelCount == 2) {
                    serviceModeStringBuffer.append("不满意,");
                } else if (serviceAttitudeLevelCount == 3) {
                    serviceModeStringBuffer.append("很一般,");
                } else if (serviceAttitudeLevelCount == 4) {
                    serviceModeStringBuffer.append("很满意,");
                } else if (serviceAttitudeLevelCount == 5) {
                    serviceModeStringBuffer.append("非常满意,");
                } else {
                    serviceModeStringBuffer.append("未评价,");
                }
            } else {
                serviceModeStringBuffer.append("服务态度：未评价,");
            }

            // Each of the first two parts ends with a comma, so the parts join into one line
            // without extra separators.
            if (practiceLevelCount > 0) {
                serviceModeStringBuffer.append("及时通知学习考试信息：");
                if (practiceLevelCount == 1) {
                    serviceModeStringBuffer.append("差评,");
                } else if (practiceLevelCount == 2) {
                    serviceModeStringBuffer.append("中评,");
                } else if (practiceLevelCount == 3) {
                    serviceModeStringBuffer.append("好评,");
                } else {
                    serviceModeStringBuffer.append("未评价,");
                }
            } else {
                serviceModeStringBuffer.append("及时通知学习考试信息：未评价,");
            }

            if (questionLevelCount > 0) {
                serviceModeStringBuffer.append("问题处理及时到位：");
                if (questionLevelCount == 1) {
                    serviceModeStringBuffer.append("差评");
                } else if (questionLevelCount == 2) {
                    serviceModeStringBuffer.append("中评");
                } else if (questionLevelCount == 3) {
                    serviceModeStringBuffer.append("好评");
                } else {
                    serviceModeStringBuffer.append("未评价,");
                }
            } else {
                serviceModeStringBuffer.append("问题处理及时到位：未评价");
            }
            String serviceAttitude = serviceModeStringBuffer.toString();

            // The built text is sent as the evaluate value by the request overload above.
            submitEvaluate(ivEvaluateSuccess, content, serviceAttitude,
                    selectPhotoList);
        }
    }
}
