/*
 * Lets the user post a question by picking a course category, typing a title and a description,
 * optionally attaching images, and sending it all as JSON to the question-submit endpoint. The
 * category tree is fetched once in initData by getClassCategory and kept in mGroupList.
 * showClassifyDialog reads that list and writes the chosen ids into projectIdStr and
 * projectItemIdStr, which submitQuestions sends later. Images come through a TakePhoto proxy that
 * checks permissions first; takeSuccess passes the compressed path to UploadHelper, and its
 * uploaded URLs are joined into the "photo" field. After a successful submit the form and the
 * image lists are cleared, the host activity switches page and a MyQuestionEvent is posted.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.ClassCategoryDataBean;
import com.pelterix.nbe.bean.MyQuestionEvent;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.mine.dialog.CourseSortsDialog;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.IconEditText;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.utils.UploadHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的问答->提问问题界面
 */

public class PutQuestionsFragment extends BaseFragment implements InvokeListener, TakePhoto.TakeResultListener, RxHttpModel {

    private static final String TAG = "PutQuestionsFragment";

    /**
     * Builds the fragment with an empty argument bundle; no code here reads any arguments back.
     */
    public static PutQuestionsFragment newInstance() {
        Bundle args = new Bundle();
        PutQuestionsFragment fragment = new PutQuestionsFragment();
        fragment.setArguments( args );
        return fragment;
    }

    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_classify_right)
    TextView tvClassifyRight;
    @BindView(R.id.tv_please_select)
    TextView tvPleaseSelect;
    @BindView(R.id.iv_arrows_right)
    ImageView ivArrowsRight;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.tv_questions)
    TextView tvQuestions;
    @BindView(R.id.tv_questions_right)
    TextView tvQuestionsRight;
    @BindView(R.id.rl_questions_title)
    RelativeLayout rlQuestionsTitle;
    @BindView(R.id.tv_questions_describe_title)
    TextView tvQuestionsDescribeTitle;
    @BindView(R.id.tv_questions_describe_right)
    TextView tvQuestionsDescribeRight;
    @BindView(R.id.rl_questions_describe_title)
    RelativeLayout rlQuestionsDescribeTitle;
    @BindView(R.id.et_questions_describe)
    IconEditText etQuestionsDescribe;
    @BindView(R.id.et_questions_title)
    IconEditText etQuestionsTitle;
    @BindView(R.id.iv_questions_upload)
    ImageView ivQuestionsUpload;
    @BindView(R.id.rl_questions_describe_upload)
    RelativeLayout rlQuestionsDescribeUpload;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Stored only when a permission check answers WAIT, so onRequestPermissionsResult can hand the
     * pending TakePhoto call back to PermissionManager once the user responds.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private UploadHelper uploadHelper;

    /**
     * Category tree from the server. It stays null until getClassCategory succeeds, and while it
     * is null or empty showClassifyDialog shows a toast instead of the dialog.
     */
    private ArrayList<ClassCategoryDataBean.ItemsBean> mGroupList;
    /**
     * Set to true once a child item is picked in the dialog; the dismiss listener restores the
     * "请选择" placeholder only while this is still false.
     */
    boolean isChildSelect = false;

    /**
     * Ids of the chosen category and sub-item, kept as strings. The dialog callback fills them and
     * a successful submit resets them to "".
     */
    private String projectIdStr = "";
    private String projectItemIdStr = "";
    /**
     * Comma-joined URLs of the uploaded images, e.g. ["a","b"] becomes "a,b"; it is reset to ""
     * after a successful submit.
     */
    private String photoStr = "";
    private int successNumber = 0;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return LayoutInflater.from( getActivity() ).inflate( R.layout.fragment_put_questions, null );
    }


    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        // The helper gets the RecyclerView so it can show the picked images; the 2 is passed
        // through as it stands.
        uploadHelper = new UploadHelper( (BaseActivity) requireActivity(), mRecyclerView, 2 );
    }

    @Override
    public void initData() {
        super.initData();
        // The categories are fetched during data init, so the list is normally ready before the
        // user opens the category dialog.
        getClassCategory();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the superclass onCreate runs; getTakePhoto
        // creates the instance lazily, so it already exists this early.
        getTakePhoto().onCreate( savedInstanceState );
        super.onCreate( savedInstanceState );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's own state beside the fragment's, so a capture in progress can be
        // resumed after the fragment is recreated.
        getTakePhoto().onSaveInstanceState( outState );
        super.onSaveInstanceState( outState );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any throwable raised while TakePhoto handles the returned image is caught, shown to the
        // user as a toast and reported to Bugly with postCatchedException, so the screen does not
        // crash.
        try {
            getTakePhoto().onActivityResult( requestCode, resultCode, data );
            super.onActivityResult( requestCode, resultCode, data );
        } catch (Throwable e) {
            ToastUtil.showToast( getActivity(), "无法加载图片，可能已删除", 1 );
            CrashReport.postCatchedException( e );
            e.printStackTrace();
        }
    }

    /**
     * Creates the proxy lazily. TakePhotoInvocationHandler wraps TakePhotoImpl so that calls
     * needing permissions pass through invoke() first, and results come back through takeSuccess,
     * takeFail or takeCancel, because this fragment is both the context and the listener.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of( this )
                    .bind( new TakePhotoImpl( this, this ) );
        }
        return takePhoto;
    }


    @OnClick({R.id.tv_please_select, R.id.iv_arrows_right, R.id.bt_submit, R.id.iv_questions_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_please_select:
            case R.id.iv_arrows_right:
                // Repeated taps within the MyStrUtils double-click window do not open a second
                // dialog.
                if (!MyStrUtils.isFastDoubleClick()) {
                    showClassifyDialog();
                }
                break;
            // Checks run in this order: category, then title, then description. The first one that
            // fails shows a toast and returns before any request is made.
            case R.id.bt_submit: // 上传问答
                if (tvPleaseSelect != null) {
                    // The label still reading "请选择" means no category is chosen, because the
                    // dialog callback replaces it and a successful submit restores it.
                    if (TextUtils.equals( tvPleaseSelect.getText().toString(), "请选择" )) {
                        ToastUtil.showToast( getActivity(), "请选择课程分类" );
                        return;
                    }
                }
                if (etQuestionsTitle != null) {
                    if (etQuestionsTitle.getText() != null) {
                        if (etQuestionsTitle.getText().toString().isEmpty()) {
                            ToastUtil.showToast( getActivity(), "请输入问题标题" );
                            return;
                        }
                    }
                }

                // The description is read with the same MyStrUtils.getEditTextStr helper that
                // submitQuestions uses, so the text checked here is the text that gets sent.
                String descStr = MyStrUtils.getEditTextStr( etQuestionsDescribe );
                if (descStr.length() == 0) {
                    ToastUtil.showToast( getActivity(), "请输入问题描述，在蓝色加号上面输入" );
                    return;
                }
                submitQuestions();
                break;
            case R.id.iv_questions_upload: // 上传图片
                if (uploadHelper != null) {
                    uploadHelper.showSelectDialog( (BaseActivity) requireActivity(), getTakePhoto() );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, which the callbacks in commitQuestion hide again. It then builds
     * the map with projectId, projectItemId, title and content, and adds photo when images were
     * picked.
     */
    private void submitQuestions() {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put( "projectId", projectIdStr );
        params.put( "projectItemId", projectItemIdStr );
        String title = MyStrUtils.getEditTextStr( etQuestionsTitle );
        params.put( "title", title );
        String description = MyStrUtils.getEditTextStr( etQuestionsDescribe );
        params.put( "content", description );
        if (uploadHelper != null) {
            // 判断是否选取了图片
            if (uploadHelper.hasImage()) {
                // 获取已经上传的所有图片.
                ArrayList<String> tempAllImageUrls = uploadHelper.getRealImageUrl();

                if (tempAllImageUrls != null) {
                    StringBuilder stringBuilder = new StringBuilder();

                    // With several URLs, each one is followed by a comma and the last comma is
                    // then cut off: ["u1","u2","u3"] gives "u1,u2,u3," and then "u1,u2,u3". A
                    // single URL is used as it is.
                    if (tempAllImageUrls.size() > 1) {
                        for (int i = 0; i < tempAllImageUrls.size(); i++) {
                            stringBuilder.append( tempAllImageUrls.get( i ) ).append( "," );
                        }

                        String imageStr = stringBuilder.toString();

                        if (imageStr.length() > 0) {
                            photoStr = imageStr.substring( 0, stringBuilder.toString().length() - 1 );
                        }
                        params.put( "photo", photoStr );
                        commitQuestion( params );
                    } else {
                        photoStr = tempAllImageUrls.get( 0 );
                        params.put( "photo", photoStr );
                        commitQuestion( params );
                    }
                }
            } else {
                commitQuestion( params );
            }
        }
    }


    /**
     * 填写完毕后点击提交
     */
    private void commitQuestion(HashMap<String, Object> params) {
        // GsonUtil serialises the map to JSON, and createRequestBody wraps it as the body of
        // commitMyQuestion.
        RequestBody requestBody = createRequestBody( GsonUtil.toJson( params ) );
        //创建观察者
        Disposable disposable;
        // subscribe comes from RxHttpModel. The disposable it returns is registered with the host
        // BaseActivity, so the activity can dispose of the request together with its own
        // subscriptions.
        disposable = subscribe( RxHttpUtils.getInstance().getApi( ZxApi.class, ZxApi.getHost() ).commitMyQuestion( requestBody ), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                hideLoadingDialog();
                ToastUtil.showToast( requireContext(), "提交成功" );
                ((OnlineAnswerActivity) requireActivity()).setCheckedPage( 1 );
                // After the host switches to page 1, the form is reset inside this check: both
                // image lists are cleared and the helper is refreshed, the ids and texts are
                // emptied, the placeholder is restored, and MyQuestionEvent(true) is posted on
                // EventBus for its subscribers.
                if (uploadHelper != null) {
                    uploadHelper.getCurrentImages().clear();
                    uploadHelper.getRealImageUrl().clear();
                    uploadHelper.notifyData();
                    photoStr = "";
                    projectIdStr = "";
                    projectItemIdStr = "";
                    etQuestionsTitle.setText( "" );
                    etQuestionsDescribe.setText( "" );
                    tvPleaseSelect.setText( "请选择" );
                    EventBus.getDefault().post( new MyQuestionEvent( true ) );
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                LogUtil.e( "异常信息...", e.getMessage() );

                // An ApiException carries the server's own error message, which is shown. Any
                // other error gets the generic toast.
                if (e instanceof ApiException) {
                    String msg = ((ApiException) e).getErrorMessage();
                    ToastUtil.showToast( requireActivity(), msg + "" );
                } else {
                    ToastUtil.showToast( requireActivity(), "异常错误！" );
                }
            }


        } );

        ((BaseActivity) requireActivity()).addSubscribe( disposable );
    }

    private void getClassCategory() {
        showLoadingDialog();
        Disposable disposable;
        disposable = subscribe( RxHttpUtils.getInstance().getApi( ZxApi.class, ZxApi.getHost() ).getClassCategory(),
                new RxApiCallback<ClassCategoryDataBean>() {
                    @Override
                    public void onSuccess(ClassCategoryDataBean response) {
                        hideLoadingDialog();
                        if (response != null) {
                            List<ClassCategoryDataBean.ItemsBean> items = response.getItems();
                            // Copies the items into a new ArrayList, which the category dialog
                            // later receives.
                            mGroupList = new ArrayList<>( items );
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        hideLoadingDialog();

                        LogUtil.e( "异常信息...", e.getMessage() );

                        if (e instanceof ApiException) {
                            String msg = ((ApiException) e).getErrorMessage();
                            ToastUtil.showToast( requireActivity(), msg + "" );
                        } else {
                            ToastUtil.showToast( requireActivity(), "异常错误！" );
                        }
                    }
                } );

        ((BaseActivity) requireActivity()).addSubscribe( disposable );
    }


    private void showClassifyDialog() {
        if (mGroupList != null) {
            if (mGroupList.size() != 0) {
                CourseSortsDialog mCourseSortsDialog = new CourseSortsDialog( requireActivity(), mGroupList );
                mCourseSortsDialog.show();
                // The callback gives the group index, the child index and the label. For group 0
                // and child 2, projectIdStr comes from mGroupList.get(0).getId() and
                // projectItemIdStr from that group's getItemsDataList().get(2).getId().
                mCourseSortsDialog.setOnItemChildViewListener( (groupPosition, childPosition, textViewStr) -> {
                    if (tvPleaseSelect != null) {
                        if (!TextUtils.isEmpty( textViewStr )) {
                            tvPleaseSelect.setText( textViewStr );
                            //获取课程id
                            ClassCategoryDataBean.ItemsBean itemsBean = mGroupList.get( groupPosition );
                            if (itemsBean != null) {
                                projectIdStr = String.valueOf( itemsBean.getId() );
                                ClassCategoryDataBean.ItemsBean.ItemsDataListBean itemsDataList = itemsBean.getItemsDataList().get( childPosition );
                                if (itemsDataList != null) {
                                    projectItemIdStr = String.valueOf( itemsDataList.getId() );
                                }
                            }
                        }
                    }
                    // The flag is set even when the label was empty, so the dismiss that follows
                    // keeps whatever the label showed.
                    isChildSelect = true;
                    mCourseSortsDialog.dismiss();
                } );
                // Closing the dialog without picking a child puts the "请选择" placeholder back,
                // which makes submit fail its category check.
                mCourseSortsDialog.setOnDismissListener( dialog -> {
                            if (!isChildSelect) {
                                if (tvPleaseSelect != null) {
                                    tvPleaseSelect.setText( "请选择" );
                                }
                            }
                        }
                );
            } else {
                ToastUtil.showToast( requireActivity(), "暂无课程分类数据" );
            }
        } else {
            ToastUtil.showToast( requireActivity(), "暂无课程分类数据" );
        }
    }


    @Override
    protected void immersionInit() {
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission for the TakePhoto method being called. WAIT means a request is now
        // pending, so the param is kept so the call can resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission( TContextWrap.of( this.requireActivity() ), invokeParam.getMethod() );
        if (PermissionManager.TPermissionType.WAIT.equals( type )) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtil.i( TAG, "takeSuccess：" + result.getImage().getCompressPath() );
        LogUtil.i( TAG, "takeSuccess：" + result.getImage() );
        LogUtil.i( TAG, "takeSuccess：" + result.getImage().getOriginalPath() );

        if (uploadHelper != null) {
            // Only the compressed path is uploaded; UploadHelper then holds the resulting URL that
            // submitQuestions reads through getRealImageUrl.
            uploadHelper.uploadImage( result.getImage().getCompressPath() );
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtil.i( TAG, "takeFail:" + msg );
        ToastUtil.showToast( getActivity(), msg + "" );
    }

    @Override
    public void takeCancel() {
        // A cancelled pick is only logged, with the canceled-operation string resource; the form
        // is left as it was.
        LogUtil.i( TAG, requireActivity().getResources().getString( R.string.msg_operation_canceled ) );
    }


    /**
     * 权限请求结果的回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Turns the grant result into a permission type and passes it, together with the saved
        // invokeParam, to handlePermissionsResult so the pending TakePhoto call can carry on or
        // fail.
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult( requestCode, permissions, grantResults );
        PermissionManager.handlePermissionsResult( this.getActivity(), type, invokeParam, this );
    }


}
