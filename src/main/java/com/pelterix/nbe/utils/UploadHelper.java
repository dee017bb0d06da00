/*
 * Manages a horizontal strip of uploaded images inside a RecyclerView. It offers a dialog to
 * capture or pick a photo through TakePhoto. uploadImage sends a local file to the server. On
 * success it records the returned path and adds the local file to the strip. mData holds the
 * images shown and mRealUrl holds the server paths; both are appended together on each successful
 * upload, so their indexes line up. getImagesUrl joins the server paths into one string.
 */
package com.pelterix.nbe.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.sjy.photoview.Gallery;
import com.sjy.photoview.bean.GallBean;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.widget.SelectDialog;
import com.pelterix.nbe.widget.photoviewbase.BaseImageViewHolder;
import com.pelterix.nbe.widget.photoviewbase.CommonAdapter;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadHelper implements RxHttpModel {

    private BaseActivity mContext;
    private ArrayList<GallBean> mData;
    private RecyclerView recyclerView;
    /**
     * Kept so that a repeat call can reuse the dialog while it is still showing.
     */
    SelectDialog selectDialog;
    private ArrayList<String> mRealUrl;//图片真实的网络路径
    private CommonAdapter commonAdapter;
    /**
     * Image limit; 0 or less means no limit, since showSelectDialog only checks it when it is
     * positive.
     */
    private int maxCount;

    public UploadHelper(BaseActivity context, RecyclerView recyclerView, int count) {
        this.mContext = context;
        this.maxCount = count;
        this.recyclerView = recyclerView;
        mData = new ArrayList<>();
        mRealUrl = new ArrayList<>();
    }

    public void showSelectDialog(BaseActivity context, TakePhoto takePhoto) {
        // The limit counts items already in the adapter. With maxCount 3 and three images, the
        // call only shows a toast.
        if (maxCount > 0 && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() >= maxCount) {
            ToastUtil.showToast(context, "最多可添加" + maxCount + "张图片");
            return;
        }
        // A dialog already on screen is shown again instead of a second one being created.
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.show();
            return;
        }
        selectDialog = new SelectDialog(context);
        // The top option captures a photo and the center option picks from documents; any other
        // click just closes the dialog.
        selectDialog.setOnClickListener(v -> {

            if (v.getId() == R.id.tv_select_top) {
                goTakePhoto(takePhoto);
            } else if (v.getId() == R.id.tv_select_center) {
                goToPhoto(takePhoto);
            } else {
                selectDialog.dismiss();
            }
        });
        selectDialog.show();
    }

    /**
     * 拍照
     *
     * @param takePhoto
     */
    private void goTakePhoto(TakePhoto takePhoto) {
        //创建压缩图片存储路径
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory on external storage if it is missing; the file name is the
        // current time in milliseconds.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri uri = Uri.fromFile(file);

        if (takePhoto != null) {
            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
            // The captured photo is written to uri; its result is delivered through TakePhoto's
            // callbacks, not returned here.
            takePhoto.onPickFromCapture(uri);
        }
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }

    /**
     * 从相册选择
     *
     * @param takePhoto
     */
    private void goToPhoto(TakePhoto takePhoto) {
        //创建压缩图片存储路径
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (takePhoto != null) {
            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
            takePhoto.onPickFromDocuments();
        }
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }

    public void uploadImage(final String realImagePath) {
        File file = new File(realImagePath);
        // The file is sent as the multipart form field named file with type image/jpg, whatever
        // its actual format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // subscribe comes from RxHttpModel. The returned disposable is registered with the
        // activity through addSubscribe.
        Disposable dispo = subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                .uploadImage(part), new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object respObj) {
                LogUtil.e("图片上传成功的路径...", respObj.toString());
                if (mRealUrl != null) {
                    // The server path is added before the local image, keeping mRealUrl and mData
                    // at the same index for each upload.
                    mRealUrl.add(respObj.toString());
                }
                // The strip shows the local file path, not the uploaded one.
                showSelectImages(realImagePath);
            }

            @Override
            public void onFailed(Throwable ex) {
                LogUtil.e("异常信息...", ex.getMessage());
                if (ex instanceof ApiException) {
                    String errorMessage = ((ApiException) ex).getErrorMessage();
                    // Concatenating with an empty string turns a null message into the text "null"
                    // instead of passing null on.
                    ToastUtil.showToast(mContext, "" + errorMessage);
                } else {
                    ToastUtil.showToast(mContext, "异常错误！");
                }
            }
        });
        mContext.addSubscribe(dispo);
    }

    public void showSelectImages(String imagePath) {
        GallBean gallBean = new GallBean();
        // A fixed 500 by 312 size is given to the gallery entry rather than the image's measured
        // size.
        gallBean.setBitmapWidth(500);
        gallBean.setBitmapHeight(312);
        gallBean.setImgPath(imagePath);
        gallBean.setThumbImgPath(imagePath);
        if (mData != null) {
            mData.add(gallBean);
        }
        // Builds a new adapter on every added image rather than notifying the existing one.
        initAdapter();
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<GallBean>(mContext, R.layout.item_upload_image, mData) {

            @Override
            public void convert(BaseImageViewHolder viewHolder, GallBean item, int position) {

                GlideUtils.with(mContext).displayImage(item.getImgPath(), (ImageView) viewHolder.getView(R.id.iv_feedback));

                viewHolder.getView(R.id.iv_delete_image).setOnClickListener(v -> {
                    // Removes the item from mData by object and the server path from mRealUrl by
                    // its bind position, then redraws the whole list.
                    mData.remove(item);
                    mRealUrl.remove(position);
                    notifyDataSetChanged();
                });

                viewHolder.setOnClickListener(R.id.iv_feedback, (v) -> {

                    // Opens the gallery at the tapped position over all current images. Each page
                    // change passes the strip view at that position to onBindChange.
                    Gallery.getInstance()
                            .isAnima(false)
                            .iamgesTypeValue(1)
                            .with((Activity) mContext)
                            .fromView(v)
                            .currentPostion(position)
                            .loadImages(mData)
                            .setLoader((img, imgv) -> {
                                GlideUtils.with(mContext).displayImage(img.getImgPath(), imgv);
                            })
                            .setonPageChangeListener(pos -> {
                                Gallery.getInstance().onBindChange(recyclerView.getLayoutManager().findViewByPosition(pos), pos);
                            }).start();

                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Counts adapter items, so this is false until the first successful upload creates the
     * adapter.
     */
    public boolean hasImage() {
        return recyclerView != null
                && recyclerView.getAdapter() != null
                && recyclerView.getAdapter().getItemCount() > 0;
    }

    public ArrayList<GallBean> getCurrentImages() {
        // Returns the live list, not a copy; changes made through it reach the strip after
        // notifyData.
        return mData;
    }

    public ArrayList<String> getRealImageUrl() {
        return mRealUrl;
    }

    //更新数据
    public void notifyData() {
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Joins server paths with commas. For example, [a, b] gives "a,b", a single path is returned
     * as it is, and no paths give an empty string.
     */
    public String getImagesUrl() {
        String imgs = "";
        if (mRealUrl != null && mRealUrl.size() > 0) {
            StringBuilder sb = new StringBuilder();
            if (mRealUrl.size() > 1) {
                for (int i = 0; i < mRealUrl.size(); i++) {
                    sb.append(mRealUrl.get(i));
                    sb.append(",");
                }
                String string = sb.toString();
                if (string != null && string.length() > 0) {
                    // Drops the trailing comma that was appended after the last path.
                    imgs = string.substring(0, sb.toString().length() - 1);
                }
            } else {
                imgs = mRealUrl.get(0);
            }
        }
        return imgs;
    }

}
