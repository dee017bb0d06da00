/*
 * Draws a vertical column of text entries spread evenly over the view's height and turns vertical
 * touches into entry selections. setData supplies the entries. dispatchTouchEvent maps the touch y
 * to an index and stores it in choose. It then repaints so onDraw colours that entry differently,
 * and calls performItemClicked to report the entry to the listener and show a popup with its text.
 * On release the selection clears, and the shared handler runs dismissRunnable after a delay to
 * hide the popup.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.AndroidUtil;

import java.util.List;

public class MyBladeView extends View {
    /**
     * 显示的条目
     */
    private List<String> mData;
    // 当前选中的条目索引
    int choose = -1;
    /**
     * Reused for every entry; onDraw resets it after each one, so all text properties are set
     * again on each pass.
     */
    Paint paint = new Paint();
    boolean showBkg = false;

    /**
     * Bound to the looper of the thread that builds the view, so dismissRunnable later runs on
     * that thread.
     */
    private Handler handler = new Handler();

    /**
     * Only stores the list and does not invalidate, so new entries appear at the next redraw.
     */
    public void setData(List<String> data) {
        mData = data;
    }

    public MyBladeView(Context context) {
        super(context);
    }

    public MyBladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBladeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(Color.parseColor("#00000000"));
        }
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // With no entries nothing is drawn, which also keeps the division below from dividing by
        // zero.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // Integer division, so leftover pixels stay blank at the bottom: height 1310 with 26
        // entries gives 50 each and 10 unused.
        int singleHeight = height / mData.size();// 获取每一个条目的高度
        for (int i = 0; i < mData.size(); i++) {
            paint.setColor(getResources().getColor(R.color.main_color));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setFakeBoldText(true);
            paint.setTextSize(35);
            paint.setAntiAlias(true); // 设置画笔的锯齿效果
            // The selected entry overrides the main colour set just above.
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.tv_color_99));
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(mData.get(i)) / 2;
            // The baseline sits at the bottom of each slot: with 50-pixel slots entry 0 draws at y
            // 50 and entry 2 at y 150.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(mData.get(i), xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true so every touch is consumed, even before data is set; super is never called,
        // so normal View touch handling is skipped.
        if (mData == null) {
            return true;
        }
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        // Example: height 1300, 26 entries and a touch at y 160 give 160 / 1300 * 26 = 3.2,
        // truncated to 3. Touches below the bottom give an index of at least size, which the range
        // checks ignore.
        final int c = (int) (y / getHeight() * mData.size());// 点击y坐标所占总高度的比例*条目数量就等于点击的条目索引.

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                // Acting only when the index changes means the listener and popup fire once per
                // entry crossed, not on every event.
                if (oldChoose != c && c >= 0 && c < mData.size()) {
                    performItemClicked(c);
                    choose = c;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && c >= 0 && c < mData.size()) {
                    performItemClicked(c);
                    choose = c;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                showBkg = false;
                // Clears the highlight and schedules the popup to hide.
                choose = -1;
                dismissPopup();
                invalidate();
                break;
        }
        return true;
    }

    private TextView mPopupText;
    private PopupWindow mPopupWindow;

    /**
     * Creates the text view and popup once. Later calls only replace the text and either update
     * the popup or show it again. The index must be within mData.
     */
    private void showPopup(int index) {
        if (mPopupWindow == null) {
            handler.removeCallbacks(dismissRunnable);
            mPopupText = new TextView(getContext());
            mPopupText.setBackgroundResource(R.drawable.shape_197bff_circle);
            mPopupText.setTextColor(Color.parseColor("#ffffff"));
            mPopupText.setTextSize(32);
            mPopupText.setGravity(Gravity.CENTER);
            // 将文本框设置为一个200x200像素的弹窗
            mPopupWindow = new PopupWindow(mPopupText, 200, 200);
        }

        String text = mData.get(index);
        mPopupText.setText(text); // 设置文本
        if (mPopupWindow != null) { // 显示或者更新选定条目索引
            if (mPopupWindow.isShowing()) {
                mPopupWindow.update();
            } else {
                // Anchored to the root view, right-aligned and vertically centred, 40 dp in from
                // the right edge.
                mPopupWindow.showAtLocation(getRootView(), Gravity.RIGHT | Gravity.CENTER_VERTICAL, AndroidUtil.dip2px(getContext(), 40), 0);
            }
        }
    }

    /**
     * 隐藏窗口的执行
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    };

    /**
     * 隐藏弹出框
     */
    private void dismissPopup() {
        // Waits 800 ms, so the last chosen entry stays visible briefly after release.
        handler.postDelayed(dismissRunnable, 800);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 回调监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(String str);//通知外界当前点击的条目是哪一个.
    }

    /**
     * 执行点击条目的回调接口
     */
    private void performItemClicked(int item) {
        // Without a listener, neither the callback nor the popup happens.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mData.get(item));
            showPopup(item); // 不断更新当前文本框的文字即可
        }

    }

    /**
     * 当activity destory的时候，将popupwindow隐藏
     */
    public void dismissWhenActivityDestory() {
        // Hides the popup at once rather than after the delay used by dismissPopup.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
