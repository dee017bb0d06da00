/*
 * MVP contract for the today's-live list page. The presenter loads pages for a project and can
 * clear what it holds. The model fetches a page using a next key and a page size. The view exposes
 * its list and refresh layout, takes the adapter the presenter builds, and shows toasts, refresh
 * completion and the empty layout.
 */
package com.pelterix.nbe.ui.live.contract;

import android.support.v7.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.base.BasePresenter;
import com.pelterix.nbe.base.BaseView;
import com.pelterix.nbe.bean.TodayLiveBean;
import com.pelterix.nbe.network.IHttpCallBack;
import com.pelterix.nbe.ui.live.adapter.TodayLiveAdapter;

/**
 * 功能描述：LiveCategoryContract
 *
 */
public interface LiveCategoryContract {

    abstract class Presenter extends BasePresenter<LiveCategoryContract.View> {

        /**
         * 获取今日直播列表
         *
         * @param page        当前页码
         * @param refreshFlag 刷新类型；10-下拉刷新 ，20-加载更多
         * @param projectId   项目ID
         */
        public abstract void getToadyLive(int page, int refreshFlag, String projectId);

        /**
         * 清除数据
         */
        public abstract void clearData();
    }

    /**
     * The model pages by a string key and a page size rather than by the page number the presenter
     * receives.
     */
    interface Model {
        /**
         * 获取今日直播
         */
        void getToadyLive(BaseActivity activity, String nextKey, int pageSize, IHttpCallBack<TodayLiveBean> callBack);
    }

    interface View extends BaseView {

        RecyclerView getRecyclerView();

        SmartRefreshLayout getRefreshLayout();

        /**
         * Gives the view the adapter so it can register itself as the adapter's callback.
         */
        void setAdapterCallback(TodayLiveAdapter adapter);

        /*加载结果提示语*/
        void showToast(String str);

        /**
         * 方法描述：关闭刷新
         */
        void finishRefresh();

        /**
         * 方法描述：没有数据，界面显示的布局
         *
         * @param isShow 是否有数据可显示
         */
        void showLayout(boolean isShow, int type);
    }
}
