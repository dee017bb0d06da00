/*
 * Binds each reply of a question's detail into a reply row: time, text and images from the photo
 * string, then either a system reply with the system user name and a fixed placeholder avatar, or
 * a user reply with the user's avatar and name. An ask-again button shows only for replies marked
 * as questioning; a tap passes the ask id and system user id to the CallBack set through
 * setCallback.
 */
package com.pelterix.nbe.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.QuestionDetailBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;

import java.util.List;

public class QuestionsDetailAdapter extends BaseQuickAdapter<QuestionDetailBean.ReplyListBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Set through setCallback; the ask-again click handler calls it directly.
     */
    private CallBack mCallback;

    public void setCallback(CallBack callback) {
        this.mCallback = callback;
    }

    public QuestionsDetailAdapter(Context context, List<QuestionDetailBean.ReplyListBean> data) {
        super(R.layout.adapter_item_question_reply_list, data);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionDetailBean.ReplyListBean item) {
        ImageView iv_head_portrait = helper.getView(R.id.iv_head_portrait);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        TextView tv_comment_date = helper.getView(R.id.tv_comment_date);
        TextView tv_questions_describe = helper.getView(R.id.tv_questions_describe);
        RecyclerView image_recyclerView = helper.getView(R.id.image_recyclerView);

        TextView tv_ask_again = helper.getView(R.id.tv_ask_again);

        MyStrUtils.setNotNullText(tv_comment_date, DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        MyStrUtils.setNotNullText(tv_questions_describe, item.getContent());
        String photo = item.getPhoto();
        // Visibility is set in both branches so a recycled row never keeps the images of an
        // earlier reply.
        if (photo != null) {
            image_recyclerView.setVisibility(View.VISIBLE);
            List<String> imagelist = MyStrUtils.getImageUrl(photo);
            //图片控件
            RecyclerViewHelper.getInstance().setImages(mContext, imagelist, image_recyclerView);
        } else {
            image_recyclerView.setVisibility(View.GONE);
        }
        if (item.isQuestioning()) {
            tv_ask_again.setVisibility(View.VISIBLE);
        } else {
            tv_ask_again.setVisibility(View.GONE);
        }
        // Both branches set avatar and name, so a recycled row never keeps another reply's picture
        // or name.
        if (item.isReplyType()) {
            MyStrUtils.setNotNullText(tv_user_name, item.getSysUserName());
            iv_head_portrait.setImageResource(R.mipmap.icon_mine_user_icon_placeholder);
        } else {
            GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getAvatar()),
                    iv_head_portrait, GlideUtils.userImageOptions());
            MyStrUtils.setNotNullText(tv_user_name, item.getUserName());
        }
        tv_ask_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否快速点击
                if (!((BaseActivity) mContext).isFastDoubleClick()) {
                    mCallback.doAskAgain(item.getAskId(), item.getSysUserId());
                }
            }
        });
    }

    public interface CallBack {
        /**
         * queId receives the reply's ask id and teacherId its system user id.
         */
        void doAskAgain(int queId, int teacherId);
    }
}
