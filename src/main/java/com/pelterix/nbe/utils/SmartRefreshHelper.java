/*
 * Ends the pull-to-refresh or load-more state of a SmartRefreshLayout after data arrives and
 * decides whether more pages may follow.
 */
package com.pelterix.nbe.utils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class SmartRefreshHelper {

    public static final String LOAD_HAVE_DATA_TIPS = "加载完成";
    public static final String LOAD_NO_MORE_TIPS = "没有更多数据了...";
    /**
     * 下拉刷新的标志 10
     */
    public static final int PULL_REFRESH_FLAG = 10;
    /**
     * 加载刷新的标志 20
     */
    public static final int PULL_LOAD_MORE_FLAG = 20;


    /**
     * 下拉刷新、上拉加载状态
     */
    public static <T> void setRefreshLoadState(int flag, SmartRefreshLayout refreshLayout, List<T> list) {
        if (refreshLayout == null) {
            return;
        }

        // After a refresh, resetting no-more-data lets load-more work again after an earlier last
        // page; flags other than 10 and 20 change nothing.
        if (flag == PULL_REFRESH_FLAG) {
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
        } else if (flag == PULL_LOAD_MORE_FLAG) {
            // A page of at least 20 items counts as full, so loading may continue; 15 items, an
            // empty list or null ends paging. The footer text is a static field, so it changes for
            // every ClassicsFooter.
            if (list != null && list.size() != 0 && list.size() >= Integer.parseInt("20")) {
                ClassicsFooter.REFRESH_FOOTER_FINISH = LOAD_HAVE_DATA_TIPS;
                refreshLayout.finishLoadMore();
            } else {
                ClassicsFooter.REFRESH_FOOTER_FINISH = LOAD_NO_MORE_TIPS;
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

}
