/*
 * Binds a conversation contact: the responder's name with a lawyer suffix, the time of the last
 * message, a short summary of that message and the avatar.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.MiMcContactsListBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.List;

public class ContactsListAdapter extends BaseQuickAdapter<MiMcContactsListBean.ContactsBean, BaseViewHolder> {
    private Context mContext;

    public ContactsListAdapter(Context context, List<MiMcContactsListBean.ContactsBean> data) {
        super(R.layout.item_contacts_list, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MiMcContactsListBean.ContactsBean item) {
        TextView tvLawyerName = helper.getView(R.id.tv_lawyer_name);
        MyStrUtils.setNotNullText(tvLawyerName, String.format("%s-律师", item.getConsultResponderName()));
        TextView tvTime = helper.getView(R.id.tv_time);
        // The timestamp is a string of epoch milliseconds, parsed to a long and then formatted. A
        // null or empty string skips the update, and a non-numeric string makes parseLong throw
        // NumberFormatException.
        String timeStr = item.getTimestamp();
        if (timeStr != null && timeStr.length() > 0) {
            MyStrUtils.setNotNullText(tvTime, DateUtils.formatDate(Long.parseLong(timeStr), "yyyy-MM-dd HH:mm:ss"));
        }
        TextView tvMessage = helper.getView(R.id.tv_message);
        MiMcContactsListBean.ContactsBean.LastMessageBean lastMessageBean = item.getLastMessage();
        // Cleared first, so a recycled row never shows an earlier contact's message when nothing
        // below sets new text.
        tvMessage.setText("");
        if (lastMessageBean != null) {
            String str = lastMessageBean.getPayload();
            // For PIC_FILE payloads, "mp3," marks a voice message and a png or jpg ending marks a
            // picture. Any other PIC_FILE payload leaves the message empty. Other biz types show the raw
            // payload.
            if ("PIC_FILE".equals(lastMessageBean.getBizType()) && str != null) {
                if (str.contains("mp3,")) {
                    MyStrUtils.setNotNullText(tvMessage, "[语音]");
                } else if (str.endsWith("png") || str.endsWith("jpg")) {
                    MyStrUtils.setNotNullText(tvMessage, "[图片]");
                }

            } else {
                // Also reached for a PIC_FILE message whose payload is null, because the check
                // above needs a non-null payload.
                MyStrUtils.setNotNullText(tvMessage, str);
            }
        }
        ImageView ivLayer = helper.getView(R.id.iv_lawyer);
        // The avatar path goes through ZxApi.getImageHost and loads with the default image
        // options.
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getAvatar()), ivLayer, GlideUtils.defaultOptions());
    }
}
