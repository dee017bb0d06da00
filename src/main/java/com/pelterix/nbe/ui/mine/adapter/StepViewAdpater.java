/*
 * Draws each StepModel as one step of a vertical step list: title, description with a text size
 * chosen by state, and a line view whose margins and height are set in a Runnable posted to the
 * description, since only after layout does getHeight return the wrapped text's real height.
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.StepModel;
import com.pelterix.nbe.utils.ScreenUtils;

public class StepViewAdpater extends BaseQuickAdapter<StepModel, BaseViewHolder> {
    
    public StepViewAdpater() {
        super(R.layout.item_teacher_stepview);
    }

    @Override
    protected void convert(BaseViewHolder holder, StepModel beans) {
        View line = holder.getView(R.id.line_v);
        TextView tv_title = holder.getView(R.id.title_tv);
        TextView tv_description = holder.getView(R.id.description_tv);
        ImageView stepicon = holder.getView(R.id.stepicon_iv);
        String description = beans.getDescription();
        String title = beans.getTitle();
        String currentState = beans.getCurrentState();
        tv_title.setText(title);
        tv_description.setText(description);
        //根据当前状态，显示不同的样式
        switch (currentState) {
            case "COMPLETED":
                tv_description.setTextSize(10);
                break;
            case "PROCESSING":
                tv_description.setTextSize(14);
                break;
            case "DEFAULT":
                tv_description.setTextSize(14);
                break;

        }
        //获取item索引
        int layoutPosition = holder.getLayoutPosition();
        //根据文字的折行情况，动态设置高度
        tv_description.post(new Runnable() {
            @Override
            public void run() {
                //获取文本高度
                int lineCount = tv_description.getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) line.getLayoutParams();
                // Reset first so a recycled row drops the margins of its earlier position.
                layoutParams.setMargins(0, 0, 0, 0);
                if (layoutPosition == 0) { //第一条数据 线的上边距为8dp
                    layoutParams.setMargins(0, ScreenUtils.dp2px(mContext, 8), 0, 0); //left, top, right, bottom
                } else if (layoutPosition != 1) { //最后一条数据  不要bottom的edge
                    // Reached only for positions 2 and up, so a last item at position 1 keeps zero
                    // margins; the negative top margin uses the height the line had before this
                    // run sets it below.
                    if (layoutPosition == getData().size() - 1) {
                        layoutParams.setMargins(0, -layoutParams.height, 0, 0);
                    }
                }
                //根据状态和文字折行情况设置高度
                if (TextUtils.equals(currentState, "DEFAULT") || TextUtils.equals(currentState, "PROCESSING")) {
                    layoutParams.height = ScreenUtils.dp2px(mContext, 27);
                } else {
                    // Where 1dp is 2px, a 40px description gives 40 + 20 = 60px, above the 54px
                    // minimum; a 20px one gives 40px, raised to 54px.
                    int height = lineCount + ScreenUtils.dp2px(mContext, 10);
                    int min = ScreenUtils.dp2px(mContext, 27);
                    if (height < min) {
                        layoutParams.height = min;
                    } else {
                        layoutParams.height = height;
                    }
                }
                line.setLayoutParams(layoutParams);
            }
        });
    }
}
