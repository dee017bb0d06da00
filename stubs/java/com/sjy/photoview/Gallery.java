// Stand-in for the photoview gallery (com.sjy.photoview): start() opens a full-screen dialog with a swipeable
// ViewPager over the images, beginning at currentPostion, each page filled by the app's IPhotoLoader, a "n/total"
// label, and a tap closing it. The opening/return animation settings (isAnima, iamgesTypeValue, fromView,
// onBindChange) have no effect here.
package com.sjy.photoview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sjy.photoview.bean.GallBean;
import com.sjy.photoview.listener.IPhotoLoader;
import com.sjy.photoview.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class Gallery {

    private static final Gallery INSTANCE = new Gallery();

    private Activity activity;
    private List<GallBean> images = new ArrayList<>();
    private int current;
    private IPhotoLoader loader;
    private OnPageChangeListener pageListener;

    public static Gallery getInstance() {
        return INSTANCE;
    }

    public Gallery with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Gallery isAnima(boolean anima) {
        return this;
    }

    public Gallery iamgesTypeValue(int type) {
        return this;
    }

    public Gallery fromView(View view) {
        return this;
    }

    public Gallery currentPostion(int position) {
        this.current = position;
        return this;
    }

    public Gallery loadImages(ArrayList<GallBean> images) {
        this.images = images == null ? new ArrayList<GallBean>() : images;
        return this;
    }

    public Gallery setLoader(IPhotoLoader loader) {
        this.loader = loader;
        return this;
    }

    public Gallery setonPageChangeListener(OnPageChangeListener listener) {
        this.pageListener = listener;
        return this;
    }

    /** Return-animation hook of the library; nothing to do without the animation. */
    public void onBindChange(View view, int index) {
    }

    public void start() {
        final List<GallBean> list = images;
        final IPhotoLoader photoLoader = loader;
        final OnPageChangeListener listener = pageListener;
        int start = Math.max(0, Math.min(current, list.size() - 1));
        Activity host = activity;
        activity = null;
        images = new ArrayList<>();
        current = 0;
        loader = null;
        pageListener = null;

        final Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(host);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        final TextView label = new TextView(host);
        label.setTextColor(Color.WHITE);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (photoLoader != null) {
                    photoLoader.loadImg(list.get(position), page);
                }
                container.addView(page, new ViewGroup.LayoutParams(-1, -1));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                label.setText((position + 1) + "/" + list.size());
                if (listener != null) {
                    listener.onPageChange(position);
                }
            }
        });
        pager.setCurrentItem(start, false);
        label.setText(list.isEmpty() ? "" : (start + 1) + "/" + list.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
