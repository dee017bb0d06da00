/*
 * Wraps Glide behind static helpers and a GlideLoader that binds a RequestManager to a context,
 * activity, fragment or view. init stores the application context once and builds the shared
 * loader that the no-argument with() and the cache helpers depend on, so it has to run first. Each
 * GlideLoader installs DF_OPTIONS as its manager's default options. The options factories and
 * clone-based helpers derive other placeholder or cache settings without touching those defaults.
 * Display and load methods choose the decoded type (bitmap, GIF, drawable or file) and send the
 * result to an ImageView or a caller-owned Target.
 */
package com.pelterix.nbe.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.pelterix.nbe.R;

import java.io.File;

/**
 * 全局替代使用，加载图片、其它
 */
public final class GlideUtils {
    private static final String TAG = GlideUtils.class.getSimpleName();

    /**
     * Application context set once by init and read by with() and the cache helpers; it stays null
     * until init receives a non-null context.
     */
    private static Context sContext;
    /**
     * Loader shared by every caller of the no-argument with(); it stays null while creating it
     * fails, so the next call tries again.
     */
    private static GlideLoader sGlideLoader;

    /**
     * Placeholder resources in groups of three per image kind; each group points all three slots
     * (loading, null-model fallback, failed load) at one image, read whenever an options factory
     * runs.
     */
    private static int sImageLoadingRes = R.mipmap.icon_home_banner_placeholder;
    private static int sImageUriErrorRes = R.mipmap.icon_home_banner_placeholder;
    private static int sImageFailRes = R.mipmap.icon_home_banner_placeholder;
    private static int sVideoImageLoadingRes = R.mipmap.icon_teacher_video_placeholder;
    private static int sVideoImageUriErrorRes = R.mipmap.icon_teacher_video_placeholder;
    private static int sVideoImageFailRes = R.mipmap.icon_teacher_video_placeholder;
    private static int sUserImageLoadingRes = R.mipmap.icon_mine_user_icon_placeholder;
    private static int sUserImageUriErrorRes = R.mipmap.icon_mine_user_icon_placeholder;
    private static int sUserImageFailRes = R.mipmap.icon_mine_user_icon_placeholder;
    private static int sTeacherImageLoadingRes = R.mipmap.icon_subject_teacher_placeholder;
    private static int sTeacherImageUriErrorRes = R.mipmap.icon_subject_teacher_placeholder;
    private static int sTeacherImageFailRes = R.mipmap.icon_subject_teacher_placeholder;
    private static int sMyTeacherImageLoadingRes = R.mipmap.icon_my_teacher_placeholder;
    private static int sMyTeacherImageUriErrorRes = R.mipmap.icon_my_teacher_placeholder;
    private static int sMyTeacherImageFailRes = R.mipmap.icon_my_teacher_placeholder;

    // Must come after the resource fields so defaultOptions() sees their values
    private static RequestOptions DF_OPTIONS = defaultOptions();

    private GlideUtils() {
    }

    /**
     * Each overload wraps a new GlideLoader around the RequestManager Glide picks for the given
     * owner, so requests follow that owner's start, stop and destroy; every wrapper sets
     * DF_OPTIONS as that manager's defaults.
     */
    public static GlideLoader with(Context context) {
        return new GlideLoader(Glide.with(context));
    }

    public static GlideLoader with(Activity activity) {
        return new GlideLoader(Glide.with(activity));
    }

    public static GlideLoader with(FragmentActivity activity) {
        return new GlideLoader(Glide.with(activity));
    }

    public static GlideLoader with(Fragment fragment) {
        return new GlideLoader(Glide.with(fragment));
    }

    public static GlideLoader with(android.support.v4.app.Fragment fragment) {
        return new GlideLoader(Glide.with(fragment));
    }

    public static GlideLoader with(View view) {
        return new GlideLoader(Glide.with(view));
    }

    /**
     * Lazily builds the shared application-wide loader; if Glide.with throws, the error is logged
     * and null is returned, so callers must handle a null loader.
     */
    public static GlideLoader with() {
        if (sGlideLoader == null) {
            try {
                sGlideLoader = new GlideLoader(Glide.with(sContext));
            } catch (Exception e) {
                LogUtil.e(TAG, "with" + e);
            }
        }
        return sGlideLoader;
    }

    /**
     * Only the first non-null context counts and later calls are ignored. The application context
     * is kept so the shared loader does not hold on to an activity, and the shared loader is
     * created at once.
     */
    public static void init(Context context) {
        if (null == sContext && null != context) {
            sContext = context.getApplicationContext();
            GlideUtils.with();
        }
    }

    /**
     * Gives callers a private copy, since Glide's option setters change the object they are called
     * on; a null input yields null, which the helpers below pass through unchanged.
     */
    public static RequestOptions cloneImageOptions(RequestOptions options) {
        if (null != options) {
            return options.clone();
        }
        return null;
    }

    /**
     * Builds a fresh instance on each call from the current banner resource values: cache both
     * source and transformed data on disk, show the placeholder while loading, the fallback when
     * the model is null, the error image when loading fails, and run at high priority.
     */
    public static RequestOptions defaultOptions() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(sImageLoadingRes)
                .fallback(sImageUriErrorRes)
                .error(sImageFailRes)
                .priority(Priority.HIGH);
        return options;
    }

    /**
     * This and the next three factories match defaultOptions except for which placeholder group
     * fills the loading, fallback and error slots.
     */
    public static RequestOptions videoImageOptions() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(sVideoImageLoadingRes)
                .fallback(sVideoImageUriErrorRes)
                .error(sVideoImageFailRes)
                .priority(Priority.HIGH);
        return options;
    }

    public static RequestOptions teacherImageOptions() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(sTeacherImageLoadingRes)
                .fallback(sTeacherImageUriErrorRes)
                .error(sTeacherImageFailRes)
                .priority(Priority.HIGH);
        return options;
    }

    public static RequestOptions userImageOptions() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(sUserImageLoadingRes)
                .fallback(sUserImageUriErrorRes)
                .error(sUserImageFailRes)
                .priority(Priority.HIGH);
        return options;
    }

    public static RequestOptions myTeacherImageOptions() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(sMyTeacherImageLoadingRes)
                .fallback(sMyTeacherImageUriErrorRes)
                .error(sMyTeacherImageFailRes)
                .priority(Priority.HIGH);
        return options;
    }

    /**
     * Has no fields set, so applying it leaves the manager's defaults, normally DF_OPTIONS, in
     * force.
     */
    public static RequestOptions emptyOptions() {
        return new RequestOptions();
    }

    /**
     * Works on a copy of DF_OPTIONS, so the shared defaults keep their disk caching.
     */
    public static RequestOptions skipCacheOptions() {
        return skipCacheOptions(cloneImageOptions(DF_OPTIONS));
    }

    /**
     * Changes and returns the given instance: no disk caching and no memory cache, with
     * placeholders and priority left as they were; null comes back as null.
     */
    public static RequestOptions skipCacheOptions(RequestOptions options) {
        return null != options ? options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true) : options;
    }

    /**
     * Example: getLoadResOptions(R.mipmap.icon_my_teacher_placeholder) returns a copy of
     * DF_OPTIONS whose loading, fallback and error images are all that resource, still with full
     * disk caching and high priority.
     */
    public static RequestOptions getLoadResOptions(int resId) {
        return getLoadResOptions(cloneImageOptions(DF_OPTIONS), resId);
    }

    /**
     * A resId of 0 is treated as no resource, so the options are returned untouched and keep their
     * old images.
     */
    public static RequestOptions getLoadResOptions(RequestOptions options, int resId) {
        if (null != options && resId != 0) {
            options.placeholder(resId)
                    .fallback(resId)
                    .error(resId);
        }
        return options;
    }

    /**
     * Applies the transformation to a copy of DF_OPTIONS, so the default placeholders stay.
     */
    public static RequestOptions transformationOptions(Transformation transformation) {
        return transformationOptions(cloneImageOptions(DF_OPTIONS), transformation);
    }

    /**
     * Changes the given instance in place; if transform throws, the error is logged and the
     * options come back as they stand.
     */
    public static RequestOptions transformationOptions(RequestOptions options, Transformation transformation) {
        try {
            if (null != options) {
                options.transform(transformation);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e + "transformationOptions");
        }
        return options;
    }

    public static void clearDiskCache() {
        // Glide refuses to clear the disk cache on the main thread, so the work runs on a new
        // thread and this method returns before the files are gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(sContext).clearDiskCache();
                } catch (Exception e) {
                    LogUtil.e(TAG, "clearDiskCache" + e);
                }
            }
        }).start();
    }

    /**
     * Unlike the disk cache, Glide requires this call on the main thread; any failure is logged
     * and ignored.
     */
    public static void clearMemoryCache() {
        try {
            Glide.get(sContext).clearMemory();
        } catch (Exception e) {
            LogUtil.e(TAG, "clearMemoryCache" + e);
        }
    }

    /**
     * Frees Glide's memory caches and bitmap pool under system memory pressure; like
     * clearMemoryCache it belongs on the main thread and swallows errors after logging.
     */
    public static void onLowMemory() {
        try {
            Glide.get(sContext).onLowMemory();
        } catch (Exception e) {
            LogUtil.e(TAG, "onLowMemory" + e);
        }
    }

    /**
     * Returns Glide's default disk cache directory, or null when the lookup throws.
     */
    public static File getDiskCache() {
        File file = null;
        try {
            file = Glide.getPhotoCacheDir(sContext);
        } catch (Exception e) {
            LogUtil.e(TAG, "getDiskCache" + e);
        }
        return file;
    }

    /**
     * Does nothing when context or img is null. The listener sets how many times an animated
     * result plays before Glide puts it into img; a still image ignores the count.
     */
    public static void loadLocalGif(Context context, int resId, ImageView img, final int loopCount) {
        if (null != context && null != img) {
            Glide.with(context).load(resId).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Returning false lets Glide go on to show its error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // Only animated GIF results carry a loop count; other drawables are shown
                    // unchanged.
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        gifDrawable.setLoopCount(loopCount);
                    }
                    // False means Glide still sets the resource into img itself.
                    return false;
                }
            }).into(img);
        }
    }

    /**
     * With isGif the request decodes only GIF data and yields a GifDrawable; otherwise Glide
     * chooses the drawable type from the content. The model can be anything Glide accepts, such as
     * a resource id, file or URI.
     */
    public static void loadLocalImage(Context context, Object model, ImageView img, boolean isGif) {
        if (isGif) {
            Glide.with(context)
                    .asGif()
                    .load(model)
                    .into(img);
        } else {
            Glide.with(context)
                    .load(model)
                    .into(img);
        }
    }

    /**
     * Holds one RequestManager and sends every load through it; the manager may be null, in which
     * case every method does nothing.
     */
    public static final class GlideLoader {
        private RequestManager mRequestManager;

        public GlideLoader(RequestManager requestManager) {
            this.mRequestManager = requestManager;
            if (null != mRequestManager) {
                // Every request made through this manager without its own options inherits the
                // banner placeholders, full disk caching and high priority from DF_OPTIONS.
                mRequestManager.setDefaultRequestOptions(DF_OPTIONS);
            }
        }

        /**
         * Fetches and decodes the url as a bitmap into Glide's caches without showing it, so a
         * later display of the same url and options can come from cache.
         */
        public void preload(String url) {
            preload(url, null);
        }

        public void preload(String url, RequestOptions options) {
            if (null != mRequestManager) {
                if (null != options) {
                    mRequestManager.asBitmap().load(url).apply(options).preload();
                } else {
                    mRequestManager.asBitmap().load(url).preload();
                }
            }
        }

        /**
         * The shorter overloads pass null for the missing options or listener and the
         * four-argument form does the work; the GIF, drawable and file groups below follow the
         * same pattern.
         */
        public void displayImage(String url, ImageView imageView) {
            displayImage(url, imageView, null, null);
        }

        public void displayImage(String url, ImageView imageView, RequestOptions options) {
            displayImage(url, imageView, options, null);
        }

        public void displayImage(String url, ImageView imageView, RequestListener<Bitmap> requestListener) {
            displayImage(url, imageView, null, requestListener);
        }

        /**
         * Does nothing when the manager or imageView is null. Options are merged over the manager
         * defaults, so fields they leave unset keep DF_OPTIONS values, and a null listener means
         * none.
         */
        public void displayImage(String url, ImageView imageView, RequestOptions options, RequestListener<Bitmap> requestListener) {
            if (null != mRequestManager && null != imageView) {
                if (null != options) {
                    mRequestManager.asBitmap().load(url).apply(options).listener(requestListener).into(imageView);
                } else {
                    mRequestManager.asBitmap().load(url).listener(requestListener).into(imageView);
                }
            }
        }

        public void displayImageToGif(String url, ImageView imageView) {
            displayImageToGif(url, imageView, null, null);
        }

        public void displayImageToGif(String url, ImageView imageView, RequestOptions options) {
            displayImageToGif(url, imageView, options, null);
        }

        public void displayImageToGif(String url, ImageView imageView, RequestListener<GifDrawable> requestListener) {
            displayImageToGif(url, imageView, null, requestListener);
        }

        /**
         * Decodes only GIF data; a source that is not a GIF fails the request and the error image
         * is shown.
         */
        public void displayImageToGif(String url, ImageView imageView, RequestOptions options, RequestListener<GifDrawable> requestListener) {
            if (null != mRequestManager && null != imageView) {
                if (null != options) {
                    mRequestManager.asGif().load(url).apply(options).listener(requestListener).into(imageView);
                } else {
                    mRequestManager.asGif().load(url).listener(requestListener).into(imageView);
                }
            }
        }

        public void displayImageToDrawable(String url, ImageView imageView) {
            displayImageToDrawable(url, imageView, null, null);
        }

        public void displayImageToDrawable(String url, ImageView imageView, RequestOptions options) {
            displayImageToDrawable(url, imageView, options, null);
        }

        public void displayImageToDrawable(String url, ImageView imageView, RequestListener<Drawable> requestListener) {
            displayImageToDrawable(url, imageView, null, requestListener);
        }

        /**
         * Glide picks a static or animated drawable from the content, so the same view can show
         * both kinds.
         */
        public void displayImageToDrawable(String url, ImageView imageView, RequestOptions options, RequestListener<Drawable> requestListener) {
            if (null != mRequestManager && null != imageView) {
                if (null != options) {
                    mRequestManager.asDrawable().load(url).apply(options).listener(requestListener).into(imageView);
                } else {
                    mRequestManager.asDrawable().load(url).listener(requestListener).into(imageView);
                }
            }
        }

        public void displayImageToFile(String url, ImageView imageView) {
            displayImageToFile(url, imageView, null, null);
        }

        public void displayImageToFile(String url, ImageView imageView, RequestOptions options) {
            displayImageToFile(url, imageView, options, null);
        }

        public void displayImageToFile(String url, ImageView imageView, RequestListener<File> requestListener) {
            displayImageToFile(url, imageView, null, requestListener);
        }

        /**
         * Downloads the url to a file in Glide's disk cache, then fileTarget starts a second
         * request that shows that file in imageView. Options and listener apply only to the
         * download; the second request uses the manager defaults, and only it is attached to the
         * view, so cancelDisplayTask(imageView) leaves the download running.
         */
        public void displayImageToFile(String url, ImageView imageView, RequestOptions options, RequestListener<File> requestListener) {
            if (null != mRequestManager && null != imageView) {
                if (null != options) {
                    mRequestManager.asFile().load(url).apply(options).listener(requestListener).into(fileTarget(imageView));
                } else {
                    mRequestManager.asFile().load(url).listener(requestListener).into(fileTarget(imageView));
                }
            }
        }

        /**
         * The target has no view, so nothing is shown until the file arrives; onResourceReady then
         * loads the file through the same manager.
         */
        private Target<File> fileTarget(final ImageView imageView) {
            return new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    mRequestManager.load(resource).into(imageView);
                }
            };
        }

        /**
         * Gives the decoded bitmap to a caller-owned target instead of an ImageView; the caller
         * clears it later with cancelDisplayTask(Target). Null options leave the manager defaults
         * in force.
         */
        public void loadImageBitmap(String url, Target<Bitmap> target) {
            loadImageBitmap(url, target, null);
        }

        public void loadImageBitmap(String url, Target<Bitmap> target, RequestOptions options) {
            if (null != mRequestManager) {
                if (null != options) {
                    mRequestManager.asBitmap().load(url).apply(options).into(target);
                } else {
                    mRequestManager.asBitmap().load(url).into(target);
                }
            }
        }

        /**
         * Same as loadImageBitmap but delivers a drawable that may be animated.
         */
        public void loadImageDrawable(String url, Target<Drawable> target) {
            loadImageDrawable(url, target, null);
        }

        public void loadImageDrawable(String url, Target<Drawable> target, RequestOptions options) {
            if (null != mRequestManager) {
                if (null != options) {
                    mRequestManager.asDrawable().load(url).apply(options).into(target);
                } else {
                    mRequestManager.asDrawable().load(url).into(target);
                }
            }
        }

        /**
         * Delivers the cached file itself, giving the caller a local file for the url.
         */
        public void loadImageFile(String url, Target<File> target) {
            loadImageFile(url, target, null);
        }

        public void loadImageFile(String url, Target<File> target, RequestOptions options) {
            if (null != mRequestManager) {
                if (null != options) {
                    mRequestManager.asFile().load(url).apply(options).into(target);
                } else {
                    mRequestManager.asFile().load(url).into(target);
                }
            }
        }

        /**
         * Decodes only GIF data, so a non-GIF source fails.
         */
        public void loadImageGif(String url, Target<GifDrawable> target) {
            loadImageGif(url, target, null);
        }

        public void loadImageGif(String url, Target<GifDrawable> target, RequestOptions options) {
            if (null != mRequestManager) {
                if (null != options) {
                    mRequestManager.asGif().load(url).apply(options).into(target);
                } else {
                    mRequestManager.asGif().load(url).into(target);
                }
            }
        }

        /**
         * Cancels the request tied to the view and frees its resources, so a reused view does not
         * later show an old result.
         */
        public void cancelDisplayTask(View view) {
            if (null != mRequestManager && null != view) {
                mRequestManager.clear(view);
            }
        }

        /**
         * Needed for targets passed to the loadImage methods, which are not tied to a view.
         */
        public void cancelDisplayTask(Target target) {
            if (null != mRequestManager && null != target) {
                mRequestManager.clear(target);
            }
        }

        /**
         * This and the four methods below forward lifecycle events to the manager; on the shared
         * loader from the no-argument with() they affect every request made through that loader.
         */
        public void destroy() {
            if (null != mRequestManager) {
                mRequestManager.onDestroy();
            }
        }

        /**
         * Pauses this manager's requests until resume is called.
         */
        public void pause() {
            if (null != mRequestManager) {
                mRequestManager.pauseAllRequests();
            }
        }

        public void resume() {
            if (null != mRequestManager) {
                mRequestManager.resumeRequests();
            }
        }

        /**
         * onStop and onStart are the manager's own lifecycle hooks, which Glide calls for owners
         * it tracks; calling them here triggers the same pause and restart.
         */
        public void stop() {
            if (null != mRequestManager) {
                mRequestManager.onStop();
            }
        }

        public void start() {
            if (null != mRequestManager) {
                mRequestManager.onStart();
            }
        }
    }
}
