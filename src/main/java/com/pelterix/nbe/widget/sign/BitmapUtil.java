/*
 * Static helpers for signature images: fill a bitmap's transparent areas with a colour, scale a
 * bitmap keeping its aspect ratio, and write a bitmap to a cache file and return its path. Null
 * bitmaps yield null from the fill and save helpers.
 */
package com.pelterix.nbe.widget.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.pelterix.nbe.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名图片工具: 加背景色、缩放、保存到本地
 */
public class BitmapUtil {

    /**
     * 给位图加背景色 (透明处填充 color)
     */
    public static Bitmap drawBgToBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) return null;
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        // Colour goes down first and the bitmap on top, so only transparent pixels show the
        // colour: black strokes on transparent with white give black on white.
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * 等比缩放到不超过 newWidth x newHeight
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The smaller ratio makes both sides fit: 800x400 into 400x400 gives min(0.5, 1) = 0.5 and
        // a 400x200 result; when both ratios exceed 1 the image is enlarged.
        float scale = Math.min((float) newWidth / width, (float) newHeight / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * 保存图片到应用缓存目录
     *
     * @param format "PNG" 或 "JPG"
     * @return 文件绝对路径, 失败返回 null
     */
    public static String saveImage(Context context, Bitmap bitmap, int quality, String format) {
        if (bitmap == null) return null;
        // Any format other than "PNG" in any case, null included, is saved as JPEG.
        boolean png = "PNG".equalsIgnoreCase(format);
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "sign_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; JPEG uses it.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Returning null on a write error tells the caller no usable file was written.
            LogUtil.e("保存签名图片失败", e.toString());
            return null;
        }
    }
}
