// Stand-in for TakePhoto 4.x (com.jph.takephoto): the camera and the picker are other apps (devices). Capture starts
// ACTION_IMAGE_CAPTURE writing to the caller's output Uri; documents start ACTION_GET_CONTENT and copy the returned Uri.
// The file found there is optionally centre-cropped to the aspect ratio and compressed, then handed to takeSuccess.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    static final int RC_CAPTURE = 1001, RC_PICK = 1002;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable("takephoto_out");
            int ax = savedInstanceState.getInt("takephoto_ax", 0), ay = savedInstanceState.getInt("takephoto_ay", 0);
            cropOptions = ax > 0 && ay > 0 ? new CropOptions.Builder().setAspectX(ax).setAspectY(ay).create() : null;
            // Only whether compression was on survives a restore: it comes back as the default
            // config, and the crop keeps only its aspect ratio. The library saves and restores the
            // CompressConfig and CropOptions objects themselves.
            compressConfig = savedInstanceState.getBoolean("takephoto_compress") ? CompressConfig.ofDefaultConfig() : null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_out", outUri);
        outState.putInt("takephoto_ax", cropOptions == null ? 0 : cropOptions.getAspectX());
        outState.putInt("takephoto_ay", cropOptions == null ? 0 : cropOptions.getAspectY());
        outState.putBoolean("takephoto_compress", compressConfig != null);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here, so no progress dialog appears while a picture is
        // compressed; the library shows one when it is true.
        this.compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        // the camera app gets a content Uri of the file (the manifest's "<package>.fileprovider"), not a file:// Uri
        Uri target = outPutUri;
        try {
            Activity activity = contextWrap.getActivity();
            target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
        } catch (RuntimeException e) {
            // no provider for this path: hand over the Uri as given
        }
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION), RC_CAPTURE);
    }

    @Override
    public void onPickFromDocuments() {
        onPickFromDocumentsWithCrop(null, null);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        start(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), RC_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(null, "无法启动: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            File target = outUri != null ? new File(outUri.getPath())
                    : new File(contextWrap.getActivity().getCacheDir(), "takephoto/" + System.currentTimeMillis() + ".jpg");
            if (requestCode == RC_PICK) {
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    listener.takeFail(null, "没有选择图片");
                    return;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(picked);
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
            if (!target.isFile() || target.length() == 0) {
                listener.takeFail(TResult.of(TImage.of(target.getPath(), target.getPath())), "没有拍到图片");
                return;
            }
            if (cropOptions != null) {
                // The crop here is automatic and centred, with no screen. The library instead
                // opens a crop screen, the system's or its own, where the user chooses the area.
                cropCentre(target, cropOptions.getAspectX(), cropOptions.getAspectY());
            }
            String compressed = compressConfig == null ? target.getPath() : compressConfig.compress(target);
            listener.takeSuccess(TResult.of(TImage.of(target.getPath(), compressed)));
        } catch (Exception e) {
            listener.takeFail(null, String.valueOf(e.getMessage()));
        }
    }

    /** Crops the picture in place to the aspect ratio; an undecodable file is left as it is. */
    private static void cropCentre(File file, int ax, int ay) throws Exception {
        Bitmap src = BitmapFactory.decodeFile(file.getPath());
        if (src == null || ax <= 0 || ay <= 0) {
            return;
        }
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, h * ax / ay), ch = Math.min(h, w * ay / ax);
        if (cw <= 0 || ch <= 0) {
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
