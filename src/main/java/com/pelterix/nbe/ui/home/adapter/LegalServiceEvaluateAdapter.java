/*
 * Shows consultation comments, each with the commenter's avatar, name, date and text, followed by
 * an optional reply block. Only the first entry of the reply list is displayed. Every bind sets
 * the reply block's visibility explicitly: visible when that entry exists, gone otherwise.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ConsultCommentListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.widget.RoundImageView;

import java.util.List;

/**
 * 法律顾问评价列表
 */
public class LegalServiceEvaluateAdapter extends BaseQuickAdapter<ConsultCommentListBean, BaseViewHolder> {
    private Context mContext;

    public LegalServiceEvaluateAdapter(Context context, List<ConsultCommentListBean> data) {
        super(R.layout.item_legal_adavice_evalute, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultCommentListBean item) {
        RelativeLayout rlReply = helper.getView(R.id.rl_reply);
        RoundImageView ivEvaluateUserAvatar = helper.getView(R.id.iv_evaluate_user_avatar);
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getUserAvatar()), ivEvaluateUserAvatar, GlideUtils.userImageOptions());
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_user_phone), item.getUserName());
        // The creation time uses the pattern yyyy.MM.dd, so it shows the date only, with dot
        // separators.
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_evaluate_time), DateUtils.formatDate(item.getCreateTime(),"yyyy.MM.dd"));
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_evaluate_content), item.getContent());
        List<ConsultCommentListBean.ReplyResponseListBean> replyResponseList = item.getReplyResponseList();
        // A null or empty reply list hides the reply block. A list with several replies still
        // shows only index 0.
        if (replyResponseList != null && replyResponseList.size() > 0) {
            ConsultCommentListBean.ReplyResponseListBean replyResponseListBean = replyResponseList.get(0);
            // A null first element is treated the same as having no reply.
            if (replyResponseListBean != null) {
                RoundImageView ivLegalAvatar = helper.getView(R.id.iv_legal_avatar);
                GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(replyResponseListBean.getSysUserAvatar()), ivLegalAvatar, GlideUtils.userImageOptions());
                MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_legal_name), replyResponseListBean.getSysUserName());
                MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_legal_reply_content), replyResponseListBean.getContent());
                // Every branch sets visibility, so a recycled row that showed a reply never keeps
                // it for a comment without one.
                rlReply.setVisibility(View.VISIBLE);
            }else {
                rlReply.setVisibility(View.GONE);
            }
        }else {
            rlReply.setVisibility(View.GONE);
        }
    }
}
