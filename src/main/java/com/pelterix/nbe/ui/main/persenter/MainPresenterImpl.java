/*
 * Serves the main screen by sending the viewing-record, favorite and course-duration requests to
 * the curriculum video model and the MiMc setup to MainModel. Each result is passed back to the
 * view. The three video requests first check connectivity; when offline they report failure and
 * send no request. Their subscriptions go to the presenter through addSubscribe. miMcInit instead
 * registers its request on the activity passed in and shows toasts when it fails.
 */
package com.pelterix.nbe.ui.main.persenter;

import android.content.Context;

import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.MiMcInfoBean;
import com.pelterix.nbe.network.IHttpCallBack;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModelImpl;
import com.pelterix.nbe.ui.main.contract.MainContract;
import com.pelterix.nbe.ui.main.model.MainModel;
import com.pelterix.nbe.ui.main.model.MainModelImpl;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.CheckAppVersionHelper;
import com.pelterix.nbe.utils.ToastUtil;

public class MainPresenterImpl extends MainContract.MainPresenter {


    private Context mContext;
    /**
     * Every callback in this class reports to this field.
     */
    private MainContract.MainView mView;
    private CurriculumVideoDetailsModelImpl mVideoModel;


    private MainModel mModel;

    public MainPresenterImpl(Context context, MainContract.MainView view) {
        this.mContext =context;
        this.mModel = new MainModelImpl();
        this.mVideoModel = new CurriculumVideoDetailsModelImpl();

        this.mView = view;
    }



    @Override
    public void checkAppVersion() {

        // A new helper is built on each call, so no helper state carries over between checks; the
        // cast requires mContext to be a BaseActivity.
        CheckAppVersionHelper  checkVersionAppHelper=new CheckAppVersionHelper(mContext);
        checkVersionAppHelper.checkAppVersion((BaseActivity) mContext, false);
    }


    /**
     * The contract names the second argument videoId; here it reaches the model as sectionId.
     */
    @Override
    public void loadCreateVideoRecords(
            int courseId,int sectionId, long duration) {

        // When offline, code -1003 and the message go straight to the failure callback, so the
        // view handles them like a request error and no subscription is made.
        if (!AndroidUtil.isNetworkAvailable(mContext)){
            mView.onLoadCreateVideoRecordsFailure("-1003","           听课记录更新失败 \n当前网络不可用，请检查网络连接");
            return;
        }

        addSubscribe( mVideoModel.loadCreateVideoRecords(mContext,courseId,sectionId, duration, new CurriculumVideoDetailsModel.OnLoadCreateVideoRecordsCallback() {
            @Override
            public void onLoadCreateVideoRecordsSuccess(Object obj) {

                mView.onLoadCreateVideoRecordsSuccess(obj);

            }
            @Override
            public void onLoadCreateVideoRecordsFailure(String errorCode, String errorMessage) {

                mView.onLoadCreateVideoRecordsFailure( errorCode,  errorMessage);
            }
        }));

    }

    @Override
    public void loadUpdataVideoFavoriteRecords(
            int favoriteId, int userId, int state, long duration) {

        // Uses the same -1003 offline path as loadCreateVideoRecords, with its own message.
        if (!AndroidUtil.isNetworkAvailable(mContext)){
            mView.onLoadUpdataVideoFavoriteRecordsFailure("-1003","                记录更新失败 \n当前网络不可用，请检查网络连接");
            return;
        }

        addSubscribe( mVideoModel.loadUpdataVideoFavoriteRecords(mContext,favoriteId,userId, state, duration, new CurriculumVideoDetailsModel.OnLoadUpdataVideoFavoriteRecordsCallback() {
            @Override
            public void onLoadUpdataVideoFavoriteRecordsSuccess(Object obj) {

                mView.onLoadUpdataVideoFavoriteRecordsSuccess(obj);
            }
            @Override
            public void onLoadUpdataVideoFavoriteRecordsFailure(String errorCode, String errorMessage) {

                mView.onLoadUpdataVideoFavoriteRecordsFailure( errorCode,  errorMessage);
            }
        }));

    }

    /**
     * The contract names the third and fourth parameters sTime and eTime; they are passed to the
     * model in that order as title and url.
     */
    @Override
    public void submitCouseDuration(
            int courseId, int userId, String title, String url, int duration) {

        // Unlike the other two requests, going offline calls showNoNetwork, so
        // onSubmitCouseDurationFailure never receives this connectivity error.
        if (!AndroidUtil.isNetworkAvailable(mContext)){
            mView.showNoNetwork();
            return;
        }

        addSubscribe( mVideoModel.submitCouseDuration(mContext,courseId,userId, title, url, duration, new CurriculumVideoDetailsModel.OnSubmitCouseDurationCallback() {
            @Override
            public void onSubmitCouseDurationSuccess(Object obj) {

                mView.onSubmitCouseDurationSuccess(obj);
            }
            @Override
            public void onSubmitCouseDurationFailure(String errorCode, String errorMessage) {

                mView.onSubmitCouseDurationFailure( errorCode,  errorMessage);
            }
        }));
    }


    @Override
    public void miMcInit(BaseActivity activity) {
        // Progress is hidden first on both outcomes; this method does not show it itself.
        mModel.initMiMc(activity, new IHttpCallBack<MiMcInfoBean>() {
            @Override
            public void onSuccess(MiMcInfoBean mImcBean) {
                mView.hideProgress();
                mView.getMiChatInfo(mImcBean);
            }

            @Override
            public void onFail(Throwable e) {
                mView.hideProgress();
                // An ApiException's server message is shown as is, and the "" + turns a null
                // message into the text "null"; any other error gets a fixed generic toast.
                if (e instanceof ApiException) {
                    String errorMessage =((ApiException) e).getErrorMessage();

                    ToastUtil.showToast(activity,"" + errorMessage);
                } else {
                    ToastUtil.showToast(activity, "异常错误！");
                }

            }
        });
    };
}
