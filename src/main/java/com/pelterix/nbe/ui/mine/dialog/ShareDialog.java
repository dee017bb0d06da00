package com.pelterix.nbe.ui.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelterix.nbe.R;

/**
 * 分享弹框：微信（tv_wx）、朋友圈（tv_wx_）、QQ（tv_qq）、QQ空间（tv_qq_qzone）、取消。
 * Every target goes to the one listener; MineFragment switches on the view id.
 */
public class ShareDialog extends Dialog {

    private View.OnClickListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.CustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.SelectDialogAnimation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
        View.OnClickListener dispatch = v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        };
        for (int id : new int[]{R.id.tv_wx, R.id.tv_wx_, R.id.tv_qq, R.id.tv_qq_qzone, R.id.tv_share_cancel}) {
            rootView.findViewById(id).setOnClickListener(dispatch);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
