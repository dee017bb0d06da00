/*
 * Binds each wrong-book subject into the item_wrong_book row: the subject name, an error count
 * line, and up to two catalog lines such as "A：3套". The catalog lines come from the item's exam
 * catalog list, and their visibility is reset on every bind so that recycled rows do not keep text
 * from an earlier item.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.WrongBookSubjectDataBean;
import com.pelterix.nbe.utils.LogUtil;

import java.util.List;

public class WrongBookAdapter extends BaseQuickAdapter<WrongBookSubjectDataBean, BaseViewHolder> {

    Context context;

    public WrongBookAdapter(Context context) {
        super(R.layout.item_wrong_book);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongBookSubjectDataBean item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView wrongName1 = helper.getView(R.id.tv_wrong_name1);
        TextView wrongName2 = helper.getView(R.id.tv_wrong_name2);
        TextView wrongName3 = helper.getView(R.id.tv_wrong_name3);

        int errorNumber = item.getErrorNumber();
        // A null name becomes an empty string, so setText never receives null.
        String subjectName = item.getName() != null ? item.getName() : "";
        name.setText(TextUtils.isEmpty(subjectName) ? "" : subjectName);
        wrongName1.setText(TextUtils.isEmpty("" + errorNumber) ? "错题数：" : "错题数：" + errorNumber);
        List<WrongBookSubjectDataBean.ExamCatalogListBean> examCatalogList = item.getExamCatalogList();

        // Only the first two catalog entries are shown; any further entries are only logged. For
        // example, [A with 3, B with 1] gives "A：3套" on the second line and "B：1套" on the third.
        if (examCatalogList != null && !examCatalogList.isEmpty()) {
            for (int i = 0; i < examCatalogList.size(); i++) {
                if (i == 0) {
                    WrongBookSubjectDataBean.ExamCatalogListBean bean = examCatalogList.get(i);
                    int examNumber = bean.getExamNumber();
                    String subjectName1 = bean.getName() != null ? bean.getName() : "";
                    wrongName2.setVisibility(View.VISIBLE);
                    // The third line is hidden here and shown again only if index 1 exists, so a
                    // one-entry list cannot leave a recycled row's old second entry visible.
                    wrongName3.setVisibility(View.INVISIBLE);
                    wrongName2.setText(TextUtils.isEmpty("" + subjectName1) ? "" : subjectName1 + "：" + (TextUtils.isEmpty("" + examNumber) ? "" : examNumber + "套"));
                } else if (i == 1) {
                    WrongBookSubjectDataBean.ExamCatalogListBean bean = examCatalogList.get(i);
                    int examNumber = bean.getExamNumber();
                    String subjectName2 = bean.getName() != null ? bean.getName() : "";
                    wrongName3.setVisibility(View.VISIBLE);
                    wrongName3.setText(TextUtils.isEmpty("" + subjectName2) ? "" : subjectName2 + "：" + (TextUtils.isEmpty("" + examNumber) ? "" : examNumber + "套"));
                } else {
                    LogUtil.e("  第三条 怎么展示。。。");
                }
            }
        } else {
            // A null or empty list hides both catalog lines; INVISIBLE keeps their space in the
            // layout.
            wrongName2.setVisibility(View.INVISIBLE);
            wrongName3.setVisibility(View.INVISIBLE);
        }
    }
}
