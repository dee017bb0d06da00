/*
 * Defines how the home screen loads its project list. The result of loadProjectList reaches the
 * view as a ProjectDataBean on success, or as an error code and message on failure.
 */
package com.pelterix.nbe.ui.home.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.ProjectDataBean;

public interface HomeContract {

    interface HomeView extends BaseView {

        void onLoadProjectListSuccess(ProjectDataBean data);

        void onLoadProjectListFailure(String errorCode, String errorMessage);
    }

    abstract class HomePresenter extends BasePresenter<HomeView> {

        /**
         * 加载项目列表
         */
        public abstract void loadProjectList();
    }
}
