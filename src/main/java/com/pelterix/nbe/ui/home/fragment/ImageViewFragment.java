/*
 * Shows one remote image in a gesture image view. The caller sets the URL before the view is
 * created; onCreateView inflates the layout, wires the views and starts a Glide bitmap load, and
 * the load callback replaces the progress bar with the image. Tapping the image finishes the
 * hosting activity.
 */
package com.pelterix.nbe.ui.home.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.polites.android.GestureImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.LogUtil;

public class ImageViewFragment extends Fragment {

    GestureImageView imageGiv;
    private ProgressBar mProgressBar;

    private String imageUrl;


    /**
     * Must be called before onCreateView, which passes imageUrl to loadImage once; setting it
     * later does not by itself reload the image.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imageview, container, false);
        initView(view);
        loadImage(imageUrl);
        return view;
    }

    /**
     * 初始化控件
     */
    public void initView(View view) {

        imageGiv = view.findViewById(R.id.imageView_item_giv);
        mProgressBar = view.findViewById(R.id.mProgressBar);
        // Any tap on the image closes the whole hosting activity, not just this fragment.
        imageGiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
    }


    public void loadImage(String imageUrl) {

        // The stored path goes through ZxApi.getImageHost before loading, and the result arrives
        // as a Bitmap so it can be set directly on the gesture view.
        Glide.with(requireActivity())
                .asBitmap()
                .apply(GlideUtils.defaultOptions())
                .load(
                ZxApi.getImageHost(imageUrl)
                )
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The progress bar is hidden only after the bitmap is set. If setting it
                        // throws OutOfMemoryError, the spinner stays visible and the error is
                        // reported to Bugly and logged rather than crashing the screen.
                        if (resource != null) {
                            try {
                                imageGiv.setImageBitmap(resource);
                                mProgressBar.setVisibility(View.GONE);
                                imageGiv.setVisibility(View.VISIBLE);
                            } catch (OutOfMemoryError error) {
                                LogUtil.e(" onResourceReady  ivCourseInfo ofMemoryError ");
                                CrashReport.postCatchedException(error);
                                error.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the spinner is hidden and the empty image view is still made
                        // visible, so the user can tap it to close the screen.
                        super.onLoadFailed(errorDrawable);
                        mProgressBar.setVisibility(View.GONE);
                        imageGiv.setVisibility(View.VISIBLE);
                    }
                });
    }

}
