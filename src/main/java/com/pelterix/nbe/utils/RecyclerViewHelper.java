/*
 * Sets up RecyclerView layout managers and shows image thumbnails that open a full-screen Gallery
 * when tapped. Callers reach the helpers through a lazily created singleton: setImages turns image
 * paths into GallBean items and passes them to enlargeMultiImages, which installs a horizontal
 * list and an adapter whose click handler starts Gallery at the tapped position.
 * enlargeSingleImage starts Gallery directly for one path. Paths go through ZxApi.getImageHost and
 * are loaded with GlideUtils both for thumbnails and inside the gallery.
 */
package com.pelterix.nbe.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sjy.photoview.Gallery;
import com.sjy.photoview.bean.GallBean;
import com.sjy.photoview.listener.IPhotoLoader;
import com.sjy.photoview.listener.OnPageChangeListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.widget.photoviewbase.BaseImageViewHolder;
import com.pelterix.nbe.widget.photoviewbase.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewHelper {

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and
     * exactly once.
     */
    public static RecyclerViewHelper getInstance() {
        return RecyclerViewHelper.RecyclerViewHelperHolder.instance;
    }

    private static class RecyclerViewHelperHolder {
        private static final RecyclerViewHelper instance = new RecyclerViewHelper();
    }

    /**
     * 线性管理布局
     *
     * @param mContext:上下文
     * @param orientation:0    为垂直布局，1 为水平布局
     * @param mRecyclerView    recyclerView
     */
    public void initLinerLayout(Context mContext, int orientation, RecyclerView mRecyclerView) {
        // Any orientation other than 0 or 1 keeps LinearLayoutManager's default, vertical.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        if (orientation == 0) {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else if (orientation == 1) {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 网格布局
     *
     * @param mContext
     * @param mRecyclerView
     * @param mSpanCount    每行或每列显示的个数
     */
    public void initGridLayout(Context mContext, RecyclerView mRecyclerView, int mSpanCount) {
        // Lays out mSpanCount columns filled row by row and scrolling vertically;
        // GridLayoutManager rejects a span count below 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mSpanCount);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * 多图放大
     *
     * @param context:上下文
     * @param imgs:放大图片路径集合
     * @param mRecyclerView:显示图片的列表
     */
    public void setImages(Context context, List<String> imgs, RecyclerView mRecyclerView) {
        // A null or empty list hides the RecyclerView; a later call with images shows it again.
        if (imgs == null || imgs.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);

            //放大集合
            ArrayList<GallBean> gallList = new ArrayList<>();
            gallList.clear();

            for (int i = 0, size = imgs.size(); i < size; i++) {
                GallBean g = new GallBean();
                // Every item gets the same fixed size and uses its one path for both the full
                // image and the thumbnail.
                g.setBitmapWidth(500);
                g.setBitmapHeight(312);
                g.setImgPath(imgs.get(i));
                g.setThumbImgPath(imgs.get(i));
                gallList.add(g);
            }
            //放大多张图片
            enlargeMultiImages(context, gallList, mRecyclerView, LinearLayoutManager.HORIZONTAL, R.layout.item_question_image);
        }
    }

    /**
     * Replaces any layout manager and adapter already on mRecyclerView; the adapter and the
     * gallery share mData, so a position in one is the same item in the other.
     */
    private void enlargeMultiImages(final Context context, final ArrayList<GallBean> mData, final RecyclerView mRecyclerView, int orientation, int layoutId) {
        if (mData == null || mData.size() == 0) {
            return;
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(orientation);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(new CommonAdapter<GallBean>(context, layoutId, mData) {
                @Override
                public void convert(BaseImageViewHolder holder, final GallBean gallBean, final int position) {
                    final ImageView imageView = holder.getView(R.id.iv_questions_photo);
                    GlideUtils.with(mContext).displayImage(ZxApi.getImageHost((String) gallBean.getImgPath()), imageView, GlideUtils.videoImageOptions());
                    //放大图片
                    holder.setOnClickListener(R.id.iv_questions_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the gallery on the whole list at the tapped position so the
                            // user can swipe to the others; the cast needs the adapter's mContext
                            // to be an Activity.
                            Gallery.getInstance()
                                    .isAnima(false)
                                    .iamgesTypeValue(1)
                                    .with((Activity) mContext)
                                    .fromView(v)
                                    .currentPostion(position)
                                    .loadImages(mData)
                                    .setLoader(new IPhotoLoader() {
                                        @Override
                                        public void loadImg(GallBean bean, ImageView imageView) {
                                            GlideUtils.with(mContext).displayImage(ZxApi.getImageHost((String) bean.getImgPath()), imageView, GlideUtils.videoImageOptions());
                                        }
                                    })
                                    .setonPageChangeListener(new OnPageChangeListener() {
                                        // findViewByPosition returns null when the item at index
                                        // is not laid out at the moment, and onBindChange then
                                        // receives null.
                                        @Override
                                        public void onPageChange(int index) {
                                            // The gallery page index is an adapter position, so
                                            // the view is looked up through the layout manager.
                                            Gallery.getInstance().onBindChange(mRecyclerView.getLayoutManager().findViewByPosition(index), index);
                                        }
                                    })
                                    .start();
                        }
                    });
                }
            });
        }
    }
    /**
    * 放大单张图片显示
    * @param context:上下文
    * @param view:点击的view
    * @param imagePath:图片路径
    */
    public void enlargeSingleImage(final Context context, View view, String imagePath) {
        // A null or empty path does nothing.
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        ArrayList<GallBean> list = new ArrayList<GallBean>();
        GallBean g = new GallBean();
        g.setBitmapWidth(500);
        g.setBitmapHeight(312);
        g.setImgPath(imagePath);
        g.setThumbImgPath(imagePath);
        list.add(g);
        // Builds a one-item gallery opened at index 0; a context that is not an Activity makes the
        // cast throw ClassCastException.
        Gallery.getInstance()
                .with((Activity) context)
                .isAnima(false)
                .iamgesTypeValue(-1)
                .fromView(view)
                .currentPostion(0)
                .loadImages(list)
                .setLoader(new IPhotoLoader() {
                    @Override
                    public void loadImg(GallBean bean, ImageView imageView) {
                        // Unlike the multi-image loader, no GlideUtils options are passed here.
                        GlideUtils.with(context).displayImage(ZxApi.getImageHost(bean.getImgPath().toString()), imageView);
                    }
                }).start();
    }
}
