/*
 * Pairs a presenter with two requests, one fetching sign-in records between a begin and end date
 * and one creating a sign-in, with a view that has one success and one failure callback for each
 * request.
 */
package com.pelterix.nbe.ui.mine.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.SignInDataBean;

public interface SignInContract {
    //基类
    abstract class SignInPersenter extends BasePresenter<SignInView> {
        //        签名列表
        public abstract void getUserSigninRecords(String beginDate, String endDate);

        //        提交签约
        public abstract void toSigninCreate();
    }

    /**
     * 获取视图的接口
     */
    interface SignInView extends BaseView {
        //        签名列表
        void onLoadUserSignInRecordsSuccess(SignInDataBean data);

        void onLoadUserSignInRecordsFailure(String code, String errorMessage);

        //        提交签约
        void onToSigninCreateSuccess(Object data);

        /**
         * Failure callback for creating a sign-in, with the error code and message.
         */
        void onToSigninCreateFailure(String code, String errorMessage);


    }
}
