/*
 * Shows the image paths from the "images" extra in a full-screen pager, with one ImageViewFragment
 * per page, starting at the "clickedIndex" extra. A page-change listener keeps the position
 * counter in step with the pager. A horizontal thumbnail strip moves the pager when a thumbnail is
 * tapped. The images list is read once in initView and shared by the pager adapter and the
 * thumbnail adapter, so both report the same item count.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.ui.home.fragment.ImageViewFragment;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;

import java.util.ArrayList;

/**
 * 查看大图: a pager of ImageViewFragment (zoomable) over the "images" extra (paths as sent in the
 * chat), opened at "clickedIndex"; "2/5" counters and a strip of thumbnails to jump between them.
 */
public class ImageViewActivity extends BaseActivity {
    ViewPager imagesVp;
    TextView currentTv;
    TextView totalTv;
    RecyclerView mRecyclerView;

    /**
     * Never null after initView: a missing extra becomes an empty list, so both adapters report 0
     * items instead of throwing.
     */
    private ArrayList<String> images;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_image_view, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        int clickedIndex = getIntent().getIntExtra("clickedIndex", 0);
        // An index outside the list falls back to the first page, so clickedIndex 5 with 3 images
        // becomes 0.
        if (clickedIndex < 0 || clickedIndex >= images.size()) {
            clickedIndex = 0;
        }
        totalTv.setText(String.valueOf(images.size()));
        // FragmentStatePagerAdapter may discard off-screen fragments, so getItem builds a new
        // fragment from the stored path every time a page is requested.
        imagesVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ImageViewFragment fragment = new ImageViewFragment();
                fragment.setImageUrl(images.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        imagesVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions start at zero and the counter starts at one, so page 0 reads
                // "1".
                currentTv.setText(String.valueOf(position + 1));
            }
        });
        RecyclerViewHelper.getInstance().initLinerLayout(this, RecyclerView.HORIZONTAL, mRecyclerView);
        mRecyclerView.setAdapter(new ThumbAdapter());
        // 图片只有一张时不显示缩略图
        mRecyclerView.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        // The jump has no animation, and the counter is then set directly instead of waiting for
        // the listener.
        imagesVp.setCurrentItem(clickedIndex, false);
        // An empty list shows "0" next to a total of 0; otherwise clickedIndex 2 shows "3".
        currentTv.setText(String.valueOf(images.isEmpty() ? 0 : clickedIndex + 1));
    }

    /** 缩略图 */
    private class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each thumbnail is a 56dp square with a 6dp gap on its right, built in code instead
            // of inflated from a layout.
            int size = AndroidUtil.dip2px(ImageViewActivity.this, 56);
            ImageView iv = new ImageView(ImageViewActivity.this);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            lp.rightMargin = AndroidUtil.dip2px(ImageViewActivity.this, 6);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(iv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The stored path goes through ZxApi.getImageHost before Glide loads it into the
            // thumbnail.
            GlideUtils.with(ImageViewActivity.this).displayImage(ZxApi.getImageHost(images.get(position)),
                    (ImageView) holder.itemView, GlideUtils.defaultOptions());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of captured at bind time, so the
                    // jump still matches the item after the holder is recycled.
                    imagesVp.setCurrentItem(holder.getAdapterPosition(), false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
