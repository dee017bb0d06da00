/*
 * Slides a full-width panel up from the bottom that lists categories in a four-column grid.
 * Tapping a category opens the search for its name and id, then closes the panel. The window is
 * shaped before the content is set. The data arrives later through setCategoryData, which builds a
 * new adapter on each call.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.AllCategoryBean;
import com.pelterix.nbe.ui.home.adapter.LegalAllCategoryAdapter;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;

import java.util.List;

/**
 * 法律咨询-全部分类弹窗: a four-column grid of every category; a tap opens the lawyer search
 * for that category, like a tap in the home grid.
 */
public class LegalAdviceCategoryDialog extends Dialog {
    private final Context context;
    private final RecyclerView mRecyclerView;

    public LegalAdviceCategoryDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // Runs before setContentView because the no-title feature must be requested before content
        // is added, or Android throws.
        initAttributes();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_legal_advice_category, null);
        super.setContentView(view);
        mRecyclerView = view.findViewById(R.id.rv_all_category);
        // 4 is the column count.
        RecyclerViewHelper.getInstance().initGridLayout(context, mRecyclerView, 4);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置分类数据
     */
    public void setCategoryData(final List<AllCategoryBean.ItemsBean> categories) {
        // Each call replaces the adapter, so the grid shows only the latest list.
        LegalAllCategoryAdapter adapter = new LegalAllCategoryAdapter(context, categories);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a null list, a stale position or a null entry; such taps do
                // nothing and leave the dialog open.
                if (categories != null && position >= 0 && position < categories.size()) {
                    AllCategoryBean.ItemsBean item = categories.get(position);
                    if (item != null) {
                        // The numeric id is passed on as a string.
                        MyStrUtils.goToSearch(context, item.getName(), String.valueOf(item.getId()));
                        dismiss();
                    }
                }
            }
        });
    }

    private void initAttributes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Clearing the decor padding, together with the transparent background set below, lets
            // the content reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Bottom gravity, full width and content height place the sheet; the animation style
            // plays on show and dismiss.
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.SelectDialogAnimation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
