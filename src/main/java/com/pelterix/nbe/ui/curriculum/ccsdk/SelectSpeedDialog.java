/*
 * Shows a right-side playback speed picker with six fixed choices, from 0.5 to 2.0. show() adjusts
 * screen density first. The first show then runs onCreate, which calls init. init inflates the
 * layout, colors the row matching the speed passed to the constructor, and wires each row to
 * report its speed through SelectSpeed and close the dialog. init also sizes and places the window
 * and sets system bar flags according to the API level.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * <p>description：选择
 * 速度的对话框<p>
 */
public class SelectSpeedDialog extends Dialog {
    /**
     * Set only by the constructor. init compares it by exact float equality to choose the
     * highlighted row.
     */
    private float currentSpeed;
    private Context context;
    /**
     * Receives the tapped speed. When it is null, a tap neither reports a speed nor dismisses the
     * dialog.
     */
    private SelectSpeed selectSpeed;

    public SelectSpeedDialog(Context context, float currentSpeed, SelectSpeed selectSpeed) {
        super(context, R.style.SetVideoDialog);
        this.context = context;
        this.selectSpeed = selectSpeed;
        this.currentSpeed = currentSpeed;
    }

    /**
     * Density is recomputed before super.show() because the first show triggers onCreate and init,
     * so the layout is inflated and the display metrics are read with the adjusted values.
     * AutoSizeCompat rescales so that 375 design units span the screen height, since the last
     * argument is false. Any failure is reported to CrashReport and the dialog is still shown.
     */
    @Override
    public void show() {
        try {
            AutoSizeCompat.autoConvertDensityOfGlobal(context.getResources());
            AutoSizeCompat.autoConvertDensity(context.getResources(), 375, false);
        }catch (Exception e){
            CrashReport.postCatchedException(e);
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_speed, null);
        setContentView(contentView);

        TextView tvZeroPointFive = contentView.findViewById(R.id.tv_zero_point_five);
        TextView tvZeroPointSeven = contentView.findViewById(R.id.tv_zero_point_seven);
        TextView tvOnePointZero = contentView.findViewById(R.id.tv_one_point_zero);
        TextView tvOnePointTwoFive = contentView.findViewById(R.id.tv_one_point_two_five);
        TextView tvOnePointFive = contentView.findViewById(R.id.tv_one_point_five);
        TextView tvTwoPointZero = contentView.findViewById(R.id.tv_two_point_zero);

        // Exact float match against the six choices. For example, 1f colors tvOnePointZero golden,
        // while a speed such as 0.75f matches no branch and leaves every row in its default color.
        if (currentSpeed == 0.5f){
            tvZeroPointFive.setTextColor(context.getResources().getColor(R.color.tv_golden_color));
        } else if (currentSpeed == 0.7f){
            tvZeroPointSeven.setTextColor(context.getResources().getColor(R.color.tv_golden_color));
        } else if (currentSpeed == 1f){
            tvOnePointZero.setTextColor(context.getResources().getColor(R.color.tv_golden_color));
        } else if (currentSpeed == 1.25f){
            tvOnePointTwoFive.setTextColor(context.getResources().getColor(R.color.tv_golden_color));
        } else if (currentSpeed == 1.5f){
            tvOnePointFive.setTextColor(context.getResources().getColor(R.color.tv_golden_color));
        } else if (currentSpeed == 2f){
            tvTwoPointZero.setTextColor(context.getResources().getColor(R.color.tv_golden_color));
        }

        // Each row listener reports its fixed speed and dismisses only when selectSpeed is
        // non-null. With a null callback a tap has no effect and the dialog stays open.
        tvZeroPointFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectSpeed != null){
                    selectSpeed.selectedSpeed(0.5f);
                    dismiss();
                }
            }
        });

        tvZeroPointSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectSpeed != null){
                    selectSpeed.selectedSpeed(0.7f);
                    dismiss();
                }
            }
        });

        tvOnePointZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectSpeed != null){
                    selectSpeed.selectedSpeed(1.0f);
                    dismiss();
                }
            }
        });

        tvOnePointTwoFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectSpeed != null){
                    selectSpeed.selectedSpeed(1.25f);
                    dismiss();
                }
            }
        });

        tvOnePointFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectSpeed != null){
                    selectSpeed.selectedSpeed(1.5f);
                    dismiss();
                }
            }
        });

        tvTwoPointZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectSpeed != null){
                    selectSpeed.selectedSpeed(2.0f);
                    dismiss();
                }
            }
        });

        // The window is sized after setContentView. Its width is 35% of the screen width truncated
        // to int, so a 1920 px wide screen gives 672 px, and its height is the full screen height.
        // Gravity.RIGHT pins it to the right edge.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 0.35); // 宽度为屏幕的35%
        lp.height = (int) (d.heightPixels * 1.00); // 高度为屏幕的100%
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.RIGHT);

        // FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION exist from API 19, so older
        // devices fall back to FLAG_FULLSCREEN instead.
        if (Build.VERSION.SDK_INT < 19) { // lower api
            Window win = this.getWindow();
            win.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            Window win = this.getWindow();
            win.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
