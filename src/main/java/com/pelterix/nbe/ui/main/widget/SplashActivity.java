/*
 * Splash screen that, until the user accepts the user agreement and privacy policy, shows an
 * agreement dialog with tappable links to both documents. Accepting stores the acceptance and
 * starts a 500 ms timer. When the timer finishes, skip() opens the guide screen on first use or
 * the main screen otherwise. Declining shows a second dialog whose buttons either close the app or
 * reopen the agreement. The back key is swallowed throughout, resources are forced to default
 * configuration, and screen sizing is adapted to a 667 dp design height.
 */
package com.pelterix.nbe.ui.main.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.pelterix.nbe.R;
import com.pelterix.nbe.ui.home.widget.WebViewActivity;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.widget.DialogFactory;
import com.pelterix.nbe.widget.SplashAgreementAlertDialog;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * <p>
 * 开屏页Activity
 */
public class SplashActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Holds the most recent decline dialog so a later call can act on the earlier instance before
     * building a new one.
     */
    private SplashAgreementAlertDialog showUserAgreementCancelDialog = null;

    /**
     * 启动页持续显示时间
     */
    private final TimeCount mTimerCount = new TimeCount(this, 500, 1000);


    /**
     * 启动页
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fitsSystemWindows keeps content below the white status bar instead of drawing under it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        // Registered in the shared activity stack here and removed in onDestroy, so the pair must
        // stay balanced.
        ActivityStack.getInstance().addActivity(this);
        // A true flag means the agreement has not been accepted. Accepting stores false and "关闭应用"
        // stores true, so declining and closing asks again on the next launch.
        if (PreferencesUtil.getIsFirstUserAgreeementUseApp()) {
            showUserAgreementDialog();
        } else {
            mTimerCount.start();
        }
    }

    private void showUserAgreementDialog() {
        // The dialog window comes from the DialogFactory singleton, and the button handlers
        // dismiss it through the same singleton.
        Window dialog = DialogFactory.getInstance()
                .createDialog(R.layout.dialog_user_agreement_tips, this, 0.765, 0.67, false);


        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        txtTitle.setText("温馨提示");
        TextView msg_tv = dialog.findViewById(R.id.txt_msg);
        msg_tv.setText("欢迎使用青禾课堂APP。\n\n       我们十分重视您的用户权益与个人信息的保护，在相关法律法规的要求下，我们制定了《青禾课堂用户协议》及《青禾课堂隐私政策》，向您阐明我们如何为您提供服务并保障您的用户权益，如何使用、收集、管理和保护您的相关信息。\n       请您在使用青禾课堂软件及服务之前，认真阅读《青禾课堂用户协议》与《青禾课堂隐私政策》的全部条款，在充分理解并同意后使用青禾课堂软件及服务。\n       您点击“同意”视为您已同意上述协议的全部内容。");
        // Declining does not exit directly: it closes this dialog and shows a confirmation dialog
        // instead.
        dialog.findViewById(R.id.btn_neg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().dismissDialog();
                showUserAgreementCancelDialog();
            }
        });
        // Acceptance is stored before the timer starts, so a later launch skips the dialog even if
        // this one is left before navigation.
        dialog.findViewById(R.id.btn_pos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtil.putIsFirstUserAgreementUseApp(false);
                DialogFactory.getInstance().dismissDialog();
                mTimerCount.start();
            }
        });

        // The text is read back so the span offsets below apply to exactly the message set above.
        String str = msg_tv.getText().toString();
        SpannableStringBuilder proText = new SpannableStringBuilder(str);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
        msg_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 加粗首句，并把两份协议的名称设为可点击链接
        proText.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        proText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are fixed positions in the message: each 10-character range covers one bracketed
        // document title. The first of each pair opens the user agreement (1) and the second the
        // privacy policy (2). Editing the message means recounting these offsets.
        proText.setSpan(new TextClick(this, 1), 59, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        proText.setSpan(new TextClick(this, 2), 70, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        proText.setSpan(new TextClick(this, 1), 154, 164, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        proText.setSpan(new TextClick(this, 2), 165, 175, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        msg_tv.setText(proText);
    }

    private void showUserAgreementCancelDialog() {
        if (showUserAgreementCancelDialog != null && !showUserAgreementCancelDialog.isShowing()) {
            showUserAgreementCancelDialog.dismiss();
        }
        // setCancelable(false) means the dialog can only be closed with one of its two buttons.
        showUserAgreementCancelDialog = new SplashAgreementAlertDialog(this).builder()
                .setTitle("您需要同意本用户协议和隐私政策\n才能继续使用青禾课堂")
                .setTitleSize(17)
                .setMsg("若您不同意本用户协议和隐私政策，很遗憾我们将无法为您提供服务。", 17)
                .setNegativeButtonTextColor(getResources().getColor(R.color.tv_color_66))
                .setNegativeButton("关闭应用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting the flag to true makes the next launch show the agreement
                        // again; finish() then closes the splash.
                        PreferencesUtil.putIsFirstUserAgreementUseApp(true);
                        DialogFactory.getInstance().dismissDialog();
                        finish();
                    }
                })
                .setPositiveButtonTextColor(getResources().getColor(R.color.main_color))
                .setPositiveButton("查看协议", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-double-click guard stops rapid taps from opening the agreement
                        // dialog twice.
                        if (!MyStrUtils.isFastDoubleClick())
                            showUserAgreementDialog();

                    }
                })
                .setCancelable(false);
        showUserAgreementCancelDialog.show();
    }

    /**
     * 页面跳转
     */
    private void skip() {
        //判断是否为第一次使用应用
        if (PreferencesUtil.getIsFirstUseApp()) {
            // Both branches clear the first-use flag, so the guide screen appears only on the very
            // first pass through here.
            PreferencesUtil.putIsFirstUseApp(false);
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        } else {
            PreferencesUtil.putIsFirstUseApp(false);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // Finishing keeps Back on the next screen from returning here, and the (0, 0) transition
        // removes the switch animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes Back, so neither the timer nor the agreement dialogs can
                // be skipped with it.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; the resume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        ImmersionBar.with(this).destroy();
        if (mTimerCount != null) {
            // Cancelling stops onFinish from navigating after this activity is destroyed.
            mTimerCount.cancel();
        }
    }

    @Override
    public Resources getResources() {
        try {
            // Each call resets the configuration to defaults, for example a font scale of 1, so
            // system font-size settings do not change this screen. Colors fetched through
            // getResources() inherit this.
            Resources resources = super.getResources();
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return resources;
        } catch (Exception e) {
            // A failure is reported to the crash service, and the method falls back to the
            // unmodified resources.
            CrashReport.postCatchedException(e);
        }

        return super.getResources();
    }

    /**
     * 适配尺寸 单位dp
     */
    @Override
    public float getSizeInDp() {
        // 设计图高度
        return 667;
    }

    /**
     * 是否基于 宽 适配
     */
    @Override
    public boolean isBaseOnWidth() {
        // False makes the size adaptation scale by screen height, using the 667 dp design height.
        return false;
    }

    /**
     * Clickable span that opens one of the two documents in WebViewActivity: 1 for the user
     * agreement, 2 for the privacy policy, and any other value does nothing.
     */
    private class TextClick extends ClickableSpan {
        int userOrPolicyAgreement;
        Context context;

        TextClick(Context mcontex, int state) {
            this.context = mcontex;
            this.userOrPolicyAgreement = state;
        }

        @Override
        public void onClick(View widget) {
            if (userOrPolicyAgreement == 1) {
                Intent intent = WebViewActivity.newIntent(context, "用户协议", "https://dev.crm.example/about/app_text/");
                context.startActivity(intent);
            } else if (userOrPolicyAgreement == 2) {
                Intent intent = WebViewActivity.newIntent(context, "隐私政策", "https://dev.crm.example/about/");
                startActivity(intent);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Not calling super skips ClickableSpan's default link styling, so the text takes the
            // app's main color and gets no underline.
            ds.setColor(context.getResources().getColor(R.color.main_color));
            ds.setAntiAlias(true);
        }


    }

    /**
     * 用于控制启动页持续显示时间
     */
    private class TimeCount extends CountDownTimer {
        /**
         * The timer keeps the activity only weakly, and onFinish checks it before navigating.
         */
        private final WeakReference<SplashActivity> mRef;

        /**
         * Built with 500 ms total and a 1000 ms interval, so onFinish, which navigates, is the
         * only callback that matters; onTick is empty.
         */
        TimeCount(SplashActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            // Navigation happens only while the referenced activity has not been collected.
            SplashActivity activity = mRef.get();
            if (activity != null) {
                skip();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

}
