/*
 * Shows each product agreement as one line of text in the item_agreement layout, joining the
 * project name and the product name with " - ".
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;

public class AgreementListAdapter extends BaseQuickAdapter<ProduceAgreementDataBean.ProductAgreementListBean, BaseViewHolder> {

    public AgreementListAdapter() {
        super(R.layout.item_agreement);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceAgreementDataBean.ProductAgreementListBean item) {
        // A null item is skipped, so a recycled row keeps whatever text it showed before.
        if (item != null) {
            TextView agreementName = helper.getView(R.id.agreement_name);
            String productName = "";
            if (!TextUtils.isEmpty(item.getProductName())) {
                productName = item.getProductName();
            }
            String projectName = "";
            if (!TextUtils.isEmpty(item.getProjectName())) {
                projectName = item.getProjectName();
            }
            // Empty or null names become empty strings first, so project "A" with no product name
            // shows "A - ", and no names at all shows " - ".
            agreementName.setText(projectName.concat(" - " + productName));
        }
    }
}
