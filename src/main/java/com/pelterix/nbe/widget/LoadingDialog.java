/*
 * A title-less progress dialog with optional tip text; the back key cancels it only when asked
 * for, and touches outside never close it.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.pelterix.nbe.R;

/**
 * 加载中对话框，可设置提示文字与是否可取消
 */
public class LoadingDialog extends Dialog {

    private final TextView mTipsView;

    public LoadingDialog(Context context) {
        this(context, false);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.CustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        mTipsView = (TextView) findViewById(R.id.tv_loading_tips);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    public void setTipsText(String tips) {
        // Null or empty tips are ignored, leaving the layout's own text in place.
        if (!TextUtils.isEmpty(tips)) {
            mTipsView.setText(tips);
        }
    }
}
