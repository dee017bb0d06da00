/*
 * Shows service days as week and weekday text and highlights the selected ones. Selection is
 * stored in map, keyed by layout position, with true meaning selected. Callers change it through
 * the public field or setMap and must refresh the list themselves, because nothing here notifies
 * the adapter.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.OtherTimeBean;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.HashMap;
import java.util.List;

/**
 *
 * 服务时间
 */
public class LawyerServiceTimeAdapter extends BaseQuickAdapter<OtherTimeBean, BaseViewHolder> {

    /**
     * 保存哪些是选中的
     */
    public HashMap<Integer, Boolean> map = new HashMap<>();

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Replaces the whole map. Passing null makes every row render as unselected.
     */
    public void setMap(HashMap<Integer, Boolean> aMap) {
        map = aMap;
    }

    public LawyerServiceTimeAdapter(List<OtherTimeBean> data) {
        super(R.layout.item_lawyer_service_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherTimeBean item) {

        TextView tvWeek = helper.getView(R.id.tv_week);
        TextView tvWeekDay = helper.getView(R.id.tv_week_day);

        MyStrUtils.setNotNullText(tvWeek, item.getWeek());
        MyStrUtils.setNotNullText(tvWeekDay, item.getWeekDay());

        LinearLayout llItemView = helper.getView(R.id.ll_itemView);
        int layoutPosition = helper.getLayoutPosition();

        if (getMap() != null) {
            // A missing key and false both count as unselected. For example, the map {2: true}
            // highlights only the third row.
            if (getMap().get(layoutPosition) != null && getMap().get(layoutPosition)) {
                //选中
                llItemView.setBackgroundResource(R.drawable.shape_197bff_edge_radius_6);
            } else {
                //未选中
                llItemView.setBackgroundResource(R.drawable.shape_f4f4f4_corner_four);
            }
        } else {
            //未选中
            llItemView.setBackgroundResource(R.drawable.shape_f4f4f4_corner_four);
        }
    }
}
