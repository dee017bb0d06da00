/*
 * Binds a featured-lawyer card: avatar, name, signature, service and praise counts, and a nested
 * vertical list of at most three practice-area labels. Each bind sets the nested list's layout and
 * gives it a fresh LayerLabelAdapter built from that lawyer's labels.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.LegalHomeDataBean;
import com.pelterix.nbe.bean.ResponderCatalogListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.widget.RoundImageView;

import java.util.List;

public class FeaturedLawyersAdapter extends BaseQuickAdapter<LegalHomeDataBean.ResponderListBean, BaseViewHolder> {
    private Context mContext;

    public FeaturedLawyersAdapter(Context context, List<LegalHomeDataBean.ResponderListBean> featuredLawyersList) {
        super(R.layout.item_feature_lawyer, featuredLawyersList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LegalHomeDataBean.ResponderListBean item) {

        RoundImageView ivLayer = helper.getView(R.id.iv_layer_icon);
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getAvatar()), ivLayer, GlideUtils.userImageOptions());
        TextView tvLawyerName = helper.getView(R.id.tv_layer_name);
        MyStrUtils.setNotNullText(tvLawyerName, String.format("%s律师", item.getSysUserName()));
        //签名
        TextView tvLayerInfo = helper.getView(R.id.tv_layer_info);
        MyStrUtils.setNotNullText(tvLayerInfo, item.getComment());

        //服务
        TextView tvServiceNumber = helper.getView(R.id.tv_service_number);
        // %s formats the service count and the praise count whatever type their getters return.
        MyStrUtils.setNotNullText(tvServiceNumber, String.format("服务：%s人", item.getServes()));

        //好评
        TextView tvPraiseNumber = helper.getView(R.id.tv_praise_number);
        MyStrUtils.setNotNullText(tvPraiseNumber, String.format("好评：%s人", item.getLikes()));
        //标签
        RecyclerView mLabelRecyclerView = helper.getView(R.id.labelRecyclerView);
        mLabelRecyclerView.setFocusableInTouchMode(false);
        // The nested list's layout is set again on every bind, because the card view may be a
        // recycled one.
        RecyclerViewHelper.getInstance().initLinerLayout(mContext, RecyclerView.VERTICAL, mLabelRecyclerView);
        List<ResponderCatalogListBean> labelList = item.getResponderCatalogList();
        if (labelList != null && labelList.size() > 0) {
            List<ResponderCatalogListBean> mLawLabelData;
            if (labelList.size() > 3) {
                // subList returns a view of the first three labels. With five labels, only indices
                // 0 to 2 are shown.
                mLawLabelData = labelList.subList(0, 3);
            } else {
                mLawLabelData = labelList;
            }
            mLabelRecyclerView.setVisibility(View.VISIBLE);
            LayerLabelAdapter mLayerLabelAdapter = new LayerLabelAdapter(mLawLabelData);
            mLabelRecyclerView.setAdapter(mLayerLabelAdapter);
        } else {
            // INVISIBLE rather than GONE keeps the list's space, so a card without labels keeps
            // the same layout as one with them.
            mLabelRecyclerView.setVisibility(View.INVISIBLE);
        }
    }
}
