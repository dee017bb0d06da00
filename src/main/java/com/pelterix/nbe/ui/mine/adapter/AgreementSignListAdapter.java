/*
 * Shows each signed agreement entry as one line of text in the item_agreement layout, joining
 * project name and product name with " - ".
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ProduceAgreementSignDataBean;

public class AgreementSignListAdapter extends BaseQuickAdapter<ProduceAgreementSignDataBean.ItemsBean, BaseViewHolder> {
    public AgreementSignListAdapter() {
        super(R.layout.item_agreement);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceAgreementSignDataBean.ItemsBean item) {
        // Null items are skipped, so a recycled row keeps its earlier text.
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
            // Null or empty names become empty strings, so project "A" with product "B" shows "A -
            // B", and a missing project gives " - B".
            agreementName.setText(projectName.concat(" - " + productName));
        }
    }
}
