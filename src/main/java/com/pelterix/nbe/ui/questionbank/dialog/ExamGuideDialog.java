/*
 * Shows a full-screen guide dialog whose only wired action is the confirm button, which reports
 * the tap to an optional listener. Views are bound in onCreate from the inflated layout, so the
 * view fields stay null until the dialog is first created.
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

public class ExamGuideDialog extends Dialog {

    private Activity mContext;

    public void setOnItemChildViewListener(OnBtClickListener onBtClickListener) {
        this.onBtClickListener = onBtClickListener;
    }

    public ExamGuideDialog.OnBtClickListener onBtClickListener;

    public ExamGuideDialog(Activity context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_exam_guide, null);
        setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, inflate);
        Window window = getWindow();
        // Clearing the decor padding and setting the window to the screen's width and height makes
        // the layout fill the whole display.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = AndroidUtil.getScreenWidth(mContext);
        attributes.height = AndroidUtil.getScreenHeight(mContext);
        window.setAttributes(attributes);
        // Back presses and outside taps do not close the dialog.
        setCancelable(false);
        // The null check lets the dialog still show if the layout has no confirm button bound.
        if (btConfirm != null) {
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after onCreate still receives
                    // the tap.
                    if (onBtClickListener != null) {
                        onBtClickListener.onBtClickListener(v);
                    }
                }
            });
        }

    }

    ImageView ivExamGuide;
    TextView tvSlide;
    TextView tvLastOrNext;
    Button btConfirm;


    public interface OnBtClickListener {
        void onBtClickListener(View view);
    }


}
