/*
 * A pager adapter over a fixed list of prebuilt views. Each page's key object is the view itself,
 * added to the container when instantiated and removed when destroyed.
 */
package com.pelterix.nbe.ui.main.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> viewList;

    public GuidePageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A plain identity check works because instantiateItem returns the view itself as the page
        // object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(viewList.get(position));

        return viewList.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position; here it is the same view that instantiateItem
        // returned as the object.
        container.removeView(viewList.get(position));
    }


}
