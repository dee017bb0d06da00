/*
 * Defines an abstract presenter that loads recommended content from a current value and an isFlage
 * switch. Its view receives a HomeSubejctDataBean on success, or an error code and message on
 * failure.
 */
package com.pelterix.nbe.ui.home.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.HomeSubejctDataBean;

public interface HomeSubjectContract {

    interface HomeSubjectView extends BaseView {

        void onLoadRecommendedSuccess(HomeSubejctDataBean data);

        void onLoadRecommendedFailure(String errorCode, String errorMessage);
    }

    abstract class HomeSubjectPresenter extends BasePresenter<HomeSubjectView> {

        /**
         * 获取专辑列表
         */
        public abstract void loadRecommended(String current, boolean isFlage);
    }
}
