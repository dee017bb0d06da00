/*
 * Shows message rows whose title is the data string. The icon and the date text are chosen only
 * from the row's position: row 0 uses the notification icon, row 1 the activity icon, and every
 * later row the teacher icon. Each of those three cases also gets its own fixed date string.
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;

public class MyMessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyMessageAdapter() {
        super(R.layout.item_my_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, String dataBean) {
        // The layout position, not the data, decides icon and date, so reordering the data changes
        // titles but not icons.
        int layoutPosition = helper.getLayoutPosition();
        ImageView ivIcon = helper.getView(R.id.iv_message_icon);
        ImageView ivRedDot = helper.getView(R.id.iv_message_red_dot);
        TextView tvTitle = helper.getView(R.id.tv_message_title);
        TextView tvContent = helper.getView(R.id.tv_message_content);
        TextView tvDate = helper.getView(R.id.tv_message_date);
        tvTitle.setText(dataBean);
        // Rows 0 and 1 each have their own case; any other position, for example 5, takes the last
        // branch and gets the teacher icon.
        if (layoutPosition == 0) {
            ivIcon.setImageResource(R.mipmap.icon_message_notification);
            tvDate.setText("2020年6月13日");
        } else if(layoutPosition == 1) {
            tvDate.setText("2020年6月12日");
            ivIcon.setImageResource(R.mipmap.icon_message_activity);
        }else{
            tvDate.setText("2020年6月11日");
            ivIcon.setImageResource(R.mipmap.icon_message_teacher);
        }
    }
}
