/*
 * Horizontally scrollable tab bar bound to a NoPreloadViewPager. setViewPager clears old tabs,
 * registers a page listener, and builds one tab per adapter page from either a custom layout or a
 * plain padded TextView. It then selects the pager's current item. updateSelection is the shared
 * path for page changes, tab clicks and colour changes: it recolours titles, records the position
 * for the indicator, scrolls the tab toward the centre and redraws the TabStrip child, which
 * paints the indicator and the dividers.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滑动的 tab 栏（SlidingTabLayout 的写法），和 NoPreloadViewPager 绑定：
 * 标题来自 adapter.getPageTitle，点击 tab 切页，切页时更新选中颜色、底部指示条并滚到可见位置。
 */
public class SlidingCommonTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    /**
     * Zero means no custom layout, in which case populateTabStrip creates TextViews.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private int mSelectedTitleColor = 0xFFFFFFFF;
    private int mNormalTitleColor = 0xCCFFFFFF;
    private NoPreloadViewPager mViewPager;

    public SlidingCommonTabLayout(Context context) {
        this(context, null);
    }

    public SlidingCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are narrower, which
        // the weight-1 layout of distribute-evenly relies on.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** tab 的布局和其中显示标题的 TextView id */
    public void setCustomTabView(int layoutResId, int textViewId) {
        // This is read only while tabs are built, so call it and setDistributeEvenly before
        // setViewPager.
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /** true：tab 平分宽度；false：按内容宽度排列 */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setDividerColors(int... colors) {
        mTabStrip.dividerColors = colors;
        mTabStrip.invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.indicatorColors = colors;
        mTabStrip.invalidate();
    }

    public void setTitleTextColor(int selectedColor, int normalColor) {
        mSelectedTitleColor = selectedColor;
        mNormalTitleColor = normalColor;
        // The colours apply at once; before a pager is set, the strip is empty and nothing is
        // recoloured.
        updateSelection(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    public void setViewPager(NoPreloadViewPager viewPager) {
        // Old tabs are dropped first, so calling this again with another pager rebuilds the strip.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        populateTabStrip();
        updateSelection(viewPager.getCurrentItem());
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        // A pager without an adapter leaves the strip empty.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                // This is null if the id is absent from the layout; the title step below then
                // skips the tab.
                titleView = tabView.findViewById(mTabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                int pad = dp(12);
                titleView.setPadding(pad, pad, pad, pad);
                tabView = titleView;
            }
            LinearLayout.LayoutParams lp;
            if (mDistributeEvenly) {
                // Width 0 with weight 1 gives each tab an equal share of the strip's width.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            tabView.setLayoutParams(lp);
            if (titleView != null) {
                CharSequence title = adapter.getPageTitle(i);
                titleView.setText(title == null ? "" : title);
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // updateSelection also runs here directly, so a click updates the tabs without
                    // depending on the pager's callback.
                    mViewPager.setCurrentItem(position);
                    updateSelection(position);
                }
            });
            mTabStrip.addView(tabView);
        }
    }

    private void updateSelection(int position) {
        mTabStrip.selectedPosition = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // The lookup must match how populateTabStrip built the tabs: a custom id is searched
            // inside the tab, otherwise the tab itself is the title when it is a TextView.
            TextView title = mTabViewTextViewId != 0 ? (TextView) tab.findViewById(mTabViewTextViewId)
                    : tab instanceof TextView ? (TextView) tab : null;
            if (title != null) {
                title.setTextColor(i == position ? mSelectedTitleColor : mNormalTitleColor);
            }
        }
        View selected = mTabStrip.getChildAt(position);
        if (selected != null) {
            // Centres the selected tab: scroll = left - (barWidth - tabWidth) / 2, floored at 0.
            // Example: a tab at left 500 that is 100 wide, in a 400-wide bar, scrolls to 350; a
            // tab at left 0 stays at 0.
            smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
        }
        mTabStrip.invalidate();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** 放 tab 的横向 LinearLayout，画分隔线和选中 tab 下的指示条 */
    private static class TabStrip extends LinearLayout {
        int[] indicatorColors = {0xFFFFFFFF};
        int[] dividerColors = {0x20FFFFFF};
        int selectedPosition;
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private final int dividerWidth;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout normally skips onDraw; this turns it on so the indicator and the
            // dividers get painted.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            float density = getResources().getDisplayMetrics().density;
            // The indicator is 2 dp tall. The divider is 1 dp wide but never less than 1 px.
            indicatorHeight = (int) (2 * density);
            dividerWidth = Math.max(1, (int) density);
        }

        private static int color(int[] colors, int i) {
            // Colours repeat cyclically; for example, with two colours tab 3 uses colors[1]. A
            // null or empty array yields 0, which is fully transparent.
            return colors == null || colors.length == 0 ? 0 : colors[i % colors.length];
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            View selected = getChildAt(selectedPosition);
            if (selected != null) {
                paint.setColor(color(indicatorColors, selectedPosition));
                canvas.drawRect(selected.getLeft(), height - indicatorHeight, selected.getRight(), height, paint);
            }
            // One divider sits after each tab except the last, at the tab's right edge, over the
            // middle half of the height.
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(color(dividerColors, i));
                canvas.drawRect(child.getRight(), height / 4f, child.getRight() + dividerWidth, height * 3 / 4f, paint);
            }
        }
    }
}
