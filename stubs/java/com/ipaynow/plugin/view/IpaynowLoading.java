// Stand-in for the payment plugin (com.ipaynow): its loading dialog, a plain Dialog with a spinner and a message.
package com.ipaynow.plugin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class IpaynowLoading extends Dialog {
    private final TextView message;

    public IpaynowLoading(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(pad, 0, 0, 0);
        root.addView(message);
        setContentView(root);
    }

    public void setLoadingMsg(String msg) {
        message.setText(msg);
    }
}
