/*
 * Shows a confirmation dialog that cannot be cancelled, nine tenths of the screen wide and as tall
 * as its content. It has two buttons, btClose and btLookParse, whose taps go to onCloseClick and
 * onLookParseClick of the listener given at construction. Views are bound from the inflated layout
 * in onCreate, and both click handlers are attached right after binding.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.AndroidUtil;

public class ExamSubmitSuccessDialog extends Dialog {

    private Activity mContext;
    private ExamSubmitSuccessListener listener;

    public ExamSubmitSuccessDialog(Activity context, ExamSubmitSuccessListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because Android requires window
        // features to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_exam_submit_success, null);
        // 设置自定义布局到dialog中
        setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, inflate);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: on a screen 1080 pixels wide, the width is 1080 * 0.9 = 972 pixels, truncated
        // to an int by the cast.
        attributes.width = (int) (AndroidUtil.getScreenWidth(mContext) * 0.9);
        window.setAttributes(attributes);
        // Back presses and outside taps do not close the dialog.
        setCancelable(false);
        //关闭
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, both buttons do nothing.
                if (listener != null) {
                    listener.onCloseClick(v);
                }
            }
        });
        btLookParse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLookParseClick(v);
                }
            }
        });
    }


    TextView tv;
    Button btClose;
    Button btLookParse;
    ImageView ivIcon;
}
