/*
 * Binds lawyer search results from each item's consult responder: an avatar loaded through Glide,
 * the name, the intro, service and praise counts, and a nested list of up to three catalog labels.
 * The label list gets its layout manager and a new LayerLabelAdapter on each bind, or is hidden
 * when the responder has no labels.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LawyerSearchResultBean;
import com.pelterix.nbe.bean.ResponderCatalogListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.widget.RoundImageView;

import java.util.List;

/**
 * 搜索页面
 */

public class LawyerSearchResultAdapter extends BaseQuickAdapter<LawyerSearchResultBean.ItemsBean, BaseViewHolder> {

    private Context mContext;

    public LawyerSearchResultAdapter(Context context, List<LawyerSearchResultBean.ItemsBean> data) {
        super(R.layout.item_feature_lawyer, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerSearchResultBean.ItemsBean item) {
        // Rows without a responder clear the row's views and return.
        LawyerSearchResultBean.ItemsBean.ConsultResponderBean consultResponder = item.getConsultResponder();
        if (consultResponder == null) {
            ((RoundImageView) helper.getView(R.id.iv_layer_icon)).setImageDrawable(null);
            helper.setText(R.id.tv_layer_name, "")
                    .setText(R.id.tv_layer_info, "")
                    .setText(R.id.tv_service_number, "")
                    .setText(R.id.tv_praise_number, "");
            helper.getView(R.id.labelRecyclerView).setVisibility(View.INVISIBLE);
            return;
        }

        RoundImageView ivLayerIcon = helper.getView(R.id.iv_layer_icon);
        // The avatar value goes through ZxApi.getImageHost before Glide loads it into the round
        // view with the user image options.
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(consultResponder.getAvatar()), ivLayerIcon, GlideUtils.userImageOptions());

        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_layer_name), consultResponder.getSysUserName());

        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_layer_info), consultResponder.getComment());

        // %s prints each count as given, so a null count shows as "null".
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_service_number), String.format("服务：%s人", consultResponder.getServes()));
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_praise_number), String.format("好评：%s人", consultResponder.getLikes()));

        RecyclerView labelRecyclerView = helper.getView(R.id.labelRecyclerView);
        labelRecyclerView.setFocusableInTouchMode(false);
        RecyclerViewHelper.getInstance().initLinerLayout(mContext, 1, labelRecyclerView);

        List<ResponderCatalogListBean> responderCatalogList = consultResponder.getResponderCatalogList();
        // A null or empty label list hides the strip with INVISIBLE, which keeps its height so
        // rows stay the same size.
        if (responderCatalogList == null || responderCatalogList.size() <= 0) {
            //标签数据为空
            labelRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            List<ResponderCatalogListBean> labelList;

            // subList is a view over the responder's own list, not a copy. For example, five
            // labels show only the first three.
            if (responderCatalogList.size() > 3) {
                //最多显示3个标签
                labelList = responderCatalogList.subList(0, 3);
            } else {
                labelList = responderCatalogList;
            }
            labelRecyclerView.setVisibility(View.VISIBLE);
            // A new label adapter is attached on each bind, replacing the one left from the view's
            // previous item.
            LayerLabelAdapter labelAdapter = new LayerLabelAdapter(labelList);
            labelRecyclerView.setAdapter(labelAdapter);
        }
    }
}
