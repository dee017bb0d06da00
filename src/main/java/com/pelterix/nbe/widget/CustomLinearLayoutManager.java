/*
 * A LinearLayoutManager whose scrolling can be switched off at runtime, leaving the RecyclerView
 * fixed at its current position.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可禁止滑动的LinearLayoutManager (e.g. a short step list inside a scrolling page).
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        this.isScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both directions AND the flag with the default answer, so disabling never enables the
        // other orientation, and re-enabling restores the normal behaviour.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
