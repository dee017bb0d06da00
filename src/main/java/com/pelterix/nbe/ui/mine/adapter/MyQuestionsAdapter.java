/*
 * Binds each question item into the shared question row: avatar, user name, creation time, title,
 * content and a project label, then splits the comma-separated photo string into image paths shown
 * by a nested QuestionImagesAdapter. Tapping the view-reply text opens QuestionsDetailActivity
 * with the whole item as JSON when a reply exists, and shows a toast otherwise.
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.pelterix.nbe.utils.JsonUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionsAdapter extends BaseQuickAdapter<QuestionListDataBean.ItemsBean, BaseViewHolder> {
    /**
     * Used to load images with Glide, start the detail activity and show toasts.
     */
    private Context mContext;

    public MyQuestionsAdapter(Context context, List<QuestionListDataBean.ItemsBean> data) {
        super(R.layout.item_questions_or_asking, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListDataBean.ItemsBean bean) {
        RelativeLayout rl_questions_reply = helper.getView(R.id.rl_questions_reply);
        View view_line = helper.getView(R.id.view_line);
        RoundImageView imageAvatar = helper.getView(R.id.iv_head_portrait);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        TextView tv_comment_date = helper.getView(R.id.tv_comment_date);
        TextView tv_questions_title = helper.getView(R.id.tv_questions_title);
        TextView tv_questions_describe = helper.getView(R.id.tv_questions_describe);
        TextView tv_reply_name = helper.getView(R.id.tv_reply_name);
        TextView tv_view_reply = helper.getView(R.id.tv_view_reply);
        RecyclerView image_recyclerView = helper.getView(R.id.image_recyclerView);
        // The listener is set again on every bind so a recycled row opens the item it shows now;
        // the detail screen gets the full item as JSON under "replyContent", not an id.
        helper.getView(R.id.tv_view_reply).setOnClickListener(v -> {
            if (bean.isExistReply()) {
                // 跳转页面查看
                Intent intent = new Intent(mContext, QuestionsDetailActivity.class);
                intent.putExtra("replyContent", JsonUtils.toJson(bean));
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
            // Item name comes first: item "B" and project "A" give "B—A"; String.format writes a
            // null as "null".
            MyStrUtils.setNotNullText(tv_reply_name, String.format("%s—%s",bean.getProjectItemName(), bean.getProjectName()));
            Object photo = bean.getPhoto();
            if (photo != null) {
                List<String> imagelist = new ArrayList<>();

                // The cast assumes the photo holds a String; any other type throws
                // ClassCastException.
                String c = (String) photo;
                //根据逗号分割字符串把图片保存在list<String>
                if (c.length() > 0) {
                    //如果字符串中包含半角逗号
                    if (c.contains(",")) {
                        // "a.jpg,b.jpg" yields two paths; String.split drops trailing empty
                        // pieces, so "a.jpg," gives one, but a leading comma keeps an empty first
                        // entry. An empty string leaves the list empty.
                        String s[] = c.split(",");
                        for (String item : s) {
                            imagelist.add(item);
                        }
                    } else {
                        imagelist.add(c);
                    }
                }
                //图片控件
                RecyclerViewHelper.getInstance().initLinerLayout(mContext, 1, image_recyclerView);
                QuestionImagesAdapter myQuestions = new QuestionImagesAdapter(mContext, imagelist);
                image_recyclerView.setAdapter(myQuestions);
            } else {
                // Clearing the adapter keeps a recycled row from showing the images of its earlier
                // item.
                image_recyclerView.setAdapter(null);
            }
        }
    }
}
