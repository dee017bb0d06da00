/*
 * Declares the MVP contract for the main screen. The presenter takes commands such as recording
 * watched video time or updating a favorite, and the view receives each outcome through callbacks.
 */
package com.pelterix.nbe.ui.main.contract;

import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.MiMcInfoBean;

public interface MainContract {


    /**
     * All requests except getMiChatInfo come with a success method that takes the raw response
     * object and a failure method that takes an error code and a message as strings.
     */
    interface MainView extends BaseView{

        void getMiChatInfo(MiMcInfoBean mImcBean) ;
        void onLoadCreateVideoRecordsSuccess(Object obj);
        void onLoadCreateVideoRecordsFailure(String errorCode, String errorMessage);

        void onLoadUpdataVideoFavoriteRecordsSuccess(Object obj);
        void onLoadUpdataVideoFavoriteRecordsFailure(String errorCode, String errorMessage);

        void onSubmitCouseDurationSuccess(Object obj);
        void onSubmitCouseDurationFailure(String errorCode, String errorMessage);
    }
    /**
     * Binds BasePresenter's view type to MainView, so implementations report only through the
     * callbacks above.
     */
    abstract class MainPresenter extends BasePresenter<MainContract.MainView> {


        public abstract void miMcInit(BaseActivity activity);


        public abstract void loadCreateVideoRecords(int courseId, int videoId, long countTime);
        public abstract void loadUpdataVideoFavoriteRecords(int favoriteId, int userId, int state, long countTime);
        public abstract void submitCouseDuration(int courseId, int userId, String sTime, String eTime, int duration);
        public abstract void checkAppVersion();

    }

}
