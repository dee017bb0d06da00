/*
 * Pairs a presenter that loads the user's basic profile with a view that receives either the
 * loaded profile data or an error code and message.
 */
package com.pelterix.nbe.ui.mine.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.UserInfoDataBean;

public interface MineContract {
    //基类，需要继承自BasePresenter<V extends BaseView>，泛型为对应的V
    abstract class MinePersenter extends BasePresenter<MineView> {
        //        获取用户资料基本信息
        public abstract void loadUserInfo();
    }

    /**
     * 获取视图的接口
     */
    interface MineView extends BaseView {
        //        获取用户资料基本信息
        void onLoadUserUserInfoSuccess(UserInfoDataBean data);

        /**
         * Failure side of the profile load, carrying an error code and a readable message.
         */
        void onLoadUserUserInfoFailure(String code, String errorMessage);
    }
}
