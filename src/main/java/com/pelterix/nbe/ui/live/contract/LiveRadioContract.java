/*
 * MVP contract for loading the project list. The view receives the ProjectDataBean on success, or
 * a code and a message on failure. The model declares no methods.
 */
package com.pelterix.nbe.ui.live.contract;

import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.ProjectDataBean;

/**
 * 功能描述：课程列表
 *
 */
public interface LiveRadioContract {

    interface Model {

    }

    abstract class Presenter extends BasePresenter<LiveRadioContract.View> {

        /**
         * 方法描述：获取项目列表
         */
        public abstract void getProjectList();
    }

    interface View extends BaseView {

        //加载项目列表成功
        void onLoadProjectListSuccess(ProjectDataBean itemsBeans);

        /**
         * Both the code and the message arrive as strings.
         */
        void onLoadProjectListFailure(String code, String msg);
    }
}
