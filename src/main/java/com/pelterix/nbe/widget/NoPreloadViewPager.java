/*
 * Shows exactly one page of a PagerAdapter at a time. Switching pages destroys the current item
 * and instantiates the new one inside a startUpdate/finishUpdate pair, then tells the listeners.
 * Page creation is held back through mPendingItem until the first onMeasure, so no page is built
 * before the view is measured. Horizontal flings move one page, while vertical drags pass through
 * to the children.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 不预加载的 ViewPager：只实例化当前页（FragmentPagerAdapter 的其它页被 detach），
 * 切页通过 setCurrentItem（tab 点击）或左右快速滑动。需要在布局里有 id（FragmentPagerAdapter 用它做容器）。
 */
public class NoPreloadViewPager extends FrameLayout {

    /** 页面切换监听（SlidingCommonTabLayout 用它同步选中的 tab） */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private PagerAdapter mAdapter;
    /**
     * -1 means no page is instantiated; getCurrentItem reports that case as 0.
     */
    private int mCurItem = -1;
    /**
     * The object instantiateItem returned for mCurItem, kept so that page can be destroyed later.
     */
    private Object mCurObject;
    /** 等第一次测量时再填充的页码（和 ViewPager 一样，不在 setAdapter 里直接建 Fragment） */
    private int mPendingItem = -1;
    /**
     * Cleared by the first onMeasure; until then, page changes are only recorded.
     */
    private boolean mFirstLayout = true;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;
    private float mDownX, mDownY;

    public NoPreloadViewPager(Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignores flings that are mostly vertical or have no down event.
                if (e1 == null || mAdapter == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling (negative velocity) goes to the next page; setCurrentItem
                // clamps, so a fling past either end leaves the page unchanged.
                setCurrentItem(velocityX < 0 ? mCurItem + 1 : mCurItem - 1);
                return true;
            }
        });
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Duplicate registrations are ignored.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return Math.max(mCurItem, 0);
    }

    public void setAdapter(PagerAdapter adapter) {
        // Destroys the old adapter's page so its fragment or view is removed before the new
        // adapter takes over.
        if (mAdapter != null && mCurObject != null) {
            mAdapter.startUpdate(this);
            mAdapter.destroyItem(this, mCurItem, mCurObject);
            mAdapter.finishUpdate(this);
        }
        mCurObject = null;
        mCurItem = -1;
        mAdapter = adapter;
        // A non-empty adapter starts at page 0; an empty one leaves no pending page.
        mPendingItem = adapter != null && adapter.getCount() > 0 ? 0 : -1;
        // After the first measure the page is built at once; before it, requestLayout lets
        // onMeasure build the page.
        if (mPendingItem >= 0 && !mFirstLayout) {
            populate(mPendingItem);
        } else {
            requestLayout();
        }
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // Clamped to the adapter's range; e.g. 7 with 5 pages becomes 4, and -1 becomes 0.
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        // Before the first measure, or while a pending page is still unbuilt, only the target is
        // recorded, so the latest call wins when onMeasure populates.
        if (mFirstLayout || mPendingItem >= 0 && mCurObject == null) {
            mPendingItem = item;
            requestLayout();
            return;
        }
        // Selecting the page already shown does nothing, and the listeners are not called.
        if (item != mCurItem) {
            populate(item);
        }
    }

    private void populate(int item) {
        // Cleared so onMeasure does not build the page a second time.
        mPendingItem = -1;
        mAdapter.startUpdate(this);
        if (mCurObject != null) {
            // The old page is destroyed before the new one is instantiated, so at most one page
            // exists at a time.
            mAdapter.destroyItem(this, mCurItem, mCurObject);
        }
        mCurObject = mAdapter.instantiateItem(this, item);
        mCurItem = item;
        mAdapter.setPrimaryItem(this, item, mCurObject);
        mAdapter.finishUpdate(this);
        // Iterates over a copy so a listener can add listeners during the callback.
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPageSelected(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mFirstLayout = false;
        // Builds the pending page before the children are measured, so it is measured in this same
        // pass; the count check skips a pending index the adapter no longer has.
        if (mPendingItem >= 0 && mAdapter != null && mAdapter.getCount() > mPendingItem) {
            populate(mPendingItem);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The detector gets the down event here, because later events reach onTouchEvent
                // only after interception.
                mGestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture only when the horizontal movement passes the touch slop and is
                // more than twice the vertical; e.g. dx 30 and dy 10 with a 16px slop is
                // intercepted.
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // 横向滑动由自己处理，纵向交给子 View（列表）
                if (dx > mTouchSlop && dx > dy * 2) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to FrameLayout's handling when the detector does not consume the event.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
