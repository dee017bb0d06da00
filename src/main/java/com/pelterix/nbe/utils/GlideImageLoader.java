/*
 * Loads banner images with Glide, falling back to a placeholder, and measures or clears Glide's
 * image disk cache for a settings screen.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelterix.nbe.R;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.Locale;

/**
 * Banner 的图片加载（Glide），以及图片磁盘缓存的大小 / 清除（设置页“清除缓存”用）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The scale type is set before the empty check so the placeholder is cropped the same way
        // as loaded images.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 空地址（没有 banner 时的占位页）直接显示占位图
        if (path == null || "".equals(path)) {
            imageView.setImageResource(R.mipmap.icon_home_banner_placeholder);
            return;
        }
        // The same placeholder shows while the image loads and replaces an image that fails to
        // load.
        Glide.with(context)
                .load(path)
                .apply(GlideUtils.defaultOptions()
                        .placeholder(R.mipmap.icon_home_banner_placeholder)
                        .error(R.mipmap.icon_home_banner_placeholder))
                .into(imageView);
    }

    /**
     * 清除图片磁盘缓存（Glide 要求在子线程清）
     */
    public static void clearImageDiskCache(final Context context) {
        // The application context keeps the clearing thread from holding on to an Activity.
        final Context app = context.getApplicationContext();
        Runnable clear = new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(app).clearDiskCache();
                } catch (Exception e) {
                    LogUtil.e("GlideImageLoader", "clearImageDiskCache " + e);
                }
            }
        };
        // On the main thread, clearing moves to a new thread and this method returns at once.
        // Elsewhere it runs inline, so the caller waits until the cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(clear).start();
        } else {
            clear.run();
        }
    }

    /**
     * 图片磁盘缓存大小，如 "1.25M"
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        try {
            // A missing folder counts as 0, giving "0.00M".
            size = folderSize(new File(context.getCacheDir(), "image_manager_disk_cache"));
        } catch (Exception e) {
            LogUtil.e("GlideImageLoader", "getCacheSize " + e);
        }
        // Example: 1310720 bytes / 1024 / 1024 = 1.25, giving "1.25M". Locale.US keeps a dot as
        // the decimal separator.
        return String.format(Locale.US, "%.2fM", size / 1024.0 / 1024.0);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File f : children) {
                size += folderSize(f);
            }
        }
        return size;
    }
}
