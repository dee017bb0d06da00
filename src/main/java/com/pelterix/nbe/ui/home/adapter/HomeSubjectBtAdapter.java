/*
 * Renders the home tab buttons. Each string item is a title, and its icon comes from iconList at
 * the same layout position, so iconList needs at least as many entries as there are titles.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;

import java.util.List;

/**
 * 课程授课 问答 考试 直播
 */
public class HomeSubjectBtAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private List<Integer> iconList;
    private List<String> titleList;

    public HomeSubjectBtAdapter(Context context, List<Integer> iconList, List<String> titleList) {
        super(R.layout.item_home_tab_button);
        this.context = context;
        this.iconList = iconList;
        this.titleList = titleList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvTitle = helper.getView(R.id.tvTitle);

        // A layout position past the end of iconList throws IndexOutOfBoundsException.
        ivIcon.setImageResource(iconList.get(helper.getLayoutPosition()));
        // Concatenating with "" turns a null title into the text "null".
        tvTitle.setText(item + "");
    }
}
