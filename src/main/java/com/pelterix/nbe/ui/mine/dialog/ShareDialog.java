package com.pelterix.nbe.ui.mine.dialog;

import android.content.Context;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.SelectDialog;

/**
 * 分享弹框：微信（tv_wx）、朋友圈（tv_wx_）、QQ（tv_qq）、QQ空间（tv_qq_qzone）、取消。
 * Every target goes to the one listener; MineFragment switches on the view id.
 */
public class ShareDialog extends SelectDialog {

    public ShareDialog(Context context) {
        super(context, R.layout.dialog_share, R.id.tv_wx, R.id.tv_wx_, R.id.tv_qq, R.id.tv_qq_qzone, R.id.tv_share_cancel);
    }
}
