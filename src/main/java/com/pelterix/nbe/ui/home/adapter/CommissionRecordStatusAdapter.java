/*
 * Draws a horizontal step indicator for a commission record, one item per step, each with an icon
 * between a left and a right connector. The stage code given to the constructor marks the step
 * whose code matches it as checked. All connectors are grey, except that the current step's right
 * connector and the next step's left connector turn blue, unless the current stage is the last
 * step. Layout positions are checked against the adapter's own list, so that list must be the one
 * being shown.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.EntrustRecordStatusBean;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

public class CommissionRecordStatusAdapter extends BaseQuickAdapter<EntrustRecordStatusBean, BaseViewHolder> {
    private String stage;//委托记录状态标识
    private Context mContext;
    private List<EntrustRecordStatusBean> data;

    /**
     * This persists across convert calls. It is set to the index of the current step before the
     * connectors are coloured and read when the next step is bound.
     */
    private int checkedPosition;

    public CommissionRecordStatusAdapter(Context context, List<EntrustRecordStatusBean> data, String stage) {
        super(R.layout.item_commission_status, data);
        this.mContext = context;
        this.data = data;
        this.stage = stage;
    }


    @Override
    protected void convert(BaseViewHolder helper, EntrustRecordStatusBean item) {
        //左侧虚线
        View viewLineLeft = helper.getView(R.id.view_line_left);
        View viewLine = helper.getView(R.id.view_line);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        //动态设置操作条目 虚线宽度
        ViewGroup.LayoutParams lp_left = viewLineLeft.getLayoutParams();
        //获取屏幕 宽度
        int screenWidth = AndroidUtil.getScreenWidth(mContext);
        //右侧虚线
        ViewGroup.LayoutParams lp = viewLine.getLayoutParams();
        // Both connectors get 14.4% of the screen width, truncated to an int. For a 1080 px screen
        // that is 155.52, so 155 px.
        lp.width = lp_left.width = (int) (screenWidth * 0.144);
        viewLine.setLayoutParams(lp);
        viewLineLeft.setLayoutParams(lp_left);
        TextView tvStatus = helper.getView(R.id.tv_status_text);
        MyStrUtils.setNotNullText(tvStatus, item.getName());
        LogUtil.e("stage,,," + stage + "...状态名称...." + item.getName());
        int layoutPosition = helper.getLayoutPosition();
        // The first step hides its left connector and the last step hides its right one, so the
        // line never runs past either end.
        if (data != null && data.size() > 0) {
            if (layoutPosition == 0) {
                viewLine.setVisibility(View.VISIBLE);
                viewLineLeft.setVisibility(View.INVISIBLE);
            } else if (layoutPosition == data.size() - 1) {
                viewLine.setVisibility(View.INVISIBLE);
                viewLineLeft.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
                viewLineLeft.setVisibility(View.VISIBLE);
            }

            // stage must be non-null, or equals throws here.
            if (stage.equals(item.getCode())) {
                ivStatus.setImageResource(R.mipmap.checked_status_icon);
            } else {
                ivStatus.setImageResource(R.mipmap.unchecked_status_icon);
            }
            //判断当前状态 是否是最后一个位置的状态
            if (stage.equals(data.get(data.size() - 1).getCode())) {
                viewLineLeft.setBackgroundColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_bcbcbc));
            } else {
                viewLineLeft.setBackgroundColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                // The current index is recomputed on every bind. It defaults to data.size() when
                // no code matches, so then no position equals checkedPosition + 1 and nothing
                // turns blue. Example: with codes [A,B,C,D] and stage B, checkedPosition is 1,
                // step B's right connector is blue and step C's left connector is blue.
                checkedPosition = data.size();
                for (int i = 0; i < data.size(); i++) {
                    if (stage.equals(data.get(i).getCode())) {
                        checkedPosition = i;
                        break;
                    }
                }
                // The grey colours set just above are overridden here. This matters on recycled
                // rows, which may carry blue from an earlier bind.
                if (stage.equals(data.get(helper.getLayoutPosition()).getCode())) {
                    checkedPosition = helper.getLayoutPosition();
                    viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_187bff));
                    viewLineLeft.setBackgroundColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                }
                if (helper.getLayoutPosition() == checkedPosition + 1) {
                    viewLineLeft.setBackgroundColor(mContext.getResources().getColor(R.color.color_187bff));
                    viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_bcbcbc));
                }
            }
        }

    }
}
