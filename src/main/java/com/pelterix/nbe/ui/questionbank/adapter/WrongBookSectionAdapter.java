/*
 * Binds wrong-book exam items into rows with a name, a wrong-question count and a checkbox that
 * appears only in edit mode. The checked state lives on each item as a flag, where 1 means checked
 * and anything else means unchecked. The bulk methods rewrite that flag on every item and redraw
 * the list, and setEditCart switches the mode. Checkbox clicks are passed to OnCheckedListener as
 * a position, and the adapter does not change the flag itself on a click.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.WrongBookExamListDataBean;

import java.util.ArrayList;
import java.util.List;

public class WrongBookSectionAdapter extends BaseQuickAdapter<WrongBookExamListDataBean, BaseViewHolder> {

    /**
     * Decides on every bind whether the checkbox is shown; it is set in the constructor and by
     * setEditCart.
     */
    private boolean isEdit;

    public WrongBookSectionAdapter(boolean isEdit) {
        super(R.layout.item_wrong_book_section);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongBookExamListDataBean item) {

        CheckBox cb_check = helper.getView(R.id.cb_check);
        TextView name = helper.getView(R.id.tv_name);
        TextView num = helper.getView(R.id.tv_num);
        int examQuestionWrongNumber = item.getExamQuestionWrongNumber();
        String sectionName = item.getName() != null ? item.getName() : "";
        name.setText(TextUtils.isEmpty("" + sectionName) ? "" : "" + sectionName);
        num.setText(TextUtils.isEmpty("" + examQuestionWrongNumber) ? "" : "" + examQuestionWrongNumber);

        if (isEdit) {
            cb_check.setVisibility(View.VISIBLE);
            // The listener is attached again on each bind because views are recycled. The position
            // is read when the click happens, not when the row is bound, so it matches the row's
            // current place in the list.
            cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onChecked(helper.getAdapterPosition());
                    }
                }
            });
            // The box is always set from the item's flag, so recycled rows never show an earlier
            // item's state. A click only toggles the widget, and the next bind redraws it from the
            // flag.
            if (item.getChecked() == 1) {
                helper.setChecked(R.id.cb_check, true);
            } else {
                helper.setChecked(R.id.cb_check, false);
            }
        } else {
            // GONE removes the checkbox from the layout, so outside edit mode the row reflows
            // without its space.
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
     * Sets every item's flag to 0, then redraws all rows so that the visible boxes clear too.
     */
    public void clearEditChecked() {
        List<WrongBookExamListDataBean> data = getData();
        for (WrongBookExamListDataBean item : data) {
            item.setChecked(0);
        }
        notifyDataSetChanged();

    }

    /**
     * 设置是不是全选
     *
     * @param checked
     */
    public void setCheckedAll(boolean checked) {
        // Writes 1 or 0 to every item, then does a single full redraw after the loop rather than
        // one per item.
        List<WrongBookExamListDataBean> data = getData();
        for (WrongBookExamListDataBean item : data) {
            if (checked) {
                item.setChecked(1);
            } else {
                item.setChecked(0);
            }
        }

        notifyDataSetChanged();
    }

    @Deprecated
    public List<Integer> getCheckedStatus() {
        // Returns the ids of items whose flag is 1, in list order; the result is an empty list
        // when nothing is checked.
        List<WrongBookExamListDataBean> data = getData();
        List<Integer> list = new ArrayList<>();
        for (WrongBookExamListDataBean item : data) {
            if (item.getChecked() == 1) {
                list.add(item.getId());
            }
        }
        return list;
    }

    public interface OnCheckedListener {
        void onChecked(int position);
    }

    /**
     * Stays null until setOnCheckedListener is called; clicks made before then are ignored.
     */
    private OnCheckedListener mListener;

    public void setOnCheckedListener(OnCheckedListener listener) {
        mListener = listener;
    }

    /**
     * Switches mode and rebinds every row so the checkboxes appear or disappear; the checked flags
     * are kept.
     */
    public void setEditCart(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
