/*
 * A themed two-button tips dialog that is bound to a FragmentActivity's lifecycle. The constructor
 * stores the texts and registers the dialog as a lifecycle observer. The first show() triggers
 * onCreate, which inflates the layout, and initViews then binds the texts and the click handlers.
 * The chained setters touch those views, so they only work after a successful show(), and
 * checkReady enforces this. When the activity is destroyed, the dialog unregisters itself and
 * dismisses.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;

import me.jessyan.autosize.AutoSize;

public class CommonTipsDialog extends Dialog implements LifecycleObserver {
    /**
     * Used for inflation, density conversion, the lifecycle and the screen height.
     */
    private FragmentActivity mActivity;
    private String leftBtnText;
    private String rightBtnText;
    private String contentStr;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_comfirm_button;
    private TextView tv_cancel_button;
    private View viewLine;
    /**
     * Failure from the latest show() attempt, or null if it succeeded; checkReady passes it as the
     * cause of its exception.
     */
    private Throwable showError;

    /**
     * Shows a dialog with no constructor texts; callers then fill it through the chained setters.
     */
    public static CommonTipsDialog show(FragmentActivity context) {
        CommonTipsDialog alertDialog = new CommonTipsDialog(context, null, null, null);
        alertDialog.show();
        return alertDialog;
    }

    public CommonTipsDialog(FragmentActivity activity, String leftBtnText,
                            String rightBtnText, String contentStr) {
        super(activity, R.style.DialogTheme);
        // Registering here means the dialog gets every activity lifecycle event from construction
        // on, even if show() is never called.
        activity.getLifecycle().addObserver(this);
        mActivity = activity;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        this.contentStr = contentStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.common_dialog_tips, null);
        // MATCH_PARENT makes the inflated root fill the dialog window.
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MyStrUtils.setDialogCommonConfigure(this, mActivity);
        initViews(v);
    }

    /**
     * @noinspection BadToken
     */
    @Override
    public void show() {
        // The early return keeps a repeated call from redoing the density conversion or clearing
        // showError.
        if (isShowing()) return;
        // Any Throwable from the density change or super.show() is kept; the dialog then
        // stays hidden and checkReady will throw on the next setter with it as the cause.
        try {
            showError = null;
            // This runs before super.show(), which calls onCreate on the first show, so the views
            // are inflated under the converted density.
            AutoSize.autoConvertDensityOfGlobal(mActivity);
            super.show();
        } catch (Throwable throwable) {
            showError = throwable;
            LogUtil.e("show failed: " + throwable);
            return;
        }
    }

    /**
     * ON_ANY delivers every event, but only ON_DESTROY acts: the dialog removes the observer first
     * and then dismisses, so it does not outlive the activity's window.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onAny(LifecycleOwner owner, Lifecycle.Event e) {
        LogUtil.e("lifecycle: " + e.name());
        if (e == Lifecycle.Event.ON_DESTROY) {
            mActivity.getLifecycle().removeObserver(this);
            this.dismiss();
        }
    }

    private void initViews(View rootView) {
        tv_title = rootView.findViewById(R.id.tv_title);

        tv_content = rootView.findViewById(R.id.tv_content);
        MyStrUtils.setNotNullText(tv_content, contentStr);
        //限制高度
        int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        // The content is capped at a third of the screen, e.g. 1920 px tall gives a 640 px
        // maximum; longer text scrolls.
        tv_content.setMaxHeight(screenHeight / 3);
        //设置滑动
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_cancel_button = rootView.findViewById(R.id.tv_cancel_button);
        MyStrUtils.setNotNullText(tv_cancel_button, leftBtnText);
        tv_comfirm_button = rootView.findViewById(R.id.tv_comfirm_button);
        MyStrUtils.setNotNullText(tv_comfirm_button, rightBtnText);
        viewLine = rootView.findViewById(R.id.view_line);

        tv_comfirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and it closes even when no listener
                // is set.
                dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.onConfirm();
                }
            }
        });
        tv_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.onCancel();
                }
            }
        });
    }

    /**
     * isShowing stands in for "views exist", so setters also throw after dismiss, even though the
     * views were created.
     */
    private void checkReady() {
        if (!isShowing()) {
            throw new RuntimeException("先show触发onCreate初始化view，不然会NPE", showError);
        }
    }

    public CommonTipsDialog setTitle(String s) {
        checkReady();
        MyStrUtils.setNotNullText(tv_title, s);
        return this;
    }

    public CommonTipsDialog hideTitle() {
        checkReady();
        tv_title.setVisibility(View.GONE);
        return this;
    }

    public CommonTipsDialog setLeftButtonText(CharSequence s) {
        checkReady();
        // A null argument becomes the literal text "null", because String.valueOf(Object) is
        // chosen.
        MyStrUtils.setNotNullText(tv_cancel_button, String.valueOf(s));
        return this;
    }

    public CommonTipsDialog hideLeftButton() {
        checkReady();
        tv_cancel_button.setVisibility(View.GONE);
        return this;
    }

    public CommonTipsDialog hideRightButton() {
        checkReady();
        tv_comfirm_button.setVisibility(View.GONE);
        return this;
    }

    public CommonTipsDialog hideViewLine() {
        checkReady();
        viewLine.setVisibility(View.GONE);
        return this;
    }

    public CommonTipsDialog setRightButtonText(CharSequence s) {
        checkReady();
        MyStrUtils.setNotNullText(tv_comfirm_button, String.valueOf(s));
        return this;
    }

    public CommonTipsDialog setDialogContent(String s) {
        checkReady();
        MyStrUtils.setNotNullText(tv_content, s);
        return this;
    }

    //interface
    private IDialogClickListener dialogClickListener;

    /**
     * Unlike the other setters, this touches no views, so it may be called before show().
     */
    public CommonTipsDialog setIDialogClickListener(IDialogClickListener listener) {
        this.dialogClickListener = listener;
        return this;
    }

    public interface IDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * No-op base class, so callers can override only the callback they need.
     */
    public static class SimpleDialogClickListener implements IDialogClickListener {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }
}
