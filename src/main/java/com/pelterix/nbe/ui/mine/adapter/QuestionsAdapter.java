/*
 * Binds question items into the same row layout as MyQuestionsAdapter but leaves the photo
 * handling to shared helpers: MyStrUtils.getImageUrl turns the photo string into a list and
 * RecyclerViewHelper.setImages fills the nested image list. Tapping view-reply starts
 * QuestionsDetailActivity with only the question id when the item has a reply, and shows a toast
 * otherwise.
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.QuestionListDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.ui.mine.widget.QuestionsDetailActivity;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.List;

/**
 * 问题提问
 */

public class QuestionsAdapter extends BaseQuickAdapter<QuestionListDataBean.ItemsBean, BaseViewHolder> {

    /**
     * Used for Glide, for starting the detail activity and for toasts.
     */
    private Context mContext;

    public QuestionsAdapter(Context context, List<QuestionListDataBean.ItemsBean> data) {
        super(R.layout.item_questions_or_asking, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListDataBean.ItemsBean bean) {
        RelativeLayout rl_questions_reply = helper.getView(R.id.rl_questions_reply);
        View view_line = helper.getView(R.id.view_line);
        ImageView imageAvatar = helper.getView(R.id.iv_head_portrait);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        TextView tv_comment_date = helper.getView(R.id.tv_comment_date);
        TextView tv_questions_title = helper.getView(R.id.tv_questions_title);
        TextView tv_questions_describe = helper.getView(R.id.tv_questions_describe);
        TextView tv_reply_name = helper.getView(R.id.tv_reply_name);
        TextView tv_view_reply = helper.getView(R.id.tv_view_reply);
        RecyclerView image_recyclerView = helper.getView(R.id.image_recyclerView);
        // Bound on every call so a recycled row acts on the item it shows now; the detail screen
        // gets the id under "question_id".
        helper.getView(R.id.tv_view_reply).setOnClickListener(v -> {
            if (bean.isExistReply()) {
                // 跳转页面查看
                Intent intent = new Intent(mContext, QuestionsDetailActivity.class);
                intent.putExtra("question_id", bean.getId());
                mContext.startActivity(intent);
            } else {
                ToastUtil.showToast(mContext, "暂时没有回复");
            }
        });
        if (bean != null) {
            GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(bean.getAvatar()),
                    imageAvatar, GlideUtils.userImageOptions());
            MyStrUtils.setNotNullText(tv_user_name, bean.getUserName());
            MyStrUtils.setNotNullText(tv_comment_date, DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            MyStrUtils.setNotNullText(tv_questions_title, bean.getTitle());
            MyStrUtils.setNotNullText(tv_questions_describe, bean.getContent());
            // Here the project name comes first: project "A" and item "B" give "A—B", the reverse
            // of MyQuestionsAdapter.
            MyStrUtils.setNotNullText(tv_reply_name, String.format("%s—%s",bean.getProjectName(), bean.getProjectItemName()));
            Object photo = bean.getPhoto();
            if (photo != null) {
                // The cast assumes the photo holds a String; any other type throws
                // ClassCastException.
                List<String> imagelist = MyStrUtils.getImageUrl((String) photo);
                //图片控件
                image_recyclerView.setVisibility(View.VISIBLE);
                RecyclerViewHelper.getInstance().setImages(mContext, imagelist, image_recyclerView);
            } else {
                image_recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
