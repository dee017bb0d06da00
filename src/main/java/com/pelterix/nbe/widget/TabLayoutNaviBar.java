/*
 * Title bar that inflates its layout into itself and puts one view in the left FrameLayout slot.
 * The constructor asks onAddLeftView for that view. By default it is a centred TextView kept in
 * mLeftView, so that setLeftDrawable can give it an icon.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;

/**
 * 带 SmartTabLayout 的标题栏：左侧默认返回按钮，中间 tl_mid 标签，右侧可放自定义 View
 */
public class TabLayoutNaviBar extends RelativeLayout {

    private final FrameLayout mLeft;
    private TextView mLeftView;

    public TabLayoutNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tablayout_navi_bar_view, this, true);
        mLeft = (FrameLayout) findViewById(R.id.fl_tablayout_left);
        // onAddLeftView runs inside the constructor, so an override runs before its own subclass
        // fields are initialised. Returning null leaves the slot empty.
        View v = onAddLeftView(context);
        if (v != null) {
            setLeftView(v);
        }
    }

    public View onAddLeftView(Context context) {
        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER);
        // These are raw pixels, not dp.
        mLeftView.setPadding(24, 0, 24, 0);
        return mLeftView;
    }

    public void setLeftView(View v) {
        mLeft.removeAllViews();
        // A view can have only one parent, so it is detached before addView.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        mLeft.addView(v, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setLeftDrawable(int resId) {
        if (mLeftView != null) {
            Drawable d = getResources().getDrawable(resId);
            // setCompoundDrawables draws using the drawable's bounds, so they are set first. If an
            // override of onAddLeftView skips super, mLeftView stays null and this method does
            // nothing.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            mLeftView.setCompoundDrawables(d, null, null, null);
        }
    }
}
