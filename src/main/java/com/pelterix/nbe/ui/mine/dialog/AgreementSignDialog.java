/*
 * Shows a full-width bottom dialog with a drawing canvas for signing an agreement. onCreate
 * inflates and binds the layout, pins the window to the bottom and then sizes and initialises the
 * PaintView. The clear button resets the canvas, and the submit button only notifies the submit
 * listener. Saving is a separate call: save checks that something was drawn, requests storage
 * permissions, then builds the bitmap in a Runnable, optionally paints a background and writes the
 * file, reporting through a save listener. The first change in drawing state hides the hint text
 * through the PaintView step callback.
 */
package com.pelterix.nbe.ui.mine.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.KeyboardUtils;
import com.pelterix.nbe.utils.MyPermissionUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.sign.BitmapUtil;
import com.pelterix.nbe.widget.sign.HVScrollView;
import com.pelterix.nbe.widget.sign.PaintView;

/**
 * Registers itself as the PaintView step callback, so drawing changes reach
 * onOperateStatusChanged.
 */
public class AgreementSignDialog extends Dialog implements PaintView.StepCallback {
    /**
     * Upper bounds in pixels for the canvas; initSignView shows a toast and skips canvas setup
     * when either size is larger.
     */
    public final static int CANVAS_MAX_WIDTH = 3000;
    public final static int CANVAS_MAX_HEIGHT = 3000;
    /**
     * All bound views are filled in by ButterKnife.bind in onCreate and must not be used before
     * that.
     */
    @BindView(R.id.sign_clear)
    TextView signClear;
    @BindView(R.id.rl_sign_top)
    RelativeLayout rlSignTop;
    @BindView(R.id.paint_view)
    PaintView mPaintView;
    @BindView(R.id.tv_sign_hint)
    TextView tvSignHint;
    @BindView(R.id.scrollView)
    HVScrollView scrollView;
    @BindView(R.id.rl_sign_center)
    RelativeLayout rlSignCenter;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Receives the submit button press; when null, the press does nothing.
     */
    private AgreementSignSubmitListener listener;
    /**
     * Activity used for inflation, resources, display metrics, the permission check and posting a
     * toast back to the UI thread.
     */
    private Activity mContext;
    /**
     * Canvas size in pixels handed to PaintView.init after the limit checks.
     */
    private float mWidth, mHeight;
    private boolean hasSize = false;
    /**
     * Fractions of the screen size applied by getResizeWidth and getResizeHeight; 1.0 means the
     * full size.
     */
    private float widthRate = 1.0f;
    private float heightRate = 1.0f;
    /**
     * Background colour for the saved image; TRANSPARENT means none is painted, and the JPG format
     * turns it into white at save time.
     */
    private int bgColor;
    /**
     * Path returned by the last save, or null when BitmapUtil.saveImage returned no path.
     */
    private String mSavePath;
    /**
     * Format name passed to BitmapUtil.saveImage; initSignView sets it to PNG.
     */
    private String format;
    /**
     * Passed to PaintView.buildAreaBitmap when saving; initSignView sets it to false.
     */
    private boolean isCrop;

    /**
     * Only stores the arguments; views are built in onCreate, which runs when the dialog is first
     * created or shown.
     */
    public AgreementSignDialog(Activity context, AgreementSignSubmitListener listener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_agreement_sign, null);
        setContentView(view);
        // Every later use of the bound view fields depends on this call.
        ButterKnife.bind(this, view);

        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.SelectDialogAnimation;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));

        // Runs after binding because it needs mPaintView.
        initSignView();
        // The null check keeps a click after unbind from failing.
        signClear.setOnClickListener(v -> {
            if (mPaintView != null) {
                mPaintView.reset();
            }
        });
        // Submit does not save by itself; the image is written only when save is called.
        btSubmit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubmit();
            }
        });
    }

    /**
     * 初始化原生签字画板setting
     */
    private void initSignView() {
        // The view shows white while bgColor is kept separately and used only at the end of this
        // method and in save.
        mPaintView.setBackgroundColor(Color.WHITE);
        mPaintView.setStepCallback(this);
        isCrop = false;
        format = "PNG";
        bgColor = Color.TRANSPARENT;

        widthRate = 1.0f;
        // Full screen width, or the longer side in landscape; e.g. a 1080 px wide portrait screen
        // gives 1080.
        mWidth = getResizeWidth(mContext);
        heightRate = 1.0f;
        mHeight = getResizeHeight(mContext);
        // The height from getResizeHeight is replaced by a fixed 200 dp in pixels, e.g. 600 px at
        // density 3.
        mHeight = AndroidUtil.dip2px(mContext, 200);

        // Returning here leaves PaintView.init uncalled, so the canvas is not set up.
        if (mWidth > CANVAS_MAX_WIDTH) {
            ToastUtil.showToast(mContext, "画板宽度已超过" + CANVAS_MAX_WIDTH, 1);
            return;
        }

        if (mHeight > CANVAS_MAX_HEIGHT) {
            ToastUtil.showToast(mContext, "画板高度已超过" + CANVAS_MAX_HEIGHT, 1);
            return;
        }

        if (!hasSize && !TextUtils.isEmpty("")) {
            Bitmap bm = BitmapFactory.decodeFile("");
            mWidth = bm.getWidth();
            mHeight = bm.getHeight();
            hasSize = true;
            // An oversized bitmap is scaled by BitmapUtil.zoomImg to fit the limits, and the
            // canvas takes its scaled size.
            if (mWidth > CANVAS_MAX_WIDTH || mHeight > CANVAS_MAX_HEIGHT) {
                bm = BitmapUtil.zoomImg(bm, CANVAS_MAX_WIDTH, CANVAS_MAX_HEIGHT);
                mWidth = bm.getWidth();
                mHeight = bm.getHeight();
            }
        }
        // Float sizes are truncated to whole pixels here.
        mPaintView.init((int) mWidth, (int) mHeight, "");
        // With the TRANSPARENT value set above, the white view background stays.
        if (bgColor != Color.TRANSPARENT) {
            mPaintView.setBackgroundColor(bgColor);
        }
    }

    /**
     * Returns the display width times widthRate; in landscape, if the reported width is still the
     * smaller side, the height is used instead, so metrics of 1080x2160 in landscape give 2160.
     */
    private int getResizeWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE && screenWidth < dm.heightPixels) {
            screenWidth = dm.heightPixels;
        }
        return (int) (screenWidth * widthRate);
    }

    /**
     * Returns the display height minus the toolbar, action bar and status bar heights, times
     * heightRate; in landscape with width still the smaller side, the width is the base. E.g.
     * height 2160 with offsets 150, 168 and 72 gives 1770.
     */
    private int getResizeHeight(Activity activity) {
        int offsetHeight = activity.getResources().getDimensionPixelSize(R.dimen.sign_grid_toolbar_height);
        offsetHeight += activity.getResources().getDimensionPixelSize(R.dimen.sign_actionbar_height);
        offsetHeight += KeyboardUtils.getStatusBarHeight();
        int screenWidth;
        int screenHeight;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - offsetHeight;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE  //横屏
                && screenWidth < dm.heightPixels) {
            screenHeight = dm.widthPixels - offsetHeight;
        }
        return (int) (screenHeight * heightRate);
    }

    /**
     * Read and write storage permissions requested by save before the image is written.
     */
    private String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * PaintView step callback; hides the signing hint once the drawing state changes.
     */
    @Override
    public void onOperateStatusChanged() {
        tvSignHint.setVisibility(View.GONE);
    }

    /**
     * Returns the bound canvas, which is null after unbind.
     */
    public PaintView getmPaintView() {
        return mPaintView;
    }

    public void setmPaintView(PaintView mPaintView) {
        this.mPaintView = mPaintView;
    }

    /**
     * Returns at once with a toast when nothing is drawn. Otherwise, once permission is held,
     * onStart is called and the bitmap is built and written in a Runnable, ending in onSuccess
     * with the path or onFailed. The listener parameter shadows the submit listener field.
     */
    public void save(final Context context, final AgreementSignSaveListener listener) {
        if (mPaintView.isEmpty()) {
            ToastUtil.showToast(context, "没有写入任何文字", 0);
            return;
        }
        MyPermissionUtils.getInstance().setCheckPermissionCallback(mContext, new MyPermissionUtils.IPermissionCallback() {
            @Override
            public void onHadPermission() {
                if (listener != null) {
                    listener.onStart();
                }
                // Bitmap building and file writing are handed to AndroidUtil.runInBack as a
                // Runnable.
                AndroidUtil.runInBack(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = mPaintView.buildAreaBitmap(isCrop);
                            // JPG cannot store transparency, so a transparent background becomes
                            // white; the field keeps the new value for later saves.
                            if ("JPG".equals(format) && bgColor == Color.TRANSPARENT) {
                                bgColor = Color.WHITE;
                            }
                            // Any non-transparent colour is painted beneath the strokes and
                            // replaces the bitmap.
                            if (bgColor != Color.TRANSPARENT) {
                                bitmap = BitmapUtil.drawBgToBitmap(bitmap, bgColor);
                            }
                            // A null bitmap from either step is reported as a failure and no file
                            // is written.
                            if (bitmap == null) {
                                if (listener != null) {
                                    ToastUtil.showToast(context, "保存失败", 0);
                                    listener.onFailed();
                                }
                                return;
                            }
                            // Saves at quality 100 in the chosen format; a null path is handled as
                            // a failure below.
                            mSavePath = BitmapUtil.saveImage(context, bitmap, 100, format);
                            if (mSavePath != null) {
                                if (listener != null) {
                                    listener.onSuccess(mSavePath);
                                }
                            } else {
                                if (listener != null) {
                                    ToastUtil.showToast(context, "保存失败", 0);
                                    listener.onFailed();
                                }
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                // Only the toast is posted through the activity's UI thread;
                                // onFailed is called directly from this task.
                                mContext.runOnUiThread(() -> ToastUtil.showToast(context, "保存失败", 0));
                                listener.onFailed();
                            }
                        }
                    }
                });
            }

            // Both remaining permission callbacks are empty, so in those cases the save listener
            // gets no callback, not even onStart.
            @Override
            public void onSetPermissionBack() {
            }

            @Override
            public void onCancelSet() {
            }

        }, PERMISSIONS_STORAGE);
    }
}
