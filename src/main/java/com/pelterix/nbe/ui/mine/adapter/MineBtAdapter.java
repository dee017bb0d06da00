/*
 * Shows one icon and one title per row. The title is the data string, and the icon is taken from a
 * separate icon list at the same position, so the icon list must be at least as long as the data.
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;

import java.util.List;

public class MineBtAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<Integer> iconList;
    private List<String> titleList;

    public MineBtAdapter(Context context, List<Integer> iconList, List<String> titleList) {
        super(R.layout.item_home_tab_button);
        this.context = context;
        this.iconList = iconList;
        this.titleList = titleList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String dataBean) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // The icon comes from the row's layout position: row 2 uses iconList.get(2), and a shorter
        // icon list throws here.
        ivIcon.setImageResource(iconList.get(helper.getLayoutPosition()));
        // Appending "" turns a null title into the text "null" instead of clearing the view.
        tvTitle.setText(dataBean + "");
    }
}
