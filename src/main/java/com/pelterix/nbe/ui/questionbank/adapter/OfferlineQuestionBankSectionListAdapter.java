/*
 * Lists sections, each with a checkbox that is visible only in edit mode. Checked state lives on
 * each item as an int, and clicks report the row's current adapter position to the listener. Bulk
 * changes (clear, select all, edit toggle) mutate the items or the flag and then rebind every row.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.WrongBookSectionDataBean;

public class OfferlineQuestionBankSectionListAdapter extends BaseQuickAdapter<WrongBookSectionDataBean.SectionListBean, BaseViewHolder> {

    private boolean isEdit;
    /**
     * Typed as WrongBookSectionAdapter's listener interface, so callers pass that type to
     * setOnCheckedListener.
     */
    private WrongBookSectionAdapter.OnCheckedListener mListener;

    public OfferlineQuestionBankSectionListAdapter(boolean isEdit) {
        super(R.layout.item_offerline_question_bank_section);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongBookSectionDataBean.SectionListBean item) {
        final CheckBox cb_check = helper.getView(R.id.cb_check);
        if (isEdit) {
            cb_check.setVisibility(View.VISIBLE);
            // The position is read when the click happens, not at bind time, so it follows rows
            // that moved since they were bound.
            cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onChecked(helper.getAdapterPosition());
                    }
                }
            });

            // Only 1 shows as checked. Any other value, including 0, shows unchecked.
            if (item.getChecked() == 1) {
                helper.setChecked(R.id.cb_check, true);
            } else {
                helper.setChecked(R.id.cb_check, false);
            }

        } else {
            // In non-edit mode the box is hidden and its checked state is not refreshed, though a
            // click listener is still attached.
            cb_check.setVisibility(View.GONE);
            cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onChecked(helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * 清除选择状态
     */
    public void clearEditChecked() {
        // notifyDataSetChanged is needed because changing the item values alone does not redraw
        // the checkboxes.
        for (WrongBookSectionDataBean.SectionListBean item : getData()) {
            item.setChecked(0);
        }
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void setCheckedAll(boolean check) {
        // true stores 1 and false stores 0 on every item, matching the value the bind step tests
        // for.
        for (WrongBookSectionDataBean.SectionListBean item : getData()) {
            if (check) {
                item.setChecked(1);
            } else {
                item.setChecked(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 选中接口
     */
    public void setOnCheckedListener(WrongBookSectionAdapter.OnCheckedListener listener) {
        this.mListener = listener;
    }

    /**
     * 编辑状态
     */
    public void setEditCart(boolean isEdit) {
        // A full rebind is needed so every visible row switches its checkbox visibility to the new
        // mode.
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 选中回调
     */
    public interface OnCheckedListener {
        void onChecked(int position);
    }

}
